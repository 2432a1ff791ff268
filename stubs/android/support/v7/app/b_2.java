// Stand-in for the support library's AlertDialog (obfuscated name); a_2 is its Builder. The members are in AlertDialog.
package android.support.v7.app;

import android.content.Context;

public class b_2 {
    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) { super(context); }
    }
}
