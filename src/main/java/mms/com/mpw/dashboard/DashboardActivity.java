/*
 * Runs the navigation drawer and toolbar around the DashboardFragment in the content frame, and
 * passes most user actions on to that fragment. onCreate builds the drawer, shows the app version
 * in the bottom menu, wires two switch toggles and adds the fragment once. Drawer taps, toggle
 * changes, the upgrade click and activity results all look the fragment up by the content frame id
 * and call into it, so these handlers expect a DashboardFragment to be there. updateAccountInfo
 * fills the drawer header from stored account values and the figures passed to it.
 */
package mms.com.mpw.dashboard;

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
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.mymobilesecurity.kchiing.R;

import io.paperdb.Paper;

import java.util.Calendar;
import java.util.Date;

import mms.com.mpw.eula.EulaActivity;
import mms.com.mpw.faq.FaqActivity;
import mms.com.mpw.misc.FragmentUtils;
import mms.com.mpw.tracking.AnalyticsLogger;
import mms.com.mpw.tutorial.TutorialActivity;
import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Activity that hosts an embedded {@link DashboardFragment}.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Each drawer item either calls the fragment or starts another screen through it. Every item,
     * including one that matches no case, is then marked checked, the drawer closes, and the tap
     * is reported as handled.
     */
    public NavigationView.OnNavigationItemSelectedListener navigationListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(final MenuItem item) {
            final DashboardFragment dashboardFragment =
                    (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            switch (item.getItemId()) {
                case R.id.set_compression_level:
                    dashboardFragment.showCompressionLevel();
                    break;
                case R.id.usage_and_status:
                    dashboardFragment.showUsageAndStatus();
                    break;
                case R.id.tutorial:
                    dashboardFragment.startActivity(new Intent(
                            dashboardFragment.getActivity(), TutorialActivity.class));
                    break;
                case R.id.share:
                    // Logs the share to two analytics sinks, the fragment's Firebase instance and
                    // AnalyticsLogger, and then opens the system chooser with the share text and
                    // title.
                    final Bundle shareBundle = new Bundle();
                    shareBundle.putString("item_id", "sharing");
                    shareBundle.putString("item_name", "app_sharing");
                    dashboardFragment.firebaseAnalytics.logEvent("share", shareBundle);
                    AnalyticsLogger.logEvent("sharing", "app_sharing");

                    final Intent sharingIntent = new Intent();
                    final String shareSub = dashboardFragment.getString(R.string.share_title);
                    final String shareBody = dashboardFragment.getString(R.string.share_description);
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    sharingIntent.setType("text/plain");
                    dashboardFragment.startActivity(Intent.createChooser(sharingIntent, shareSub));
                    break;
                case R.id.drawer_faq:
                    // The FAQ screen opens only when a list is stored under "faq_list"; otherwise
                    // a short toast says it is unavailable.
                    if (Paper.book().read("faq_list", null) != null) {
                        dashboardFragment.startActivity(new Intent(
                                dashboardFragment.getActivity(), FaqActivity.class));
                    } else {
                        Toast.makeText(dashboardFragment.getActivity(),
                                dashboardFragment.getString(R.string.faq_unavailable),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.drawer_customer_support:
                    dashboardFragment.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://help.vendor.example/hc/en-us/categories/200251117")));
                    break;
                case R.id.drawer_eula:
                    dashboardFragment.startActivity(new Intent(
                            dashboardFragment.getActivity(), EulaActivity.class));
                    break;
            }

            item.setChecked(true);
            // Uses drawerLayout, which is assigned in onCreate, so the listener works only after
            // onCreate has run.
            drawerLayout.closeDrawers();

            return true;
        }
    };

    /**
     * Assigned in onCreate; onBackPressed, the home button and the drawer listener all read it.
     */
    private DrawerLayout drawerLayout;
    /**
     * The switch inside the first drawer menu item's action view; it starts disabled and passes
     * each change to the fragment.
     */
    SwitchCompat primaryToggle;
    SwitchCompat secondaryToggle;
    /**
     * Sent with every toggle change to the fragment's toggle handlers; starts true.
     */
    boolean confirmChanges = true;
    /**
     * Read only in onRequestPermissionsResult, which clears it and shows a toast.
     */
    private boolean pendingLogSave = false;

    /**
     * Fills the nav header. Email and serial number come from storage under "account_email" and
     * "account_serial_number". upgradeOption shows or hides the upgrade link, which still takes
     * space when hidden. The days text and account type come from the arguments, and a null
     * expirationDate leaves the days text unchanged.
     */
    public final void updateAccountInfo(final Date expirationDate, final boolean upgradeOption, final int accountStatus) {
        final NavigationView navigationView = findViewById(R.id.nav_view);
        final TextView userEmail = navigationView.getHeaderView(0)
                .findViewById(R.id.view_user_email);
        final TextView userSerialNumber = navigationView.getHeaderView(0)
                .findViewById(R.id.view_user_serial_number);
        final TextView timeRemainingDays = navigationView.getHeaderView(0)
                .findViewById(R.id.days_left);
        final TextView upgrade = navigationView.getHeaderView(0)
                .findViewById(R.id.upgrade);
        final TextView accountTypeTv = navigationView.getHeaderView(0)
                .findViewById(R.id.account_type);

        userEmail.setText(Paper.book().read("account_email").toString());
        userSerialNumber.setText(Paper.book().read("account_serial_number").toString());

        if (upgradeOption) {
            upgrade.setVisibility(View.VISIBLE);
        } else {
            upgrade.setVisibility(View.INVISIBLE);
        }

        if (expirationDate != null) {
            final Date rightNow = Calendar.getInstance().getTime();
            // Whole days by truncating integer division. 36 hours ahead gives 129600000 / 86400000
            // = 1; 36 hours past gives -1, shown as 1 with the days-ago text. Anything under one
            // day either side gives 0 and counts as days left.
            final int daysLeft =
                    (int) ((expirationDate.getTime() - rightNow.getTime()) / (1000 * 60 * 60 * 24));

            if (daysLeft >= 0) {
                timeRemainingDays.setText("(" + daysLeft + getString(R.string.days_left) + ")");
            } else {
                timeRemainingDays.setText("(" + Math.abs(daysLeft) + getString(R.string.days_ago) + ")");
            }
        }

        // Any status other than these three leaves the account type text unchanged.
        switch (accountStatus) {
            case 20: // free trial
                accountTypeTv.setText(getString(R.string.account) + ": " + getString(R.string.free_trial));
                break;
            case 30: // expired
                accountTypeTv.setText(getString(R.string.account) + ": " + getString(R.string.expired));
                break;
            case 40: // active
                accountTypeTv.setText(getString(R.string.account) + ": " + getString(R.string.active));
                break;
        }
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Results of activities started from here, such as billing flows, come back to the
        // activity, so they are passed to the fragment's presenter; nothing is passed when no
        // fragment is present.
        Timber.d("BillingX: onActivityResult");
        super.onActivityResult(requestCode, resultCode, intent);
        /* Handle Billing responses */
        final DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null) {
            Timber.d("BillingX: Calling presenter's onActivityResult");
            ((DashboardPresenter) fragment.getPresenter()).handleActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    public void onClickMoreSecurity(final View view) {
        final DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://more.vendor.example"));
        // resolveActivity returns null when no installed app can open the link; a dialog showing
        // the address is used then, because starting an intent with no handler would throw.
        if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
            fragment.startActivity(intent);
        } else {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getContext());
            alertDialog.setMessage("Please visit:\nhttp://more.vendor.example");
            // The OK button only dismisses the dialog.
            alertDialog.setPositiveButton(fragment.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialogInterface, final int which) {
                    // Do nothing
                }
            });
            alertDialog.create().show();
        }
    }

    /**
     * Passes the upgrade tap to the fragment; the View argument is not used.
     */
    public void onClickUpgrade(final View view) {
        ((DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).onClickUpgrade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_activity);

        // Set up the toolbar.
        setSupportActionBar(findViewById(R.id.toolbar));

        ActionBar actionBar = getDelegate().getSupportActionBar();
        if (actionBar != null) {
            actionBar.f();
            actionBar.b();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackground(R.color.color_primary_dark);
        }

        NavigationView navigationViewBottom = findViewById(R.id.navigation_drawer_bottom);
        if (navigationViewBottom != null) {
            final MenuItem menuItem = navigationViewBottom.getMenu().findItem(R.id.footer);
            try {
                PackageInfo info =
                        getPackageManager().getPackageInfo(getPackageName(), 0);
                // For version name 2.1 and code 35 the footer reads "v2.1/35". If the package
                // lookup fails, the error is logged and the title is set empty.
                menuItem.setTitle("v" + info.versionName + "/" + info.versionCode);
            } catch (PackageManager.NameNotFoundException exc) {
                Timber.e("Cant get version name/code");
                menuItem.setTitle("");
            }
        }

        // Set up the navigation drawer.
        NavigationView navigationView = findViewById(R.id.nav_view);
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(navigationListener);
            // Both toggles carry the id toggle_switch, so each one is found through its own menu
            // item's action view rather than by id on the whole view.
            primaryToggle = navigationView.getMenu().getItem(0).getActionView().findViewById(R.id.toggle_switch);

            secondaryToggle = navigationView.getMenu().getItem(1).getActionView().findViewById(R.id.toggle_switch);

            // Both switches start disabled; nothing in this class enables them.
            primaryToggle.setEnabled(false);
            secondaryToggle.setEnabled(false);

            // Sends the new state and the current confirmChanges value to the fragment. A
            // programmatic setChecked also fires this listener and reaches the fragment.
            primaryToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(final CompoundButton buttonView,
                                                   final boolean isChecked) {
                    ((DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame))
                            .onPrimaryToggleChanged(isChecked, confirmChanges);
                }
            });

            secondaryToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(final CompoundButton buttonView,
                                                   final boolean isChecked) {
                    ((DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame))
                            .onSecondaryToggleChanged(isChecked, confirmChanges);
                }
            });
        }

        // Display the dashboard fragment if it's not already there
        DashboardFragment dashboardFragment =
                (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // On recreation the fragment manager brings the fragment back, so it is created and added
        // only the first time.
        if (dashboardFragment == null) {
            // Create the fragment
            dashboardFragment = DashboardFragment.newInstance();
            FragmentUtils.addFragment(
                    getSupportFragmentManager(),
                    dashboardFragment);
        }

        final io.palaima.debugdrawer.actions.ButtonAction dumpLogsAction = new io.palaima.debugdrawer.actions.ButtonAction("Dump logs", new io.palaima.debugdrawer.actions.ButtonAction.Listener() {
        });
        new io.palaima.debugdrawer.DebugDrawer.Builder();
        (new io.palaima.debugdrawer.base.DebugModule[1])[0] = new io.palaima.debugdrawer.actions.ActionsModule(dumpLogsAction);
        io.palaima.debugdrawer.DebugDrawer.Builder.build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button opens the drawer instead of navigating up.
                drawerLayout.openDrawer(GravityCompat.START);
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted permission request delivers empty results
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The toast appears only if a log save was waiting, and the flag is cleared so it
            // shows once per request.
            if (pendingLogSave) {
                pendingLogSave = false;
                Toast.makeText(this, "You may save logs now when you click again", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
