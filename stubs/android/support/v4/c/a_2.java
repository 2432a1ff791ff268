// Stand-in for the support library's ContextCompat (obfuscated name): permission check and drawables on the framework Context.
package android.support.v4.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class a_2 {
    public static int a(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }

    public static Drawable a(Context context, int id) { return context.getDrawable(id); }
}
