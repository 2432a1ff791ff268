// Stand-in for the support library's FragmentTransaction; the members are in android.support.v4.b.u.
package android.support.v4.app;

public abstract class FragmentTransaction extends android.support.v4.b.u {
}
