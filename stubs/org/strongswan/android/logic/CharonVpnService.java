// Stand-in for strongSwan's CharonVpnService: on each start it asks the SDK for a VPN config (VPNConnectionRequestUIV2); a profile handed over counts as connected.
package org.strongswan.android.logic;

import android.content.Intent;
import android.net.VpnService;

import com.jalmelor.pwfvpnsdk.PwfRetrofitSpiceService;
import com.jalmelor.pwfvpnsdk.app.ServerSelector;
import com.jalmelor.pwfvpnsdk.app.VpnRestarter;
import com.jalmelor.pwfvpnsdk.services.VPNConnectionRequestListenerUIV2;
import com.jalmelor.pwfvpnsdk.services.VPNConnectionRequestUIV2;

import org.strongswan.android.data.VpnProfile;

public class CharonVpnService extends VpnService {

    public static final String RESTART_VPN = "RESTART_VPN";
    /** Told of every state change of the running engine. */
    public static VpnStateService.VpnStateListener stateListener;

    private com.octo.android.robospice.a_2 spiceManager;

    @Override
    public void onCreate() {
        super.onCreate();
        spiceManager = new com.octo.android.robospice.a_2(PwfRetrofitSpiceService.class);
        spiceManager.start(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only schedules a config request; strongSwan's service reads the profile from the intent
        // and starts connecting.
        VpnRestarter.scheduleConfigRequest(this, 0L);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        setState(VpnStateService.State.DISABLED);
        spiceManager.shouldStop();
        super.onDestroy();
    }

    public void startConfigRequest() {
        setState(VpnStateService.State.REQUEST_CONFIG);
        VPNConnectionRequestUIV2 request = new VPNConnectionRequestUIV2(ServerSelector.getInstance(), spiceManager, false);
        spiceManager.execute(request, new VPNConnectionRequestListenerUIV2(this, request));
    }

    /**
     * Ignores the profile and reports CONNECTED at once; strongSwan's own service first brings a
     * tunnel up through VpnService.Builder.
     */
    public void successConfigRequest(VpnProfile profile) {
        setState(VpnStateService.State.CONNECTED);
    }

    public void failConfigRequest(Object response) {
        changed(VpnStateService.State.DISABLED, response);
    }

    public void setState(VpnStateService.State state) {
        changed(state, null);
    }

    public com.octo.android.robospice.a_2 getSpiceManager() {
        return spiceManager;
    }

    private void changed(VpnStateService.State state, Object failure) {
        if (stateListener != null) {
            stateListener.stateChanged(state, failure);
        }
    }
}
