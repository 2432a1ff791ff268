// Stand-in for the support library's LinearLayoutManager: vertical list placement in the stand-in RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class LinearLayoutManager extends RecyclerView.g {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {}

    /** findOneVisibleChild: every item is laid out, so the first item in [from, to) is visible. */
    public View a(int from, int to, boolean completelyVisible, boolean acceptPartiallyVisible) {
        return view != null && from < to && from < view.holders.size() ? view.holders.get(from).itemView : null;
    }

    /** getChildCount: the number of item views. */
    public int l() { return view == null ? 0 : view.holders.size(); }

    /** getPosition of an item view, or -1. */
    public static int a(View item) {
        ViewParent p = item.getParent();
        while (p != null && !(p instanceof RecyclerView)) p = p.getParent();
        if (p == null) return -1;
        for (RecyclerView.ViewHolder h : ((RecyclerView) p).holders) if (h.itemView == item) return h.d();
        return -1;
    }
}
