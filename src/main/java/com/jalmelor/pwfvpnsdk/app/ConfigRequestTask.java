/*
 * Runnable that asks a CharonVpnService to start a config request; VpnRestarter posts it to the
 * main thread.
 */
package com.jalmelor.pwfvpnsdk.app;

import org.strongswan.android.logic.CharonVpnService;

final class ConfigRequestTask implements Runnable {

    final CharonVpnService service;

    ConfigRequestTask(CharonVpnService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.startConfigRequest();
    }
}
