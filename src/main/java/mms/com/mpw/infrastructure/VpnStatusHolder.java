/*
 * Pairs a VPN SDK API status with the app's own three-value VPN state.
 */
package mms.com.mpw.infrastructure;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

public final class VpnStatusHolder {

    public enum VpnState {
        VPN_ON,
        VPN_OFF,
        VPN_CONNECTING
    }

    PwfAPIService.VpnApiStatus apiStatus;
    VpnState vpnState;
}
