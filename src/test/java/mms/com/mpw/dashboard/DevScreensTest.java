/*
 * Robolectric tests for the developer screens. DevProfileActivity saves its check-box choices and
 * starts the VPN, then hands over to DevNewFeatureDashboardActivity, whose status texts and
 * toggles follow the live state. Each test first signs in through Host, which returns the
 * replacement server's Accounts.Account, so the test can read what reached the SDK side through
 * sdkDevices and sdkServices. Every asynchronous step is followed by a Host.await on a condition.
 * ManagerService.running must hold before Start or a toggle is clicked.
 */
package mms.com.mpw.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.Host;
import mms.com.mpw.infrastructure.ManagerService;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.profile.DevProfileActivity;
import mms.com.mpw.profile.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.Accounts;

@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {

    @Test
    public void devProfileSavesChoicesAndStartConnects() throws Exception {
        Accounts.Account account = Host.signedIn("dev@example.com", "secret1");
        Activity profile = Robolectric.buildActivity(DevProfileActivity.class).setup().get();
        profile.findViewById(R.id.toggleAutoMode).performClick();
        profile.findViewById(R.id.cbUnsafeEnabled).performClick();
        profile.findViewById(R.id.cbEncryptUnsafe).performClick();
        profile.findViewById(R.id.cbAdBlockMetered).performClick();
        profile.findViewById(R.id.buttonSaveConfig).performClick();
        // Runs the pending main-looper work so the effects posted by the save happen before the
        // test waits on the manager service.
        shadowOf(Looper.getMainLooper()).idle();
        Host.await(ManagerService.running::get);
        // Start shows a dialog at once; the next wait holds until that dialog closes, after which
        // the device must be registered in account.sdkDevices.
        profile.findViewById(R.id.buttonStart).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Host.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(account.sdkDevices.isEmpty());
        profile.findViewById(R.id.btnNextScreen).performClick();
        // Robolectric does not launch the next screen, so the test takes the started Intent and
        // builds the dashboard from it with the same extras.
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(DevNewFeatureDashboardActivity.class.getName(), next.getComponent().getClassName());
        VpnManager vpn = Robolectric.buildActivity(DevNewFeatureDashboardActivity.class, next).setup().get().vpnManager;
        assertTrue(vpn.isConnected());
        Profile saved = vpn.getProfile();
        // Only the four boxes clicked above are expected on; the next assertion checks that a
        // sample of the others stayed off.
        assertTrue(saved.autoMode && saved.enabledUnsafe && saved.encryptUnsafe && saved.adblockMetered);
        assertFalse(saved.enabledSafe || saved.encryptSafe || saved.compressUnsafe);
    }

    @Test
    public void devProfileRecreatedWhileAskingConsentTakesTheCancel() throws Exception {
        Host.signedIn("dev@example.com", "secret1");
        // A non-null prepare result makes the VPN ask for consent, so Start launches the consent
        // Intent for a result instead of connecting.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.SETUP_VPN"));
        org.robolectric.android.controller.ActivityController<DevProfileActivity> screen = Robolectric.buildActivity(DevProfileActivity.class).setup();
        Host.await(ManagerService.running::get);
        screen.get().findViewById(R.id.buttonStart).performClick();
        Host.await(() -> shadowOf(screen.get()).peekNextStartedActivityForResult() != null);
        Intent consent = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.recreate(); // e.g. the device turned while the consent screen showed
        // The cancel is delivered to the recreated activity, which must handle it without
        // finishing.
        shadowOf(screen.get()).receiveResult(consent, Activity.RESULT_CANCELED, null);
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void devDashboardShowsLiveStateAndTogglesReachTheSdk() throws Exception {
        Accounts.Account account = Host.signedIn("dev@example.com", "secret1");
        Activity dash = Robolectric.buildActivity(DevNewFeatureDashboardActivity.class).setup().get();
        Host.await(ManagerService.running::get);
        // Before any click the status text reads VPN_OFF. After the toggle it reads ON with ad
        // blocking false, and turning off again shows DISCONNECTED and unchecks the toggle.
        assertEquals("VPN_OFF", Host.text(dash, R.id.textVPNStatus));
        dash.findViewById(R.id.toggleVPNOnOff).performClick();
        Host.await(() -> Host.text(dash, R.id.textVPNStatus).equals("ON") && Host.text(dash, R.id.textAdBlockingStatus).equals("false"));
        assertEquals("Country: Servers in United States", Host.text(dash, R.id.textViewCountry));
        dash.findViewById(R.id.toggleAdBlocking).performClick();
        Host.await(() -> Host.text(dash, R.id.textAdBlockingStatus).equals("true"));
        // The ad-blocking toggle must set the value under key 100000 in the account's first
        // service map to 1.
        assertEquals(1, (int) account.sdkServices.values().iterator().next().get("100000"));
        dash.findViewById(R.id.toggleVPNOnOff).performClick();
        Host.await(() -> Host.text(dash, R.id.textVPNStatus).equals("DISCONNECTED"));
        assertFalse(((ToggleButton) dash.findViewById(R.id.toggleVPNOnOff)).isChecked());
    }
}
