/*
 * Tests the dashboard through open and connected, which other test classes also use. open signs
 * in, runs the SDK account setup on the hosted PwfAPIService until the server records a device,
 * and builds the dashboard. It then waits until ManagerService runs and the expired dialog
 * appears, and dismisses that dialog. connected also flips the VPN switch and waits for a
 * connection with a services status. The static account is the server's record for the last opened
 * dashboard, and tests read its sdkDevices and sdkServices to see what reached the server.
 */
package mms.com.mpw.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelor.pwfvpnsdk.PwfAPIService;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.util.ArrayList;

import mms.com.mpw.Host;
import mms.com.mpw.infrastructure.ManagerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import replacement.Accounts;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Replaced on every open and read afterwards by tests in this and other classes.
     */
    public static Accounts.Account account;

    /**
     * A signed-in account whose SDK set-up (the first connect) was done before; the dashboard's
     * licence check is then refused with the expired dialog, which the SDK's state outlives.
     */
    public static NewDashboardActivity open() throws Exception {
        account = Host.signedIn("dash@example.com", "secret1");
        Context app = RuntimeEnvironment.getApplication();
        // Called directly on the instance that Host registered, before any activity exists.
        Host.service(PwfAPIService.class).setupUserAccount(account.email, account.password);
        Host.await(() -> !account.sdkDevices.isEmpty());
        NewDashboardActivity activity = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        // All three must hold at once; ManagerService running alone isn't enough, since the
        // licence answer and its dialog come later.
        Host.await(() -> ManagerService.running.get() && ShadowAlertDialog.getLatestAlertDialog() != null
                && app.getString(R.string.account_expired_dialog).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // Dismissed so that it doesn't stay over the dashboard while the caller's test clicks.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return activity;
    }

    public static NewDashboardActivity connected() throws Exception {
        NewDashboardActivity activity = open();
        activity.findViewById(R.id.sbVpnOnOff).performClick();
        // Waits for both the connection and a non-null services status before the caller
        // continues.
        Host.await(() -> activity.vpnManager.isConnected() && activity.vpnManager.getServicesStatus() != null);
        return activity;
    }

    private static String status(Context context) {
        // The ongoing notification is read by its id after checking that tapping it opens
        // NewDashboardActivity; if none was posted, the next line throws NullPointerException.
        Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.id.vpn_status_notification);
        assertEquals(NewDashboardActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        return shadowOf(n).getContentText().toString();
    }

    @Test
    public void switchTurnsVpnOnThenOff() throws Exception {
        NewDashboardActivity activity = connected();
        assertEquals("Connected to", Host.text(activity, R.id.textViewConnectedTo));
        assertEquals("Servers in United States", Host.text(activity, R.id.textViewCountry));
        assertTrue(activity.findViewById(R.id.textViewSessionTime).isShown());
        assertEquals("VPN on", status(activity));
        activity.findViewById(R.id.sbVpnOnOff).performClick();
        Host.await(() -> !activity.vpnManager.isConnected());
        assertEquals("VPN off", Host.text(activity, R.id.textViewConnectedTo));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textViewSessionTime).getVisibility());
        assertEquals("VPN off", status(activity));
    }

    @Test
    public void adBlockToggleReachesTheSdkServer() throws Exception {
        NewDashboardActivity activity = connected();
        activity.findViewById(R.id.sbAdBlock).performClick();
        // getOrDefault with 0 keeps the wait polling until the key arrives.
        // values().iterator().next() takes the first device's services, so the account is expected
        // to have a single device.
        Host.await(() -> account.sdkServices.values().iterator().next().getOrDefault("100000", 0) == 1);
        assertEquals(0, (int) account.sdkServices.values().iterator().next().get("10"));
        assertTrue(Paper.book().read("manual_mode_ad_block"));
    }

    @Test
    public void modeToggleStoresAutoOrManual() throws Exception {
        NewDashboardActivity activity = open();
        ViewGroup toggle = activity.findViewById(R.id.toggleSwitchAutoManual);
        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        // Child 0 stores auto mode and child 1 manual, as the reads after each click show; auto
        // schedules exactly one job and manual leaves none.
        toggle.getChildAt(0).performClick();
        assertTrue(Paper.book().read("auto_mode"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.sbVpnOnOff).getVisibility());
        assertEquals(1, jobs.getAllPendingJobs().size());
        toggle.getChildAt(1).performClick();
        // Compared with Boolean false, so a missing key, read as null, fails instead of passing as
        // false.
        assertEquals(false, Paper.book().read("auto_mode"));
        assertTrue(activity.findViewById(R.id.sbVpnOnOff).isShown());
        assertTrue(jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void interruptedPermissionRequestEndsTheFirstSetup() throws Exception {
        NewDashboardActivity activity = open();
        activity.vpnManager.setFirstSetup(true);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]); // the request was cancelled
        // First setup was set just before, so this shows that the result handler clears it even
        // though no permission was granted or denied.
        assertFalse(mms.com.mpw.infrastructure.AppPreferences.isFirstSetup());
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndHeaderShowsTheAccount() throws Exception {
        NewDashboardActivity activity = open();
        // The FAQ entry is among the targets clicked below, so the test waits until faq_list is in
        // the store.
        Host.await(() -> Paper.book().read("faq_list") != null);
        View drawer = activity.findViewById(R.id.nav_view);
        assertEquals(account.email, Host.text(activity, R.id.textViewEmail));
        assertEquals("(0" + activity.getString(R.string.days_left) + ")", Host.text(activity, R.id.textViewAccountStatus));
        // Each pair is a string resource name for a drawer title and the expected component class,
        // or the action for items that start an implicit intent.
        String[][] targets = {{"statistics", "mms.com.mpw.usage.GlobalStatsActivity"}, {"profile", "mms.com.mpw.profile.ProfileSetupActivity"},
            {"tutorial", "mms.com.mpw.tutorial.TutorialActivity"}, {"faq", "mms.com.mpw.faq.FaqActivity"},
            {"customer_support", Intent.ACTION_VIEW}, {"terms_conditions", "mms.com.mpw.eula.EulaActivity"}, {"share", Intent.ACTION_CHOOSER}};
        for (String[] target : targets) {
            ArrayList<View> found = new ArrayList<>();
            // getIdentifier looks the title up by name in this package; an unknown name yields 0,
            // and getString then throws.
            String title = activity.getString(activity.getResources().getIdentifier(target[0], "string", activity.getPackageName()));
            drawer.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            ((View) found.get(0).getParent()).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            // Each started intent is consumed, so every iteration sees only the one its own click
            // started.
            assertEquals(target[1], started.getComponent() != null ? started.getComponent().getClassName() : started.getAction());
        }
        ArrayList<View> more = new ArrayList<>();
        drawer.findViewsWithText(more, activity.getString(R.string.more_security), View.FIND_VIEWS_WITH_TEXT);
        // This item shows a dialog instead of starting an activity.
        more.get(0).performClick();
        assertEquals("Please visit:\nhttp://cpg.shieldapp.example", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
