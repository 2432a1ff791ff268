// Stand-in for the support library's AlertController: only its AlertParams, which the app reaches as AlertDialog.Builder.P.
package android.support.v7.app;

import android.content.DialogInterface;

public class AlertController {
    public static class AlertParams {
        public DialogInterface.OnDismissListener mOnDismissListener;
    }
}
