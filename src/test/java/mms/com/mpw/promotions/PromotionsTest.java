/*
 * Tests the reward-ad screens, PromotionsDaysMediationActivity and PromotionsDaysActivity, and the
 * dashboard's path to them. Each test signs in; the watch helper then confirms the mobile-data
 * warning, and awaitMessage waits for the dialog the screen ends with. Static switches on the ad
 * classes (fill) and on ApiServer (failNext) change what the next load or report does. They keep
 * their values from one test to the next, which is why tearDown resets them.
 */
package mms.com.mpw.promotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.adcolony.sdk.AdColony;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.Host;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import replacement.Accounts;
import replacement.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    /**
     * The expected count message, where %d is the number of watched ads reported back.
     */
    private static final String WATCHED = "You have watched %d ads. Watch N more and earn X free days.";
    private Accounts.Account account;

    @Before
    public void setUp() throws Exception {
        // Every test gets a freshly signed-in account, whose email the grant calls use.
        account = Host.signedIn("ads@example.com", "secret1");
    }

    @After
    public void tearDown() {
        RewardedVideoAd.fill = true;
        AdColony.fill = true;
        ApiServer.failNext = null;
    }

    /** Off Wi-Fi (Robolectric's default network is mobile) the watch button warns first; OK loads and shows. */
    private static void watchOffWifi(Activity screen) {
        screen.findViewById(R.id.btnWatchVideo).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.warning_data_consumption_ad_loading), shadowOf(warning).getMessage().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void awaitMessage(String message) {
        Host.await(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // String.valueOf turns a missing message into the text "null", so a dialog without a
            // message compares unequal instead of throwing.
            return dialog != null && dialog.isShowing() && message.equals(String.valueOf(shadowOf(dialog).getMessage()));
        });
    }

    @Test
    public void mediationRewardIsCounted() {
        Activity screen = Robolectric.buildActivity(PromotionsDaysMediationActivity.class).setup().get();
        watchOffWifi(screen);
        awaitMessage(String.format(WATCHED, 1));
    }

    @Test
    public void mediationFailedLoadTellsTheUser() {
        // With fill off the rewarded-video load fails, and the screen shows the couldn't-provide
        // message.
        RewardedVideoAd.fill = false;
        Activity screen = Robolectric.buildActivity(PromotionsDaysMediationActivity.class).setup().get();
        watchOffWifi(screen);
        awaitMessage(screen.getString(R.string.couldnt_provide_ad_currently));
    }

    @Test
    public void adColonyAndAppLovinRewardsAreCounted() {
        Activity screen = Robolectric.buildActivity(PromotionsDaysActivity.class).setup().get();
        watchOffWifi(screen);
        awaitMessage(String.format(WATCHED, 1));
        // The AppLovin button goes on counting from the first ad, so the count reaches 2.
        screen.findViewById(R.id.buttonAppLovin).performClick();
        awaitMessage(String.format(WATCHED, 2));
    }

    @Test
    public void statusErrorWithoutBodyLeavesTheScreensWorking() {
        // A status-call error without a body must not stop the ad flow; both screens still count
        // the watch.
        ApiServer.failNext = "status";
        watchOffWifi(Robolectric.buildActivity(PromotionsDaysMediationActivity.class).setup().get());
        awaitMessage(String.format(WATCHED, 1));
        ApiServer.failNext = "status";
        watchOffWifi(Robolectric.buildActivity(PromotionsDaysActivity.class).setup().get());
        awaitMessage(String.format(WATCHED, 1));
    }

    @Test
    public void watchedReportErrorWithoutBodyLeavesTheScreensWorking() {
        ApiServer.failNext = "ads";
        Activity screen = Robolectric.buildActivity(PromotionsDaysMediationActivity.class).setup().get();
        watchOffWifi(screen);
        // A failed watched report shows the server-error message on the mediation screen.
        awaitMessage(screen.getString(R.string.internal_error_servers));
        ApiServer.failNext = "ads";
        screen = Robolectric.buildActivity(PromotionsDaysActivity.class).setup().get();
        watchOffWifi(screen);
        // Waits until the replacement server has used up the failure, so the AppLovin report that
        // follows goes through and the count reads 2.
        Host.await(() -> ApiServer.failNext == null);
        screen.findViewById(R.id.buttonAppLovin).performClick();
        awaitMessage(String.format(WATCHED, 2));
    }

    @Test
    public void aLaterAdKeepsTheEarnedDayAsTheResult() {
        // After grantFreeDay the next watched ad earns a day, and the ad after it only adds to the
        // count.
        ApiServer.grantFreeDay(account.email);
        Activity screen = Robolectric.buildActivity(PromotionsDaysMediationActivity.class).setup().get();
        watchOffWifi(screen);
        awaitMessage(screen.getString(R.string.earned_day_free));
        watchOffWifi(screen);
        awaitMessage(String.format(WATCHED, 1));
        screen.onBackPressed();
        // Back still returns RESULT_OK although the last message was only a count, so the earned
        // day stays as the result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ApiServer.grantFreeDay(account.email);
        screen = Robolectric.buildActivity(PromotionsDaysActivity.class).setup().get();
        watchOffWifi(screen);
        awaitMessage(screen.getString(R.string.earned_day_free));
        screen.findViewById(R.id.buttonAppLovin).performClick();
        awaitMessage(String.format(WATCHED, 1));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void freeDayReturnsToTheDashboardWhichClearsTheExpiredFlag() {
        Activity dashboard = Robolectric.buildActivity(NewDashboardActivity.class).setup().get();
        // The new account must show as expired before the free-premium button is used.
        Host.await(() -> AppPreferences.isAccountExpired());
        dashboard.findViewById(R.id.buttonFreePremium).performClick();
        ShadowActivity.IntentForResult started = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(PromotionsDaysMediationActivity.class.getName(), started.intent.getComponent().getClassName());
        ApiServer.grantFreeDay(account.email);
        Activity screen = Robolectric.buildActivity(PromotionsDaysMediationActivity.class, started.intent).setup().get();
        watchOffWifi(screen);
        awaitMessage(screen.getString(R.string.earned_day_free));
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The result carries statusCode 550 back to the dashboard.
        assertEquals(550, result.getIntExtra("statusCode", 0));
        // The screen cleared the flag on its way out too; set it again to see the dashboard's own part.
        AppPreferences.setAccountExpired(true);
        // Delivering that result must clear the expired flag through the dashboard alone.
        shadowOf(dashboard).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertFalse(AppPreferences.isAccountExpired());
    }
}
