/*
 * Runs a dashboard screen made of a navigation drawer and a content fragment that shows VPN state
 * and feature toggles, and links user actions, an injected VPN manager and events posted on
 * EventBus. User choices such as manual or auto mode and per-feature switches are stored in the
 * Paper key-value store and forwarded to the manager. onStart reads them back, together with the
 * manager's live state, to set up the fragment's controls. The activity listens on the bus only
 * between onStart and onStop, and request code 1 ties the VPN intent and runtime permission round
 * trips back to turning the VPN on.
 */
package mms.com.mpw.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.eula.EulaActivity;
import mms.com.mpw.faq.FaqActivity;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.IntentEvent;
import mms.com.mpw.infrastructure.PermissionsEvent;
import mms.com.mpw.infrastructure.ServiceConnectedEvent;
import mms.com.mpw.infrastructure.StateHolder;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.infrastructure.VpnStatusHolder.VpnState;
import mms.com.mpw.misc.FragmentUtils;
import mms.com.mpw.profile.ProfileSetupActivity;
import mms.com.mpw.tracking.AnalyticsLogger;
import mms.com.mpw.tutorial.TutorialActivity;
import mms.com.mpw.usage.GlobalStatsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NewDashboardActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Filled by the application component's inject call in onCreate; either injected field is null
     * before that call.
     */
    @Inject
    VpnManager vpnManager;
    @Inject
    AppPreferences appPreferences;
    private DrawerLayout drawerLayout;
    /**
     * Read again from the manager at each onStart, and used at the end of onStart to decide
     * whether services are refreshed.
     */
    private VpnState vpnState;
    /**
     * Checked and cleared in onRequestPermissionsResult when request code 3 is granted, which
     * produces the toast there.
     */
    private boolean logSavePending = false;
    /**
     * Set when enforceManualMode turns the VPN on. The next READY_TO_ACTIVATE state then calls
     * turnOnVpn once more and clears it.
     */
    private boolean manualModePending = false;
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Every drawer item, unknown ones included, ends up checked and closes the drawer, and the
     * listener returns true so the selection is shown. Each action is launched through the content
     * fragment, which must be attached.
     */
    public NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
        public final boolean onNavigationItemSelected(MenuItem menuItem) {
            NewDashboardFragment newDashboardFragment = (NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            switch (menuItem.getItemId()) {
                case R.id.statistics:
                    newDashboardFragment.startActivity(new Intent(newDashboardFragment.getActivity(), GlobalStatsActivity.class));
                    break;
                case R.id.drawer_faq:
                    // The FAQ screen opens only when a list is cached under "faq_list" in Paper.
                    // Otherwise a short toast appears and nothing starts.
                    if (Paper.book().read("faq_list", null) != null) {
                        newDashboardFragment.startActivity(new Intent(newDashboardFragment.getActivity(), FaqActivity.class));
                        break;
                    } else {
                        Toast.makeText(newDashboardFragment.getActivity(), newDashboardFragment.getString(R.string.faq_unavailable), Toast.LENGTH_SHORT).show();
                        break;
                    }
                case R.id.drawer_customer_support:
                    newDashboardFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://help.shieldapp.example/hc/en-us/categories/200251117")));
                    break;
                case R.id.drawer_terms_conditions:
                    newDashboardFragment.startActivity(new Intent(newDashboardFragment.getActivity(), EulaActivity.class));
                    break;
                case R.id.profile:
                    // Started from the fragment with request code 5, which is separate from code
                    // 1, the code used for the VPN intent.
                    newDashboardFragment.startActivityForResult(new Intent(newDashboardFragment.getActivity(), ProfileSetupActivity.class), 5);
                    break;
                case R.id.share:
                    // Logs the share both to Firebase, through the fragment's analytics instance,
                    // and to AnalyticsLogger. It then opens a system chooser for a plain-text SEND
                    // carrying the share text and subject.
                    String item_id = "sharing";
                    String item_name = "app_sharing";
                    Bundle bundleLoc = new Bundle();
                    bundleLoc.putString("item_id", item_id);
                    bundleLoc.putString("item_name", item_name);
                    newDashboardFragment.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundleLoc);
                    AnalyticsLogger.logEvent("sharing", "app_sharing");
                    Intent localIntent = new Intent();
                    String localChooserMessage = newDashboardFragment.getString(R.string.share_title);
                    String msgBody = newDashboardFragment.getString(R.string.share_description);
                    String emailSubject = newDashboardFragment.getString(R.string.share_email_subject);
                    localIntent.setAction("android.intent.action.SEND");
                    localIntent.putExtra("android.intent.extra.TEXT", msgBody);
                    localIntent.putExtra("android.intent.extra.SUBJECT", emailSubject);
                    localIntent.setType("text/plain");
                    newDashboardFragment.startActivity(Intent.createChooser(localIntent, localChooserMessage));
                    break;
                case R.id.tutorial:
                    newDashboardFragment.startActivity(new Intent(newDashboardFragment.getActivity(), TutorialActivity.class)
                            .putExtra("skip_profile", true));
                    break;
                default:
                    break;
            }
            menuItem.setChecked(true);
            drawerLayout.closeDrawers();
            return true;
        }
    };

    /**
     * Fills the drawer header with the account email from Paper and, when expireDate is non-null,
     * the whole days between now and that date. With no expiry date the status text is left
     * unchanged.
     */
    public final void updateAccountInfo(Date expireDate) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        View headerView = navigationView.getHeaderView(0);
        TextView textView_email = headerView.findViewById(R.id.textViewEmail);
        TextView textView_status = headerView.findViewById(R.id.textViewAccountStatus);
        headerView.findViewById(R.id.upgrade);
        headerView.findViewById(R.id.account_type);
        ((TextView) headerView.findViewById(R.id.textViewAppVersion)).setText(String.format("Version = %s", "2.1.2"));
        // An email must already be stored under "account_email", since the value read is converted
        // with toString() directly.
        textView_email.setText(Paper.book().read("account_email").toString());
        if (expireDate != null) {
            Date date = Calendar.getInstance().getTime();
            // 86400000 is the number of milliseconds in a day, and the long division truncates
            // toward zero before the int cast. For example, an expiry 36 hours ahead gives
            // 129600000 / 86400000 = 1 day left, and one 12 hours past gives -43200000 / 86400000
            // = 0, which still takes the days-left branch.
            int diff = (int) ((expireDate.getTime() - date.getTime()) / 86400000);
            if (diff >= 0) {
                textView_status.setText("(" + diff + getString(R.string.days_left) + ")");
            } else {
                // Past dates show the magnitude with the days-ago text, so a date 3 days past
                // reads as 3 rather than -3.
                textView_status.setText("(" + Math.abs(diff) + getString(R.string.days_ago) + ")");
            }
        }
    }

    /**
     * Wraps the context before the activity uses it, so views inflated by this activity pass
     * through Calligraphy's wrapper.
     */
    protected void attachBaseContext(Context baseContext) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(baseContext));
    }

    /**
     * Each of the three manual-mode setters stores the choice under its own Paper key before
     * applying it to the manager. onStart restores the toggles from these keys and treats an
     * unwritten key as off.
     */
    public final void setManualModeAdBlock(boolean enabled) {
        Paper.book().write("manual_mode_ad_block", enabled);
        vpnManager.setAdblockEnabled(enabled);
    }

    public final void setManualModeDataCompress(boolean enabled) {
        Paper.book().write("manual_mode_data_compress", enabled);
        vpnManager.setCompressionEnabled(enabled);
    }

    public final void setManualModeEncryption(boolean enabled) {
        Paper.book().write("manual_mode_encryption", enabled);
        vpnManager.setEncryptionEnabled(enabled);
    }

    public final void onManualModeChanged(boolean manualMode) {
        if (manualMode) {
            AnalyticsLogger.logEvent("mode", "click_manual");
        } else {
            AnalyticsLogger.logEvent("mode", "click_auto");
        }

        // The flag means manual mode, so auto mode is its negation. The permission prompt runs
        // only if the manager then reports auto mode and the VPN is unconfigured.
        vpnManager.setAutoMode(!manualMode);
        if (vpnManager.isAutoMode()) {
            if (!vpnManager.isVpnConfigured()) {
                ensureVpnPermission();
            }
        }
    }

    /**
     * Auto mode is always turned off here; the argument, the VPN switch's state, turns the VPN on
     * or off.
     */
    public final void enforceManualMode(boolean vpnOn) {
        Timber.d("enforceManualMode: " + vpnOn);
        vpnManager.setAutoMode(false);
        if (vpnOn) {
            // Set before turnOnVpn so that a READY_TO_ACTIVATE event arriving afterwards repeats
            // the turn-on request once.
            manualModePending = true;
            vpnManager.turnOnVpn();
        } else {
            vpnManager.disconnect();
        }
        // With an expired account, ensureVpnPermission shows the fragment's expired-account dialog
        // rather than the permission message.
        if (AppPreferences.isAccountExpired()) {
            ensureVpnPermission();
        }
    }

    /**
     * For an expired account only the fragment's dialog appears, and nothing at all if the
     * fragment is absent. Otherwise an error dialog asks the user to configure VPN permissions,
     * and its OK button has an empty handler, so it only dismisses.
     */
    protected final void ensureVpnPermission() {
        if (AppPreferences.isAccountExpired()) {
            NewDashboardFragment fragment = (NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment != null) {
                fragment.showAccountExpiredDialog();
            }
            return;
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error)).setMessage(R.string.configure_vpn_permissions);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.create().show();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request code used for IntentEvent intents; only a confirmed result turns
        // the VPN on.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                vpnManager.turnOnVpn();
            }
        }
        // Every result, code 1 included, is then handed to the content fragment when one is
        // attached.
        NewDashboardFragment fragment = (NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onBackPressed() {
        // Back closes an open drawer before leaving the activity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens a fixed web page when some activity can handle the VIEW intent. Without one, a dialog
     * shows the address as text instead of calling startActivity.
     */
    public void onClickMoreSecurity(View view) {
        NewDashboardFragment fragment = (NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://cpg.shieldapp.example"));
        if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
            fragment.startActivity(intent);
            return;
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(fragment.getContext());
        builder.setMessage("Please visit:\nhttp://cpg.shieldapp.example");
        builder.setPositiveButton(fragment.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Delegates to the fragment, using the cast result directly, so the fragment must be attached.
     */
    public void onClickUpgrade(View view) {
        ((NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).onClickUpgrade();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((MpwApplication) getApplication()).appComponent.inject(this);
        setContentView(R.layout.activity_new_dashboard);

        // The toolbar becomes the action bar, and enabling home-as-up shows the button that
        // onOptionsItemSelected uses to open the drawer.
        setSupportActionBar(findViewById(R.id.toolbar));
        android.support.v7.app.ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.dashboard);
            actionBar.f();
            actionBar.b();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackground(R.color.color_primary_dark);
        }
        // The bottom drawer's footer shows the package's version as
        // "v<versionName>/<versionCode>". If the package info lookup fails, the error is logged
        // and the title is blanked.
        NavigationView navigationViewBottom = findViewById(R.id.navigation_drawer_bottom);
        if (navigationViewBottom != null) {
            MenuItem footerItem = navigationViewBottom.getMenu().findItem(R.id.footer);
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                footerItem.setTitle("v" + packageInfo.versionName + "/" + packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException ex) {
                Timber.e("Cant get version name/code");
                footerItem.setTitle("");
            }
        }

        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(navigationListener);
        }
        // The fragment is added only when the content frame holds none, so a recreated activity
        // keeps the fragment the manager restored instead of stacking a second one.
        if (((NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), NewDashboardFragment.newInstance());
        }
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // "Send logs" action module
        io.palaima.debugdrawer.actions.ButtonAction sendLogsAction = new io.palaima.debugdrawer.actions.ButtonAction("Send logs", new io.palaima.debugdrawer.actions.ButtonAction.Listener() {
        });
        new io.palaima.debugdrawer.DebugDrawer.Builder();
        (new io.palaima.debugdrawer.base.DebugModule[1])[0] = new io.palaima.debugdrawer.actions.ActionsModule(sendLogsAction);
        io.palaima.debugdrawer.DebugDrawer.Builder.build();
    }

    /**
     * Being sticky, a connection event posted before this activity registered is still delivered
     * on register. Removing it at once means it is handled once rather than again at each onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(ServiceConnectedEvent event) {
        EventBus.getDefault().removeStickyEvent(ServiceConnectedEvent.class);
        if (!vpnManager.isVpnConfigured()) {
            ensureVpnPermission();
        }
    }

    /**
     * The result comes back in onRequestPermissionsResult under request code 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissionsEvent event) {
        // Runtime permission requests exist only from API 23 on. On older versions nothing is
        // requested and no result callback follows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            requestPermissions(event.permissions.toArray(new String[0]), 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntentEvent intentEvent) {
        // Reusing request code 1 sends the outcome to onActivityResult, where RESULT_OK turns the
        // VPN on.
        startActivityForResult(intentEvent.intent, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateHolder holder) {
        NewDashboardFragment fragment = (NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Each listed state is passed to the fragment. ON first refreshes the manager's services
        // and then falls through to the same fragment update as OFF, and unlisted states are
        // ignored.
        switch (holder.state) {
            case READY_TO_ACTIVATE:
                fragment.onVpnStateChanged(holder.state);
                // The flag is cleared before the call, so only the first READY_TO_ACTIVATE after
                // enforceManualMode(true) repeats the turn-on.
                if (manualModePending) {
                    manualModePending = false;
                    vpnManager.turnOnVpn();
                }
                break;
            case CONNECTING:
                fragment.onVpnStateChanged(holder.state);
                break;
            case DISCONNECTED:
                fragment.onVpnStateChanged(holder.state);
                break;
            case ON:
                vpnManager.refreshServices();
                // falls through
            case OFF:
                fragment.onVpnStateChanged(holder.state);
                break;
            default:
                break;
        }
    }

    /**
     * The home button enabled in onCreate opens the drawer here instead of navigating up. Other
     * items get the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // The manager receives every code-1 result before the grant check below decides what
            // happens next.
            vpnManager.onPermissionsResult(permissions, grantResults);
            // Only the first result is checked. A denial ends first setup, as does an interrupted
            // request's empty result; any other value turns the VPN on.
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {
                vpnManager.setFirstSetup(false);
            } else {
                vpnManager.turnOnVpn();
            }
        } else if (requestCode != 2) {
            if (requestCode == 3 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && logSavePending) {
                logSavePending = false;
                Toast.makeText(this, "You may save logs now when you click again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registers first, so sticky and state events reach this activity while it is started, then
     * rebuilds the fragment's controls from the manager and from Paper.
     */
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        vpnState = vpnManager.getVpnStatus();
        boolean vpnOn = true;
        NewDashboardFragment newDashboardFragment = (NewDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (newDashboardFragment != null) {
            // This local re-reads the manager and hides the field of the same name inside this
            // block. The field, read above, is what the final refresh check uses.
            VpnState vpnState = vpnManager.getVpnStatus();
            // In manual mode the switch is shown and the feature toggles are enabled only while
            // the VPN is on. Auto mode hides the switch (INVISIBLE, keeping its space), dims the
            // label, and disables the toggles.
            if (!vpnManager.isAutoMode()) {
                // The two branches put the mode toggle at position 1 for manual mode and position
                // 0 for auto mode.
                newDashboardFragment.toggleAutoMode.setCheckedTogglePosition(1, false);
                newDashboardFragment.textViewCompressionLevel.setAlpha(1.0f);
                newDashboardFragment.sbVpnOnOff.setVisibility(View.VISIBLE);
                if (vpnState == VpnState.VPN_ON) {
                    newDashboardFragment.toggleSafeConnection.setEnabled(true);
                    newDashboardFragment.toggleAdBlocking.setEnabled(true);
                    newDashboardFragment.toggleDataCompression.setEnabled(true);
                } else {
                    newDashboardFragment.toggleSafeConnection.setEnabled(false);
                    newDashboardFragment.toggleAdBlocking.setEnabled(false);
                    newDashboardFragment.toggleDataCompression.setEnabled(false);
                }
            } else {
                newDashboardFragment.toggleAutoMode.setCheckedTogglePosition(0, false);
                newDashboardFragment.textViewCompressionLevel.setAlpha(0.3f);
                newDashboardFragment.sbVpnOnOff.setVisibility(View.INVISIBLE);
                newDashboardFragment.toggleSafeConnection.setEnabled(false);
                newDashboardFragment.toggleAdBlocking.setEnabled(false);
                newDashboardFragment.toggleDataCompression.setEnabled(false);
            }
            // Only these three states change the connection label and the spinner; any other state
            // leaves them as they were.
            if (vpnState == VpnState.VPN_ON) {
                newDashboardFragment.textViewConnectedTo.setText(R.string.connected_to);
                newDashboardFragment.progressWheel.stopSpinning();
            } else if (vpnState == VpnState.VPN_CONNECTING) {
                newDashboardFragment.textViewConnectedTo.setText(R.string.vpn_connecting);
                newDashboardFragment.progressWheel.spin();
            } else if (vpnState == VpnState.VPN_OFF) {
                newDashboardFragment.textViewConnectedTo.setText(R.string.vpn_off);
                newDashboardFragment.progressWheel.stopSpinning();
            }

            if (vpnState != VpnState.VPN_ON) {
                vpnOn = false;
            }

            // The switch shows on only for VPN_ON, so connecting and off both leave it unchecked.
            newDashboardFragment.sbVpnOnOff.setCheckedNoEvent(vpnOn);

            if (!vpnManager.isAutoMode()) {
                // In manual mode the toggles show the stored choices, and a key never written
                // reads as off. In auto mode they show what the manager reports, and only while
                // the VPN is on.
                boolean encryptionState = Paper.book().read("manual_mode_encryption", false);
                boolean adBlockState = Paper.book().read("manual_mode_ad_block", false);
                boolean dataCompressState = Paper.book().read("manual_mode_data_compress", false);
                newDashboardFragment.toggleSafeConnection.setCheckedNoEvent(encryptionState);
                newDashboardFragment.toggleAdBlocking.setCheckedNoEvent(adBlockState);
                newDashboardFragment.toggleDataCompression.setCheckedNoEvent(dataCompressState);
            } else if (vpnState == VpnState.VPN_ON) {
                newDashboardFragment.toggleSafeConnection.setCheckedNoEvent(vpnManager.isEncryptionActive());
                newDashboardFragment.toggleAdBlocking.setCheckedNoEvent(vpnManager.isAdblockActive());
                newDashboardFragment.toggleDataCompression.setCheckedNoEvent(vpnManager.isCompressionActive());
                // Maps the manager's level string to a label: "33" is low, "50" medium and "75"
                // high. Any other string gives -1, which matches no case, so the label keeps its
                // previous text. A switch on a String throws on null, so the level must be
                // non-null here.
                String compressionLevel = vpnManager.getCompressionLevel();
                int toggledOn = 1;

                switch (compressionLevel) {
                    case "33":
                        toggledOn = 0;
                        break;
                    case "50":
                        toggledOn = 1;
                        break;
                    case "75":
                        toggledOn = 2;
                        break;
                    default:
                        toggledOn = -1;
                        break;
                }
                switch (toggledOn) {
                    case 0:
                        newDashboardFragment.textViewCompressionLevel.setText(R.string.low);
                        break;
                    case 1:
                        newDashboardFragment.textViewCompressionLevel.setText(R.string.medium);
                        break;
                    case 2:
                        newDashboardFragment.textViewCompressionLevel.setText(R.string.high);
                        break;
                }
            }
            // An absent "account_status" reads as 40, which leaves the premium buttons alone. Only
            // a stored 20 hides them, and nothing here shows them again.
            if (Paper.book().read("account_status", Integer.valueOf(40)).intValue() == 20) {
                newDashboardFragment.setPremiumButtonsVisible(false);
            }
        }
        // Uses the field read at the top of onStart, so services are refreshed for a VPN that is
        // on even when no fragment is attached.
        if (vpnState == VpnState.VPN_ON) {
            vpnManager.refreshServices();
        }
    }

    /**
     * Matches the register in onStart. Events posted while the activity is stopped are missed,
     * except sticky ones, which arrive at the next onStart.
     */
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
