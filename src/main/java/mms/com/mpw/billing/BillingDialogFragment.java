/*
 * Shows a dialog that lists in-app products as selectable rows and passes the selected row's index
 * to a callback when the buy button is pressed. The caller must call setSkuDetailsArrayList and
 * setBuyInAppButtonListener before the view is created. onCreateView builds the adapter from the
 * stored list, and the click handler reads the stored listener. The adapter owns the selection,
 * and the fragment reads it only when the button is clicked.
 */
package mms.com.mpw.billing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.mymobilesecurity.kchiing.R;

import java.util.ArrayList;

public class BillingDialogFragment extends DialogFragment {
    private IaBItemsAdapter mIaBItemsAdapter;
    private OnBuyInAppListener listener;
    private RecyclerView mRecyclerView;
    private Button mBuyButton;
    private ArrayList<SkuDetails> skuDetailsArrayList;

    private DialogInterface.OnClickListener mMoreOptionsListener;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_billing_dialog, container);

        setStyle(1, 0);
        // requestFeature only works before the window gets content, and a DialogFragment sets its
        // content after onCreateView returns, so this call has to stay here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(true);
        mRecyclerView = view.findViewById(R.id.in_app_products);
        TextView billingTitle = view.findViewById(R.id.billing_title);
        mBuyButton = view.findViewById(R.id.buy_with_google_button);

        billingTitle.setText(R.string.inapp_dialog_title);

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Auto-measure lets the RecyclerView size itself to its rows, which the wrap-content
        // window height set in onStart depends on.
        linearLayoutManager.mAutoMeasure = true;
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // This reads skuDetailsArrayList now, so a list set later is not shown unless
        // populateAdapter is called again.
        populateAdapter();

        initListener();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // After super.onStart the dialog window exists, so this size holds: full width, and a
        // height that follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Create adapter for recyclerView
     */
    public void populateAdapter() {
        mIaBItemsAdapter = new IaBItemsAdapter(skuDetailsArrayList);
        mRecyclerView.setAdapter(mIaBItemsAdapter);
    }

    /**
     * Handle onclick in the buy button
     */
    private void initListener() {
        mBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index refers to the list given to setSkuDetailsArrayList, and it is -1 when
                // no row has been tapped.
                listener.onBuyInApp(mIaBItemsAdapter.getSelectedPosition());
            }
        });
    }

    /**
     * The list is only stored here and takes effect when populateAdapter runs.
     */
    public void setSkuDetailsArrayList(ArrayList<SkuDetails> skuDetailsArrayList) {
        this.skuDetailsArrayList = skuDetailsArrayList;
    }

    public void setWebPaymentButton(DialogInterface.OnClickListener moreOptionsListener) {
        mMoreOptionsListener = moreOptionsListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    public void setBuyInAppButtonListener(OnBuyInAppListener buyInAppButtonListener) {
        listener = buyInAppButtonListener;
    }

    /**
     * Receives the chosen row's index, or -1 if nothing was selected.
     */
    public interface OnBuyInAppListener {
        void onBuyInApp(int selectedOption);
    }
}
