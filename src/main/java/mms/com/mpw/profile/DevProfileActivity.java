/*
 * Lets the user choose, for three connection groups (metered, safe Wi‑Fi, unsafe), whether the VPN
 * is enabled and whether it encrypts, compresses and blocks ads, then saves those choices and
 * starts or stops the VPN. onCreate binds views, injects the VPN manager and preferences, fills
 * the controls from stored values, and forwards straight to the dashboard once the profile is
 * completed. Start shows a progress dialog and asks the VPN manager to connect. The manager
 * answers over EventBus, while the activity is between onStart and onStop, with intents to launch,
 * permissions to request and state changes that close the dialog. Outcomes of those requests
 * return under request code 1 and retry turnOnVpn.
 */
package mms.com.mpw.profile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.dashboard.DevNewFeatureDashboardActivity;
import mms.com.mpw.infrastructure.ActivationState;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.IntentEvent;
import mms.com.mpw.infrastructure.PermissionsEvent;
import mms.com.mpw.infrastructure.StateHolder;
import mms.com.mpw.infrastructure.VpnManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevProfileActivity extends AppCompatActivity {
    @Inject
    VpnManager vpnController;
    @BindView(R.id.cbEncryptMetered)
    CheckBox cbEncryptMetered;
    @BindView(R.id.cbDataSaveMetered)
    CheckBox cbDataSaveMetered;
    @BindView(R.id.cbAdBlockMetered)
    CheckBox cbAdBlockMetered;
    @BindView(R.id.cbEncryptSafeWifi)
    CheckBox cbEncryptSafeWifi;
    @BindView(R.id.cbDataSaveSafeWifi)
    CheckBox cbDataSaveSafeWifi;
    @BindView(R.id.cbAdBlockSafeWifi)
    CheckBox cbAdBlockSafeWifi;
    @BindView(R.id.cbEncryptUnsafe)
    CheckBox cbEncryptUnsafe;
    @BindView(R.id.cbDataSaveUnsafe)
    CheckBox cbDataSaveUnsafe;
    @BindView(R.id.cbAdBlockUnsafe)
    CheckBox cbAdBlockUnsafe;
    @BindView(R.id.cbMeteredEnable)
    CheckBox cbMeteredEnable;
    @BindView(R.id.cbSafeWifiEnable)
    CheckBox cbSafeWifiEnable;
    @BindView(R.id.cbUnsafeEnabled)
    CheckBox cbUnsafeEnabled;
    @BindView(R.id.toggleAutoMode)
    ToggleButton toggleAutoMode;
    @BindView(R.id.buttonStart)
    Button buttonStart;
    @BindView(R.id.btnStop)
    Button buttonStop;
    @BindView(R.id.btnNextScreen)
    Button nextScreen;


    @Inject
    AppPreferences profileSettings;
    /**
     * Created only by Start and null until then, which is why every dismiss is guarded; it is
     * dismissed on an ON or OFF state, a cancelled activity result, or onStop.
     */
    private ProgressDialog progressDialog;

    @OnClick(R.id.buttonStart)
    void onCLickStart() {
        // Start stays disabled until a StateHolder event reports OFF.
        buttonStart.setEnabled(false);
        progressDialog = ProgressDialog.show(this, "configuring", "Configuring your VPN connection", true);
        // The first-setup flag is raised before connecting and lowered again by Next, Back or a
        // denied permission request.
        vpnController.setFirstSetup(true);
        vpnController.turnOnVpn();
    }

    @OnClick(R.id.btnNextScreen)
    void onClickNextScreen() {
        // Marking the profile completed makes later launches of this activity forward straight to
        // the dashboard unless the intent carries profile_set as true.
        vpnController.setFirstSetup(false);
        AppPreferences.setProfileCompleted(true);
        startActivity(new Intent(this, DevNewFeatureDashboardActivity.class));
        this.finish();
    }

    @OnClick(R.id.buttonSaveConfig)
    void onClickSaveConfig() {
        // Only auto mode goes through the VPN manager; the three enable flags are written to
        // Paper's default book under fixed keys, and the nine feature flags go through
        // AppPreferences setters. The check boxes are read only here, so toggles are not saved if
        // the user leaves without pressing Save.
        vpnController.setAutoMode(toggleAutoMode.isChecked());
        Paper.book().write("enabled_metered", cbMeteredEnable.isChecked());
        Paper.book().write("enabled_safe", cbSafeWifiEnable.isChecked());
        Paper.book().write("enabled_unsafe", cbUnsafeEnabled.isChecked());

        AppPreferences.setEncryptMetered(cbEncryptMetered.isChecked());
        AppPreferences.setEncryptSafe(cbEncryptSafeWifi.isChecked());
        AppPreferences.setEncryptUnsafe(cbEncryptUnsafe.isChecked());

        AppPreferences.setCompressMetered(cbDataSaveMetered.isChecked());
        AppPreferences.setCompressSafe(cbDataSaveSafeWifi.isChecked());
        AppPreferences.setCompressUnsafe(cbDataSaveUnsafe.isChecked());

        AppPreferences.setAdblockMetered(cbAdBlockMetered.isChecked());
        AppPreferences.setAdblockSafe(cbAdBlockSafeWifi.isChecked());
        AppPreferences.setAdblockUnsafe(cbAdBlockUnsafe.isChecked());
    }

    @OnClick(R.id.btnStop)
    void onClickStop() {
        vpnController.disconnect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);

        // Views must be bound and fields injected before the lines below read vpnController and
        // the check boxes; otherwise those reads throw NullPointerException.
        ButterKnife.bind(this);
        ((MpwApplication) getApplication()).appComponent.inject(this);
        toggleAutoMode.setChecked(vpnController.isAutoMode());
        cbMeteredEnable.setChecked(AppPreferences.isEnabledMetered());
        cbSafeWifiEnable.setChecked(AppPreferences.isEnabledSafe());
        cbUnsafeEnabled.setChecked(AppPreferences.isEnabledUnsafe());

        cbEncryptMetered.setChecked(AppPreferences.isEncryptMetered());
        cbEncryptSafeWifi.setChecked(AppPreferences.isEncryptSafe());
        cbEncryptUnsafe.setChecked(AppPreferences.isEncryptUnsafe());

        cbDataSaveMetered.setChecked(AppPreferences.isCompressMetered());
        cbDataSaveSafeWifi.setChecked(AppPreferences.isCompressSafe());
        cbDataSaveUnsafe.setChecked(AppPreferences.isCompressUnsafe());

        cbAdBlockMetered.setChecked(AppPreferences.isAdblockMetered());
        cbAdBlockSafeWifi.setChecked(AppPreferences.isAdblockSafe());
        cbAdBlockUnsafe.setChecked(AppPreferences.isAdblockUnsafe());

        // READ_PHONE_STATE is requested with code 2, whose result only reaches super in
        // onRequestPermissionsResult. The request is made only when no rationale should be shown,
        // which is before the first ask or after the user chose not to be asked again; otherwise
        // nothing is requested.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
            }
        }

        // skip if completed before
        if (AppPreferences.isProfileCompleted()) {
            // The controls above are already filled even when the activity finishes here without
            // being seen.
            if (!getIntent().getBooleanExtra("profile_set", false)) {
                startActivity(new Intent(this, DevNewFeatureDashboardActivity.class));
                this.finish();
            }
        }
    }

    /**
     * Request code 1 sends the outcome to onActivityResult, which retries turnOnVpn on RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntentEvent event) {
        startActivityForResult(event.intent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder event) {
        // Only ON and OFF are handled, and other states leave the dialog up. Only OFF re-enables
        // Start, so after ON the button stays disabled. The dialog exists only once Start made it.
        if (event.state == ActivationState.ON) {
            if (progressDialog != null)
                progressDialog.dismiss();
        } else if (event.state == ActivationState.OFF) {
            buttonStart.setEnabled(true);
            if (progressDialog != null)
                progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionsEvent event) {
        // Runtime permission requests exist only from Android M; below it the event is ignored and
        // no result callback follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(event.permissions.toArray(new String[event.permissions.size()]), 1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events posted while the activity is stopped are not delivered here, because registration
        // lasts only from onStart to onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // The dialog is closed so it does not outlive the visible activity; a connection still in
        // progress has no dialog when the user returns.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 1, the PermissionsEvent request, is handled. Only the first result decides: if
        // the first permission is granted, the VPN is turned on even when later ones were denied.
        if (requestCode == 1) {
            // The VPN manager receives every result, denials included, before this method decides
            // whether to retry.
            vpnController.onPermissionsResult(permissions, grantResults);
            // an interrupted request delivers empty results and counts as denied
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                vpnController.setFirstSetup(false);
            } else
                vpnController.turnOnVpn();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the IntentEvent launch. RESULT_OK runs turnOnVpn again; a cancel only
        // closes the dialog and leaves Start disabled until an OFF state arrives.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                vpnController.turnOnVpn();
            } else if (resultCode == RESULT_CANCELED && progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the first-setup flag is cleared as Next does.
        super.onBackPressed();
        vpnController.setFirstSetup(false);
    }
}
