/*
 * Supplies the hostname for a VPN connection request from ServerSelector's current selection. When
 * no server is selected outside a network reconnection, it sets a no-more-servers message and
 * returns false. During a network reconnection a null hostname is accepted.
 */
package com.jalmelor.pwfvpnsdk.services;

import android.content.Context;

import com.octo.android.robospice.a_2;
import com.jalmelor.pwfvpnsdk.VpnState;
import com.jalmelor.pwfvpnsdk.app.ServerSelector;

import org.strongswan.android.logic.StrongSwanApplication;

public class VPNConnectionRequestUIV2 extends VpnConnectionRequest {
    private ServerSelector vpnReconnectStrategy;
    private boolean onNetworkReconnection;

    public VPNConnectionRequestUIV2(ServerSelector vpnReconnectStrategy, a_2 spiceManager, boolean onNetworkReconnection) {
        super(spiceManager);
        this.vpnReconnectStrategy = vpnReconnectStrategy;
        this.onNetworkReconnection = onNetworkReconnection;
    }

    public Context getApplicationContext() {
        return StrongSwanApplication.getContext();
    }

    @Override
    protected boolean obtainServerHostName() {
        // Only reads the current selection; onRetry in the listener calls
        // selectServerForConnection before running the request again.
        this.hostName = vpnReconnectStrategy.getSelectedHostname();

        if (!this.onNetworkReconnection && hostName == null)
        {
            // With auto-reconnect the message says no servers are left; otherwise it says none are
            // left in the cluster.
            if (VpnState.isAutoReconnect()) {
                errorMessage = getApplicationContext().getString(com.jalmelor.pwfvpnsdk.R.string.no_more_servers_error_text);
            } else {
                errorMessage = getApplicationContext().getString(com.jalmelor.pwfvpnsdk.R.string.no_more_servers_in_cluster_error_text);
            }

            // The only false result, returned after errorMessage is set.
            return false;
        }

        return true;
    }
}
