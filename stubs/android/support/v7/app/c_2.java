// Stand-in for AppCompatActivity (obfuscated name): the support action bar is the framework one, set from an android.widget.Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class c_2 extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) { setActionBar(toolbar); }

    public void a(Toolbar toolbar) { setSupportActionBar(toolbar); }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public Delegate getDelegate() { return new Delegate(this); }

    public Delegate f() { return getDelegate(); }

    /** AppCompatDelegate */
    public static class Delegate {
        private final c_2 activity;

        Delegate(c_2 activity) { this.activity = activity; }

        public ActionBar getSupportActionBar() { return activity.getSupportActionBar(); }

        public ActionBar a() { return getSupportActionBar(); }
    }
}
