/*
 * Runs the email signup screen. On start it either forwards an already logged-in user onward or
 * asks for phone-state and coarse-location permission. The accept button validates the fields,
 * builds an ActivateRequest from the entries plus device and carrier data, and posts it through
 * the injected ApiCalls. The reply goes to ActivateCallback, which calls back into this activity
 * through the presenter's view to hide progress, show errors or navigate. createPresenter injects
 * the fields before building the presenter, so apiCalls is set when the presenter receives it.
 */
package mms.com.mpw.signup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.eula.EulaActivity;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.login.LoginActivity;
import mms.com.mpw.network.ActivateRequest;
import mms.com.mpw.network.ActivateResponse;
import mms.com.mpw.profile.ProfileSetupActivity;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.tracking.AnalyticsLogger;
import mms.com.mpw.tutorial.TutorialActivity;

/**
 * Acts as both the Mosby MVP host and the SignupContract.View. The presenter reaches the activity
 * only through getView(), which is also how the click handlers below reach this activity's own
 * methods.
 */
public class SignupActivity extends MvpActivity
        implements SignupContract.View {

  @Inject ApiCalls apiCalls;
  @Inject VpnManager vpnManager;
  @Inject AppPreferences profileStatus;
  @BindView(R.id.edittext_email) EditText editTextEmail;
  @BindView(R.id.edittext_password) EditText editTextPassword;
  private ProgressDialog progressDialog;
  private FirebaseAnalytics firebaseAnalytics;
  /**
   * Set when the rationale's OK button is pressed. OK also dismisses the dialog, so this flag
   * stops the dismiss listener from requesting the permissions a second time.
   */
  private boolean rationaleAccepted;

  /**
   * Starts true, so signup is allowed until a permission result says otherwise. Only
   * onRequestPermissionsResult for request code 0 changes it, and only from the first result,
   * READ_PHONE_STATE.
   */
  private boolean phoneStatePermissionGranted = true;

  /**
   * Shows a full-screen rationale. Both OK and a plain dismissal end in the same permission
   * request with request code 0, which onRequestPermissionsResult handles.
   */
  private void showPhoneStatePermissionRationale() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this,
            R.style.PermissionRequestRationale)
            .setTitle(R.string.tutorial1_title)
            .setMessage(R.string.permission_request_rationale)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
              rationaleAccepted = true;
              android.support.v4.app.ActivityCompat.requestPermissions(SignupActivity.this,
                      new String[]{Manifest.permission.READ_PHONE_STATE,
                              Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            });
    // Dismissing the rationale without pressing OK still asks for the permissions
    builder.P.mOnDismissListener =
            dialog -> {
              if (!rationaleAccepted) {
                android.support.v4.app.ActivityCompat
                        .requestPermissions(SignupActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
              }
            };
    AlertDialog dialog = builder.create();
    // The dialog only exists after create(), so its window is sized to fill the screen here,
    // before show.
    dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
    dialog.show();
  }

  /**
   * Fields are injected here, before the presenter is built, because the presenter is handed
   * apiCalls and would otherwise get null.
   */
  @Override public final MvpPresenter createPresenter() {
    ((MpwApplication) getApplication()).appComponent.inject(this);
    // The presenter keeps the application context rather than the activity, so strings and system
    // services read through it do not hold on to this activity.
    return new SignupPresenter(getApplicationContext(), apiCalls);
  }

  @Override public final void setEmailError(String message) {
    editTextEmail.setError(message);
  }

  @Override public final void setPasswordError(String message) {
    editTextPassword.setError(message);
  }

  /**
   * The OK handler is empty; pressing it only dismisses the dialog, which AlertDialog does for any
   * button.
   */
  @Override public final void showErrorDialog(String message) {
    AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
    builder.setTitle(getString(R.string.error)).setMessage(message);
    builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
    });
    builder.create().show();
  }

  /**
   * The presenter's view is this activity, so the call ends in navigateToEula below.
   */
  @OnClick(R.id.view_eula)
  void clickedEula() {
    ((SignupPresenter) presenter).getView().navigateToEula();
  }

  @OnClick(R.id.view_login)
  void clickedLogin() {
    ((SignupPresenter) presenter).getView().navigateToLogin();
  }

  @OnClick(R.id.button_signup_accept)
  void clickedSignUpAccept() {
    // After a denial, pressing accept shows the rationale again instead of signing up. Nothing is
    // sent until a later result is a grant.
    if (phoneStatePermissionGranted) {
      Bundle bundle = new Bundle();
      bundle.putString("sign_up_method", "email");
      // Both analytics events fire on every accepted press before validation, so they count
      // attempts, not successful signups.
      firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
      AnalyticsLogger.logEventWithLabel("login", "login", "email");
      SignupPresenter presenter = (SignupPresenter) this.presenter;
      boolean valid = true;
      String email = presenter.getView().getEmail();
      String password = presenter.getView().getPassword();
      // An empty email or one that fails Android's EMAIL_ADDRESS pattern sets the field error. A
      // valid one clears any earlier error by passing null.
      if (!email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        presenter.getView().setEmailError(null);
      } else {
        presenter.getView().setEmailError(presenter.context.getString(R.string.enter_valid_email));
        valid = false;
      }
      // Passwords must be 6 to 10 characters inclusive: "abc123" (6) passes and "abcdefghijk" (11)
      // fails. Both fields are checked before deciding, so each can show its own error at the same
      // time.
      if (!password.isEmpty() && password.length() >= 6 && password.length() <= 10) {
        presenter.getView().setPasswordError(null);
      } else {
        presenter.getView().setPasswordError(presenter.context.getString(R.string.character_limit));
        valid = false;
      }
      if (valid) {
        String signupEmail = presenter.getView().getEmail();
        String signupPassword = presenter.getView().getPassword();
        ApiCalls api = presenter.apiCalls;
        TelephonyManager telephonyManager =
                (TelephonyManager) presenter.context.getSystemService(Context.TELEPHONY_SERVICE);
        String androidId = Settings.Secure.getString(presenter.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The Android ID is stored as device_id before the request is sent, so it is kept even if
        // the request later fails.
        Paper.book().write("device_id", androidId);
        String packageName = presenter.context.getPackageName();
        // VoidQuery is used when no google_play_query_string has been saved.
        String googlePlayQueryString = Paper.book().read("google_play_query_string", "VoidQuery");
        String networkOperator = telephonyManager.getNetworkOperator();
        int mnc;
        int mcc;
        // The operator code is the 3-digit MCC followed by the MNC
        if (!TextUtils.isEmpty(networkOperator)) {
          // Example: an operator string of 310260 gives mcc 310 and mnc 260. An empty or null
          // string leaves both at -1.
          mcc = Integer.parseInt(networkOperator.substring(0, 3));
          mnc = Integer.parseInt(networkOperator.substring(3));
        } else {
          mnc = -1;
          mcc = -1;
        }
        String networkOperatorName = telephonyManager.getNetworkOperatorName();
        String simOperatorName = telephonyManager.getSimOperatorName();
        ActivateRequest request =
                new ActivateRequest("FREESERIAL", androidId, signupEmail, signupPassword, 1, false);
        request.setAppVersion("2.1.2");
        request.setBundleId(packageName);
        request.setGooglePlayQueryString(googlePlayQueryString);
        // -1 marks an unknown code, so the setter is skipped and the request keeps its own default
        // for that field.
        if (mcc != -1) {
          request.setMcc(mcc);
        }
        if (mnc != -1) {
          request.setMnc(mnc);
        }
        request.setCarrierName(networkOperatorName);
        request.setSimCarrierName(simOperatorName);
        // The phone number and device ID are read only while READ_PHONE_STATE is held, because
        // these TelephonyManager calls throw SecurityException without it. Otherwise the request
        // goes out without them.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(presenter.context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
          String line1Number = telephonyManager.getLine1Number();
          String deviceId = telephonyManager.getDeviceId();
          request.setMsisdn(line1Number);
          request.setImei(deviceId);
        }
        retrofit2.Call<ActivateResponse> call = api.activate(request);
        // Progress is shown before enqueue, and ActivateCallback hides it on both response and
        // failure, so the dialog closes once the call ends.
        presenter.getView().showProgress();
        call.enqueue(new ActivateCallback(presenter, signupEmail, signupPassword));
      }
    } else {
      showPhoneStatePermissionRationale();
    }
  }

  @Override public final String getEmail() {
    return editTextEmail.getText().toString();
  }

  @Override public final String getPassword() {
    return editTextPassword.getText().toString();
  }

  @Override public final void showProgress() {
    progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
    progressDialog.setIndeterminate(true);
    progressDialog.setMessage(getString(R.string.creating_account));
    progressDialog.show();
  }

  @Override public final void hideProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override public final void navigateToHome() {
    // Users whose profile is not completed go to profile setup first. finish() removes signup from
    // the back stack either way.
    if (!AppPreferences.isProfileCompleted()) {
      startActivity(new Intent(this, ProfileSetupActivity.class));
    } else {
      startActivity(new Intent(getApplicationContext(), NewDashboardActivity.class));
    }
    finish();
  }

  @Override public final void navigateToLogin() {
    startActivity(new Intent(this, LoginActivity.class));
    finish();
  }

  @Override public final void navigateToEula() {
    startActivity(new Intent(getApplicationContext(), EulaActivity.class));
  }

  @Override public void onBackPressed() {
    // Moves the whole task to the background first; the default handling then finishes this
    // activity.
    moveTaskToBack(true);
    super.onBackPressed();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.AppTheme_Dark);
    setContentView(R.layout.signup_activity);
    ButterKnife.bind(this);
    firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    // A logged-in user never sees the form. The tutorial comes first if was_new_tutorial_shown is
    // unset, then profile setup if the profile is incomplete, otherwise the dashboard, and this
    // activity finishes in every branch.
    if (Paper.book().read("logged_in", false)) {
      if (!Paper.book().read("was_new_tutorial_shown", false)) {
        startActivity(new Intent(this, TutorialActivity.class));
        finish();
      } else if (!AppPreferences.isProfileCompleted()) {
        startActivity(new Intent(this, ProfileSetupActivity.class));
        finish();
      } else {
        startActivity(new Intent(getApplicationContext(), NewDashboardActivity.class));
        finish();
      }
    } else {
      // Signed-out users without READ_PHONE_STATE get the rationale as soon as the screen opens.
      if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
        android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
        showPhoneStatePermissionRationale();
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode,
                                                   String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case 0:
        // Only grantResults[0], the READ_PHONE_STATE entry, decides the flag; the coarse location
        // result does not block signup. An empty array, as when the request is cancelled, counts
        // as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          AnalyticsLogger.logEvent("allow_phone_state_permission", "true");
          phoneStatePermissionGranted = true;
        } else {
          AnalyticsLogger.logEvent("allow_phone_state_permission", "false");
          phoneStatePermissionGranted = false;
        }
        break;
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }
}
