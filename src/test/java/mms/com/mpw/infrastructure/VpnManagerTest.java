package mms.com.mpw.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import mms.com.mpw.Host;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VpnManagerTest {

    private final List<ActivationState> states = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onState(StateHolder holder) {
        states.add(holder.state);
    }

    @Test
    public void turnOnThenDisconnect() throws Exception {
        Host.signedIn("user@example.com", "secret");
        EventBus.getDefault().register(this);
        Application app = RuntimeEnvironment.getApplication();
        VpnManagerImpl vpn = new VpnManagerImpl(app, new AppPreferences(app), null);
        Host.await(() -> vpn.service != null);
        vpn.turnOnVpn();
        Host.await(() -> states.contains(ActivationState.ON));
        assertEquals(List.of(ActivationState.READY_TO_ACTIVATE, ActivationState.CONNECTING, ActivationState.ON), states);
        assertTrue(vpn.isConnected());
        vpn.disconnect();
        Host.await(() -> states.contains(ActivationState.OFF));
        assertEquals(VpnStatusHolder.VpnState.VPN_OFF, vpn.getVpnStatus());
    }
}
