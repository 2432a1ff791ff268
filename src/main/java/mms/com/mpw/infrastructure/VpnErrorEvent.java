/*
 * Carries an SDK error type; VpnManagerImpl deactivates the VPN for the two account errors it
 * handles.
 */
package mms.com.mpw.infrastructure;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

public final class VpnErrorEvent {
    public VpnErrorEvent(PwfAPIService.VpnMgrErrorType errorType) {
        this.errorType = errorType;
    }

    public PwfAPIService.VpnMgrErrorType errorType;
}
