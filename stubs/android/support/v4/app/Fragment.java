// Stand-in for the support library's Fragment; the members are in android.support.v4.b.j.
package android.support.v4.app;

public class Fragment extends android.support.v4.b.j {
}
