/*
 * Debounces connectivity change broadcasts: each one detects the current connection type and
 * schedules it to reach VpnManager after ten seconds, cancelling any update still pending. The
 * handler, token and time are static, so all receiver instances share one pending update.
 */
package mms.com.mpw.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import javax.inject.Inject;
import mms.com.mpw.app.MpwApplication;
import timber.log.Timber;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Inject
    VpnManager vpnManager;
    private static long scheduledTime;
    private static Integer token = 0;
    private static Handler handler = new Handler();

    static void scheduleConnectionUpdate(final VpnManager vpnManager, Context context) {
        final ConnectionType connectionType = NetworkTypeDetector.detectNetworkType(context);
        Timber.d("Received changed connection broadcast. Current ConnectionType = " + connectionType);

        // Removing everything posted with this token drops the earlier pending update, so a burst
        // of changes delivers only the last detected type, ten seconds after the last broadcast.
        handler.removeCallbacksAndMessages(token);

        // schedule task
        scheduledTime = SystemClock.uptimeMillis() + 10000L;
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                vpnManager.onConnectionTypeChanged(connectionType);
            }
        }, token, scheduledTime);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        Timber.d("Received changed connection broadcast.");
        ((MpwApplication) context.getApplicationContext())
                .appComponent
                .inject(this);
        scheduleConnectionUpdate(vpnManager, context);
    }
}
