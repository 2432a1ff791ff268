/*
 * Drives the VPN dashboard screen. It binds the views and mirrors the activity's VpnManager state
 * into the power switch, feature toggles, country flag and a running session clock, and it sends
 * user changes back to the hosting NewDashboardActivity. It also runs the purchase and license
 * flow against the backend through ApiCalls and the Play BillingProcessor. A SKU list opens a
 * billing dialog, and prepareTx yields the developer payload for the purchase. A finished purchase
 * goes through verifyTx, processTx and then checkLicenseStatus, whose reply sets the expired flag
 * and premium buttons and then refreshes the cached FAQ. Nearly every method casts getActivity()
 * to NewDashboardActivity, so the fragment only works inside that activity.
 */
package mms.com.mpw.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.kyleduo.switchbutton.SwitchButton;
import com.mymobilesecurity.kchiing.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.billing.BillingDialogFragment;
import mms.com.mpw.clusters.ClustersActivity;
import mms.com.mpw.clusters.CountryFlags;
import mms.com.mpw.infrastructure.ActivationState;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.ConnectionTypeHolder;
import mms.com.mpw.infrastructure.ServicesEvent;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.infrastructure.VpnStatusHolder;
import mms.com.mpw.misc.UsageUtils;
import mms.com.mpw.network.GetFaqRequest;
import mms.com.mpw.network.GetFaqResponse;
import mms.com.mpw.network.GetFaqResponseDate;
import mms.com.mpw.network.GetSkuListRequest;
import mms.com.mpw.network.GetSkuListResponse;
import mms.com.mpw.network.LicenseStatusRequest;
import mms.com.mpw.network.LicenseStatusResponse;
import mms.com.mpw.network.PrepareTxRequest;
import mms.com.mpw.network.PrepareTxResponse;
import mms.com.mpw.network.ProcessTxRequest;
import mms.com.mpw.network.ProcessTxResponse;
import mms.com.mpw.network.VerifyTxRequest;
import mms.com.mpw.network.VerifyTxResponse;
import mms.com.mpw.promotions.PromotionsDaysMediationActivity;
import mms.com.mpw.retrofit.ApiCalls;
import mms.com.mpw.tracking.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import timber.log.Timber;

/**
 * Acts as its own billing handler, so the BillingProcessor built in onCreateView reports
 * initialization, finished purchases, restored history and errors back to the methods of this
 * class.
 */
public class NewDashboardFragment extends Fragment implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler {
    /**
     * Created lazily by startSessionTimer and set back to null by stopSessionTimer; null means no
     * clock tick is currently scheduled.
     */
    private Handler handler;
    /**
     * Epoch milliseconds at which VpnManager says the VPN was activated; 0 means there is no
     * session, and the clock then shows zero time.
     */
    private long sessionStartTime;
    /**
     * Each run calls startSessionTimer with 4400 ms, which posts this same runnable again and
     * refreshes the text, so the clock keeps ticking on its own until stopSessionTimer clears the
     * handler's messages.
     */
    private Runnable sessionTimerRunnable = new Runnable() {
        @Override
        public final void run() {
            startSessionTimer(4400);
        }
    };
    /**
     * These fields are filled by ButterKnife.bind in onCreateView and released by unbinder in
     * onDestroyView, so they may only be touched between those two calls.
     */
    @BindView(R.id.imageViewCountry)
    CircleImageView imageViewCountry;
    /**
     * One indicator image per feature toggle; every path in this class sets them INVISIBLE.
     */
    @BindView(R.id.debugAdBlockingOk)
    ImageView imagedebugAdBlockingOk;
    @BindView(R.id.debugSafeConnectionOk)
    ImageView imagedebugSafeConnectionOk;
    @BindView(R.id.debugSaveDataOk)
    ImageView imagedebugSaveDataOk;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.sbVpnOnOff)
    SwitchButton sbVpnOnOff;
    @BindView(R.id.textVPN)
    TextView textVPN;
    @BindView(R.id.textViewCompressionLevel)
    TextView textViewCompressionLevel;
    @BindView(R.id.textViewConnectedTo)
    TextView textViewConnectedTo;
    @BindView(R.id.textViewCountry)
    TextView textViewCountry;
    @BindView(R.id.textViewSessionTime)
    TextView textViewSessionTime;
    @BindView(R.id.sbAdBlock)
    SwitchButton toggleAdBlocking;
    /**
     * Position 0 hides the power switch and locks the feature toggles, and any other position
     * enables manual control; onCompressionLevelSelect reads the same position.
     */
    @BindView(R.id.toggleSwitchAutoManual)
    ToggleSwitch toggleAutoMode;
    @BindView(R.id.sbDataCompression)
    SwitchButton toggleDataCompression;
    @BindView(R.id.sbSafeConnection)
    SwitchButton toggleSafeConnection;
    @BindView(R.id.textBecomePremium)
    TextView textBecomePremium;
    @BindView(R.id.textKeepingSafe)
    TextView textKeepingSafe;
    @BindView(R.id.btnBuy)
    Button buttonBuy;

    @BindView(R.id.buttonFreePremium)
    Button buttonFreePremium;


    /**
     * Returned by ButterKnife.bind and used in onDestroyView to drop the view references.
     */
    private Unbinder unbinder;
    /**
     * Injected from the application component in onCreateView, before any network call in this
     * class can run.
     */
    @Inject
    ApiCalls apiCalls;
    /**
     * Payload returned by a successful prepareTx. It is handed to the Play purchase call and later
     * attached to processTx, so both ends of one purchase carry the same value. It stays null
     * until a prepareTx succeeds.
     */
    String developerPayload;
    /**
     * Created in onCreateView and released in onDestroy.
     */
    com.anjlab.android.iab.v3.BillingProcessor billingClient;
    /**
     * Set in onActivityCreated; onProductPurchased logs through it, so it must be set before any
     * purchase completes.
     */
    FirebaseAnalytics firebaseAnalytics;
    /**
     * True while a license check is in flight. checkLicenseStatus sets it, and it is cleared by a
     * 200 reply, by the third failed try or by the expiry dialog's OK button. onStart only starts
     * a check while it is false.
     */
    boolean licenseChecked;

    @Override
    public final void onPurchaseHistoryRestored() {
        Timber.d("Billing: onPurchaseHistoryRestored");
    }

    /**
     * Skips the toast when the activity is gone or finishing, because the network callbacks that
     * call this can arrive after the screen has closed.
     */
    public final void showToast(int resourceId) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), getContext().getString(resourceId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only errors that carry a throwable are logged; a bare error code produces no output.
     */
    @Override
    public final void onBillingError(int errorCode, Throwable throwable) {
        if (throwable != null) {
            Timber.e("BillingX: onBillingError, error code: " + errorCode + " error: " + throwable.getMessage());
        }
    }

    /**
     * Sets the flag from CountryFlags for any value, including null, then picks the label. Null or
     * empty shows the waiting text, the marker "empty_cluster" shows the best-server text, and
     * anything else shows the cluster string itself.
     */
    private void updateCountryView(String cluster) {
        imageViewCountry.setImageResource(CountryFlags.getFlagResource(cluster));
        if (cluster == null || cluster.isEmpty()) {
            textViewCountry.setText(getText(R.string.waiting_for_connection));
        } else if (cluster.equals("empty_cluster")) {
            textViewCountry.setText(R.string.best_server);
        } else {
            textViewCountry.setText(cluster);
        }
    }

    /**
     * Starts the backend chain for a purchase Play reports as done. verifyTx gets the signed
     * purchase data, then processTx gets the data with the stored account serial and payload, and
     * finally checkLicenseStatus updates the expiry and buttons.
     */
    @Override
    public final void onProductPurchased(String productId, TransactionDetails purchase) {
        // Logs the purchase to Firebase and the app logger before any server call, so it is
        // counted even when verification later fails.
        Bundle bundle = new Bundle();
        bundle.putString("product_id", productId);
        firebaseAnalytics.logEvent("ecommerce_purchase", bundle);
        AnalyticsLogger.logEventWithLabel("purchase", "product", productId);
        Timber.d("Product Purchased = %s", purchase.toString());
        VerifyTxRequest verifyTxRequest = new VerifyTxRequest(purchase.purchaseInfo.responseData, purchase.purchaseInfo.signature, 1);
        Call<VerifyTxResponse> verifyTxCall = apiCalls.verifyTx(verifyTxRequest);
        Timber.d("verifyTx()");
        verifyTxCall.enqueue(new Callback<VerifyTxResponse>() {
            // Lives in the callback object, and the retry re-enqueues this same object, so the
            // count carries across tries.
            private int retryCount = 0;

            @Override
            public final void onFailure(Call<VerifyTxResponse> call, Throwable t) {
                // the call is tried up to three times before giving up
                retryCount++;
                if (retryCount < 3) {
                    Timber.d("Retrying verifyTx");
                    // A Retrofit Call can only be executed once, so each retry enqueues a clone of
                    // it.
                    call.clone().enqueue(this);
                } else {
                    Timber.d("Failed verifyTx due to connectivity.");
                    showToast(R.string.error_no_internet);
                }
            }

            @Override
            public final void onResponse(Response<VerifyTxResponse> response) {
                int httpCode = response.code();
                // Together with HTTP 200, only a body status of 0 moves on to processTx; any other
                // outcome is only logged and the chain stops.
                int errorCode = response.body().getStatusCode();
                Timber.d("onResponse verifyTx. httpResponseCode = %d, statusCode = %d", httpCode, errorCode);
                if (httpCode == 200 && errorCode == 0) {
                    Timber.d("BillingX: consumed successfully, proceeding to processing: " + purchase.purchaseInfo.responseData);
                    // Account serial kept in the Paper store; it is sent with the purchase data so
                    // the server can match the purchase to this account.
                    String serialNumber = (String) Paper.book().read("account_serial_number");
                    ProcessTxRequest processTxRequest = new ProcessTxRequest(purchase.purchaseInfo.responseData, serialNumber, 1);
                    // The payload is only attached when a prepareTx in this fragment instance has
                    // stored one.
                    if (developerPayload != null) {
                        processTxRequest.setDeveloperPayload(developerPayload);
                    }
                    apiCalls.processTx(processTxRequest).enqueue(new Callback<ProcessTxResponse>() {
                        private int retryCount = 0;

                        @Override
                        public final void onFailure(Call<ProcessTxResponse> call, Throwable t) {
                            // Same three-try rule as verifyTx, but after the last failure the user
                            // sees an error dialog rather than a toast.
                            retryCount++;
                            if (retryCount < 3) {
                                Timber.d("Retrying processTx");
                                call.clone().enqueue(this);
                            } else {
                                Timber.d("ProcessTx failed. Connection error");
                                showErrorDialog(R.string.error_no_internet);
                            }
                        }

                        @Override
                        public final void onResponse(Response<ProcessTxResponse> response) {
                            int httpResponseCode = response.code();
                            int statusCode = response.body().getStatusCode();
                            Timber.d("onResponse ProcessTx. httpResponseCode = %d, statusCode = %d", httpResponseCode, statusCode);
                            // On success the license is checked again, so the expiration date and
                            // premium buttons reflect the purchase; any other status ends the
                            // chain silently.
                            if (httpResponseCode == 200 && statusCode == 0) {
                                Timber.d("ProcessTx successful.");
                                checkLicenseStatus();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Passes the date to NewDashboardActivity.updateAccountInfo; the cast throws if the fragment
     * sits in any other activity.
     */
    public final void updateExpirationDate(Date expirationDate) {
        ((NewDashboardActivity) getActivity()).updateAccountInfo(expirationDate);
    }

    public static NewDashboardFragment newInstance() {
        return new NewDashboardFragment();
    }

    /**
     * Inflates and binds the layout and injects dependencies. It then wires every switch listener,
     * seeds the country and session views from VpnManager and creates the billing processor.
     * Binding must come first, because every listener and setter below touches bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((MpwApplication) getActivity().getApplication()).appComponent.inject(this);
        // Underlines the two tappable labels; both open selection flows through the @OnClick
        // handlers below.
        textViewCountry.setPaintFlags(textViewCountry.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewCompressionLevel.setPaintFlags(textViewCompressionLevel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Switching between automatic and manual control changes which controls are usable and
        // tells the activity which mode is active.
        toggleAutoMode.setOnToggleSwitchChangeListener(new belka.us.androidtoggleswitch.widgets.BaseToggleSwitch.OnToggleSwitchChangeListener() {
            @Override
            public final void onToggleSwitchChangeListener(int position) {
                // Position 0 hides the power switch, dims the compression label, locks the three
                // feature toggles and then tells the activity that manual mode is off.
                if (position == 0) {
                    sbVpnOnOff.setVisibility(View.INVISIBLE);
                    textViewCompressionLevel.setAlpha(0.3f);
                    toggleSafeConnection.setEnabled(false);
                    toggleDataCompression.setEnabled(false);
                    toggleAdBlocking.setEnabled(false);
                    ((NewDashboardActivity) getActivity()).onManualModeChanged(false);
                } else {
                    // Other positions show the power switch and enable the feature toggles only
                    // while the VPN is on. The current toggle states are then pushed so the
                    // activity's manual settings match the screen.
                    sbVpnOnOff.setVisibility(View.VISIBLE);
                    textViewCompressionLevel.setAlpha(1f);
                    if (((NewDashboardActivity) getActivity()).vpnManager.getVpnStatus() == VpnStatusHolder.VpnState.VPN_ON) {
                        toggleSafeConnection.setEnabled(true);
                        toggleAdBlocking.setEnabled(true);
                        toggleDataCompression.setEnabled(true);
                    } else {
                        toggleSafeConnection.setEnabled(false);
                        toggleAdBlocking.setEnabled(false);
                        toggleDataCompression.setEnabled(false);
                    }
                    ((NewDashboardActivity) getActivity()).onManualModeChanged(true);
                    ((NewDashboardActivity) getActivity()).setManualModeEncryption(toggleSafeConnection.isChecked());
                    ((NewDashboardActivity) getActivity()).setManualModeAdBlock(toggleAdBlocking.isChecked());
                    ((NewDashboardActivity) getActivity()).setManualModeDataCompress(toggleDataCompression.isChecked());
                }
            }
        });
        // Seeds the screen from VpnManager, because the fragment can be created while a session is
        // already running.
        VpnManager vpnManager = ((NewDashboardActivity) getActivity()).vpnManager;
        updateCountryView(vpnManager.getCurrentCluster());
        sessionStartTime = vpnManager.getVpnActivatedAt();
        if (sessionStartTime != 0L) {
            // Elapsed seconds since activation. For example, an activation 90,000 ms ago gives 90
            // seconds, which formatSessionTime shows as 0 hours, 1 minute, 30 seconds.
            textViewSessionTime.setText(formatSessionTime((int) (System.currentTimeMillis() - sessionStartTime) / 1000));
            textViewSessionTime.setVisibility(View.VISIBLE);
            textKeepingSafe.setVisibility(View.VISIBLE);
        } else {
            // With no session the clock shows zero but stays invisible until onVpnStateChanged(ON)
            // or onResume reveals it.
            textViewSessionTime.setText(formatSessionTime(0));
            textViewSessionTime.setVisibility(View.INVISIBLE);
            textKeepingSafe.setVisibility(View.INVISIBLE);
        }
        // The power switch first tells the activity to enforce manual mode with the new state,
        // then adjusts the feature toggles.
        sbVpnOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((NewDashboardActivity) getActivity()).enforceManualMode(isChecked);
                // When turned on with an expired account, ensureVpnPermission runs and the switch
                // is flipped back without firing this listener again. In every case the feature
                // toggles are then enabled and their states pushed to the activity.
                if (isChecked) {
                    getActivity();
                    if (AppPreferences.isAccountExpired()) {
                        ((NewDashboardActivity) getActivity()).ensureVpnPermission();
                        ((SwitchButton) buttonView).setCheckedNoEvent(false);
                    }
                    toggleSafeConnection.setEnabled(true);
                    toggleDataCompression.setEnabled(true);
                    toggleAdBlocking.setEnabled(true);
                    ((NewDashboardActivity) getActivity()).setManualModeEncryption(toggleSafeConnection.isChecked());
                    ((NewDashboardActivity) getActivity()).setManualModeAdBlock(toggleAdBlocking.isChecked());
                    ((NewDashboardActivity) getActivity()).setManualModeDataCompress(toggleDataCompression.isChecked());
                } else {
                    // Turning off moves the auto/manual toggle to position 1, restores the
                    // compression label and locks the feature toggles.
                    toggleAutoMode.setCheckedTogglePosition(1, false);
                    textViewCompressionLevel.setAlpha(1f);
                    toggleSafeConnection.setEnabled(false);
                    toggleAdBlocking.setEnabled(false);
                    toggleDataCompression.setEnabled(false);
                }
            }
        });
        // Each feature toggle sends its new state to the activity and hides its indicator. Changes
        // made with setCheckedNoEvent elsewhere in this class do not pass through these listeners.
        toggleSafeConnection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((NewDashboardActivity) getActivity()).setManualModeEncryption(isChecked);
                imagedebugSafeConnectionOk.setVisibility(View.INVISIBLE);
            }
        });
        toggleAdBlocking.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((NewDashboardActivity) getActivity()).setManualModeAdBlock(isChecked);
                imagedebugAdBlockingOk.setVisibility(View.INVISIBLE);
            }
        });
        toggleDataCompression.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((NewDashboardActivity) getActivity()).setManualModeDataCompress(isChecked);
                imagedebugSaveDataOk.setVisibility(View.INVISIBLE);
            }
        });
        // All three indicators start hidden.
        imagedebugSafeConnectionOk.setVisibility(View.INVISIBLE);
        imagedebugAdBlockingOk.setVisibility(View.INVISIBLE);
        imagedebugSaveDataOk.setVisibility(View.INVISIBLE);

        //billing
        billingClient = new com.anjlab.android.iab.v3.BillingProcessor(getActivity(), this);
        // Only logs. onBillingInitialized repeats this check after loading owned purchases from
        // Google.
        if (billingClient.isSubscribed("sku.sub.kcn.30day")) {
            Timber.i("30 day subscription in place");
        }
        return rootView;
    }

    /**
     * Runs once the activity exists: clears the account header by passing null and obtains the
     * Firebase instance that onProductPurchased uses.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((NewDashboardActivity) getActivity()).updateAccountInfo(null);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    /**
     * Refreshes owned purchases from Google and goes on only if that succeeds and the 30-day
     * subscription is active. Then an account flagged expired, with licenseChecked set, triggers
     * another license check.
     */
    @Override
    public final void onBillingInitialized() {
        Timber.d("Billing: onBillingInitialized");
        if (billingClient.loadOwnedPurchasesFromGoogle() && billingClient.isSubscribed("sku.sub.kcn.30day")) {
            Timber.i("30 day subscription in place");
            getActivity();
            if (AppPreferences.isAccountExpired() && licenseChecked) {
                checkLicenseStatus();
            }
        }
    }

    /**
     * Generic error dialog whose OK button does nothing beyond closing it; it is skipped when the
     * activity is gone or finishing.
     */
    public final void showErrorDialog(int message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setTitle(getString(R.string.error)).setMessage(getContext().getString(message));
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), new NoOpClickListener(this));
            alertDialogBuilder.create().show();
        }
    }

    /**
     * Expiry prompt. OK clears licenseChecked and loads the SKU list, so the billing dialog opens
     * right away.
     */
    public final void showAccountExpiredDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(R.string.account_expired_dialog).setTitle(R.string.account_expired);
        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                licenseChecked = false;
                loadSkuList();
            }
        });
        alertDialogBuilder.setNegativeButton(new NoOpClickListener(this));
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Both flags force the user to press a button, because back presses and outside taps are
        // ignored.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        if (!getActivity().isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Releases the billing processor created in onCreateView; the null check covers a fragment
     * destroyed before its view was ever created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient != null) {
            billingClient.release();
        }
    }

    /**
     * Drops the ButterKnife view references; the bound fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles results of the screens started with request codes 4, 5 and 6. Then it always passes
     * the result to the billing processor, which needs it to complete Play purchase flows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 4 is the cluster picker. The chosen cluster is read back from the Paper store,
        // not from the intent, then applied to VpnManager and the country view.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            String cluster = Paper.book().read("current_cluster");
            ((NewDashboardActivity) getActivity()).vpnManager.setCluster(cluster);
            updateCountryView(cluster);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // Request 5 re-syncs the feature toggles from VpnManager without firing their
            // listeners, and only in auto mode.
            VpnManager vpnManager = ((NewDashboardActivity) getActivity()).vpnManager;
            if (vpnManager.isAutoMode()) {
                toggleSafeConnection.setCheckedNoEvent(vpnManager.isEncryptionActive());
                toggleAdBlocking.setCheckedNoEvent(vpnManager.isAdblockActive());
                toggleDataCompression.setCheckedNoEvent(vpnManager.isCompressionActive());
            }
        } else if (requestCode == 6 && resultCode == -1) {
            // Request 6 is the promotions screen, and -1 equals Activity.RESULT_OK. The account is
            // marked not expired and the returned expiration date is shown in the account header.
            int statusCode = intent.getIntExtra("statusCode", 550);
            String expirationDate = intent.getStringExtra("expirationDate");
            boolean showButton = intent.getBooleanExtra("isShowButton", false);
            getActivity();
            AppPreferences.setAccountExpired(false);
            updateExpirationDate(UsageUtils.parseDate(expirationDate));
        }

        // handleActivityResult returns false for results that are not its own; those are only
        // logged.
        if (!billingClient.handleActivityResult(requestCode, resultCode, intent)) {
            Timber.d("BillingX: onActivityResult: %s %s %s", requestCode, resultCode, intent);
        }
    }

    /**
     * The buy button and onClickUpgrade share one path: fetch the SKU list, then show the billing
     * dialog.
     */
    @OnClick(R.id.btnBuy)
    public void onClickBuy() {
        onClickUpgrade();
    }

    public void onClickUpgrade() {
        loadSkuList();
    }

    /**
     * Does nothing while the auto/manual toggle is at position 0.
     */
    @OnClick(R.id.textViewCompressionLevel)
    public void onCompressionLevelSelect() {
        if (toggleAutoMode.getCheckedTogglePosition() != 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            int checkedItem = 0;
            // Maps the stored level to a list row: "33" is row 0, "50" is row 1 and "75" is row 2.
            // A missing value defaults to "50", and any other stored string leaves row 0 selected.
            switch (Paper.book().read("compression_level", "50")) {
                case "33":
                    checkedItem = 0;
                    break;
                case "50":
                    checkedItem = 1;
                    break;
                case "75":
                    checkedItem = 2;
                    break;
            }
            // Choosing a row sets the label and passes the matching level string to VpnManager
            // before closing the dialog. For example, row 2 shows the high label and sends "75".
            alertDialogBuilder.setTitle(getContext().getString(R.string.compression_level)).setSingleChoiceItems(checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String setting = null;
                    switch (which) {
                        case 0:
                            textViewCompressionLevel.setText(R.string.low);
                            setting = "33";
                            break;
                        case 1:
                            textViewCompressionLevel.setText(R.string.medium);
                            setting = "50";
                            break;
                        case 2:
                            textViewCompressionLevel.setText(R.string.high);
                            setting = "75";
                            break;
                    }
                    ((NewDashboardActivity) getActivity()).vpnManager.setCompressionLevel(setting);
                    dialog.dismiss();
                }
            });
            if (!getActivity().isFinishing()) {
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Without a cached server list the permission flow runs instead of the picker. With one,
     * ClustersActivity opens under request 4, which onActivityResult handles.
     */
    @OnClick({R.id.textViewCountry, R.id.imageViewCountry})
    public void onCountrySelect() {
        if (Paper.book().read("servers_list") == null) {
            ((NewDashboardActivity) getActivity()).ensureVpnPermission();
        } else {
            startActivityForResult(new Intent(getActivity(), ClustersActivity.class), 4);
        }
    }

    /**
     * Logs the visit, then opens the promotions screen under request 6; onActivityResult applies
     * its result.
     */
    @OnClick(R.id.buttonFreePremium)
    public void onClickFreePremium() {
        AnalyticsLogger.logEvent("open_promotions_screen", "open");
        startActivityForResult(new Intent(getActivity(), PromotionsDaysMediationActivity.class), 6);
    }

    /**
     * Registers for EventBus events and restarts the session clock from scratch. Stopping first
     * keeps a second tick chain from running beside a leftover one. A license check starts unless
     * one is already in flight.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        stopSessionTimer();
        if (((NewDashboardActivity) getActivity()).vpnManager.getVpnStatus() == VpnStatusHolder.VpnState.VPN_ON) {
            startSessionTimer(0);
        }
        if (!licenseChecked) {
            checkLicenseStatus();
        }
    }

    /**
     * Only ever reveals the session views; hiding them is left to onVpnStateChanged(OFF) and
     * onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (((NewDashboardActivity) getActivity()).vpnManager.getVpnStatus() == VpnStatusHolder.VpnState.VPN_ON) {
            textViewSessionTime.setVisibility(View.VISIBLE);
            textKeepingSafe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors onStart: unregisters from EventBus and stops the clock, so no tick updates the views
     * while the fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        stopSessionTimer();
        if (handler != null) {
            handler.removeCallbacks(sessionTimerRunnable);
        }
    }

    /**
     * On a connection-type change, and only in auto mode with the VPN on, the toggles take the
     * service states VpnManager reports without firing their listeners, and the indicators are
     * hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionTypeHolder connectionTypeHolder) {
        VpnManager vpnManager = ((NewDashboardActivity) getActivity()).vpnManager;
        if (vpnManager.isAutoMode() && vpnManager.getVpnStatus() == VpnStatusHolder.VpnState.VPN_ON) {
            boolean encryptionActive = vpnManager.isEncryptionActive();
            boolean adBlockActive = vpnManager.isAdblockActive();
            boolean compressionActive = vpnManager.isCompressionActive();
            toggleSafeConnection.setCheckedNoEvent(encryptionActive);
            toggleAdBlocking.setCheckedNoEvent(adBlockActive);
            toggleDataCompression.setCheckedNoEvent(compressionActive);
            vpnManager.getServicesStatus();
            vpnManager.getServicesStatus();
            vpnManager.getServicesStatus();
            imagedebugSafeConnectionOk.setVisibility(View.INVISIBLE);
            imagedebugAdBlockingOk.setVisibility(View.INVISIBLE);
            imagedebugSaveDataOk.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Compares each feature's screen state with the service report, where 1 means on. In auto mode
     * the screen state comes from VpnManager, otherwise from the toggles. Each indicator ends
     * hidden whatever its comparison gives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ServicesEvent servicesEvent) {
        boolean safeConnectionUiFlag = false;
        boolean compressionUiFlag = false;
        boolean adBlockUiFlag = false;
        boolean compressionInServiceFlag = true;
        VpnManager vpnManager = ((NewDashboardActivity) getActivity()).vpnManager;
        if (vpnManager.isAutoMode()) {
            safeConnectionUiFlag = vpnManager.isAdblockActive();
            adBlockUiFlag = vpnManager.isAdblockActive();
            compressionUiFlag = vpnManager.isCompressionActive();
        } else {
            safeConnectionUiFlag = toggleSafeConnection.isChecked();
            adBlockUiFlag = toggleAdBlocking.isChecked();
            compressionUiFlag = toggleDataCompression.isChecked();
        }
        boolean safeConnectionInServiceFlag = servicesEvent.services.encryption == 1;
        boolean adBlockInServiceFlag = servicesEvent.services.adBlocking == 1;
        if (servicesEvent.services.compression != 1) {
            compressionInServiceFlag = false;
        }
        if (safeConnectionUiFlag == safeConnectionInServiceFlag) {
            switch (vpnManager.getVpnStatus()) {
                case VPN_ON:
                    break;
            }
        }
        imagedebugSafeConnectionOk.setVisibility(View.INVISIBLE);
        if (adBlockUiFlag == adBlockInServiceFlag) {
            switch (vpnManager.getVpnStatus()) {
                case VPN_ON:
                    break;
            }
        }
        imagedebugAdBlockingOk.setVisibility(View.INVISIBLE);
        if (compressionUiFlag == compressionInServiceFlag) {
            switch (vpnManager.getVpnStatus()) {
                case VPN_ON:
                    break;
            }
        }
        imagedebugSaveDataOk.setVisibility(View.INVISIBLE);
    }

    /**
     * Posts the next tick after delay ms and refreshes the text at once. A delay of 0 makes the
     * first tick fire right away, and after that the runnable repeats every 4400 ms. The start
     * time is read again on every tick, so a new session restarts the clock.
     */
    private void startSessionTimer(int delay) {
        if (handler == null) {
            handler = new Handler();
        }
        handler.postDelayed(sessionTimerRunnable, delay);
        sessionStartTime = ((NewDashboardActivity) getActivity()).vpnManager.getVpnActivatedAt();
        if (sessionStartTime != 0L) {
            textViewSessionTime.setText(formatSessionTime((int) (System.currentTimeMillis() - sessionStartTime) / 1000));
        } else {
            textViewSessionTime.setText(formatSessionTime(0));
        }
    }

    /**
     * Clears every pending tick and drops the handler, so the next startSessionTimer builds a
     * fresh one.
     */
    private void stopSessionTimer() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Splits seconds into hours, minutes and seconds with localized unit strings. For example,
     * 3725 gives 1 hour, 2 minutes, 5 seconds. Hours are not capped at 24.
     */
    private String formatSessionTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        seconds = seconds % 60;
        return hours + getString(R.string.hour) + " " + minutes + getString(R.string.minute) + " " + seconds + getString(R.string.second);
    }

    /**
     * Asks the backend which SKUs to offer for this app and SIM country, caches them, looks up
     * their Play details and shows BillingDialogFragment. Picking an item runs prepareTx and then
     * starts the Play purchase.
     */
    final void loadSkuList() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service there is no SIM country, so the flow stops without any
        // message.
        if (tm == null) {
            return;
        }
        String countryCodeValue = tm.getSimCountryIso();
        String applicationId = getContext().getPackageName();
        GetSkuListRequest skuListReq = new GetSkuListRequest(applicationId, countryCodeValue, 1);
        apiCalls.getSkuList(skuListReq).enqueue(new Callback<GetSkuListResponse>() {
            @Override
            public final void onFailure(Call<GetSkuListResponse> call, Throwable t) {
                showErrorDialog(R.string.error_no_internet);
            }

            @Override
            public final void onResponse(Response<GetSkuListResponse> response) {
                int httpResponseCode = response.code();
                int statusCode = response.body().getStatusCode();
                if (httpResponseCode == 200 && statusCode == 0) {
                    // Keyed by SKU, so a SKU listed twice keeps only its last subscription flag.
                    Map<String, Boolean> skuList = new HashMap<>();
                    int elements = response.body().getNumberOfElements();
                    Timber.d("sku elements = %d", elements);
                    // Reads the two parallel lists at the same index; both must hold at least
                    // getNumberOfElements entries.
                    for (int i = 0; i < response.body().getNumberOfElements(); i++) {
                        String sku = response.body().getSkuList().get(i);
                        Boolean isSubscription = response.body().getSkuIsSubscription().get(i);
                        skuList.put(sku, isSubscription);
                        Timber.d("sku = %s, isSubscription = %b", sku, isSubscription);
                    }
                    Paper.book().write("sku_list_mms_backend", skuList);
                    ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                    // Subscriptions and one-time products need different Play lookups. The list
                    // follows HashMap iteration order rather than server order, and the dialog's
                    // chosen index refers to this list.
                    for (Map.Entry<String, Boolean> entry : skuList.entrySet()) {
                        if (entry.getValue()) {
                            skuDetailsList.add(billingClient.getSubscriptionListingDetails(entry.getKey()));
                        } else {
                            skuDetailsList.add(billingClient.getPurchaseListingDetails(entry.getKey()));
                        }
                    }
                    Timber.d("skuDetailsList = %s", skuDetailsList.toString());
                    // Play details are cached only when at least one was collected.
                    if (!skuDetailsList.isEmpty()) {
                        Paper.book().write("sku_details_from_play", skuDetailsList);
                    }
                    BillingDialogFragment billingFragment = new BillingDialogFragment();
                    billingFragment.setSkuDetailsArrayList(skuDetailsList);
                    billingFragment.setBuyInAppButtonListener(new BillingDialogFragment.OnBuyInAppListener() {
                        @Override
                        public final void onBuyInApp(int which) {
                            // A negative index means no item was chosen, so nothing happens.
                            if (which >= 0) {
                                final SkuDetails skuDetails = skuDetailsList.get(which);
                                billingFragment.dismiss();
                                Timber.d("prepareTx. skudetails = %s", skuDetails.description);
                                String applicationId = getContext().getPackageName();
                                String serialNumber = (String) Paper.book().read("account_serial_number");
                                // priceLong is narrowed to int for the request.
                                int price = (int) skuDetails.priceLong;
                                PrepareTxRequest prepareTxRequest = new PrepareTxRequest(applicationId, skuDetails.productId, serialNumber, price, 1);
                                apiCalls.prepareTx(prepareTxRequest).enqueue(new Callback<PrepareTxResponse>() {
                                    @Override
                                    public final void onFailure(Call<PrepareTxResponse> call, Throwable t) {
                                        showToast(R.string.error_no_internet);
                                        Timber.d("Failed TxRequest due to connectivity.");
                                    }

                                    @Override
                                    public final void onResponse(Response<PrepareTxResponse> response) {
                                        int httpResponseCode = response.code();
                                        int statusCode = response.body().getStatusCode();
                                        Timber.d("onResponse TxRequest. httpResponseCode = %d, licenseStatusCode = %d", httpResponseCode, statusCode);
                                        // A purchase only starts when the server returns 200,
                                        // status 0 and a payload; any other reply ends the flow
                                        // silently.
                                        if (httpResponseCode == 200 && statusCode == 0 && response.body().getPayload() != null) {
                                            Timber.d("Successful TxRequest");
                                            developerPayload = response.body().getPayload();
                                            // subscriptions and one-time products are bought through different calls
                                            if (!skuDetails.isSubscription) {
                                                billingClient.purchase(getActivity(), skuDetails.productId, developerPayload);
                                            } else {
                                                billingClient.subscribe(getActivity(), skuDetails.productId, developerPayload);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
                    // The web payment button only logs.
                    billingFragment.setWebPaymentButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Timber.d("BillingX setWebPaymentButton");
                        }
                    });
                    // The dialog is not shown if the activity is finishing by the time the SKU
                    // reply arrives.
                    if (!getActivity().isFinishing()) {
                        billingFragment.show(getActivity().getSupportFragmentManager(), "BillingFragment.Dialog");
                    }
                }
            }
        });
    }

    /**
     * Sends the stored account serial and the device ANDROID_ID to the backend. The license reply
     * is applied to the screen and stored state, and then the FAQ date check is chained.
     */
    final void checkLicenseStatus() {
        licenseChecked = true;
        String userSerialNumber = (String) Paper.book().read("account_serial_number");
        String androidSerial = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        LicenseStatusRequest licenseStatusRequest = new LicenseStatusRequest(userSerialNumber, androidSerial, 1);
        Call<LicenseStatusResponse> licenseRequest = apiCalls.checkLicenseStatus(licenseStatusRequest);
        licenseRequest.enqueue(new Callback<LicenseStatusResponse>() {
            // Same three-try rule as the purchase calls: the first two failures re-enqueue a clone
            // and the third gives up.
            private int retryCount = 0;

            @Override
            public final void onFailure(Call<LicenseStatusResponse> call, Throwable t) {
                Timber.e("failed retrieving license Status");
                Timber.e(t.getClass().getName());
                retryCount++;
                if (retryCount < 3) {
                    Timber.d("Retrying to retrieve license status");
                    call.clone().enqueue(this);
                } else {
                    // After the third failure the flag is cleared so a later onStart can try
                    // again, and the user sees a server error dialog.
                    licenseChecked = false;
                    showErrorDialog(R.string.internal_error_servers);
                }
            }

            @Override
            public final void onResponse(Response<LicenseStatusResponse> response) {
                int httpResponseCode = response.code();
                int licenseStatusCode = response.body().getStatusCode();
                // Any 200 reply is applied, whatever its status code; other HTTP codes leave
                // licenseChecked set.
                if (httpResponseCode == 200) {
                    licenseChecked = false;
                    String expDate = response.body().getExpirationDate();
                    Date expirationDate = UsageUtils.parseDate(expDate);
                    response.body().isShowButton();
                    updateExpirationDate(expirationDate);
                    // Status 20 hides the premium buttons; every other status shows them.
                    setPremiumButtonsVisible(licenseStatusCode != 20);
                    Timber.d("showButton = %b, licenseStatusCode = %d", response.body().isShowButton(), licenseStatusCode);
                    // The raw status code is stored in Paper under account_status.
                    Paper.book().write("account_status", licenseStatusCode);
                    // Status 30 marks the account expired and shows the expiry dialog; any other
                    // status clears the expired flag.
                    if (licenseStatusCode == 30) {
                        getActivity();
                        AppPreferences.setAccountExpired(true);
                        showAccountExpiredDialog();
                    } else {
                        getActivity();
                        AppPreferences.setAccountExpired(false);
                    }
                    // The FAQ check uses the country of the device locale, not the SIM country
                    // used for the SKU list.
                    String countryCode = Locale.getDefault().getCountry();
                    GetFaqRequest faqRequest = new GetFaqRequest(countryCode, 1);
                    apiCalls.getFaqDate(faqRequest).enqueue(new Callback<GetFaqResponseDate>() {
                        @Override
                        public final void onFailure(Call<GetFaqResponseDate> call, Throwable t) {
                            showToast(R.string.error_no_internet);
                        }

                        @Override
                        public final void onResponse(Response<GetFaqResponseDate> response) {
                            Timber.d("Response code: %d", response.code());
                            if (response.code() == 200) {
                                Date convertedDate;
                                String date = response.body().getDate();
                                String storedFaqDate;
                                try {
                                    storedFaqDate = (String) Paper.book().read("faq_last_update");
                                    Timber.d("Date received: %s", date);
                                    // Server and stored dates are both yyyyMMdd strings, parsed
                                    // with the same pattern.
                                    convertedDate = new SimpleDateFormat("yyyyMMdd").parse(date);
                                    Timber.d("convertedDate = %s", convertedDate.toString());
                                    // the FAQ list is only fetched again when the server has a newer one
                                    if (storedFaqDate != null) {
                                        Timber.d("storedFaqDate = %s", storedFaqDate);
                                        // Only a strictly later server date triggers a refetch; an
                                        // equal or older one keeps the cached list.
                                        if (convertedDate.after(new SimpleDateFormat("yyyyMMdd").parse(storedFaqDate))) {
                                            String countryCode = Locale.getDefault().getCountry();
                                            GetFaqRequest faqRequest = new GetFaqRequest(countryCode, 1);
                                            apiCalls.getFaq(faqRequest).enqueue(new Callback<GetFaqResponse>() {
                                                @Override
                                                public final void onFailure(Call<GetFaqResponse> call, Throwable t) {
                                                    showToast(R.string.error_no_internet);
                                                }

                                                @Override
                                                public final void onResponse(Response<GetFaqResponse> response) {
                                                    int httpResponseCode = response.code();
                                                    int remoteStatusCode = response.body().getFaqDetails().getStatus();
                                                    // Statuses 0 and 1 both count as success. The list
                                                    // and the server's date string are stored together,
                                                    // so the next comparison uses the date of the list
                                                    // actually cached.
                                                    if (httpResponseCode == 200 && (remoteStatusCode == 0 || remoteStatusCode == 1)) {
                                                        List<GetFaqResponse.Faq> faqData = response.body().getFaqDetails().getFaqs();
                                                        Paper.book().write("faq_list", faqData);
                                                        Paper.book().write("faq_last_update", date);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        // Nothing stored yet, so the FAQ is fetched without
                                        // comparing dates.
                                        String countryCode = Locale.getDefault().getCountry();
                                        GetFaqRequest faqRequest = new GetFaqRequest(countryCode, 1);
                                        apiCalls.getFaq(faqRequest).enqueue(new Callback<GetFaqResponse>() {
                                            @Override
                                            public final void onFailure(Call<GetFaqResponse> call, Throwable t) {
                                                showToast(R.string.error_no_internet);
                                            }

                                            @Override
                                            public final void onResponse(Response<GetFaqResponse> response) {
                                                int httpResponseCode = response.code();
                                                int remoteStatusCode = response.body().getFaqDetails().getStatus();
                                                if (httpResponseCode == 200 && (remoteStatusCode == 0 || remoteStatusCode == 1)) {
                                                    List<GetFaqResponse.Faq> faqData = response.body().getFaqDetails().getFaqs();
                                                    Paper.book().write("faq_list", faqData);
                                                    Paper.book().write("faq_last_update", date);
                                                }
                                            }
                                        });
                                    }
                                } catch (ParseException e) {
                                    // An unparsable date from the server or the store shows the
                                    // unavailable toast and is reported to Firebase Crash.
                                    showToast(R.string.faq_unavailable);
                                    FirebaseCrash.report(e);
                                }
                            } else {
                                showToast(R.string.faq_unavailable);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reflects the activity's connection state. The wheel spins only while CONNECTING. ON syncs
     * the power switch, the country and, in auto mode only, the toggles, then starts the clock.
     * OFF resets the clock views and stops the ticks.
     */
    public final void onVpnStateChanged(ActivationState state) {
        switch (state) {
            case READY_TO_ACTIVATE:
                progressWheel.stopSpinning();
                break;
            case CONNECTING:
                textViewConnectedTo.setText(R.string.vpn_connecting);
                progressWheel.spin();
                break;
            case DISCONNECTED:
                progressWheel.stopSpinning();
                imagedebugSafeConnectionOk.setVisibility(View.INVISIBLE);
                imagedebugAdBlockingOk.setVisibility(View.INVISIBLE);
                imagedebugSaveDataOk.setVisibility(View.INVISIBLE);
                break;
            case ON:
                // setCheckedNoEvent keeps the power switch's listener from calling back into the
                // activity while the screen follows the VPN state.
                sbVpnOnOff.setCheckedNoEvent(true);
                textViewConnectedTo.setText(R.string.connected_to);
                VpnManager vpnManager = ((NewDashboardActivity) getActivity()).vpnManager;
                updateCountryView(vpnManager.getCurrentCluster());
                if (vpnManager.isAutoMode()) {
                    toggleSafeConnection.setCheckedNoEvent(vpnManager.isEncryptionActive());
                    toggleAdBlocking.setCheckedNoEvent(vpnManager.isAdblockActive());
                    toggleDataCompression.setCheckedNoEvent(vpnManager.isCompressionActive());
                }
                progressWheel.stopSpinning();
                textViewSessionTime.setVisibility(View.VISIBLE);
                textKeepingSafe.setVisibility(View.VISIBLE);
                startSessionTimer(0);
                break;
            case OFF:
                sbVpnOnOff.setCheckedNoEvent(false);
                textViewConnectedTo.setText(R.string.vpn_off);
                textViewSessionTime.setText(formatSessionTime(0));
                textViewSessionTime.setVisibility(View.INVISIBLE);
                textKeepingSafe.setVisibility(View.INVISIBLE);
                progressWheel.stopSpinning();
                imagedebugSafeConnectionOk.setVisibility(View.INVISIBLE);
                imagedebugAdBlockingOk.setVisibility(View.INVISIBLE);
                imagedebugSaveDataOk.setVisibility(View.INVISIBLE);
                stopSessionTimer();
                break;
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its space when the buttons are hidden.
     */
    final void setPremiumButtonsVisible(boolean visible) {
        if (visible) {
            buttonBuy.setVisibility(View.VISIBLE);
            textBecomePremium.setVisibility(View.VISIBLE);
            buttonFreePremium.setVisibility(View.VISIBLE);
        } else {
            buttonBuy.setVisibility(View.INVISIBLE);
            textBecomePremium.setVisibility(View.INVISIBLE);
            buttonFreePremium.setVisibility(View.INVISIBLE);
        }
    }
}
