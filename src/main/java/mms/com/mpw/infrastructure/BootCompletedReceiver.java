/*
 * After the device boots, injects the VpnManager and, only when it reports auto mode, connects
 * and, on Android N and later, schedules the network analyzer job.
 */
package mms.com.mpw.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import javax.inject.Inject;
import mms.com.mpw.app.MpwApplication;
import timber.log.Timber;

public class BootCompletedReceiver extends BroadcastReceiver {

    @Inject
    VpnManager vpnManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Fields are null until injected, so injection must come before vpnManager is used.
        Timber.d("BootCompletedReceiver.onReceive()");
        ((MpwApplication) context.getApplicationContext())
                .appComponent
                .inject(this);
        if (vpnManager.isAutoMode()) {
            vpnManager.connect();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Timber.d("Scheduling NetworkAnalyzerJobService from BootCompletedReceiver");
                // The scheduler needs a Context, and this takes the one held by VpnManagerImpl, so
                // the cast assumes that implementation is the one injected.
                NetworkAnalyzerJobScheduler.scheduleJob(((VpnManagerImpl) vpnManager).context);
            }
        }
    }
}
