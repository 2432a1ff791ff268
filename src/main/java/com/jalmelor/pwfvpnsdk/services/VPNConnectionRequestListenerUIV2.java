/*
 * Handles results of VPNConnectionRequestUIV2 for CharonVpnService. On success it builds an IKEv2
 * EAP VpnProfile from the returned glossary and passes it to successConfigRequest. A failure
 * either goes to failConfigRequest or triggers onRetry, which asks ServerSelector for a server and
 * runs the same request again with this listener. Canceled requests are ignored.
 */
package com.jalmelor.pwfvpnsdk.services;

import com.jalmelor.pwfvpnsdk.app.ServerSelector;
import com.jalmelor.pwfvpnsdk.services.pojo.BaseResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.VPNConnectionData;

import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.CharonVpnService;
import org.strongswan.android.logic.VpnStateService;

public class VPNConnectionRequestListenerUIV2 extends DefaultRequestListener<VPNConnectionData> {
    private CharonVpnService mService;
    private VPNConnectionRequestUIV2 vpnConnectionRequestUIV2;

    public VPNConnectionRequestListenerUIV2(CharonVpnService service, VPNConnectionRequestUIV2 vpnConnectionRequestUIV2) {
        super(service);
        mService = service;
        this.vpnConnectionRequestUIV2 = vpnConnectionRequestUIV2;
    }

    /**
     * Counts only a VPNConnectionData whose request error type is 1; other response types are
     * never a profile error here.
     */
    private boolean profileError(BaseResponse lastResponse) {
        return lastResponse instanceof VPNConnectionData
                && ((VPNConnectionData) lastResponse).getRequestErrorType() == 1;
    }

    @Override
    public void onRequestFailure(BaseResponse lastResponse) {
        if (!("canceled".equals(lastResponse.getStatus()))) {
            // These failures end the attempt: client codes 9900 and 9901, 9907, auth failed, or a
            // profile error. Any other failure, for example code "9902" or a null code, leads to
            // onRetry.
            boolean passErrors = "9907".equals(lastResponse.getCode()) ||
                    "9900".equals(lastResponse.getCode()) ||
                    "9901".equals(lastResponse.getCode()) ||
                    profileError(lastResponse) ||
                    ErrorCodes.ERROR_CODE_AUTH_FAILED.equals(lastResponse.getCode());

            if (passErrors) {
                mService.failConfigRequest(lastResponse);
            } else {
                onRetry();
            }
        }
    }

    @Override
    public void onRequestStatusSuccess(VPNConnectionData data) {
        //Get all data needed
        final VpnProfile vpnProfile = new VpnProfile();
        vpnProfile.setGateway(data.getAndroidConfigResponse().getGlossary().getHostname());//Hostname for server
        vpnProfile.setName("PWF");                                                               //VPN name
        vpnProfile.setPassword(data.getAndroidConfigResponse().getGlossary().getPassword());     //Connection password
        vpnProfile.setUsername(data.getAndroidConfigResponse().getGlossary().getUsername());     //Connection username
        vpnProfile.setVpnType(VpnType.IKEV2_EAP);

        mService.successConfigRequest(vpnProfile);
    }

    /**
     * Enters REQUEST_CONFIG only when a hostname was selected. The request runs either way, so
     * with no hostname VPNConnectionRequestUIV2.obtainServerHostName can report that no servers
     * are left.
     */
    public void onRetry() {
        ServerSelector serverSelector = ServerSelector.getInstance();
        serverSelector.selectServerForConnection();
        if(serverSelector.getSelectedHostname() != null) {
            mService.setState(VpnStateService.State.REQUEST_CONFIG);
        }

        // Re-executes the same request instance with this listener, so each further failure comes
        // back to onRequestFailure.
        mService.getSpiceManager().execute(vpnConnectionRequestUIV2, this);
    }
}
