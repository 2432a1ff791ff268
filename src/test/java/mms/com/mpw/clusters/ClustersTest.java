/*
 * Tests the cluster picker opened from the dashboard's country text. choose performs the whole
 * round trip: click the country, check that ClustersActivity was requested, build it from that
 * intent, let the callback pick, then hand its result back and wait until the dashboard shows VPN
 * off. The picking tests start from DashboardTest.connected, while the test that starts from open
 * sees a dialog instead of the picker.
 */
package mms.com.mpw.clusters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.jalmelor.pwfvpnsdk.VpnState;
import com.jalmelor.pwfvpnsdk.app.ServerSelector;
import com.mymobilesecurity.kchiing.R;

import java.util.ArrayList;

import mms.com.mpw.Host;
import mms.com.mpw.dashboard.DashboardTest;
import mms.com.mpw.dashboard.NewDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ClustersTest {

    /** Opens the picker from the dashboard's country, lets pick choose, and hands the result back. */
    private static void choose(NewDashboardActivity dashboard, java.util.function.Consumer<Activity> pick) {
        dashboard.findViewById(R.id.textViewCountry).performClick();
        // getNextStartedActivity consumes the recorded intent; Robolectric doesn't launch it, so
        // the activity is built here from it.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ClustersActivity.class.getName(), intent.getComponent().getClassName());
        Activity clusters = Robolectric.buildActivity(ClustersActivity.class, intent).setup().get();
        pick.accept(clusters);
        assertTrue(clusters.isFinishing());
        // The picker must have finished; its result code and intent are delivered to the dashboard
        // as onActivityResult would deliver them.
        shadowOf(dashboard).receiveResult(intent, shadowOf(clusters).getResultCode(), shadowOf(clusters).getResultIntent());
        Host.await(() -> Host.text(dashboard, R.id.textViewConnectedTo).equals("VPN off"));
    }

    @Test
    public void choosingAClusterSetsTheSdksCurrentCluster() throws Exception {
        NewDashboardActivity dashboard = DashboardTest.connected();
        choose(dashboard, clusters -> {
            ArrayList<View> cells = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case;
            // the first match is taken.
            clusters.findViewById(R.id.recycler_view).findViewsWithText(cells, "Germany", View.FIND_VIEWS_WITH_TEXT);
            // The matched text's parent is the row that holds the flag and handles the click.
            View cell = (View) cells.get(0).getParent();
            // getCreatedFromResId gives the drawable resource the flag was loaded from.
            assertEquals(R.drawable.de, shadowOf(((ImageView) cell.findViewById(R.id.ivFlag1)).getDrawable()).getCreatedFromResId());
            cell.performClick();
        });
        assertEquals("Servers in Germany", VpnState.getSelectedCluster().getName());
        assertFalse(VpnState.isAutoReconnect());
        dashboard.findViewById(R.id.sbVpnOnOff).performClick();
        Host.await(() -> Host.text(dashboard, R.id.textViewConnectedTo).equals("Connected to"));
        // The host picked on reconnect comes from the chosen cluster, whose hostnames start with
        // "de-".
        assertTrue(ServerSelector.getInstance().getSelectedHostname().startsWith("de-"));
        assertEquals("Servers in Germany", Host.text(dashboard, R.id.textViewCountry));
    }

    @Test
    public void withoutAServerListTheCountryShowsTheDialog() throws Exception {
        NewDashboardActivity dashboard = DashboardTest.open();
        dashboard.findViewById(R.id.textViewCountry).performClick();
        // null means no activity was started; the latest AlertDialog is shown instead.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bestServerSetsAutomaticChoice() throws Exception {
        NewDashboardActivity dashboard = DashboardTest.connected();
        // The cluster and auto-reconnect are set directly on the SDK state first, so the
        // assertions below pass only if choosing best server turns them back.
        VpnState.selectCluster("Servers in Japan");
        VpnState.setAutoReconnect(false);
        choose(dashboard, clusters -> clusters.findViewById(R.id.btnChooseBestServer).performClick());
        assertTrue(VpnState.isAutoReconnect());
        assertEquals(dashboard.getString(R.string.best_server), Host.text(dashboard, R.id.textViewCountry));
    }
}
