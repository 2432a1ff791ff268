/*
 * Tests the FAQ entry in the NewDashboardActivity drawer and the usage statistics screen. The FAQ
 * test uses the faq_last_update value in Paper to decide whether the dashboard fetches a list. The
 * drawer item then either shows a toast or opens FaqActivity with the stored list. The statistics
 * test feeds usage sessions to the replacement SDK server and cycles the VPN through
 * VpnManagerImpl; each on/off cycle is when the sessions are added into the Paper totals that
 * GlobalStatsActivity shows.
 */
package mms.com.mpw.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelor.pwfvpnsdk.network.DeviceUuidProvider;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.Date;

import mms.com.mpw.Host;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.ConnectionType;
import mms.com.mpw.infrastructure.VpnManagerImpl;
import mms.com.mpw.infrastructure.VpnStatusHolder.VpnState;
import mms.com.mpw.ui.FaqItemView;
import mms.com.mpw.usage.GlobalStatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import replacement.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class FaqStatsTest {

    /**
     * Calls the dashboard's navigation listener directly with the drawer's FAQ menu item, the same
     * handler a tap reaches, without opening the drawer.
     */
    private static void clickFaq(NewDashboardActivity dashboard) {
        dashboard.navigationListener.onNavigationItemSelected(((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().findItem(R.id.drawer_faq));
    }

    @Test
    public void faqListShownAndItemExpands() throws Exception {
        Host.signedIn("a@example.com", "pw");
        // A stored date as new as the server's: no list is fetched, so a toast instead of the screen.
        Paper.book().write("faq_last_update", "20240115");
        ActivityController<NewDashboardActivity> controller = Robolectric.buildActivity(NewDashboardActivity.class, new Intent()).setup();
        NewDashboardActivity dashboard = controller.get();
        Host.deliver();
        // Waits for the storedFaqDate log line so the date check has finished before the click;
        // clicking earlier would race it.
        Host.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("storedFaqDate")));
        clickFaq(dashboard);
        assertEquals(dashboard.getString(R.string.faq_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // An older stored date when the dashboard shows again: the list is fetched and the screen opens.
        Paper.book().write("faq_last_update", "20240101");
        // Going through pause and stop back to resume makes the dashboard run its check again,
        // this time with the older date.
        controller.pause().stop().start().resume();
        Host.await(() -> Paper.book().contains("faq_list"));
        clickFaq(dashboard);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), started.getComponent().getClassName());
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, started).setup().get();
        ViewGroup list = faq.findViewById(R.id.faq_container);
        // Three items are expected; the second item's title and collapsed answer are checked.
        assertEquals(3, list.getChildCount());
        FaqItemView item = (FaqItemView) list.getChildAt(1);
        assertEquals("How do I earn free days?", ((TextView) item.findViewById(R.id.title_view)).getText().toString());
        View answer = item.findViewById(R.id.detail_container);
        assertEquals(View.GONE, answer.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP on the title expands the item, after which the answer is visible and
        // begins with the expected text.
        item.findViewById(R.id.title_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(answer.isShown());
        assertTrue(((TextView) item.findViewById(R.id.detail_view)).getText().toString().startsWith("Watch the offered videos"));
    }

    @Test
    public void statisticsAddOnlySessionsNewerThanTheLastReport() throws Exception {
        Host.signedIn("a@example.com", "pw");
        Application app = RuntimeEnvironment.getApplication();
        String device = DeviceUuidProvider.getDeviceUuid(app);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The sessions are three, two and one hours old; the newest is added only after the first
        // report.
        long hour = 3600000L;
        SdkServer.addUsageSession("a@example.com", device, format.format(new Date(System.currentTimeMillis() - 3 * hour)), 3725, 20.0, 1.5, 7);
        SdkServer.addUsageSession("a@example.com", device, format.format(new Date(System.currentTimeMillis() - 2 * hour)), 600, 10.0, 1.0, 3);
        VpnManagerImpl vpn = new VpnManagerImpl(app, new AppPreferences(app), null);
        // The manager must know its connection type before it is turned on.
        Host.await(() -> vpn.getConnectionType() != ConnectionType.UNKNOWN);
        onOff(vpn);
        // After the first cycle the ads count is 7 + 3 = 10. The third session may change it only
        // because it is added after that report.
        Host.await(() -> Paper.book().read("ads_blocked", 0) == 10);
        SdkServer.addUsageSession("a@example.com", device, format.format(new Date(System.currentTimeMillis() - hour)), 60, 5.0, 0.25, 2);
        onOff(vpn);
        Host.await(() -> Paper.book().read("ads_blocked", 0) != 10);
        GlobalStatsActivity stats = Robolectric.buildActivity(GlobalStatsActivity.class).setup().get();
        // The totals cover each session once: ads 7 + 3 + 2 = 12, saved 1.5 + 1.0 + 0.25 = 2.75
        // Mb, time 3725 + 600 + 60 = 4385 s = 1 h 13 min 5 s, and traffic 20 + 10 + 5 = 35.
        // Counting the first two sessions again would raise every total. The hours are shown as
        // two digits, "01", and the seconds are not padded.
        assertEquals("12 " + stats.getString(R.string.ads), ((TextView) stats.findViewById(R.id.textViewAdsBlockNumber)).getText().toString());
        assertEquals("2.75 Mb", ((TextView) stats.findViewById(R.id.textViewSavedData)).getText().toString());
        assertEquals("01" + stats.getString(R.string.hour) + " 13" + stats.getString(R.string.minute) + " 5" + stats.getString(R.string.second),
                ((TextView) stats.findViewById(R.id.textViewSafeTime)).getText().toString());
        assertEquals(35.0, Paper.book().read("total_traffic", 0.0), 1e-9);
    }

    /**
     * Turns the VPN on and then off, waiting for each state, so that one full session report
     * follows.
     */
    private static void onOff(VpnManagerImpl vpn) {
        vpn.turnOnVpn();
        Host.await(() -> vpn.getVpnStatus() == VpnState.VPN_ON);
        vpn.disconnect();
        Host.await(() -> vpn.getVpnStatus() == VpnState.VPN_OFF);
    }
}
