/*
 * Tests the three pages of network choices in ProfileSetupActivity: encryption, compression with
 * its level, and ad blocking. The open helper signs in, stores the expired flag in Paper and waits
 * for the manager service; click presses each view and idles the main looper; next takes one
 * started activity. What the final button does depends on the account. A live account stores the
 * choices, connects and opens NewDashboardActivity. An expired account, or one the SDK refuses,
 * gets a single account_expired message whose OK opens the dashboard. Editing while connected
 * reconnects and returns RESULT_OK.
 */
package mms.com.mpw.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.util.Arrays;
import java.util.List;

import mms.com.mpw.Host;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.ManagerService;
import mms.com.mpw.infrastructure.VpnStatusHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.strongswan.android.logic.CharonVpnService;

@RunWith(RobolectricTestRunner.class)
public class ProfileSetupActivityTest {

    private static Activity open(boolean expired) throws Exception {
        Host.signedIn("user@example.com", "secret1");
        Paper.book().write("is_account_expired", expired);
        Activity a = Robolectric.buildActivity(ProfileSetupActivity.class, new Intent()).setup().get();
        Host.await(() -> ManagerService.running.get()); // the manager service the screen started
        return a;
    }

    private static void click(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            // Idles after every click so that each page change or dialog happens before the next
            // view is looked up.
            ShadowLooper.idleMainLooper();
        }
    }

    /** The message stays on the setup screen until the user presses OK; the dashboard follows. */
    private static void pressOk(Activity a) {
        // Before OK nothing has been started and the screen is still open; only OK finishes it.
        assertEquals(null, shadowOf(a).peekNextStartedActivity());
        assertFalse(a.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
    }

    private static String next(Activity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        // Returns null once no started activity is left, so a second call shows whether more than
        // one was started.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void firstSetupStoresTheChoicesConnectsAndOpensTheDashboard() throws Exception {
        Activity a = open(false);
        click(a, R.id.checkBoxSecureWifi, R.id.checkBoxCellular, R.id.buttonNext);        // encrypt: safe, unsafe
        click(a, R.id.checkBoxUnsecureWifi, R.id.checkBoxHigh, R.id.buttonNext);          // compress: unsafe, metered; 75
        click(a, R.id.checkBoxCellular, R.id.btnNext);                                    // ad block: safe, unsafe
        // Waits on the stored completion flag before reading the other preferences.
        Host.await(() -> AppPreferences.isProfileCompleted());
        assertEquals(NewDashboardActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        // The order is encrypt safe, unsafe, metered, followed by compress and ad block in the
        // same order.
        List<Boolean> expected = Arrays.asList(true, true, false, false, true, true, true, true, false);
        assertEquals(expected, Arrays.asList(AppPreferences.isEncryptSafe(), AppPreferences.isEncryptUnsafe(),
                AppPreferences.isEncryptMetered(), AppPreferences.isCompressSafe(), AppPreferences.isCompressUnsafe(),
                AppPreferences.isCompressMetered(), AppPreferences.isAdblockSafe(), AppPreferences.isAdblockUnsafe(),
                AppPreferences.isAdblockMetered()));
        // The compression level is stored as text, and the High box gives 75.
        assertEquals("75", AppPreferences.loadCompressionLevel());
        assertTrue(AppPreferences.isAutoMode()); // the profile just set up protects automatically
    }

    @Test
    public void expiredAccountShowsTheDialogAndStartsNoVpn() throws Exception {
        Activity a = open(true);
        // The expired path clicks through all three pages without changing any choice.
        click(a, R.id.buttonNext);
        click(a, R.id.buttonNext);
        click(a, R.id.btnNext);
        assertEquals(a.getString(R.string.account_expired),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        pressOk(a);
        assertEquals(NewDashboardActivity.class.getName(), next(a));
        assertFalse(AppPreferences.isProfileCompleted() || AppPreferences.isAutoMode());
        Intent service;
        // Drains every started service; none of them may be CharonVpnService.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            assertFalse(CharonVpnService.class.getName().equals(service.getComponent().getClassName()));
        }
    }

    @Test
    public void firstSetupThatTheSdkRefusesAsExpiredShowsOneDialogAndOneDashboard() throws Exception {
        Activity a = open(false);
        // The expiration date is changed only on the replacement server's account after the screen
        // has opened.
        replacement.Accounts.find("user@example.com").expirationDate = "20000101000000";
        click(a, R.id.buttonNext);
        click(a, R.id.buttonNext);
        click(a, R.id.btnNext);
        // Waits until the latest alert dialog is no longer the progress dialog.
        Host.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        pressOk(a);
        List<String> messages = new java.util.ArrayList<>();
        // Collects the messages of every shown dialog that is not a progress dialog, so a repeated
        // expired message fails the next assertion.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (!(dialog instanceof android.app.ProgressDialog)) messages.add(shadowOf((android.app.AlertDialog) dialog).getMessage().toString());
        }
        assertEquals(Arrays.asList(a.getString(R.string.account_expired)), messages);
        assertEquals(NewDashboardActivity.class.getName(), next(a));
        // A second call finds nothing, which proves only one dashboard was started.
        assertEquals(null, next(a));
    }

    @Test
    public void editWhileConnectedReconnectsWithNoOffAndReturnsOk() throws Exception {
        mms.com.mpw.dashboard.DashboardTest.connected();
        AppPreferences.setAccountExpired(false);
        AppPreferences.setProfileCompleted(true);
        // Auto mode is captured before editing because the edit must leave it unchanged.
        boolean autoMode = AppPreferences.isAutoMode();
        org.robolectric.android.controller.ActivityController<ProfileSetupActivity> screen =
                Robolectric.buildActivity(ProfileSetupActivity.class, new Intent()).setup();
        ProfileSetupActivity a = screen.get();
        click(a, R.id.buttonNext);
        click(a, R.id.checkBoxHigh, R.id.buttonNext);
        click(a, R.id.btnNext);
        // Right after the last page the VPN is connecting again without having been reported off,
        // and the screen has already finished with RESULT_OK.
        assertEquals(VpnStatusHolder.VpnState.VPN_CONNECTING, a.vpnManager.getVpnStatus());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The reconnect must still complete after the screen is destroyed.
        screen.pause().stop().destroy();
        Host.await(() -> a.vpnManager.getVpnStatus() == VpnStatusHolder.VpnState.VPN_ON);
        assertTrue(AppPreferences.isProfileCompleted());
        assertEquals(autoMode, AppPreferences.isAutoMode());
    }
}
