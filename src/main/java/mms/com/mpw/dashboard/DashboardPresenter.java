/*
 * Drives the dashboard screen: it binds to the VPN SDK service, turns that service's status
 * callbacks into view and view-model updates, and runs billing, license and FAQ requests against
 * the backend through Retrofit. The SDK reports through statusCallback once onServiceConnected
 * swaps it in for the injected default callback. API status READY leads to a services request, and
 * its answer fills the static services list that applyCompressionLevel and syncServices rebuild
 * into enable requests. Network ACTIVATED starts savingsUpdater on a lazily created Handler, and
 * the other network states stop it through resetSavingsDisplay. Paper storage carries state
 * between runs and callbacks, such as cached sessions, currency, service toggles, credentials and
 * FAQ data, while purchases chain verifyTx, processTX and checkLicenseStatus, which in turn
 * refreshes the FAQ.
 */
package mms.com.mpw.dashboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.crash.FirebaseCrash;
import com.mymobilesecurity.kchiing.R;
import com.jalmelor.pwfvpnsdk.IPwfAPIService;
import com.jalmelor.pwfvpnsdk.IPwfStatusCallback;
import com.jalmelor.pwfvpnsdk.PwfAPIService;
import com.jalmelor.pwfvpnsdk.services.pojo.GetServicesResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.InitReconnectResponse;
import com.jalmelor.pwfvpnsdk.services.pojo.SetService;
import com.jalmelor.pwfvpnsdk.services.pojo.UsageResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.paperdb.Paper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import mms.com.mpw.clusters.CountryFlags;
import mms.com.mpw.misc.UsageUtils;
import mms.com.mpw.network.GetFaqRequest;
import mms.com.mpw.network.GetFaqResponse;
import mms.com.mpw.network.GetFaqResponseDate;
import mms.com.mpw.network.GetRoamingCostRequest;
import mms.com.mpw.network.GetRoamingCostResponse;
import mms.com.mpw.network.GetSkuListRequest;
import mms.com.mpw.network.GetSkuListResponse;
import mms.com.mpw.network.LicenseStatusRequest;
import mms.com.mpw.network.LicenseStatusResponse;
import mms.com.mpw.network.ProcessTxRequest;
import mms.com.mpw.network.ProcessTxResponse;
import mms.com.mpw.network.VerifyTxRequest;
import mms.com.mpw.network.VerifyTxResponse;
import mms.com.mpw.retrofit.ApiCalls;
import timber.log.Timber;

/**
 * Also acts as the billing handler: the BillingProcessor built in the constructor calls back into
 * onBillingInitialized, onBillingError, onProductPurchased and onPurchaseHistoryRestored.
 */
public final class DashboardPresenter extends com.hannesdorfmann.mosby.mvp.MvpBasePresenter implements com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler, DashboardContract.Presenter {

    Context context;
    ApiCalls apiCalls;
    DashboardViewModel viewModel;
    DashboardModel model;
    com.anjlab.android.iab.v3.BillingProcessor billingClient;
    String developerPayload;
    Activity activity;
    /**
     * Null until onServiceConnected runs and again after a disconnect, so every SDK call below is
     * guarded by a null check.
     */
    IPwfAPIService pwfService = null;
    boolean serviceBound = false;
    IPwfStatusCallback defaultStatusCallback;
    /**
     * Set by checkLicenseStatus before its request is enqueued, so repeated expiry errors in
     * onVpnErrorCallback do not start another check while this flag is up.
     */
    boolean licenseRequestPending;
    /**
     * Static, so it is shared by every presenter instance and replaced on each services callback;
     * applyCompressionLevel and syncServices read it to build their enable lists.
     */
    static List<GetServicesResponse.Service> services;
    /**
     * Keeps the cluster list from being written to Paper more than once per presenter instance.
     */
    boolean clustersSaved;
    String connectDuration;
    /**
     * Set when the network state is ACTIVATING and read when it becomes ACTIVATED to fill
     * connectDuration.
     */
    long connectStartTime;
    Handler handler;
    /**
     * Chooses which figure savingsUpdater shows next; it flips on every run and
     * resetSavingsDisplay sets it back to false, so a new cycle starts with the cash figure.
     */
    boolean showingMbSaved;
    String lastSessionInfo;
    String statusSummary;
    /**
     * The binder is cast to PwfAPIService.LocalBinder, so this connection only works for a binding
     * to the service inside the same process.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            pwfService = ((PwfAPIService.LocalBinder) iBinder).getService();
            // The presenter's callback is registered before the default one is removed, so at no
            // moment is neither callback attached.
            pwfService.registerStatusCallback(statusCallback);
            pwfService.unregisterStatusCallback(defaultStatusCallback);
            Timber.d("ACME PW SDK: registerStatusCallback()");
            serviceBound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            pwfService = null;
            serviceBound = false;
        }
    };
    /**
     * Alternates the savings line between cash and megabytes: with showingMbSaved false it shows
     * the cash estimate and sets the flag, then five seconds later it shows megabytes and clears
     * it, and so on until the Handler is cleared.
     */
    Runnable savingsUpdater = new Runnable() {

        @Override
        public final void run() {
            // Nothing is shown or reposted until attachView has created the model, which also ends
            // the cycle if the model is missing.
            if(model != null) {
                String savingsText;
                if (showingMbSaved) {
                    List<UsageResponse.Session> usageSessions = Paper.book().read("session_last_30_days");
                    double amountMbSaved = 0;
                    if (usageSessions != null) {
                        // Takes the first session with non-zero savings rather than a sum: savings
                        // of 0, 12.5 and 3 give 12.5; with no cached sessions the value stays 0.
                        for (UsageResponse.Session session : usageSessions) {
                            amountMbSaved = session.getSavings();
                            if (amountMbSaved != 0)
                                break;
                        }
                    }
                    savingsText = UsageUtils.roundTwoDecimals(amountMbSaved) + "MB" + context.getResources().getString(R.string.megabytes_saved);
                    viewModel.setSavingsValueShown(savingsText);
                    ((DashboardContract.View) getView()).showSavings(viewModel.getSavingsValueShown());
                    ((DashboardContract.View) getView()).showSavedPercentage(model.getPercentageMbSaved());
                    showingMbSaved = false;
                } else {
                    double savedCash = UsageUtils.roundTwoDecimals(UsageUtils.estimatedSavings());
                    String currencySymbol = model.getCurrencySymbol();
                    // Falls back to the symbol persisted by the roaming-cost request in
                    // attachView, and to "EUR" if none was ever stored.
                    if (currencySymbol == null)
                        currencySymbol = Paper.book().read("currency_symbol", "EUR");
                    savingsText = savedCash + " " + currencySymbol + context.getResources().getString(R.string.megabytes_saved);
                    viewModel.setSavingsValueShown(savingsText);
                    ((DashboardContract.View) getView()).showSavings(viewModel.getSavingsValueShown());
                    ((DashboardContract.View) getView()).showSavedPercentage(model.getPercentageCashSaved());
                    showingMbSaved = true;
                }
                // resetSavingsDisplay and detachView null the Handler, so it is created again here
                // when needed.
                if (handler == null) {
                    handler = new Handler();
                }
                // Reposts itself every 5000 ms; removeCallbacksAndMessages in resetSavingsDisplay
                // or detachView is the only way the loop ends.
                handler.postDelayed(savingsUpdater, 5000);
            }
        }
    };

    IPwfStatusCallback statusCallback = new IPwfStatusCallback() {
        @Override
        public final void onCurrentSessionInfoReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus, UsageResponse.Session session) {
        }

        @Override
        public final void onServicesEnabledCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus) {
        }

        @Override
        public final void onVpnErrorCallback(PwfAPIService.VpnMgrErrorType vpnMgrErrorType, String additionalInformation) {
            String logMsg = "vpnMgrErrorType = " + vpnMgrErrorType.name();
            logMsg += ", additionalInfo = " + additionalInformation;
            Timber.e("onVpnErrorCallback(): %s", logMsg);
            // The model remembers the last error type, so only the first expiry report after each
            // attachView triggers a license check; later identical reports are ignored.
            if (vpnMgrErrorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED &&
                    model.getVpnErrorType() != PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED) {
                model.setVpnErrorType(vpnMgrErrorType);
                if (!licenseRequestPending) {
                    checkLicenseStatus();
                }
            } else if (vpnMgrErrorType == PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_DEVICE_LIMIT_REACHED) {
                ((DashboardContract.View) getView()).showToast(R.string.devices_limit_reached);
            }
        }

        @Override
        public final void onVpnAPIStatusCallback(PwfAPIService.VpnApiStatus vpnApiStatus) {
            viewModel.setVpnApiStatus(vpnApiStatus);
            ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
            // While the account is not marked expired, a not-ready API status leads to a
            // permission check, which may in turn set up the user account.
            if (vpnApiStatus == PwfAPIService.VpnApiStatus.VPN_NOT_READY_TO_ACTIVATE &&
                    model.getVpnErrorType() != PwfAPIService.VpnMgrErrorType.ACCOUNT_ERROR_ACCOUNT_EXPIRED) {
                checkPermissions();
            }
            if (vpnApiStatus == PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE && pwfService != null) {
                // When the SDK has a current cluster, its name drives both the "connected to" text
                // and the flag resource chosen by CountryFlags.
                if (pwfService.getCurrentCluster() != null) {
                    Timber.d("ACME PW SDK: getCurrentCluster() = %s", pwfService.getCurrentCluster());
                    viewModel.setCurrentCluster(pwfService.getCurrentCluster());
                    ((DashboardContract.View) getView()).showConnectedTo(viewModel.getCurrentCluster());
                    int flagResId = CountryFlags.getFlagResource(pwfService.getCurrentCluster());
                    viewModel.setCountryFlagResource(flagResId);
                    ((DashboardContract.View) getView()).showClusterFlag(viewModel.getCountryFlagResource());
                    ((DashboardContract.View) getView()).showLocation(flagResId);
                }
                final List<InitReconnectResponse.Cluster> clustersList = pwfService.getClustersList();
                // The cluster list is cached once so other screens can read it from Paper under
                // "servers_list".
                if(clustersList != null && !clustersSaved) {
                    Paper.book().write("servers_list", clustersList);
                    clustersSaved = true;
                }
                Timber.d("ACME PW SDK: getClustersList()");
                // The services list arrives later through onServicesReceivedCallback, which
                // applies the stored toggles.
                pwfService.getServicesList();
                Timber.d("ACME PW SDK: getServicesList()");
                ((DashboardContract.View) getView()).onSecure();
            }
        }

        @Override
        public final void onVpnNetworkStateCallback(PwfAPIService.VpnNetworkState vpnNetworkState) {
            switch (vpnNetworkState) {
                case VPN_NETWORK_STATE_ACTIVATING:
                    viewModel.setVpnState(DashboardViewModel.VpnStateCode.stateConnecting);
                    ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
                    // Starting time of the connect attempt; ACTIVATED subtracts it to get the
                    // duration.
                    connectStartTime = System.currentTimeMillis();
                    resetSavingsDisplay();
                    break;
                case VPN_NETWORK_STATE_ACTIVATED:
                    viewModel.setVpnState(DashboardViewModel.VpnStateCode.stateOn);
                    ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
                    // Integer division truncates: 4500 ms between ACTIVATING and ACTIVATED gives
                    // 4, so connectDuration becomes "4 seconds".
                    connectDuration = (System.currentTimeMillis() - connectStartTime)/1000 + " seconds";
                    if (handler == null) {
                        handler = new Handler();
                    }
                    // A delay of 0 shows the first savings figure at once and starts the
                    // five-second alternation.
                    handler.postDelayed(savingsUpdater, 0);
                    if (pwfService != null) {
                        // The result comes back in onUsageSessionsReceivedCallback, which caches
                        // the sessions that savingsUpdater reads.
                        pwfService.getUsageSessionsForLastNDays(30);
                        Timber.d("ACME PW SDK: getUsageSessionsForLastNDays()");
                    }
                    ((DashboardContract.View) getView()).onUnsecure();
                    break;
                case VPN_NETWORK_STATE_DISCONNECTED:
                    viewModel.setVpnState(DashboardViewModel.VpnStateCode.stateOff);
                    ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
                    resetSavingsDisplay();
                    ((DashboardContract.View) getView()).onSecure();
                    break;
                case VPN_NETWORK_STATE_DEACTIVATING:
                    viewModel.setVpnState(DashboardViewModel.VpnStateCode.stateOff);
                    ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
                    resetSavingsDisplay();
                    ((DashboardContract.View) getView()).onSecure();
                case VPN_NETWORK_STATE_SECURE:
                    viewModel.setVpnState(DashboardViewModel.VpnStateCode.stateOff);
                    ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
                    resetSavingsDisplay();
                    ((DashboardContract.View) getView()).onSecure();
                case VPN_NETWORK_STATE_UNSECURE:
                    viewModel.setVpnState(DashboardViewModel.VpnStateCode.stateOff);
                    ((DashboardContract.View) getView()).showVpnState(viewModel.getVpnApiStatus(), viewModel.getVpnLocalisedState());
                    resetSavingsDisplay();
                    ((DashboardContract.View) getView()).onSecure();
                default:
                    break;
            }
        }

        @Override
        public final void onServicesReceivedCallback(PwfAPIService.VpnServicesStatus vpnServicesStatus, List<GetServicesResponse.Service> services) {
            // The shared list is replaced before the status is checked, so even a non-success
            // answer overwrites it.
            DashboardPresenter.services = services;
            if (vpnServicesStatus == PwfAPIService.VpnServicesStatus.VPN_SERVICES_SUCCESS) {
                try {
                    // Services are taken by position, index 0 for ad blocking and index 2 for
                    // compression; a shorter list or a first compression setting that is not a
                    // RangeServiceSetting throws, and the catch below leaves the view and storage
                    // as they were.
                    GetServicesResponse.Service adBlocking = services.get(0);
                    GetServicesResponse.Service compression = services.get(2);
                    int adBlockingState = adBlocking.getActive();
                    int compressionState = compression.getActive();
                    GetServicesResponse.RangeServiceSetting setting = (GetServicesResponse.RangeServiceSetting) compression.getSettings().get(0);
                    String compressionLevel = setting.getCurrentValue() + "";
                    ((DashboardContract.View) getView()).showServiceStates(adBlockingState, compressionState);
                    viewModel.setAdBlockingState(adBlockingState);
                    viewModel.setCompressionState(compressionState);
                    // Persisted so attachView can show the same toggles before the SDK answers
                    // next time.
                    Paper.book().write("ad_blocking_state", adBlockingState);
                    Paper.book().write("compression_state", compressionState);
                    Paper.book().write("compression_level", compressionLevel);
                    statusSummary = "addBlocking: " + adBlockingState + " compression: " + compressionState + " compression level: " + compressionLevel;
                    // After a first sign-up or a login on a fresh install, both services are
                    // forced on with compression level "50", and this runs only once the API is
                    // ready to activate.
                    boolean firstSignup = Paper.book().read("first_signup", false);
                    boolean reAuthCheck = Paper.book().read("user_login_back_on_fresh_install", false);
                    if ((firstSignup || reAuthCheck) && pwfService != null && services != null) {
                        if (viewModel.getVpnApiStatus() == PwfAPIService.VpnApiStatus.VPN_READY_TO_ACTIVATE) {
                        viewModel.setAdBlockingState(true);
                        viewModel.setCompressionState(true);
                        ((DashboardContract.View) getView()).showServiceStates(1, 1);
                            // applyCompressionLevel deactivates the VPN and sends its own enable
                            // list before syncServices sends the list built from the forced
                            // toggles.
                            applyCompressionLevel("50");
                        syncServices();
                        // Clearing both flags makes this forced setup a one-time step; until the
                        // API is ready they stay set and the next services callback tries again.
                        Paper.book().write("first_signup", false);
                        Paper.book().write("user_login_back_on_fresh_install", false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onUsageSessionsReceivedCallback(PwfAPIService.VpnUsageStatus vpnUsageStatus, List<UsageResponse.Session> last30DaysSessions, List<UsageResponse.Session> monthlyStatistics) {
            if (vpnUsageStatus == PwfAPIService.VpnUsageStatus.VPN_USAGE_SUCCESS && last30DaysSessions != null) {
                // Cached under the key savingsUpdater reads for the megabyte figure.
                Paper.book().write("session_last_30_days", last30DaysSessions);
                UsageResponse.Session last30DaysSession;
                try {
                    // Only the first session is used; an empty list throws here and is logged by
                    // the catch below without touching the model.
                    last30DaysSession = last30DaysSessions.get(0);
                    last30DaysSession.getAdsBlocked();
                            model.setTrafficSavings(last30DaysSession.getSavings());
                            model.setTrafficTotal(last30DaysSession.getTraffic());
                            // Converts saved megabytes to money using the roaming cost per
                            // thousand units: 250 saved with a roaming cost of 8 gives 250 * 8 /
                            // 1000.0 = 2.0.
                            double savingsInCash = last30DaysSession.getSavings() * model.getCurrencyRoamingCost() / 1000.0;
                            model.setSavedCash(savingsInCash);
                            lastSessionInfo = "Last session at (Add 1 hour to our timezone): " + last30DaysSession.getDateStart().toString();
                            lastSessionInfo += " MBs saved: " + last30DaysSession.getSavings();
                            lastSessionInfo += " ads blocked: " + last30DaysSession.getAdsBlocked();
                            lastSessionInfo += " total traffic: " + last30DaysSession.getTraffic();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Timber.e("exception: " + ex.getMessage());
                }
            }
        }
    };

    /**
     * The flag resource starts as the placeholder until a cluster is known, and the
     * BillingProcessor is built with this presenter as its handler.
     */
    @Inject
    DashboardPresenter(Context appContext, ApiCalls mApiCalls, DashboardViewModel mViewModel, Activity act, IPwfStatusCallback pwfStatusCallback) {
        context = appContext;
        apiCalls = mApiCalls;
        viewModel = mViewModel;
        activity = act;
        defaultStatusCallback = pwfStatusCallback;
        viewModel.setCountryFlagResource(R.drawable.country_placeholder);
        billingClient = new com.anjlab.android.iab.v3.BillingProcessor(activity, this);
    }

    @Override
    public final void onBillingInitialized() {
        Timber.d("Billing: onBillingInitialized");
    }

    @Override
    public final void onBillingError(int errorCode, Throwable throwable) {
        if (throwable != null) {
            Timber.e("BillingX: onBillingError, error code: " + errorCode + " error: " + throwable.getMessage());
        }
    }

    /**
     * Sends the purchase data and signature to the backend for verification; only an HTTP 200 with
     * body status 0 moves on to processTX, which itself ends in a license check.
     */
    @Override
    public final void onProductPurchased(String message, TransactionDetails info) {
        ((DashboardContract.View) getView()).showError(message);
        final TransactionDetails purchase = info;
        String transID = info.purchaseInfo.responseData;
        String transToken = info.purchaseInfo.signature;
        VerifyTxRequest verifyTxReq = new VerifyTxRequest(transID, transToken, 1);
        apiCalls.verifyTx(verifyTxReq).enqueue(new Callback<VerifyTxResponse>() {
            @Override
            public final void onFailure(Call<VerifyTxResponse> call, Throwable t) {
                ((DashboardContract.View) getView()).showToast(R.string.error_no_internet);
            }

            @Override
            public final void onResponse(Response<VerifyTxResponse> response) {
                VerifyTxResponse body = response.body();
                int responseCode = response.code();
                int bodyCode = body.getStatusCode();
                if (responseCode == 200 && bodyCode == 0) {
                    Timber.d("BillingX: consumed successfully, proceeding to processing: " + purchase.purchaseInfo.responseData);
                    processTX(purchase);
                        }
            }
        });
    }

    /**
     * Stops the savings loop by removing every pending message on the Handler, then blanks the
     * savings text and percentage so a stale figure never stays on screen after the VPN goes down.
     */
    void resetSavingsDisplay() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        viewModel.setSavingsValueShown("");
        ((DashboardContract.View) getView()).showSavings(viewModel.getSavingsValueShown());
        ((DashboardContract.View) getView()).showSavedPercentage(0);
        showingMbSaved = false;
    }

    /**
     * Asks the SDK which permissions are still missing; when some are, it requests them through
     * the view's fragment with request code 3, and only on Android M or later, where runtime
     * permissions exist.
     */
    void checkPermissions() {
        List<String> permissions = null;
        if (pwfService != null) {
            permissions = pwfService.getNonGrantedPermissions();
        }

        boolean permissionsGranted = permissions.size() == 0;
        if (!permissionsGranted) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ((DashboardContract.View) getView()).getFragment().requestPermissions(permissions.toArray(new String[permissions.size()]), 3);
            }
        }
        // With every permission granted and the API still not ready, the account is set up from
        // credentials stored in Paper.
        if (permissionsGranted && viewModel.getVpnApiStatus() == PwfAPIService.VpnApiStatus.VPN_NOT_READY_TO_ACTIVATE) {
            if (pwfService != null) {
                String accountEmail = Paper.book().read("account_email");
                String accountPassword = Paper.book().read("account_password");
                // The outcome comes back through the status callbacks as a new API status.
                pwfService.setupUserAccount(accountEmail, accountPassword);
                Timber.d("ACME PW SDK: setupUserAccount()");
            }
        }
    }

    /**
     * Loads the product list for the SIM country from the backend, matches each product with its
     * Google Play listing and hands the result to the billing dialog.
     */
    void fetchSkuList() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String countryCode = telephonyManager.getSimCountryIso();
            String appPackage = context.getPackageName();
            GetSkuListRequest getSkuListReq = new GetSkuListRequest(appPackage, countryCode, 1);
            apiCalls.getSkuList(getSkuListReq).enqueue(new Callback<GetSkuListResponse>() {
                @Override
                public final void onFailure(Call<GetSkuListResponse> call, Throwable throwable) {
                    ((DashboardContract.View) getView()).showLoading();
                }

                @Override
                public final void onResponse(Response<GetSkuListResponse> response) {
                    GetSkuListResponse bodyResponse = response.body();
                    int responseCode = response.code();
                    int bodyCode = bodyResponse.getStatusCode();
                    if (responseCode == 200 && bodyCode == 0) {
                        // The backend sends two parallel lists, product ids and subscription
                        // flags, zipped by index up to getNumberOfElements; a repeated id keeps
                        // the flag of its last occurrence.
                        Map<String, Boolean> mapSkuIsSubscription = new HashMap<>();
                        for (int i = 0; i < bodyResponse.getNumberOfElements(); i++) {
                            mapSkuIsSubscription.put((String) bodyResponse.getSkuList().get(i), (Boolean) bodyResponse.getSkuIsSubscription().get(i));
                        }
                        Paper.book().write("sku_list_mms_backend", mapSkuIsSubscription);
                        ArrayList<SkuDetails> skuDetailsFromPlay = new ArrayList<>();
                        // HashMap iteration order is not the backend's order, so the dialog may
                        // list products in any order.
                        for (Map.Entry<String, Boolean> currEntry : mapSkuIsSubscription.entrySet()) {
                            SkuDetails skuDetails = null;
                            // Subscriptions and one-time products are looked up through different
                            // billing calls.
                            if (currEntry.getValue()) {
                                skuDetails = billingClient.getSubscriptionListingDetails(currEntry.getKey());
                            } else {
                                skuDetails = billingClient.getPurchaseListingDetails(currEntry.getKey());
                            }
                            skuDetailsFromPlay.add(skuDetails);
                        }
                        // The Play details are cached only when there is at least one, but the
                        // dialog is shown either way.
                        if(!skuDetailsFromPlay.isEmpty()) {
                            Paper.book().write("sku_details_from_play", skuDetailsFromPlay);
                        }
                        ((DashboardContract.View) getView()).showBillingDialog(skuDetailsFromPlay);
                    }
                }
            });
        }
    }

    /**
     * Deactivates the VPN first, then sends a full enable list in which the service with id "10"
     * always appears with setting "1" set to the given level, and every other service is kept only
     * if it is currently active.
     */
    public void applyCompressionLevel(String level) {
        if (pwfService != null) {
            pwfService.vpnDeactivate();
            Timber.d("ACME PW SDK: vpnDeactivate()");
        }
        if (services != null) {
            List<SetService> servicesList = new ArrayList();
            for (GetServicesResponse.Service defaultService : services) {
                SetService setService = new SetService();
                setService.setId(defaultService.getId());
                if ("10".equals(defaultService.getId())) {
                    List<SetService.SetSetting> settingList = new ArrayList();
                    SetService.SetSetting setSetting = new SetService.SetSetting();
                    setSetting.setId("1");
                    setSetting.setValue(level);
                    settingList.add(setSetting);
                    setService.setSettings(settingList);
                    servicesList.add(setService);
                } else if (defaultService.getActive() == 1) {
                    servicesList.add(setService);
                }
            }
            if (pwfService != null) {
                pwfService.enableServices(servicesList);
                Timber.d("ACME PW SDK: enableServices()");
            }
            // The level is stored only when a services list existed to send it with.
            Paper.book().write("compression_level", level);
        }
    }

    @Override
    public final void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // the savings updater reposts itself and writes to the view, which is gone now
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public final void attachView(com.hannesdorfmann.mosby.mvp.MvpView view) {
        super.attachView((DashboardContract.View) view);
        // A fresh model on every attach drops the previous license data and remembered error type.
        model = new DashboardModel();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String simCountryCode = telephonyManager.getSimCountryIso();
        String operatorCountryCode = telephonyManager.getNetworkCountryIso();
        // Roaming cost depends on the SIM country and the current network's country, so the
        // savings figures differ when roaming.
        GetRoamingCostRequest getRoamingCostReq = new GetRoamingCostRequest(simCountryCode, operatorCountryCode, 1);
        apiCalls.getRoamingCost(getRoamingCostReq).enqueue(new Callback<GetRoamingCostResponse>() {
            @Override
            public final void onFailure(Call<GetRoamingCostResponse> call, Throwable throwable) {
                ((DashboardContract.View) getView()).showToast(R.string.error_no_internet);
            }

            @Override
            public final void onResponse(Response<GetRoamingCostResponse> response) {
                GetRoamingCostResponse bodyResponse = response.body();
                int responseCode = response.code();
                int bodyCode = bodyResponse.getStatusCode();
                if (responseCode == 200 && bodyCode == 0) {
                    String currencySymbol = bodyResponse.getCurrency();
                    int currencyRoamingCost = bodyResponse.getRoamingCost();
                    // The model can be missing when this answer arrives, so one is created before
                    // the currency is stored.
                    if (model == null) {
                        model = new DashboardModel();
                    }
                    model.setCurrencySymbol(currencySymbol);
                    model.setCurrencyRoamingCost(currencyRoamingCost);
                    // Persisted so savingsUpdater has a symbol when the model lacks one.
                    Paper.book().write("currency_symbol", currencySymbol);
                    Paper.book().write("currency_rate", currencyRoamingCost);
                }
            }
        });
        }
        viewModel.setSavingsValueShown("");
        ((DashboardContract.View) getView()).showSavings(viewModel.getSavingsValueShown());
        ((DashboardContract.View) getView()).showClusterFlag(viewModel.getCountryFlagResource());
        boolean firstSignup = Paper.book().read("first_signup", false);
        boolean reAuthCheck = Paper.book().read("user_login_back_on_fresh_install", false);
        // Matches what onServicesReceivedCallback will force after a first sign-up: both toggles
        // on; otherwise the stored toggles are shown, defaulting to 0 when nothing was saved.
        if (firstSignup || reAuthCheck) {
            ((DashboardContract.View) getView()).showInitialServiceStates(1, 1);
        } else {
            int adBlockingState = Paper.book().read("ad_blocking_state", 0);
            int compressionState = Paper.book().read("compression_state", 0);
            ((DashboardContract.View) getView()).showInitialServiceStates(adBlockingState, compressionState);
        }
    }

    /**
     * Builds the enable list from the view-model toggles and persists them as 1 or 0; the service
     * with id "1000000" is always included, and ids other than the three checked here are never
     * sent, which disables them.
     */
    public void syncServices() {
        if (services != null && pwfService != null) {
            List<SetService> servicesList = new ArrayList();
            for (GetServicesResponse.Service defaultService : services) {
                SetService setService = new SetService();
                setService.setId(defaultService.getId());
                // Service "100000" follows the ad-blocking toggle and service "10" follows the
                // compression toggle; leaving a service out of the list disables it.
                if (defaultService.getId().equals("100000")) {
                    if (viewModel.getAdBlockingState()) {
                        servicesList.add(setService);
                        Paper.book().write("ad_blocking_state", 1);
                    } else {
                        Paper.book().write("ad_blocking_state", 0);
                    }
                } else if (defaultService.getId().equals("10")) {
                    if (viewModel.getCompressionState()) {
                        servicesList.add(setService);
                        Paper.book().write("compression_state", 1);
                    } else {
                        Paper.book().write("compression_state", 0);
                    }
                } else if (defaultService.getId().equals("1000000")) {
                    servicesList.add(setService);
                }
            }
            pwfService.enableServices(servicesList);
            Timber.d("ACME PW SDK: enableServices()");
        }
    }

    /**
     * Handles three request codes and then always passes the result to the billing client, which
     * returns false when the result was not a billing one.
     */
    void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK){
                // PERMISSION ACQUIRED ============================================================
                if (pwfService != null) {
                    pwfService.vpnActivate();
                    Timber.d("ACME PW SDK: vpnActivate()");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // After a cancel, activation is tried only when prepareVPNService returns null.
                if (pwfService != null) {
                    Intent vpnIntent = pwfService.prepareVPNService();
                    if (vpnIntent == null) {
                        Timber.d("ACME PW SDK: prepareVPNService() is not null");
                        pwfService.vpnActivate();
                        Timber.d("ACME PW SDK: vpnActivate()");
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // SETUP USER ACCOUNT =============================================================
                if(pwfService != null) {
                    String accountEmail = Paper.book().read("account_email");
                    String accountPassword = Paper.book().read("account_password");
                    pwfService.setupUserAccount(accountEmail, accountPassword);
                    Timber.d("ACME PW SDK: setupUserAccount()");
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                // SET THE NEW CLUSTER ============================================================
                String newCluster = Paper.book().read("current_cluster");
                if (pwfService != null) {
                    pwfService.setCurrentCluster(newCluster);
                    Timber.d("ACME PW SDK: setCurrentCluster() --> %s", newCluster);
                    int flagResId = CountryFlags.getFlagResource(newCluster);
                    viewModel.setCountryFlagResource(flagResId);
                    ((DashboardContract.View) getView()).showClusterFlag(viewModel.getCountryFlagResource());
                    viewModel.setCurrentCluster(newCluster);
                    ((DashboardContract.View) getView()).showConnectedTo(viewModel.getCurrentCluster());
                    // A running tunnel is deactivated after the cluster change.
                    if(viewModel.getVpnState() == DashboardViewModel.VpnStateCode.stateOn) {
                        pwfService.vpnDeactivate();
                        Timber.d("ACME PW SDK: vpnDeactivate()");
                    }
                }
            }
        }
        if (!billingClient.handleActivityResult(requestCode, resultCode, intent)) {
            Timber.d("BillingX: onActivityResult: %s %s %s", requestCode, resultCode, intent);
            }
    }

    @Override
    public final void onPurchaseHistoryRestored() {
        Timber.d("Billing: onPurchaseHistoryRestored");
    }

    /**
     * Sends the stored serial number and the device's ANDROID_ID to the backend; the answer
     * updates the account view and then starts the FAQ freshness check.
     */
    void checkLicenseStatus() {
        licenseRequestPending = true;
        String accountSerialNumber = Paper.book().read("account_serial_number");
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LicenseStatusRequest licenseStatusReq = new LicenseStatusRequest(accountSerialNumber, androidID,1);
        apiCalls.checkLicenseStatus(licenseStatusReq).enqueue(new Callback<LicenseStatusResponse>() {
            @Override
            public final void onFailure(Call<LicenseStatusResponse> call, Throwable throwable) {
                licenseRequestPending = false;
                ((DashboardContract.View) getView()).showToast(R.string.error_no_internet);
            }

            @Override
            public final void onResponse(Response<LicenseStatusResponse> response) {
                LicenseStatusResponse body = response.body();
                int responseCode = response.code();
                int bodyCode = body.getStatusCode();
                // Only the HTTP code is checked; the body status is stored as the license status
                // code instead of gating the update.
                if (responseCode == 200) {
                    model.setLicenseStatusCode(bodyCode);
                    model.setExpirationDate(body.getExpirationDate());
                    model.setCustomLicenseText(body.getCustomLicenseText());
                    model.setShowButton(body.isShowButton());
                    model.setShowDate(body.isShowDate());
                    Date expiry = UsageUtils.parseDate(model.getExpirationDate());
                    ((DashboardContract.View) getView()).showAccountInfo(expiry, model.isShowButton(), model.getLicenseStatusCode());
                    // License status 30 makes the view disconnect the VPN.
                    if (model.getLicenseStatusCode() == 30) {
                        ((DashboardContract.View) getView()).disconnectVpn();
                    }
                    String countryCode = Locale.getDefault().getCountry();
                    GetFaqRequest getFaqReq = new GetFaqRequest(countryCode, 1);
                    apiCalls.getFaqDate(getFaqReq).enqueue(new Callback<GetFaqResponseDate>() {
                        @Override
                        public final void onFailure(Call<GetFaqResponseDate> call, Throwable throwable) {
                            ((DashboardContract.View) getView()).showToast(R.string.error_no_internet);
                        }

                        @Override
                        @SuppressLint({"SimpleDateFormat"})
                        public final void onResponse(Response<GetFaqResponseDate> response) {
                            int responseCode = response.code();
                            Timber.d("Response code: %d", responseCode);
                            if (responseCode == 200) {
                                String faqDate = response.body().getDate();
                                try {
                                    String storedFaqDate = Paper.book().read("faq_last_update");
                                    Timber.d("Date received: %s", faqDate);
                                    // The FAQ date arrives as yyyyMMdd text; a value that does not
                                    // parse lands in the ParseException handler below, which shows
                                    // a toast and reports the error.
                                    Date convertedDate = new SimpleDateFormat("yyyyMMdd").parse(faqDate);
                                    Timber.d("convertedDate = %s", convertedDate.toString());
                                    // With no stored date, the date is saved and the full FAQ is
                                    // fetched.
                                    if (storedFaqDate == null) {
                                        // No faq available
                                        Paper.book().write("faq_last_update", faqDate);
                                        String countryCode = Locale.getDefault().getCountry();
                                        GetFaqRequest getFaqReq = new GetFaqRequest(countryCode, 1);
                                        apiCalls.getFaq(getFaqReq).enqueue(new Callback<GetFaqResponse>() {
                                            @Override
                                            public final void onFailure(Call<GetFaqResponse> call, Throwable throwable) {
                                                ((DashboardContract.View) getView()).showToast(R.string.error_no_internet);
                                            }

                                            @Override
                                            public final void onResponse(Response<GetFaqResponse> response) {
                                                int responseCode = response.code();
                                                int faqResCode = response.body().getFaqDetails().getStatus();
                                                // The FAQ list is stored for either FAQ status 0 or
                                                // 1 when HTTP is 200.
                                                if (responseCode == 200 && (faqResCode == 0 || faqResCode == 1)) {
                                                    List<GetFaqResponse.Faq> faqList = response.body().getFaqDetails().getFaqs();
                                                    Paper.book().write("faq_list", faqList);
                                                }
                                            }
                                        });
                                    } else {
                                        // Faq is available
                                        Timber.d("storedFaqDate = %s", storedFaqDate.toString());
                                        // after() is strictly later, so an equal date skips the
                                        // download and keeps the cached list.
                                        if (convertedDate.after(new SimpleDateFormat("yyyyMMdd").parse(storedFaqDate))) {
                                            Paper.book().write("faq_last_update", faqDate);
                                            String countryCode = Locale.getDefault().getCountry();
                                            GetFaqRequest getFaqReq = new GetFaqRequest(countryCode, 1);
                                            apiCalls.getFaq(getFaqReq).enqueue(new Callback<GetFaqResponse>() {
                                                @Override
                                                public final void onFailure(Call<GetFaqResponse> call, Throwable throwable) {
                                                    ((DashboardContract.View) getView()).showToast(R.string.error_no_internet);
                                                }

                                                @Override
                                                public final void onResponse(Response<GetFaqResponse> response) {
                                                    int responseCode = response.code();
                                                    int faqResCode = response.body().getFaqDetails().getStatus();
                                                    if (responseCode == 200 && (faqResCode == 0 || faqResCode == 1)) {
                                                        List<GetFaqResponse.Faq> faqList = response.body().getFaqDetails().getFaqs();
                                                        Paper.book().write("faq_list", faqList);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                } catch (java.text.ParseException ex) {
                                    ((DashboardContract.View) getView()).showToast(R.string.faq_unavailable);
                                    FirebaseCrash.report(ex);
                                }
                            } else {
                                ((DashboardContract.View) getView()).showToast(R.string.faq_unavailable);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reports the Google transaction to the backend with the account serial number; a successful
     * answer re-runs the license check so the view reflects the new license.
     */
    void processTX(TransactionDetails purchase) {
        String googleTransID = purchase.purchaseInfo.responseData;
        String accountSerialNumber = Paper.book().read("account_serial_number");
        ProcessTxRequest processTxReq = new ProcessTxRequest(googleTransID, accountSerialNumber, 1);
        // The payload is the one PrepareTxCallback stored on the presenter, and it is sent only
        // when one was received.
        if (developerPayload != null) {
            processTxReq.setDeveloperPayload(developerPayload);
        }
        apiCalls.processTx(processTxReq).enqueue(new Callback<ProcessTxResponse>() {
            @Override
            public final void onFailure(Call<ProcessTxResponse> call, Throwable t) {
                ((DashboardContract.View) getView()).showLoading();
            }

            @Override
            public final void onResponse(Response<ProcessTxResponse> response) {
                ProcessTxResponse body = response.body();
                int responseCode = response.code();
                int processTxRes = body.getStatusCode();
                if (responseCode == 200 && processTxRes == 0) {
                    checkLicenseStatus();
                }
            }
        });
    }
}
