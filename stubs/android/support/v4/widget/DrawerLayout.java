// Stand-in for the support library's DrawerLayout: children with a start/end layout_gravity are the drawer, shown only while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    private static boolean isDrawer(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        return g != -1 && ((g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT || (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT);
    }

    private void show(boolean open) {
        this.open = open;
        for (int k = 0; k < getChildCount(); k++) if (isDrawer(getChildAt(k))) getChildAt(k).setVisibility(open ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) child.setVisibility(open ? VISIBLE : INVISIBLE);
    }

    /**
     * Gravity is ignored here; one flag covers all drawers, unlike the support library, which acts
     * only on the drawer at that gravity.
     */
    public boolean isDrawerOpen(int gravity) { return open; }
    public void openDrawer(int gravity) { show(true); }
    public void closeDrawer(int gravity) { show(false); }
    public void closeDrawers() { show(false); }

    /** The status bar area is not drawn by this stand-in. */
    public void setStatusBarBackground(int resId) {}
}
