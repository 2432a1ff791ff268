// Stand-in for the design library's NavigationView: the app:headerLayout view above one clickable row per item of the app:menu, which report to the listener.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

public class NavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout list;
    private View header;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menuRes = t.getResourceId(R.styleable.NavigationView_menu, 0);
        int headerRes = t.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        t.recycle();
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        addView(scroll);
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) new MenuInflater(context).inflate(menuRes, menu);
        if (headerRes != 0) {
            header = LayoutInflater.from(context).inflate(headerRes, list, false);
            list.addView(header);
        }
        showItems();
    }

    public Menu getMenu() { return menu; }

    /** The app:headerLayout view is the only header, at index 0. */
    public View getHeaderView(int index) { return index == 0 ? header : null; }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener l) { listener = l; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showItems();
    }

    /** (Re)builds the rows from the menu, so that titles set after inflation show. */
    private void showItems() {
        list.removeViews(header == null ? 0 : 1, list.getChildCount() - (header == null ? 0 : 1));
        for (int k = 0; k < menu.size(); k++) {
            MenuItem item = menu.getItem(k);
            addRow(item);
            if (item.hasSubMenu()) for (int s = 0; s < item.getSubMenu().size(); s++) addRow(item.getSubMenu().getItem(s));
        }
    }

    private void addRow(final MenuItem item) {
        if (!item.isVisible()) return;
        LinearLayout row = new LinearLayout(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View action = item.getActionView();
        if (action != null) {
            if (action.getParent() != null) ((ViewGroup) action.getParent()).removeView(action);
            row.addView(action);
        }
        row.setEnabled(item.isEnabled());
        row.setOnClickListener(v -> {
            if (listener != null) listener.onNavigationItemSelected(item);
        });
        list.addView(row);
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
