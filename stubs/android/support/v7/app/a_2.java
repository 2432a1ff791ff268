// Stand-in for the support library's ActionBar (obfuscated name): wraps the framework ActionBar.
package android.support.v7.app;

public abstract class a_2 {
    final android.app.ActionBar bar;

    a_2(android.app.ActionBar bar) { this.bar = bar; }

    /** setTitle(resId) */
    public void a(int resId) { bar.setTitle(resId); }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }

    /** a(), b() and f() lost their arguments in decompiling; which setting they changed is unknown, so they change none. */
    public void a() {}
    public void b() {}
    public void f() {}
}
