/*
 * Hosts the profile setup steps and receives the VPN outcome of a first setup. SecondStepFragment
 * copies its choices into this activity's fields, and ThirdStepFragment saves them and can start
 * the VPN. While started, the activity listens on the event bus for VpnManager's events.
 * Permission and consent requests are launched under request code 1, and StateHolder and
 * VpnErrorEvent end the attempt. Each success, failure, cancel or denial path clears the
 * connecting flag and dismisses the progress dialog. Success marks the profile complete and opens
 * the dashboard; the other paths mark it incomplete.
 */
package mms.com.mpw.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.PwfAPIService;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.ActivationState;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.IntentEvent;
import mms.com.mpw.infrastructure.PermissionsEvent;
import mms.com.mpw.infrastructure.StateHolder;
import mms.com.mpw.infrastructure.VpnErrorEvent;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.misc.FragmentUtils;
import mms.com.mpw.tracking.AnalyticsLogger;

import util.log.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ProfileSetupActivity extends AppCompatActivity {

    @Inject VpnManager vpnManager;
    @Inject AppPreferences vpnSettings;

    /**
     * Per-network choices read by ThirdStepFragment when it saves the profile; package-private so
     * the step fragments can reach them through their activity reference.
     */
    boolean safeWifiEnabled;
    boolean unsafeWifiEnabled;
    boolean cellularEnabled;

    /**
     * Data saver choices and threshold copied here by SecondStepFragment's Next; the threshold is
     * "33", "50" or "75", or null if that Next never ran.
     */
    boolean safeWifiDataSaver;
    boolean unsafeWifiDataSaver;
    boolean cellularDataSaver;
    String dataSaverThreshold;

    /**
     * Set by ThirdStepFragment when a first setup starts. connecting stays true until a success,
     * failure, cancel or denial clears it, and onStart uses it to bring the dialog back after the
     * activity was stopped.
     */
    ProgressDialog progressDialog;
    boolean connecting;


    final void showDialog(String msg) {
        // The OK button needs no action of its own because clicking it dismisses the dialog, which
        // runs the dismiss listener below.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.PermissionRequestRationale)
                            .setMessage(msg)
                            .setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                            })
                            .create();
        // Stretches the dialog window to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The message is shown on this screen; the dashboard opens once it is dismissed.
        dialog.setOnDismissListener(dialog1 -> {
            startActivity(new Intent(this, NewDashboardActivity.class));
            finish();
        });

        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reaches the Next button through the fragment held in content_frame and does nothing when
     * that frame is empty. Re-enabling it lets the user retry after a cancel or a denial.
     */
    final void setNextButtonEnabled(boolean enabled) {
        ThirdStepFragment thirdStepFragment = (ThirdStepFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (thirdStepFragment != null) {
            thirdStepFragment.btnNext.setEnabled(enabled);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is shared by the VPN consent intent from IntentEvent and the permission
        // request from PermissionsEvent. On OK the VPN is started. On cancel the setup attempt is
        // rolled back and Next is enabled again so the user can retry.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                vpnManager.turnOnVpn();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                connecting = false;
                if (progressDialog != null)
                    progressDialog.dismiss();
                AppPreferences.setProfileCompleted(false);
                vpnManager.setFirstSetup(false);
                vpnManager.disconnect();
                setNextButtonEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, any open progress dialog is dismissed and the
        // first-setup flag dropped, so leaving mid-setup does not leave VpnManager marked as in
        // first setup.
        super.onBackPressed();
        if (progressDialog != null)
            progressDialog.dismiss();
        vpnManager.setFirstSetup(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup below. Injection then fills vpnManager
        // and vpnSettings, which the event handlers and fragments use.
        setContentView(R.layout.profile_setup_activity);

        ((MpwApplication)getApplication()).appComponent.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.profile_settings);
            getSupportActionBar().a();

            // Up navigation is offered only when editing a completed profile; during a first setup
            // the action bar shows no Up button.
            if (!AppPreferences.isProfileCompleted()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        FirstStepFragment firstStepFragment = (FirstStepFragment)getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // On recreation the fragment manager restores the current step, so the first step is added
        // only when content_frame is empty; otherwise a second copy would be stacked on top.
        if (firstStepFragment == null) {
            firstStepFragment = FirstStepFragment.newInstance();
            FragmentUtils.addFragment(getSupportFragmentManager(), firstStepFragment);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionsEvent event) {

        // Runtime permission requests exist from API 23. On older versions nothing is requested,
        // so onRequestPermissionsResult is not reached from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Converts the event's permission collection into the array that requestPermissions
            // takes.
            String[] pushedPermissions = new String[event.permissions.size()];
            pushedPermissions = event.permissions.toArray(pushedPermissions);
            requestPermissions(pushedPermissions, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntentEvent event) {
        // The result comes back to onActivityResult under request code 1.
        startActivityForResult(event.intent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VpnErrorEvent event) {
        // Any VPN error ends the attempt: manual mode is turned on and the VPN disconnected. Only
        // an expired account or a reached device limit shows a message, whose dismissal opens the
        // dashboard. Other error types leave the user on this screen.
        connecting = false;
        if (progressDialog != null)
            progressDialog.dismiss();

        AppPreferences.setProfileCompleted(false);
        vpnManager.setManualMode(true);
        vpnManager.disconnect();

        if (event.errorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED) {
            showDialog(this.getString(R.string.account_expired));
        } else if (event.errorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED) {
            showDialog(this.getString(R.string.devices_limit_reached));
        }
    }

    /**
     * ON completes the setup: the profile is saved as complete, auto mode is turned on, and the
     * dashboard opens. OFF during setup is treated as a server-side disconnect. Any other state is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder stateHolder) {
        if (stateHolder.state == ActivationState.ON) {
            connecting = false;
            if (progressDialog != null)
                progressDialog.dismiss();
            AppPreferences.setProfileCompleted(true);
            vpnManager.setFirstSetup(false);
            AnalyticsLogger.logEvent("profile_setup", "success");
            vpnManager.setManualMode(false);
            startActivity(new Intent(ProfileSetupActivity.this, NewDashboardActivity.class));
            finish();
        } else if (stateHolder.state == ActivationState.OFF) {
            // Any OFF state received while this activity is started takes this path. The profile
            // stays incomplete, manual mode is turned on, and dismissing the message opens the
            // dashboard.
            connecting = false;
            if (progressDialog != null)
                progressDialog.dismiss();
            AppPreferences.setProfileCompleted(false);
            vpnManager.setFirstSetup(false);
            Logger.log("Server disconnected us unexpectedly");
            AnalyticsLogger.logEvent("profile_setup", "disconnected_error");
            vpnManager.setManualMode(true);
            showDialog(getString(R.string.internal_error_servers));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: {
                // Up then behaves like Back, including the dialog dismissal and first-setup reset
                // in onBackPressed.
                vpnManager.setFirstSetup(false);
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // VpnManager sees every code-1 result before this screen decides. Only the first grant
            // result is checked, so with results [GRANTED, DENIED] the VPN is still turned on.
            vpnManager.onPermissionsResult(permissions, grantResults);
            // An interrupted request delivers no results; treat it as a denial
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                AnalyticsLogger.logEvent("allow_vpn_required_permission", "false");
                connecting = false;
                if (progressDialog != null)
                    progressDialog.dismiss();
                vpnManager.setFirstSetup(false);
                vpnManager.disconnect();
                AppPreferences.setProfileCompleted(false);
                setNextButtonEnabled(true);
            } else {
                AnalyticsLogger.logEvent("allow_vpn_required_permission", "true");
                vpnManager.turnOnVpn();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means this activity handles no events
        // posted while it is stopped.
        EventBus.getDefault().register(this);
        // onStop dismisses the dialog, so it is shown again on return while a connection is still
        // pending. If none exists yet, a new indeterminate one is created.
        if (connecting) {
            if (progressDialog != null)
                progressDialog.show();
            else
                progressDialog = ProgressDialog.show(ProfileSetupActivity.this,
                        getString(R.string.configuring), getString(R.string.configuring_your_vpn_connection), true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // Dismissed but not cleared: the reference is kept so onStart can show the same dialog
        // again.
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
