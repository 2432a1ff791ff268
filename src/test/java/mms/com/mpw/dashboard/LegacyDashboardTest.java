/*
 * Drives the older DashboardActivity through a full on/off cycle for a signed-in account that the
 * dashboard shows as expired. It checks the cluster name and its flag drawable. It then adds one
 * usage session on the replacement SDK server for the account's first device, so the savings text
 * has data once the VPN is on and the 30-day sessions are stored in Paper. A last on/off run
 * checks that destroying the screen while connected leaves nothing pending that fails.
 */
package mms.com.mpw.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.time.Duration;

import mms.com.mpw.Host;
import mms.com.mpw.clusters.CountryFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.Accounts;
import replacement.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class LegacyDashboardTest {

    @Test
    public void vpnOnAndOffWithClusterAndCashSaved() throws Exception {
        Accounts.Account account = Host.signedIn("old@example.com", "secret1");
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM and network countries differ, and the savings text asserted below is in GBP.
        shadowOf(phone).setSimCountryIso("gb");
        shadowOf(phone).setNetworkCountryIso("us");
        org.robolectric.android.controller.ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class).setup();
        Activity dash = screen.get();
        String expired = dash.getString(R.string.account) + ": " + dash.getString(R.string.expired);
        Host.await(() -> Host.text(dash, R.id.account_type).equals(expired) && Host.text(dash, R.id.tvCurrentClusterName).length() > 0);
        ImageView flag = dash.findViewById(R.id.ivCurrentClusterFlag);
        // The flag must be created from exactly the resource that CountryFlags gives for the shown
        // cluster name.
        assertEquals(CountryFlags.getFlagResource(Host.text(dash, R.id.tvCurrentClusterName)), shadowOf(flag.getDrawable()).getCreatedFromResId());
        SdkServer.addUsageSession(account.email, account.sdkDevices.keySet().iterator().next(), new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), 600, 900.0, 250.0, 4);
        dash.findViewById(R.id.vpnControls).performClick();
        Host.await(() -> Host.text(dash, R.id.tvOnOff).equals(dash.getString(R.string.vpn_on)) && Paper.book().contains("session_last_30_days"));
        String cash = "3.0 GBP" + dash.getString(R.string.megabytes_saved);
        // The savings text updates over time, so the main looper is advanced one second at a time,
        // for at most 15 seconds, until the text matches.
        for (int i = 0; i < 15 && !Host.text(dash, R.id.tvBandwidthSaved).equals(cash); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(cash, Host.text(dash, R.id.tvBandwidthSaved));
        dash.findViewById(R.id.vpnControls).performClick();
        Host.await(() -> Host.text(dash, R.id.tvOnOff).equals(dash.getString(R.string.vpn_off)));

        // A second turn-on leaves the VPN running while the activity is destroyed. Idling ten more
        // seconds lets any pending savings update run after the view is gone, and the test fails
        // if one throws.
        dash.findViewById(R.id.vpnControls).performClick();
        Host.await(() -> Host.text(dash, R.id.tvOnOff).equals(dash.getString(R.string.vpn_on)));
        screen.pause().stop().destroy(); // the savings updater goes with the view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }
}
