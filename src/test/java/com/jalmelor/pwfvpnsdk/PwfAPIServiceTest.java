/*
 * Drives PwfAPIService under Robolectric. Host supplies the service and the waiting, Accounts the
 * account, and SdkServer a way to fail a request. Each test registers one IPwfStatusCallback that
 * appends statuses, errors and network states to reports and stores the latest services list.
 * Assertions read that shared state once Host.await sees the expected entry. JUnit builds a new
 * test object for each test, so reports starts empty every time.
 */
package com.jalmelor.pwfvpnsdk;

import static com.jalmelor.pwfvpnsdk.PwfAPIService.VpnApiStatus.VPN_CONFIGURING_STATE;
import static com.jalmelor.pwfvpnsdk.PwfAPIService.VpnApiStatus.VPN_NOT_READY_TO_ACTIVATE;
import static com.jalmelor.pwfvpnsdk.PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SetService;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import java.util.ArrayList;
import java.util.List;

import mms.com.mpw.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.Accounts;
import replacement.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PwfAPIServiceTest {

    /**
     * Holds mixed enum values in arrival order. contains compares with equals, so one list serves
     * every wait.
     */
    private final List<Object> reports = new ArrayList<>();
    /**
     * Stays null until onServicesReceivedCallback fires, which the services test waits on.
     */
    private List<GetServicesResponse.Service> services;
    private Accounts.Account account;
    private PwfAPIService api;

    @Before
    public void setUp() throws Exception {
        Host.start();
        account = Accounts.create("user@example.com", "secret");
        api = Host.service(PwfAPIService.class);
        api.registerStatusCallback(new IPwfStatusCallback() {
            public void onVpnAPIStatusCallback(PwfAPIService.VpnApiStatus status) { reports.add(status); }
            public void onVpnErrorCallback(PwfAPIService.VpnMgrErrorType type, String info) { reports.add(type); }
            public void onServicesReceivedCallback(PwfAPIService.VpnServicesStatus status, List<GetServicesResponse.Service> list) { services = list; }
            public void onServicesEnabledCallback(PwfAPIService.VpnServicesStatus status) { reports.add(status); }
            public void onVpnNetworkStateCallback(PwfAPIService.VpnNetworkState state) { reports.add(state); }
            public void onCurrentSessionInfoReceivedCallback(PwfAPIService.VpnUsageStatus status, UsageResponse.Session session) { }
            public void onUsageSessionsReceivedCallback(PwfAPIService.VpnUsageStatus status, List<UsageResponse.Session> current, List<UsageResponse.Session> other) { }
        });
    }

    private void setUpAccount() {
        api.setupUserAccount("user@example.com", "secret");
        // Returns only after the ready status is recorded, so later steps start from a configured
        // account.
        Host.await(() -> reports.contains(VPN_READY_TO_ACTIVATE));
    }

    @Test
    public void setupReachesReadyAndListsClusters() {
        setUpAccount();
        // Exact list equality: an extra status or error during setup, or a different order, fails
        // the test.
        assertEquals(List.of(VPN_NOT_READY_TO_ACTIVATE, VPN_CONFIGURING_STATE, VPN_READY_TO_ACTIVATE), reports);
        List<String> names = new ArrayList<>();
        api.getClustersList().forEach(c -> names.add(c.getName()));
        assertEquals(List.of("Servers in United States", "Servers in Germany", "Servers in Japan"), names);
    }

    @Test
    public void deviceOverTheLimitIsRefused() {
        // A limit of one, with another device already registered, leaves no room for this device.
        account.deviceLimit = 1;
        account.sdkDevices.put("another-device", "Pixel");
        api.setupUserAccount("user@example.com", "secret");
        Host.await(() -> reports.contains(PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED));
        // Still one after the refusal, so a refused setup must not register this device.
        assertEquals(1, account.sdkDevices.size());
    }

    @Test
    public void enabledServicesAreListedAsSet() {
        setUpAccount();
        SetService adBlock = new SetService();
        adBlock.setId("100000");
        SetService.SetSetting level = new SetService.SetSetting();
        level.setId("1");
        level.setValue("75");
        SetService compression = new SetService();
        compression.setId("10");
        compression.setSettings(List.of(level));
        // Enables two services, with compression's setting 1 at 75. Any service left out of the
        // list is expected to end up inactive.
        api.enableServices(List.of(adBlock, compression));
        Host.await(() -> reports.contains(PwfAPIService.VpnServicesStatus.VPN_SERVICES_SUCCESS));
        api.getServicesList();
        Host.await(() -> services != null);
        List<Object> state = new ArrayList<>();
        services.forEach(s -> state.add(s.getId() + "=" + s.getActive()));
        // Server order is kept: 1000000, which was not enabled, reads 0, and compression sits at
        // index 2, which the next line relies on.
        assertEquals(List.of("100000=1", "1000000=0", "10=1"), state);
        // The string "75" sent in the setting comes back as the integer current value 75 of
        // compression's first, range-type setting.
        assertEquals(75, ((GetServicesResponse.RangeServiceSetting) services.get(2).getSettings().get(0)).getCurrentValue());
    }

    @Test
    public void connectGoesOnWhenTheServicesCannotBeRead() {
        setUpAccount();
        api.enableServices(List.of());
        Host.await(() -> reports.contains(PwfAPIService.VpnServicesStatus.VPN_SERVICES_SUCCESS));
        VpnState.setServices(null); // none cached, as in a new process
        // With nothing cached and the next services request failing, activation has no service
        // state to read.
        SdkServer.failNextServices(account);
        api.vpnActivate();
        // Waits for either outcome, so a disconnect also ends the wait and the assertion below
        // reports it.
        Host.await(() -> reports.contains(PwfAPIService.VpnNetworkState.VPN_NETWORK_STATE_ACTIVATED)
                || reports.contains(PwfAPIService.VpnNetworkState.VPN_NETWORK_STATE_DISCONNECTED));
        // The message prints every recorded report, showing how activation went if it did not
        // activate.
        assertTrue(reports.toString(), reports.contains(PwfAPIService.VpnNetworkState.VPN_NETWORK_STATE_ACTIVATED));
    }
}
