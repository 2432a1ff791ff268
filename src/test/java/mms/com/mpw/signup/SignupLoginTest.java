/*
 * Tests the signup, login and EULA screens against the replacement account server. launch starts
 * Host and opens SignupActivity as the launcher would. next clicks a view and builds the activity
 * from the Intent that click started. fill types an email and a password, then presses a button.
 * Outcomes are read from Paper keys, toasts and dialogs: signup leads to ProfileSetupActivity,
 * login leads to TutorialActivity, and a failure leaves the screen open with nothing stored.
 */
package mms.com.mpw.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import mms.com.mpw.Host;
import mms.com.mpw.eula.EulaActivity;
import mms.com.mpw.login.LoginActivity;
import mms.com.mpw.profile.ProfileSetupActivity;
import mms.com.mpw.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.Accounts;

@RunWith(RobolectricTestRunner.class)
public class SignupLoginTest {
    private Activity signup;

    /**
     * Checks the started activity's class before building it, so a wrong destination fails here
     * and not later as a null or cast error.
     */
    private Activity next(Activity from, int click, Class<? extends Activity> type) {
        from.findViewById(click).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void fill(Activity activity, String email, String password, int button) {
        ((EditText) activity.findViewById(R.id.edittext_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edittext_password)).setText(password);
        activity.findViewById(button).performClick();
    }

    private void launch() throws Exception {
        Host.start();
        // Builds with the MAIN action and LAUNCHER category, the same Intent a start from the
        // launcher uses.
        signup = Robolectric.buildActivity(SignupActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    @Test
    public void signupWithNewEmailLandsInProfileSetup() throws Exception {
        launch();
        fill(signup, "new@example.com", "secret1", R.id.button_signup_accept);
        // Waits for the screen to finish before reading what was stored.
        Host.await(signup::isFinishing);
        assertEquals(ProfileSetupActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
        assertEquals("new@example.com", Paper.book().read("account_email"));
        // The stored serial must equal the one the server assigned to the new account.
        assertEquals(Accounts.find("new@example.com").serial, Paper.book().read("account_serial_number"));
        assertTrue(Paper.book().read("logged_in", false));
    }

    @Test
    public void signupWithShortPasswordShowsErrorAndSendsNothing() throws Exception {
        launch();
        // A three-letter password is rejected on the field itself.
        fill(signup, "new@example.com", "abc", R.id.button_signup_accept);
        EditText password = signup.findViewById(R.id.edittext_password);
        assertEquals(signup.getString(R.string.character_limit), password.getError().toString());
        // There is no dialog and no server account, so the check stops before any request is made.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Accounts.find("new@example.com"));
    }

    @Test
    public void signupWithoutServerShowsNoInternetToast() throws Exception {
        launch();
        // Opens a socket on a free port and closes it straight away, so the URL points at a port
        // with nothing listening and the request cannot connect.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("replacement.url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        fill(signup, "offline@example.com", "secret1", R.id.button_signup_accept);
        Host.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(signup.getString(R.string.error_no_internet), ShadowToast.getTextOfLatestToast());
        // The screen stays open and no email is stored.
        assertFalse(signup.isFinishing() || Paper.book().contains("account_email"));
    }

    @Test
    public void loginWithWrongPasswordShowsLoginFailedAndClearsFields() throws Exception {
        launch();
        Host.account("user@example.com", "right1");
        Activity login = next(signup, R.id.view_login, LoginActivity.class);
        fill(login, "user@example.com", "wrong1", R.id.button_login);
        // Waits until the progress dialog has been replaced by the result dialog.
        Host.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(login.getString(R.string.login_failed), shadowOf(dialog).getMessage().toString());
        assertTrue(dialog.isShowing());
        // Both fields are emptied after the failed login.
        assertEquals("", ((EditText) login.findViewById(R.id.edittext_email)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.edittext_password)).getText().toString());
    }

    @Test
    public void loginWithKnownAccountStoresItAndOpensTutorial() throws Exception {
        launch();
        Accounts.Account account = Host.account("user@example.com", "right1");
        Activity login = next(signup, R.id.view_login, LoginActivity.class);
        fill(login, "user@example.com", "right1", R.id.button_login);
        Host.await(login::isFinishing);
        assertEquals(TutorialActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A known account logs in with account_type 0, its serial, email and password are stored,
        // and both login flags are set.
        assertEquals(0, (int) Paper.book().read("account_type"));
        assertEquals(account.serial, Paper.book().read("account_serial_number"));
        assertEquals("user@example.com", Paper.book().read("account_email"));
        assertEquals("right1", Paper.book().read("account_password"));
        assertTrue(Paper.book().read("logged_in", false) && Paper.book().read("user_login_back_on_fresh_install", false));
    }

    @Test
    public void eulaOpensFromSignupLink() throws Exception {
        launch();
        Activity eula = next(signup, R.id.view_eula, EulaActivity.class);
        assertTrue(eula.findViewById(R.id.toolbar).isShown());
        TextView text = (TextView) ((android.view.ViewGroup) eula.findViewById(R.id.fragment_eula)).getChildAt(0);
        assertEquals(eula.getString(R.string.eula_text), text.getText().toString());
        assertTrue(text.isShown());
        // Selecting the toolbar's home item finishes the EULA screen.
        eula.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(eula.isFinishing());
    }
}
