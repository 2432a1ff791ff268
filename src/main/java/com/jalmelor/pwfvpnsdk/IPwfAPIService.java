/*
 * Declares what a host app can ask of the SDK: callbacks are registered first, then an account is
 * set up, VPN consent prepared, the VPN switched on or off, and clusters, services and usage read
 * or changed.
 */
package com.jalmelor.pwfvpnsdk;

import android.content.Intent;

import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SetService;

import java.util.List;

/**
 * The SDK as the host app sees it. The void calls answer through IPwfStatusCallback.
 */
public interface IPwfAPIService {

    void registerStatusCallback(IPwfStatusCallback callback);

    void unregisterStatusCallback(IPwfStatusCallback callback);

    List<String> getNonGrantedPermissions();

    void notifyAboutPermissionsGrantResults(String[] permissions, int[] grantResults);

    void setupUserAccount(String email, String password);

    /**
     * Returns the consent Intent to launch, or null when the VPN may start at once.
     */
    Intent prepareVPNService();

    void vpnActivate();

    void vpnDeactivate();

    String getCurrentCluster();

    void setCurrentCluster(String name);

    List<InitReconnectResponse.Cluster> getClustersList();

    void getServicesList();

    void enableServices(List<SetService> services);

    void getUsageSessionsForLastNDays(int days);
}
