/*
 * Tests the broadcast receivers and the background job. A boot broadcast with auto mode on
 * schedules NetworkAnalyzerJobService, which reads the active network and turns the VPN on or off
 * according to its type. An install-referrer broadcast must reach the activation request sent at
 * signup. The network helper sets the shadow ConnectivityManager's active network and runs the job
 * by hand. The state helper polls the ManagerService singleton's vpnStatus.
 */
package mms.com.mpw.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import mms.com.mpw.Host;
import mms.com.mpw.signup.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import replacement.Accounts;
import replacement.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * The shared application context whose system-service shadows the helpers change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void network(int type) {
        // A connected NetworkInfo of the given type, with subtype 0 and marked available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
        // The system runs the scheduled job; the service hands the parameters back only to jobFinished.
        Robolectric.buildService(NetworkAnalyzerJobService.class).create().get().onStartJob(null);
    }

    private static void await(VpnStatusHolder.VpnState state) {
        // Reads the single ManagerService instance, so it can only be used once the boot path has
        // started that service.
        Host.await(() -> ManagerService.getInstance().vpnStatus.vpnState == state);
    }

    @Test
    public void bootSchedulesTheAnalyzerWhichTurnsVpnOnForOpenWifiAndOffWhereNothingIsChosen() throws Exception {
        Accounts.Account account = Host.signedIn("auto@example.com", "secret1");
        // The profile is marked as configured with auto mode on, and encryption, compression and
        // ad blocking are chosen for unsafe networks, which the open Wi-Fi below counts as.
        Paper.book().write("is_vpn_configured", true);
        Paper.book().write("auto_mode", true);
        AppPreferences.setEncryptUnsafe(true);
        AppPreferences.setCompressUnsafe(true);
        AppPreferences.setAdblockUnsafe(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver alone: the framework runs the manager's onStartCommand before the binding it then connects.
        shadowOf(Looper.getMainLooper()).runOneTask();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // Waits both for job id 0 to be pending and for the manager's servicesStatus to be set, so
        // the job runs against a loaded manager.
        Host.await(() -> jobs.getPendingJob(0) != null && ManagerService.getInstance().servicesStatus != null);
        assertEquals(NetworkAnalyzerJobService.class.getName(), jobs.getPendingJob(0).getService().getClassName());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("cafe");
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        // The scan result for the connected SSID lists only [ESS], with no security, so the
        // network counts as WIFI_UNSECURE.
        shadowOf(wifiManager).setScanResults(List.of(ShadowScanResult.newInstance("cafe", "00:11:22:33:44:55", "[ESS]", -40, 2412)));
        network(ConnectivityManager.TYPE_WIFI);
        await(VpnStatusHolder.VpnState.VPN_ON);
        assertEquals(ConnectionType.WIFI_UNSECURE, ManagerService.getInstance().networkType);
        // The connect's own set of the services comes before the choice for the type, not after it.
        Map<String, Integer> services = account.sdkServices.values().iterator().next();
        // All three keys in the account's first service map must reach 1.
        Host.await(() -> Arrays.asList(1, 1, 1).equals(Arrays.asList(services.get("1000000"), services.get("10"), services.get("100000"))));
        // On mobile data, where nothing was chosen for metered networks, the VPN goes off.
        network(ConnectivityManager.TYPE_MOBILE);
        await(VpnStatusHolder.VpnState.VPN_OFF);
        assertEquals(ConnectionType.METERED, ManagerService.getInstance().networkType);
    }

    @Test
    public void installReferrerIsSentAtSignup() throws Exception {
        Host.start();
        // The referrer broadcast is received before any account exists, and the later signup must
        // still carry it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ads"));
        Host.await(() -> "utm_source=ads".equals(CampaignTrackingReceiver.lastReferrer));
        Activity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) signup.findViewById(R.id.edittext_email)).setText("referred@example.com");
        ((EditText) signup.findViewById(R.id.edittext_password)).setText("secret1");
        signup.findViewById(R.id.button_signup_accept).performClick();
        // Waits for the activation request for this email, then reads its GooglePlayQueryString
        // field.
        Host.await(() -> ApiServer.lastActivate != null && "referred@example.com".equals(ApiServer.lastActivate.get("Mail").getAsString()));
        assertEquals("utm_source=ads", ApiServer.lastActivate.get("GooglePlayQueryString").getAsString());
    }
}
