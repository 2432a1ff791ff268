// Stand-in for the support library's ViewPager: its children are the pages, one shown at a time.
package android.support.v4.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<SimpleOnPageChangeListener> listeners = new ArrayList<>();
    private int current;

    public ViewPager(Context context) { super(context); }

    public void addOnPageChangeListener(SimpleOnPageChangeListener listener) { listeners.add(listener); }

    /** Shows page item and tells the listeners (onPageScrolled, then onPageSelected when the page changed). */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        boolean changed = item != current;
        current = item;
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setVisibility(k == item ? VISIBLE : GONE);
        for (SimpleOnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(item, 0f, 0);
            if (changed) l.onPageSelected(item);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(indexOfChild(child) == current ? VISIBLE : GONE);
    }

    public static class SimpleOnPageChangeListener {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageSelected(int position) {}
    }
}
