// Stand-in for the support library's ActionBar: wraps the framework ActionBar.
package android.support.v7.app;

public class ActionBar {
    final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) { this.bar = bar; }

    public void setTitle(int resId) { bar.setTitle(resId); }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }

    /** a(), b() and f(): the callers pass nothing that tells which setting they change, so they keep their names and change none. */
    public void a() {}
    public void b() {}
    public void f() {}
}
