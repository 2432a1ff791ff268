// Stand-in for the support library's ViewPager (obfuscated name): its children are the pages, one shown at a time.
package android.support.v4.h;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ad extends FrameLayout {
    private final ArrayList<e_2> listeners = new ArrayList<>();
    private int current;

    public ad(Context context) { super(context); }

    /** addOnPageChangeListener */
    public void a(e_2 listener) { listeners.add(listener); }

    /** Shows page item and tells the listeners (onPageScrolled, then onPageSelected when the page changed). */
    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, getChildCount() - 1));
        boolean changed = item != current;
        current = item;
        for (int k = 0; k < getChildCount(); k++) getChildAt(k).setVisibility(k == item ? VISIBLE : GONE);
        for (e_2 l : new ArrayList<>(listeners)) {
            l.a(item, 0f, 0);
            if (changed) l.a(item);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(indexOfChild(child) == current ? VISIBLE : GONE);
    }

    /** ViewPager.SimpleOnPageChangeListener */
    public static class e_2 {
        /** onPageScrolled */
        public void a(int position, float positionOffset, int positionOffsetPixels) {}
        /** onPageSelected */
        public void a(int position) {}
    }
}
