// Stand-in for the support library's AppCompatActivity: the support action bar is the framework one, set from an android.widget.Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /**
     * Builds a new delegate on each call; the support library keeps one per activity.
     */
    public AppCompatDelegate getDelegate() { return new AppCompatDelegate(this); }
}
