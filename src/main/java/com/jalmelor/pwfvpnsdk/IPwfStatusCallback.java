/*
 * Receives each answer that PwfAPIService fans out: API readiness, errors, network state, service
 * lists and usage sessions.
 */
package com.jalmelor.pwfvpnsdk;

import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import java.util.List;

/**
 * What PwfAPIService reports to the host app, on the main thread.
 */
public interface IPwfStatusCallback {

    void onVpnAPIStatusCallback(PwfAPIService.VpnApiStatus vpnApiStatus);

    /**
     * additionalInformation is the server's message from the failed reply.
     */
    void onVpnErrorCallback(PwfAPIService.VpnMgrErrorType vpnMgrErrorType, String additionalInformation);

    /**
     * On VPN_SERVICES_FAILURE the service list is null.
     */
    void onServicesReceivedCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus, List<GetServicesResponse.Service> services);

    void onServicesEnabledCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus);

    void onVpnNetworkStateCallback(PwfAPIService.VpnNetworkState vpnNetworkState);

    void onCurrentSessionInfoReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus, UsageResponse.Session session);

    /**
     * On VPN_USAGE_FAILURE both lists are null; on success the first holds the sessions whose
     * devId matches this device's UUID.
     */
    void onUsageSessionsReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus, List<UsageResponse.Session> currentDeviceSessions, List<UsageResponse.Session> otherDeviceSessions);
}
