/*
 * Binds each product to a row with a radio button showing its title and a price label, and keeps
 * one selection across all rows. The selection is a position in mSelectedItem, which starts at -1
 * for none. Tapping a radio button stores that row's position and rebinds every row so that only
 * that row shows as checked. A null list gives zero rows.
 */
package mms.com.mpw.billing;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.mymobilesecurity.kchiing.R;

import java.util.ArrayList;
import timber.log.Timber;

/**
 * Adapter for BillingDialogFragment
 * Shows products (type in app)
 */
class IaBItemsAdapter extends RecyclerView.Adapter<IaBItemsAdapter.ProductViewHolder> {
    private ArrayList<SkuDetails> mSkuDetailsArrayList;
    /**
     * -1 means no row is selected, and that value reaches the dialog's buy callback unchanged.
     */
    private int mSelectedItem = -1;

    IaBItemsAdapter(ArrayList<SkuDetails> skuDetailsArrayList) {
        this.mSkuDetailsArrayList = skuDetailsArrayList;
    }

    @Override
    public int getItemCount() {
        return mSkuDetailsArrayList != null ? mSkuDetailsArrayList.size() : 0;
    }

    int getSelectedPosition() {
        return mSelectedItem;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        SkuDetails product = mSkuDetailsArrayList.get(position);

        // The checked state is set for every row, including null entries, because recycled holders
        // would otherwise keep the state of the row they showed before.
        holder.radioButton.setChecked(position == mSelectedItem);

        // Null entries skip setting text and the click listener.
        if (product != null) {
            Timber.d("BillingX: " + product.title);
            holder.radioButton.setText(mSkuDetailsArrayList.get(position).title);
            holder.priceText.setText(mSkuDetailsArrayList.get(position).priceText);
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, with row 0 checked, tapping row 2 sets this to 2 and rebinds
                    // rows 0 to size-1, so row 0 unchecks and row 2 checks.
                    mSelectedItem = position;
                    notifyItemRangeChanged(0, mSkuDetailsArrayList.size());
                }
            });
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item_product_selectable, parent, false);
        return new ProductViewHolder(layout);
    }

    static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioButton;
        private TextView priceText;

        ProductViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.product_radio_button);
            priceText = itemView.findViewById(R.id.price_text);
        }
    }
}
