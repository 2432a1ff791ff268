/*
 * Posts VPN restart and config-request tasks to a handler on the main looper, skipping repeated
 * DNS change ids.
 */
package com.jalmelor.pwfvpnsdk.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.strongswan.android.logic.CharonVpnService;

public class VpnRestarter {

    final static String tag = VpnRestarter.class.getSimpleName();

    private static long lastChangeId = 0;
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * lastChangeId starts at 0, so an id of 0 is ignored until another id has been seen; ids 5, 5,
     * 7 post requests for 5 and 7 only.
     */
    public static void restartIfChanged(CharonVpnService service, long dnsChangeId) {
        if (lastChangeId == dnsChangeId) {
            return;
        }

        VpnRestarter.lastChangeId = dnsChangeId;

        scheduleConfigRequest(service, 0L);
    }

    public static void scheduleConfigRequest(CharonVpnService service, long delayMillis) {
        handler.postDelayed(new ConfigRequestTask(service), delayMillis);
    }

    public static void startVpnService(final Context context) {
        handler.postDelayed(new RestartVpnTask(context), 0L);
    }
}
