/*
 * Broadcast receiver that ignores what it receives; its public no-argument constructor lets the
 * system create it.
 */
package mms.com.mpw.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WifiScanReceiver extends BroadcastReceiver {

    public WifiScanReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        // Scan results are not handled.
    }
}
