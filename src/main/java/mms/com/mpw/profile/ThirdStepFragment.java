/*
 * Mirrors per-network ad-block checkboxes into private fields. On Next it saves them together with
 * the encryption and data saver choices held by ProfileSetupActivity, then disables Next. After
 * that it shows an expired-account message, or starts the VPN for a first setup and leaves the
 * outcome to the activity's event handlers, or finishes with RESULT_OK after an edit. Skip writes
 * none of the step choices, marks the profile incomplete and opens the dashboard.
 */
package mms.com.mpw.profile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mymobilesecurity.kchiing.R;

import mms.com.mpw.dashboard.NewDashboardActivity;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.tracking.AnalyticsLogger;

public class ThirdStepFragment extends Fragment {
    @BindView(R.id.checkBoxSecureWifi)
    CheckBox checkBoxSecureWifi;
    @BindView(R.id.checkBoxUnsecureWifi)
    CheckBox checkBoxUnsecureWifi;
    @BindView(R.id.checkBoxCellular)
    CheckBox checkBoxCellular;
    /**
     * Package-private so the activity's setNextButtonEnabled can disable it during setup and
     * enable it again after a cancel or a permission denial.
     */
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Next reads these instead of the views; the click handlers and onCreateView keep them in step
     * with the checkboxes.
     */
    private boolean secureWifiChecked;
    private boolean unsecureWifiChecked;
    private boolean cellularChecked;

    private Unbinder unbinder;

    public static ThirdStepFragment newInstance() {
        return new ThirdStepFragment();
    }

    @OnClick(R.id.checkBoxCellular)
    public void onCheckBoxCellularClicked() {
        cellularChecked = checkBoxCellular.isChecked();
    }

    @OnClick(R.id.checkBoxSecureWifi)
    public void onCheckBoxSecureWifiClicked() {
        secureWifiChecked = checkBoxSecureWifi.isChecked();
    }

    @OnClick(R.id.checkBoxUnsecureWifi)
    public void onCheckBoxUnsecureWifiClicked() {
        unsecureWifiChecked = checkBoxUnsecureWifi.isChecked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.third_step_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Saved ad-block settings are restored only when editing a completed profile; a new
        // profile keeps the layout's defaults.
        if (AppPreferences.isProfileCompleted()) {
            this.checkBoxSecureWifi.setChecked(AppPreferences.isAdblockSafe());
            this.checkBoxUnsecureWifi.setChecked(AppPreferences.isAdblockUnsafe());
            this.checkBoxCellular.setChecked(AppPreferences.isAdblockMetered());
        }

        // Mirrored in both cases, so Next saves what is shown even if no box is ever clicked.
        this.secureWifiChecked = this.checkBoxSecureWifi.isChecked();
        this.unsecureWifiChecked = this.checkBoxUnsecureWifi.isChecked();
        this.cellularChecked = this.checkBoxCellular.isChecked();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * All preferences are written before branching, so even the expired-account path keeps them.
     * dataSaverThreshold stays null until SecondStepFragment's Next has run.
     */
    @OnClick(R.id.btnNext)
    public void onViewClicked() {
        ProfileSetupActivity activity = (ProfileSetupActivity)getActivity();
        AppPreferences.setEncryptMetered(activity.cellularEnabled);
        AppPreferences.setEncryptSafe(activity.safeWifiEnabled);
        AppPreferences.setEncryptUnsafe(activity.unsafeWifiEnabled);
        AppPreferences.setCompressMetered(activity.cellularDataSaver);
        AppPreferences.setCompressSafe(activity.safeWifiDataSaver);
        AppPreferences.setCompressUnsafe(activity.unsafeWifiDataSaver);
        AppPreferences.setCompressionLevel(activity.dataSaverThreshold);
        AppPreferences.setAdblockMetered(cellularChecked);
        AppPreferences.setAdblockSafe(secureWifiChecked);
        AppPreferences.setAdblockUnsafe(unsecureWifiChecked);
        // Disabled before the branch. On the first-setup path, only the activity's cancel or
        // denial handling enables it again.
        activity.setNextButtonEnabled(false);
        AnalyticsLogger.logEvent("auto_cellular_enabled", String.valueOf(activity.cellularEnabled));
        AnalyticsLogger.logEvent("auto_safe_enabled", String.valueOf(activity.safeWifiEnabled));
        AnalyticsLogger.logEvent("auto_unsafe_enabled", String.valueOf(activity.unsafeWifiEnabled));
        AnalyticsLogger.logEvent("auto_cellular_datasave", String.valueOf(activity.cellularDataSaver));
        AnalyticsLogger.logEvent("auto_safe_datasave", String.valueOf(activity.safeWifiDataSaver));
        AnalyticsLogger.logEvent("auto_unsafe_datasave", String.valueOf(activity.unsafeWifiDataSaver));
        AnalyticsLogger.logEvent("auto_cellular_adblock", String.valueOf(cellularChecked));
        AnalyticsLogger.logEvent("auto_safe_adblock", String.valueOf(secureWifiChecked));
        AnalyticsLogger.logEvent("auto_unsafe_adblock", String.valueOf(unsecureWifiChecked));
        // There are three outcomes. An expired account goes to the dashboard once its message is
        // dismissed. A first setup starts the VPN and waits for the activity's StateHolder or
        // VpnErrorEvent. Editing an existing profile reconnects, if connected, so the new settings
        // take effect, then returns RESULT_OK.
        if (AppPreferences.isAccountExpired()) {
            activity.vpnManager.setManualMode(true);
            activity.showDialog(activity.getString(R.string.account_expired));
        } else if (!AppPreferences.isProfileCompleted()) {
            // connecting is set before the dialog is shown, so the activity's onStart can show the
            // dialog again if the screen is stopped and restarted before the outcome arrives.
            activity.connecting = true;
            activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.configuring),
                    activity.getString(R.string.configuring_your_vpn_connection), true);
            // The first-setup flag is set before turnOnVpn. The activity clears it on success,
            // OFF, cancel, denial or Back.
            activity.vpnManager.setFirstSetup(true);
            activity.vpnManager.turnOnVpn();
        } else {
            // Only a connected VPN is reconnected; otherwise the settings are just saved.
            if (activity.vpnManager.isConnected()) {
                activity.vpnManager.reconnect();
            }
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        }
    }

    @OnClick(R.id.btnSkip)
    public void onSkipClicked() {
        ProfileSetupActivity activity = (ProfileSetupActivity)getActivity();
        // None of the step choices are written here; only the profile-completed and first-setup
        // flags change before the dashboard opens.
        AppPreferences.setProfileCompleted(false);
        activity.vpnManager.setFirstSetup(false);
        activity.startActivity(new Intent(activity, NewDashboardActivity.class));
    }
}
