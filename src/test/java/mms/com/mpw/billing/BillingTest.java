/*
 * Drives the purchase flow for an account whose licence has expired. openDashboard makes the
 * account expired, opens the dashboard and waits for the expired dialog. products presses that
 * dialog's OK and waits for the product dialog, and buy selects SKU, presses the buy button and
 * waits until the server records one transaction. BillingProcessor.setPurchaseMade and
 * ApiServer.setPaid decide whether the purchase is paid; tearDown resets both because they are
 * static and would carry into the next test.
 */
package mms.com.mpw.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.gson.JsonObject;
import com.mymobilesecurity.kchiing.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import mms.com.mpw.Host;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import replacement.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String SKU = "sku.sub.kcn.30day";
    private NewDashboardActivity dashboard;
    private AlertDialog expired;

    @After
    public void tearDown() {
        BillingProcessor.setPurchaseMade(null);
        ApiServer.setPaid(null);
    }

    /** Opens the dashboard of an account that expired three days ago and waits for the licence answer. */
    private void openDashboard() throws Exception {
        // The expiry is changed after signedIn but before the dashboard is built, so the
        // dashboard's licence check sees it. The gap is 3 × 86,400,000 ms plus 3,600,000 ms, three
        // whole days and an hour, which the dashboard shows as "(3" followed by days_ago.
        Host.signedIn("a@example.com", "pw").expirationDate = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() - 3 * 86400000L - 3600000L));
        dashboard = Robolectric.buildActivity(NewDashboardActivity.class, new Intent()).setup().get();
        // null excludes no dialog, so any shown expired dialog ends the wait.
        Host.await(() -> expiredDialog(null) != null);
        expired = expiredDialog(null);
    }

    /** The shown "account expired" dialog other than the given one; other dialogs may come and go meanwhile. */
    private AlertDialog expiredDialog(AlertDialog other) {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            // Matches on the message text, not the type alone, because other AlertDialogs may be
            // listed. isShowing skips dismissed ones that ShadowDialog still lists, and
            // String.valueOf turns a null message into "null", which never matches, instead of
            // throwing.
            if (shown != other && shown.isShowing() && shown instanceof AlertDialog
                    && dashboard.getString(R.string.account_expired_dialog).equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                return (AlertDialog) shown;
            }
        }
        return null;
    }

    /** The rows of the shown product dialog. */
    private static ViewGroup productRows() {
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            // The product dialog is recognised by containing the in_app_products view; the first
            // showing dialog with it wins.
            View rows = shown.isShowing() ? shown.findViewById(R.id.in_app_products) : null;
            if (rows != null) return (ViewGroup) rows;
        }
        return null;
    }

    /** OK in the expired dialog, then the product dialog's rows. */
    private ViewGroup products() {
        // Relies on openDashboard having set expired.
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.await(() -> productRows() != null);
        return productRows();
    }

    private void buy(ViewGroup rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.product_radio_button);
            // Every row is checked, so any row whose text equals SKU is clicked; contentEquals
            // compares the CharSequence without converting it.
            if (SKU.contentEquals(name.getText())) name.performClick();
        }
        ((View) rows.getParent()).getRootView().findViewById(R.id.buy_with_google_button).performClick();
        // No transaction exists before buying, so a size of 1 means exactly this purchase reached
        // the server.
        Host.await(() -> ApiServer.TRANSACTIONS.size() == 1);
    }

    @Test
    public void expiredAnswerShowsDaysAgoAndDialogWhoseOkListsProducts() throws Exception {
        openDashboard();
        assertEquals(dashboard.getString(R.string.account_expired_dialog), shadowOf(expired).getMessage().toString());
        assertEquals("(3" + dashboard.getString(R.string.days_ago) + ")", ((TextView) dashboard.findViewById(R.id.textViewAccountStatus)).getText().toString());
        assertTrue(AppPreferences.isAccountExpired());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.btnBuy).getVisibility());
        ViewGroup rows = products();
        assertEquals(3, rows.getChildCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.append(((TextView) rows.getChildAt(i).findViewById(R.id.product_radio_button)).getText()).append(' ')
                    .append(((TextView) rows.getChildAt(i).findViewById(R.id.price_text)).getText()).append(';');
        }
        assertTrue(shown.toString(), shown.toString().contains(SKU + " $4.99;"));
    }

    @Test
    public void unpaidPurchaseEndsInTheStoreWithoutLicenceChange() throws Exception {
        openDashboard();
        buy(products());
        JsonObject tx = ApiServer.TRANSACTIONS.values().iterator().next();
        // $4.99 in micros: 4.99 × 1,000,000 = 4,990,000.
        assertEquals(4990000, tx.get("PriceInMicros").getAsInt());
        // The log line marks the end of the failed purchase. Only after it has appeared does the
        // absence of Processed show that the transaction stayed unprocessed.
        Host.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("onBillingError, error code: 1")));
        assertFalse(tx.has("Processed"));
        assertTrue(AppPreferences.isAccountExpired());
    }

    @Test
    public void paidPurchaseIsProcessedAndTheLicenceCheckedAgain() throws Exception {
        // Set before openDashboard, so the SKU already counts as paid when the dashboard and its
        // billing are created.
        BillingProcessor.setPurchaseMade(SKU);
        ApiServer.setPaid(SKU);
        openDashboard();
        buy(products());
        Host.await(() -> ApiServer.TRANSACTIONS.values().iterator().next().has("Processed"));
        // Passing the first dialog excludes it, so this waits for a second expired dialog produced
        // by the licence check that runs after processing.
        Host.await(() -> expiredDialog(expired) != null);
    }
}
