/*
 * Runs a development dashboard that shows and controls the VPN through the injected VpnManager.
 * onCreate binds the views and injects the manager. onStart registers with EventBus, then fills
 * the views from the manager's status, auto mode, connection type and stats. The subscriber
 * methods then update the views on the main thread as holder events arrive, until onStop
 * unregisters. Toggle clicks call back into the manager, and turning the VPN on sets a flag so the
 * next READY_TO_ACTIVATE event calls turnOnVpn again. Buttons open the cluster, profile and
 * promotion screens, and one dumps logcat to external storage on a background task.
 */
package mms.com.mpw.dashboard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mymobilesecurity.kchiing.R;

import util.log.Logger;

import io.paperdb.Paper;

import java.io.File;
import java.util.Calendar;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.clusters.ClustersActivity;
import mms.com.mpw.clusters.CountryFlags;
import mms.com.mpw.infrastructure.ConnectionTypeHolder;
import mms.com.mpw.infrastructure.GlobalStats;
import mms.com.mpw.infrastructure.GlobalStatsHolder;
import mms.com.mpw.infrastructure.ServiceConnectedEvent;
import mms.com.mpw.infrastructure.ServicesEvent;
import mms.com.mpw.infrastructure.StateHolder;
import mms.com.mpw.infrastructure.StringHolder;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.infrastructure.VpnStatusHolder;
import mms.com.mpw.profile.DevProfileActivity;
import mms.com.mpw.profile.Profile;
import mms.com.mpw.promotions.PromotionsDaysActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevNewFeatureDashboardActivity extends AppCompatActivity {

    /**
     * Set by appComponent.inject in onCreate, before onStart first reads it.
     */
    @Inject
    VpnManager vpnManager;

    @BindView(R.id.textNetwork)
    TextView textNetwork;

    @BindView(R.id.textViewCountry)
    TextView textViewCountry;

    @BindView(R.id.textVPNStatus)
    TextView textVPNStatus;

    @BindView(R.id.textAdBlockingStatus)
    TextView textAdBlockingStatus;

    @BindView(R.id.textDataCompressStatus)
    TextView textDataCompressStatus;

    @BindView(R.id.textEncryptionStatus)
    TextView textEncryptionStatus;

    @BindView(R.id.toggleAutoMode)
    ToggleButton toggleAutoMode;

    @BindView(R.id.toggleVPNOnOff)
    ToggleButton toggleVPNOnOff;

    @BindView(R.id.toggleAdBlocking)
    ToggleButton toggleAdBlocking;

    @BindView(R.id.toggleDataCompression)
    ToggleButton toggleDataCompression;

    @BindView(R.id.toggleEncryption)
    ToggleButton toggleEncryption;

    @BindView(R.id.textViewStats)
    TextView textViewStats;

    @BindView(R.id.textStatsInfo)
    TextView textStatsInfo;

    /**
     * Re-read from the manager on each onStart.
     */
    private VpnStatusHolder.VpnState vpnStatus;
    private Profile userProfile;
    /**
     * Set only when the dump button asks for storage permission, so the grant toast appears only
     * for a request made from this screen.
     */
    private boolean permissionRequested;

    /**
     * Set by the VPN toggle and cleared by the first READY_TO_ACTIVATE event that follows, which
     * calls turnOnVpn once more.
     */
    private boolean awaitingVpnReady = false;

    /**
     * Tells the user to reconfigure VPN.
     */
    private void showReconfigureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DevNewFeatureDashboardActivity.this);
        builder.setTitle(getString(R.string.error))
                .setMessage("Please go to your profile and configure VPN again and grant permissions");
        // The empty listener only lets the dialog close on OK; the user has to open the profile
        // screen themselves.
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 4 matches the request started in onCountryClusterClicked. The cluster is read back
        // from Paper's default book under current_cluster, and a cancelled result leaves the
        // manager's cluster unchanged.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            String cluster = Paper.book().read("current_cluster");
            vpnManager.setCluster(cluster);
        }
    }

    @OnClick(R.id.btnDumpLogs)
    public void onButtonDumpLogsClick() {
        // On API levels below M the click does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // We can save now
                LogSaveTask saveTask = new LogSaveTask() {
                    // Runs on the main thread with the value from doInBackground, which is the log
                    // file name or "error..." if building the log threw.
                    @Override
                    protected void onPostExecute(Object result) {
                        String fileName = (String)result;
                        Logger.log(fileName);
                        Toast.makeText(DevNewFeatureDashboardActivity.this,
                                "Successfully stored logs in: " + fileName, Toast.LENGTH_SHORT).show();
                    }
                };
                saveTask.execute();
            } else {
                // Saving does not start after the grant; onRequestPermissionsResult only tells the
                // user to click again.
                android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                permissionRequested = true;
            }
        }
    }

    @OnClick(R.id.btnFreePremium)
    public void onButtonFreePremiumClick() {
        startActivity(new Intent(this, PromotionsDaysActivity.class));
    }

    @OnClick(R.id.btnProfileSet)
    public void onButtonProfileClick() {
        // Opens the profile screen with profile_set set to true.
        startActivity(new Intent(this, DevProfileActivity.class).putExtra("profile_set", true));
    }

    @OnClick(R.id.textViewCountry)
    public void onCountryClusterClicked() {
        Intent intent = new Intent(this, ClustersActivity.class);
        // Sends the current cluster as current_server and waits for a result under request code 4,
        // handled in onActivityResult.
        intent.putExtra("current_server", vpnManager.getCurrentCluster());
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_new_feature_dashboard);

        // Must follow setContentView so the bound views exist in the inflated layout.
        ButterKnife.bind(this);

        MpwApplication application = (MpwApplication)getApplication();
        application.appComponent.inject(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionTypeHolder networkHolder) {
        textNetwork.setText(networkHolder.type.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StringHolder country) {
        textViewCountry.setText("Country: " + country.value);
        CountryFlags.getFlagResource(country.value);
    }

    /**
     * Because the event is sticky, it is delivered on registration even if it was posted before
     * onStart. Removing it stops it from being delivered again on the next onStart, so the
     * reconfigure check runs once per posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) // Indicate that we should get this event sticky
    public void onMessageEvent(ServiceConnectedEvent event) {
        // We now can remove this event
        EventBus.getDefault().removeStickyEvent(ServiceConnectedEvent.class);

        // We'll check if the VPN is configured and if not, prompt the user
        // to reconfigure VPN
        if (!vpnManager.isVpnConfigured()) {
            showReconfigureDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServicesEvent event) {
        // A service counts as on only when its field is exactly 1; the status texts show the same
        // result as true or false.
        toggleAdBlocking.setChecked((event.services.adBlocking == 1));
        toggleDataCompression.setChecked(event.services.compression == 1);
        toggleEncryption.setChecked(event.services.encryption == 1);
        textAdBlockingStatus.setText(Boolean.valueOf(event.services.adBlocking == 1).toString());
        textDataCompressStatus.setText(Boolean.valueOf(event.services.compression == 1).toString());
        textEncryptionStatus.setText(Boolean.valueOf(event.services.encryption == 1).toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GlobalStatsHolder statsHolder) {
        GlobalStats stats = statsHolder.stats;
        // Stats are shown only once navigation time is positive; otherwise the previous text
        // stays. Navigation time is divided by 3600 for the hours figure, e.g. 5400 gives "1.50
        // hours".
        if (stats.navigationTime > 0) {
            String formatted = "Ads Blocked = " + stats.adsBlocked + "\n"
                    + "Data saved = " + String.format("%.2f", stats.dataSaved) + " MB" + "\n"
                    + "Total traffic = " + String.format("%.2f", stats.totalTraffic) + " MB" + "\n"
                    + "Navigation time = " + String.format("%.2f hours", stats.navigationTime / 3600f);
            textViewStats.setText(formatted);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder stateHolder) {
        // States without a case leave the views unchanged. ON also calls refreshServices, so a
        // ServicesEvent later updates the service toggles.
        switch (stateHolder.state) {
            case READY_TO_ACTIVATE:
                textVPNStatus.setText(stateHolder.state.toString());
                if (awaitingVpnReady) {
                    awaitingVpnReady = false;
                    vpnManager.turnOnVpn();
                }
                break;
            case CONNECTING:
                textVPNStatus.setText(stateHolder.state.toString());
                break;
            case DISCONNECTED:
                textVPNStatus.setText(stateHolder.state.toString());
                toggleVPNOnOff.setChecked(false);
                break;
            case ON:
                textVPNStatus.setText(stateHolder.state.toString());
                toggleVPNOnOff.setChecked(true);
                vpnManager.refreshServices();
                break;
            case OFF:
                textVPNStatus.setText(stateHolder.state.toString());
                toggleVPNOnOff.setChecked(false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any grant while the flag is set shows the toast; the
        // logs are saved only on the next click.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissionRequested) {
            permissionRequested = false;
            Toast.makeText(DevNewFeatureDashboardActivity.this, "You may save logs now when you click again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registering here and unregistering in onStop means events are handled only while the
        // screen is started.
        EventBus.getDefault().register(this);

        vpnStatus = vpnManager.getVpnStatus();
        userProfile = vpnManager.getProfile();

        textVPNStatus.setText(vpnStatus.toString());

        toggleAutoMode.setChecked(vpnManager.isAutoMode());
        toggleVPNOnOff.setChecked(vpnStatus == VpnStatusHolder.VpnState.VPN_ON);
        textNetwork.setText(vpnManager.getConnectionType().toString());

        // Display stats if we have any
        GlobalStats wifi = vpnManager.getGlobalStats();
        // Uses the same format as the GlobalStatsHolder handler.
        if (wifi.navigationTime > 0) {
            String formatted = "Ads Blocked = " + wifi.adsBlocked + "\n"
                    + "Data saved = " + String.format("%.2f", wifi.dataSaved) + " MB" + "\n"
                    + "Total traffic = " + String.format("%.2f", wifi.totalTraffic) + " MB" + "\n"
                    + "Navigation time = " + String.format("%.2f hours", wifi.navigationTime / 3600f);
            textViewStats.setText(formatted);
        }

        // In auto mode the three service toggles are disabled so they can't be changed by hand;
        // onToggleAutoMode applies the same rule on a click.
        if (vpnManager.isAutoMode()) {
            toggleAdBlocking.setEnabled(false);
            toggleDataCompression.setEnabled(false);
            toggleEncryption.setEnabled(false);
        } else {
            toggleAdBlocking.setEnabled(true);
            toggleDataCompression.setEnabled(true);
            toggleEncryption.setEnabled(true);
        }

        // Services are only requested while the VPN is on; otherwise the status texts keep their
        // current values.
        if (vpnStatus == VpnStatusHolder.VpnState.VPN_ON) {
            vpnManager.refreshServices();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.toggleAutoMode)
    public void onToggleAutoMode(View view) {
        ToggleButton toggleAuto = (ToggleButton)view;
        // The toggle is already flipped when the click handler runs, so isChecked is the new
        // state. Auto mode is written to the manager before the check below, which reads it back
        // through isAutoMode.
        toggleAdBlocking.setEnabled(!toggleAuto.isChecked());
        toggleEncryption.setEnabled(!toggleAuto.isChecked());
        toggleDataCompression.setEnabled(!toggleAuto.isChecked());
        vpnManager.setAutoMode(toggleAuto.isChecked());

        // Check if VPN is configured. If not, notify immediately.
        if (vpnManager.isAutoMode() && !vpnManager.isVpnConfigured()) {
            showReconfigureDialog();
        }
    }

    @OnClick(R.id.toggleVPNOnOff)
    public void onToggleVPNOnOff(ToggleButton toggle) {
        // Pressing the VPN toggle turns auto mode off, unchecks the auto toggle and enables all
        // three service toggles.
        vpnManager.setAutoMode(false);
        toggleAutoMode.setChecked(false);
        toggleAdBlocking.setEnabled(true);
        toggleEncryption.setEnabled(true);
        toggleDataCompression.setEnabled(true);

        // Turning on sets the flag before turnOnVpn, so a READY_TO_ACTIVATE event that follows
        // triggers a second turnOnVpn. Turning off disconnects and shows N/A, because no service
        // state is known then.
        if (toggle.isChecked()) {
            awaitingVpnReady = true;
            vpnManager.turnOnVpn();
        } else {
            vpnManager.disconnect();
            textDataCompressStatus.setText("N/A");
            textAdBlockingStatus.setText("N/A");
            textEncryptionStatus.setText("N/A");
        }
    }

    @OnClick({R.id.toggleEncryption, R.id.toggleAdBlocking, R.id.toggleDataCompression})
    public void onViewClicked(ToggleButton button) {
        // Dispatches on the clicked view's id and passes its new checked state to the matching
        // manager setter.
        switch (button.getId()) {
            case R.id.toggleEncryption:
                vpnManager.setEncryptionEnabled(button.isChecked());
                break;
            case R.id.toggleAdBlocking:
                vpnManager.setAdblockEnabled(button.isChecked());
                break;
            case R.id.toggleDataCompression:
                vpnManager.setCompressionEnabled(button.isChecked());
                break;
        }
    }

    /**
     * doInBackground runs buildLogFileName off the main thread because it waits for the logcat
     * process to finish.
     */
    class LogSaveTask extends AsyncTask {
        private static String buildLogFileName() {
            String fileName;
            try {
                // hh is the 12-hour hour field, so the name has the form Log_yyyyMMdd-hh:mm.txt
                // with those fields filled in.
                String now = DateFormat.format("yyyyMMdd-hh:mm", Calendar.getInstance().getTime()).toString();
                fileName = "Log_" + now + ".txt";

                // The dump goes to the root of external storage under the name just built.
                String command = "logcat -d Lane:* *:V  -f" + (new File(Environment.getExternalStorageDirectory() + "/" + fileName)).getAbsolutePath();
                // With -d logcat writes what the log holds and exits; the log is cleared only
                // after that.
                Runtime.getRuntime().exec(command).waitFor();
                Runtime.getRuntime().exec("logcat -c"); // reset...
            } catch (Exception e) {
                // Any exception, from formatting or from either process, replaces the name with
                // "error..." and onPostExecute shows that in its toast.
                e.printStackTrace();
                fileName = "error...";
            }
            return fileName;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return buildLogFileName();
        }
    }
}
