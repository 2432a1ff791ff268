/*
 * Login screen built on Mosby MVP: it validates the typed email and password, sends an activation
 * request carrying device and carrier details, and routes the user onward by the result.
 * createPresenter first runs Dagger injection and then hands the injected ApiCalls to a new
 * LoginPresenter, and clickLogin reads the presenter's context and API back. The request is
 * enqueued with a LoginCallback, which calls this view's hideProgress, openNextScreen,
 * showErrorDialog and clear methods when the reply arrives. Click handlers are wired by the
 * generated view binding once onCreate binds the layout.
 */
package mms.com.mpw.login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.network.ActivateRequest;
import mms.com.mpw.network.ActivateResponse;
import mms.com.mpw.profile.ProfileSetupActivity;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.signup.SignupActivity;
import mms.com.mpw.tracking.AnalyticsLogger;
import mms.com.mpw.tutorial.TutorialActivity;

public class LoginActivity extends com.hannesdorfmann.mosby.mvp.MvpActivity<LoginContract.View, LoginContract.Presenter>
        implements LoginContract.View {

    private FirebaseAnalytics analytics;

    @Inject ApiCalls apiCalls;
    @Inject AppPreferences session;
    @BindView(R.id.edittext_email) EditText editTextEmail;
    @BindView(R.id.edittext_password) EditText editTextPassword;

    /**
     * Set by showProgress and null until the first login attempt, which is why hideProgress checks
     * for null.
     */
    private ProgressDialog progressDialog;

    /**
     * Injection must come first, because the presenter copies apiCalls at construction and would
     * otherwise receive null.
     */
    @Override
    public LoginContract.Presenter createPresenter() {
        ((MpwApplication) getApplication()).appComponent.inject(this);
        return new LoginPresenter(getApplicationContext(), apiCalls);
    }

    @Override
    public void showEmailError(String message) {
        editTextEmail.setError(message);
    }

    @Override
    public void showPasswordError(String message) {
        editTextPassword.setError(message);
    }

    @Override
    public void showErrorDialog(String errorMessage) {

        // A new dialog is built on every call, so two errors in a row stack two dialogs.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error))
               .setMessage(errorMessage);

        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            // nothing happens
        });

        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity);
        // Binding needs the views created by setContentView, so it must follow it; clickLogin and
        // the getters rely on the bound fields.
        ButterKnife.bind(this);

        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void openNextScreen() {
        // Paper returns the false default when the key was never written, so a fresh install sees
        // the tutorial first.
        Boolean wasNewTutorialShown = Paper.book().read("was_new_tutorial_shown", false);

        // The order is tutorial, then profile setup if incomplete, then dashboard, and the login
        // screen closes in every branch.
        if (!wasNewTutorialShown) {
            startActivity(new Intent(this, TutorialActivity.class));
            finish();
        } else {
            if (!AppPreferences.isProfileCompleted()) {
                startActivity(new Intent(this, ProfileSetupActivity.class));
            } else {
                startActivity(new Intent(getApplicationContext(), NewDashboardActivity.class));
            }
        }
        finish();
    }

    @Override
    public void openSignup() {
        startActivity(new Intent(this, SignupActivity.class));
    }

    @Override
    public void openForgotPassword() {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://account.example/forgotPassword/"));
        // resolveActivity returns null when no installed app handles the view intent; the dialog
        // then shows the address as plain text instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.error))
                   .setMessage("Please open the following URL to reset your password:\nhttp://account.example/forgotPassword/");

            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                // nothing happens
            });
            builder.create().show();
        }
    }

    @OnClick(R.id.button_login)
    void clickLogin() {
        // The login event goes to both analytics sinks on every tap, before validation, so invalid
        // attempts are counted too.
        Bundle params = new Bundle();
        params.putString("login_method", "email");
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);
        AnalyticsLogger.logEvent("login_method", "email");

        // The cast holds because createPresenter always returns a LoginPresenter.
        LoginPresenter presenter = (LoginPresenter) this.presenter;
        boolean valid = true;
        String email = presenter.getView().getEmail();
        String password = presenter.getView().getPassword();
        // Both checks run even when the first fails, so both fields can show errors at once;
        // passing null clears an earlier error.
        if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            presenter.getView().showEmailError(null);
        } else {
            presenter.getView().showEmailError(presenter.context.getString(R.string.enter_valid_email));
            valid = false;
        }
        // The length must be 4 to 10 inclusive: "abc" fails, "abcd" and a ten-character password
        // pass, and eleven characters fail.
        if (!password.isEmpty() && password.length() >= 4 && password.length() <= 10) {
            presenter.getView().showPasswordError(null);
        } else {
            presenter.getView().showPasswordError(presenter.context.getString(R.string.character_limit_login));
            valid = false;
        }
        if (valid) {
            String loginEmail = presenter.getView().getEmail();
            String loginPassword = presenter.getView().getPassword();
            ApiCalls api = presenter.apiCalls;
            TelephonyManager telephonyManager = (TelephonyManager) presenter.context.getSystemService(Context.TELEPHONY_SERVICE);
            // The ANDROID_ID is both saved under device_id and sent in the request as the device
            // id.
            String androidId = Settings.Secure.getString(presenter.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            Paper.book().write("device_id", androidId);
            String packageName = presenter.context.getPackageName();
            // A fixed placeholder is sent when no query string was stored.
            String googlePlayQueryString = Paper.book().read("google_play_query_string", "VoidQuery");
            String networkOperator = telephonyManager.getNetworkOperator();
            int mnc;
            int mcc;
            // the operator code is the 3-digit MCC followed by the MNC
            if (!TextUtils.isEmpty(networkOperator)) {
                // For an operator code of "12345", mcc becomes 123 and mnc becomes 45.
                mcc = Integer.parseInt(networkOperator.substring(0, 3));
                mnc = Integer.parseInt(networkOperator.substring(3));
            } else {
                // -1 marks an unknown code and keeps setMcc and setMnc from being called below.
                mnc = -1;
                mcc = -1;
            }
            String networkOperatorName = telephonyManager.getNetworkOperatorName();
            String simOperatorName = telephonyManager.getSimOperatorName();
            // The constructor takes the entered credentials and this device's id; carrier and app
            // details are added by the setters that follow.
            ActivateRequest request = new ActivateRequest("FREESERIAL", androidId, loginEmail, loginPassword, 1, true);
            request.setAppVersion("2.1.2");
            request.setBundleId(packageName);
            request.setGooglePlayQueryString(googlePlayQueryString);
            if (mcc != -1) {
                request.setMcc(mcc);
            }
            if (mnc != -1) {
                request.setMnc(mnc);
            }
            request.setCarrierName(networkOperatorName);
            request.setSimCarrierName(simOperatorName);
            // The line number and device id are read only when READ_PHONE_STATE is granted;
            // otherwise the request is sent without them.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(presenter.context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String line1Number = telephonyManager.getLine1Number();
                String deviceId = telephonyManager.getDeviceId();
                request.setMsisdn(line1Number);
                request.setImei(deviceId);
            }
            retrofit2.Call<ActivateResponse> call = api.activate(request);
            // The progress dialog is shown before enqueueing, and LoginCallback hides it on both
            // the failure and the response path.
            presenter.getView().showProgress();
            call.enqueue(new LoginCallback(presenter, loginEmail, loginPassword));
        }
    }

    /**
     * Goes through the presenter's view, which is this activity, so the click and the contract
     * method share one path.
     */
    @OnClick(R.id.view_signup)
    void clickSignup() {
        ((LoginPresenter) presenter).getView().openSignup();
    }

    @OnClick(R.id.view_forget_password)
    void clickForgetPassword() {
        ((LoginPresenter) presenter).getView().openForgotPassword();
    }

    @Override
    public String getEmail() {
        return editTextEmail.getText().toString();
    }

    @Override
    public String getPassword() {
        return editTextPassword.getText().toString();
    }

    @Override
    public void clearEmail() {
        // Clearing the email also returns focus to it, ready for re-entry after a rejected login.
        editTextEmail.setText(null);
        editTextEmail.requestFocus();
    }

    @Override
    public void clearPassword() {
        editTextPassword.setText(null);
    }

    @Override
    public void showProgress() {
        // Each call creates a fresh dialog, and hideProgress dismisses only the most recent one.
        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getString(R.string.logging_in));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
