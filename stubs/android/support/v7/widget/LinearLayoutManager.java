// Stand-in for the support library's LinearLayoutManager: vertical list placement in the stand-in RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {}

    /** Every item is laid out, so the first item in [from, to) is visible. */
    public View findOneVisibleChild(int from, int to, boolean completelyVisible, boolean acceptPartiallyVisible) {
        // completelyVisible and acceptPartiallyVisible are ignored here; the support library
        // checks each child's bounds against the list's visible area.
        return view != null && from < to && from < view.holders.size() ? view.holders.get(from).itemView : null;
    }

    /** The number of item views. */
    public int getChildCount() { return view == null ? 0 : view.holders.size(); }

    /** The adapter position of an item view, or -1. */
    public static int getPosition(View item) {
        ViewParent p = item.getParent();
        while (p != null && !(p instanceof RecyclerView)) p = p.getParent();
        if (p == null) return -1;
        for (RecyclerView.ViewHolder h : ((RecyclerView) p).holders) if (h.itemView == item) return h.getAdapterPosition();
        return -1;
    }
}
