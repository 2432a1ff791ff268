// Stand-in for the support library's ActivityCompat (obfuscated name).
package android.support.v4.b;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
