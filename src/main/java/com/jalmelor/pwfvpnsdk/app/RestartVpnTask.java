/*
 * Runnable that starts CharonVpnService with the RESTART_VPN extra set to true; VpnRestarter posts
 * it to the main thread.
 */
package com.jalmelor.pwfvpnsdk.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.strongswan.android.logic.CharonVpnService;

final class RestartVpnTask implements Runnable {

    final Context context;

    RestartVpnTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();

        Intent intent = new Intent(context, CharonVpnService.class);
        intent.putExtra(CharonVpnService.RESTART_VPN, true);
        // The bundle is empty, so RESTART_VPN stays the only extra added here.
        intent.putExtras(bundle);
        context.startService(intent);
    }
}
