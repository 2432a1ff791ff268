// Stand-in for the support library's GravityCompat.
package android.support.v4.view;

public final class GravityCompat {
    public static final int START = android.view.Gravity.START;
}
