package mms.com.mpw.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.jalmelor.pwfvpnsdk.PwfAPIService;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.logic.CharonVpnService;

import replacement.Accounts;
import replacement.Servers;

@RunWith(RobolectricTestRunner.class)
public class VpnManagerTest {

    private final List<ActivationState> states = new ArrayList<>();
    private final List<ServicesSnapshot> snapshots = new ArrayList<>();
    private Application app;
    private VpnManagerImpl vpn;
    private ServiceController<CharonVpnService> engine;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onState(StateHolder holder) {
        states.add(holder.state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServices(ServicesEvent event) {
        snapshots.add(event.services);
    }

    @Before
    public void setUp() {
        Servers.start();
        Accounts.clear();
        Accounts.create("user@example.com", "secret");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowVpnService.setPrepareResult(null);
        AppPreferences preferences = new AppPreferences(app);
        Paper.book().destroy();
        Paper.book().write("account_email", "user@example.com");
        Paper.book().write("account_password", "secret");
        // The framework's part: the services are created here and bound through their binders.
        ManagerService.running.set(false);
        ManagerService manager = Robolectric.buildService(ManagerService.class).create().startCommand(0, 1).get();
        bind(ManagerService.class, manager.onBind(null));
        PwfAPIService sdk = Robolectric.setupService(PwfAPIService.class);
        bind(PwfAPIService.class, sdk.onBind(null));
        EventBus.getDefault().register(this);
        vpn = new VpnManagerImpl(app, preferences, null);
        await(() -> vpn.service != null);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(vpn);
        if (engine != null) {
            engine.destroy();
        }
        Paper.book().destroy();
    }

    private void bind(Class<?> service, IBinder binder) {
        Intent intent = new Intent(app, service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    private void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out; states: " + states, done.getAsBoolean());
    }

    /** Creates and starts the VPN engine that the SDK asked the framework to start. */
    private void startEngine() {
        await(() -> {
            Intent next;
            while ((next = shadowOf(app).peekNextStartedService()) != null
                    && !next.getComponent().getClassName().equals(CharonVpnService.class.getName())) {
                shadowOf(app).getNextStartedService();
            }
            return next != null;
        });
        engine = Robolectric.buildService(CharonVpnService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        await(() -> states.contains(ActivationState.ON));
    }

    @Test
    public void turnOnThenDisconnect() {
        vpn.turnOnVpn();
        startEngine();
        assertEquals(List.of(ActivationState.READY_TO_ACTIVATE, ActivationState.CONNECTING, ActivationState.ON), states);
        assertTrue(vpn.isConnected());
        vpn.disconnect();
        await(() -> states.contains(ActivationState.OFF));
        assertEquals(VpnStatusHolder.VpnState.VPN_OFF, vpn.getVpnStatus());
    }

    @Test
    public void autoModeOnUnsafeWifiEncryptsOnly() {
        AppPreferences.setEncryptUnsafe(true);
        vpn.connect();
        await(() -> !snapshots.isEmpty());
        Paper.book().write("auto_mode", true);
        vpn.onConnectionTypeChanged(ConnectionType.WIFI_UNSECURE);
        startEngine();
        await(() -> snapshots.size() > 1);
        ServicesSnapshot enabled = snapshots.get(snapshots.size() - 1);
        assertEquals(List.of(1, 0, 0), List.of(enabled.encryption, enabled.compression, enabled.adBlocking));
    }

    @Test
    public void autoModeWithEveryServiceOffTurnsVpnOff() {
        vpn.turnOnVpn();
        startEngine();
        Paper.book().write("auto_mode", true);
        vpn.onConnectionTypeChanged(ConnectionType.WIFI_UNSECURE);
        await(() -> states.contains(ActivationState.OFF));
    }
}
