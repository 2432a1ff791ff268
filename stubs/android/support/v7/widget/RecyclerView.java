// Stand-in for the support library's RecyclerView: a vertical LinearLayout holding one bound holder per adapter item, in rows of the grid manager's span count.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    private LayoutManager layout;
    final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); setOrientation(VERTICAL); }

    public void setLayoutManager(LayoutManager manager) {
        layout = manager;
        manager.view = this;
        fill();
    }

    public LayoutManager getLayoutManager() { return layout; }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        if (adapter != null) adapter.view = this;
        fill();
    }

    /** All items are laid out, so there is nothing to scroll. */
    public void scrollToPosition(int position) {}

    @SuppressWarnings("unchecked")
    void fill() {
        removeAllViews();
        holders.clear();
        if (adapter == null || layout == null) return;
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).span : 1;
        LinearLayout row = null;
        for (int p = 0; p < adapter.getItemCount(); p++) {
            // Every item gets its own holder with view type 0, unlike the support library, which
            // asks getItemViewType and creates holders only for visible rows, reusing them.
            ViewHolder h = adapter.onCreateViewHolder(this, 0);
            holders.add(h);
            bind(h, p);
            if (span == 1) { addView(h.itemView); continue; }
            if (p % span == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(span);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(h.itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @SuppressWarnings("unchecked")
    void bind(ViewHolder h, int position) {
        h.position = position;
        adapter.onBindViewHolder(h, position);
    }

    public static abstract class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) { this.itemView = itemView; }

        public final int getAdapterPosition() { return position; }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();

        public final void notifyItemRangeChanged(int start, int count) {
            if (view == null) return;
            // Rebinds at once on the calling thread, unlike the support library, which marks the
            // range and rebinds on the next layout pass.
            for (int p = start; p < start + count && p < view.holders.size(); p++) view.bind(view.holders.get(p), p);
        }
    }

    public static abstract class LayoutManager {
        /** Set directly by the app (its setAutoMeasureEnabled call was inlined); all items are always measured here. */
        public boolean mAutoMeasure;
        RecyclerView view;
    }
}
