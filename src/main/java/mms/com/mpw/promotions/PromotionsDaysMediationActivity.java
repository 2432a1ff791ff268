/*
 * Runs a rewarded-video screen: it loads an ad through the ads SDK, plays it on request, and
 * reports each outcome to the ads server through the injected API client. onCreate injects
 * dependencies, builds one reusable request carrying device and account identifiers, asks the
 * server for the ad status and sets up the ad with rewardListener; onResume then starts a load on
 * Wi-Fi. Boolean flags shared by the click handler and the listener track whether a load is
 * running, finished or succeeded. Each reward is reported through watchedCallback, which retries
 * failed calls and keeps the last reply with status 550, and onBackPressed turns that reply into
 * the activity result.
 */
package mms.com.mpw.promotions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.api;
import com.google.android.gms.internal.apn;
import com.google.android.gms.internal.apq;
import com.google.android.gms.internal.arp;
import com.google.android.gms.internal.arq;
import com.google.android.gms.internal.ic;
import com.mymobilesecurity.kchiing.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.ConnectionType;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.network.AdsRequest;
import mms.com.mpw.network.AdsResponse;
import mms.com.mpw.retrofit.ApiCallsAds;
import mms.com.mpw.tracking.AnalyticsLogger;

import javax.inject.Inject;
import timber.log.Timber;

/**
 * Screen for earning free days by watching rewarded videos. Each reward is reported to the ads
 * server, and the last server reply that converted rewards into days becomes the activity result
 * when the user goes back.
 */
public class PromotionsDaysMediationActivity extends AppCompatActivity {

    /**
     * These three are filled by the members injector during onCreate and are null before it runs.
     */
    @Inject VpnManager networkInfo;
    @Inject ApiCallsAds apiCalls;
    @Inject AppPreferences prefs;

    /**
     * One request object is reused for the status call and for every watched or failed report;
     * only its success flag changes between reports.
     */
    private AdsRequest adRequest;
    private AdsResponse adsResponse;
    private int extraDays;

    /**
     * Starts at 2 and is overwritten only when the status call returns a body.
     */
    private int adsLeft = 2;
    /**
     * watchedCount counts rewards since the last 550 reply and is shown in the 500 dialog, while
     * totalWatched is never reset here.
     */
    private int totalWatched;
    private int watchedCount;

    private boolean adsStatusLoaded;
    /**
     * Retry counters for the status call and the watched report; each counts failed attempts and
     * stops retrying at 3.
     */
    private int adsStatusRetries;
    private int licenseStatusRetries;

    /**
     * Load state shared by the click handler and rewardListener: loadAd sets loadingAd, both load
     * callbacks clear it and set adLoadFinished, and only a successful load sets adAvailable and
     * adReady.
     */
    private boolean adReady;
    private boolean loadingAd;
    private boolean adAvailable;
    private boolean adLoadFinished;
    /**
     * True for loads started by onResume; a failure of such a load is neither reported to the
     * server nor shown to the user.
     */
    private boolean loadRequested;
    /**
     * Set when the user accepts the data warning, so the ad plays as soon as it loads instead of
     * waiting for another click.
     */
    boolean showWhenLoaded;
    private ProgressDialog loadingDialog;
    private ProgressDialog serverDialog;

    private RewardedVideoAd rewardedVideoAd;

    @OnClick(R.id.btnWatchVideo)
    public void onWatchVideoClicked() {

        // Read once per click and used by both Wi-Fi checks below.
        ConnectionType connectionType = networkInfo.detectConnectionType();

        // Loading already finished without an ad being available
        if (loadingAd && !adAvailable && adLoadFinished) {
            showError(getString(R.string.couldnt_provide_ad_currently));
            if (connectionType == ConnectionType.WIFI_SECURE || connectionType == ConnectionType.WIFI_UNSECURE) {
                loadAd();
            }
        } else if (loadingAd && !adReady) {
            // Not loaded yet
            Toast.makeText(this, R.string.wait_ad_load_try_again, Toast.LENGTH_SHORT).show();
        } else if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            // Only reached when the SDK reports a loaded ad; the reward then arrives in
            // onRewarded.
            rewardedVideoAd.show();
        } else {
            // On Wi-Fi the load starts without asking; on any other connection type the user must
            // first accept the data-usage warning.
            if (connectionType == ConnectionType.WIFI_SECURE || connectionType == ConnectionType.WIFI_UNSECURE) {
                // Not loaded yet
                Toast.makeText(this, R.string.wait_ad_load_try_again, Toast.LENGTH_SHORT).show();
                loadAd();
            } else {
                // Not loaded yet. Load?
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.warning_data_consumption_ad_loading).setTitle("Warning");
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // Set before loadAd so onRewardedVideoAdLoaded plays the ad without a
                        // second click.
                        showWhenLoaded = true;
                        loadAd();
                    }
                });
                builder.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
                AlertDialog alertDialog = builder.create();
                // Neither back nor an outside touch closes the dialog, so it ends only through one
                // of its two buttons.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);
                // A dialog cannot attach its window to a finishing activity, so it is skipped
                // then.
                if (!isFinishing()) {
                    alertDialog.show();
                }
            }
        }
    }

    final void loadAd() {
        // The guard keeps a second call during a running load from starting another request and
        // stacking another progress dialog.
        if (!loadingAd) {
            adReady = false;
            loadingAd = true;
            adLoadFinished = false;
            // The trailing true arguments make the dialog indeterminate and cancelable; cancelling
            // it does not stop the load.
            loadingDialog = ProgressDialog.show(this, "", getString(R.string.loading_ad), true, true);
            rewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build());
        }
    }

    public final void showError(String error) {
        // An error raised while the activity is closing is dropped instead of shown.
        if (!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.error)).setMessage(error);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // do nothing
                }
            });
            builder.create().show();
        }
    }

    RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {

        @Override
        public final void onRewardedVideoAdLoaded() {
            Timber.d("onRewardedVideoAdLoaded");
            adAvailable = true;
            adReady = true;
            loadingAd = false;
            loadRequested = false;
            adLoadFinished = true;
            // The progress dialog from loadAd is closed whether or not the ad plays right away.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            // Cleared before show so a later load does not start playing on its own.
            if (showWhenLoaded) {
                showWhenLoaded = false;
                rewardedVideoAd.show();
            }
        }

        @Override
        public final void onRewardedVideoAdFailedToLoad(int errorCode) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            String error = "Unknown";
            // Only four codes get a name, used just for the log line; for example code 3 logs
            // "No_Fill" and any other value logs "Unknown".
            switch (errorCode) {
                case 0:
                    error = "Internal_Error";
                    break;
                case 1:
                    error = "Invalid_Request";
                    break;
                case 2:
                    error = "Network_Error";
                    break;
                case 3:
                    error = "No_Fill";
                    break;
            }
            Timber.d("onRewardedVideoAdFailedToLoad, errorCode = %d, %s", errorCode, error);
            adAvailable = false;
            adReady = false;
            loadingAd = false;
            adLoadFinished = true;
            // Cleared so a later successful load does not start playing unasked.
            showWhenLoaded = false;

            // Report the failure only when the user asked for the ad
            if (!loadRequested) {
                // The shared request goes out with success false; both callbacks are empty, so the
                // reply and any network error are ignored.
                adRequest.setSuccess(false);
                apiCalls.adWatchedRequest(adRequest).enqueue(new Callback<AdsResponse>() {
                    @Override
                    public void onFailure(Call<AdsResponse> call, Throwable t) {
                    }
                    @Override
                    public void onResponse(Response<AdsResponse> response) {
                    }
                });

                showError(getString(R.string.couldnt_provide_ad_currently));
            }

            // Reset after every failure so the next load reports its failure unless onResume marks
            // it again.
            loadRequested = false;
        }

        @Override
        public final void onRewardedVideoAdOpened() {

        }

        @Override
        public final void onRewardedVideoStarted() {

        }

        @Override
        public final void onRewardedVideoAdClosed() {

        }

        @Override
        public final void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public final void onRewarded(RewardItem rewardItem) {
            Timber.d("onRewarded");
            watchedCount += 1;
            totalWatched += 1;
            // The played ad is used up, so the next watch click needs a new load.
            adReady = false;
            AnalyticsLogger.logEvent("watched_ads", "reward_given");
            // Flips the shared request to success before sending; the failure path sets it back to
            // false.
            adRequest.setSuccess(true);

            serverDialog = ProgressDialog.show(PromotionsDaysMediationActivity.this, "", getString(R.string.contacting_server), true, true);
            // Reset per report so each reward gets its own three attempts in watchedCallback.
            licenseStatusRetries = 0;
            apiCalls.adWatchedRequest(adRequest).enqueue(watchedCallback);
        }
    };

    final Callback<AdsResponse> adsStatusCallback = new Callback<AdsResponse>() {
        @Override
        public void onFailure(Call<AdsResponse> call, Throwable t) {
            adsStatusLoaded = false;
            // The counter is incremented before the test and never reset, so over the activity's
            // life the status call is tried three times at most: failures one and two retry, the
            // third stops.
            adsStatusRetries += 1;

            if (adsStatusRetries < 3) {

                Timber.d("Retrying to retrieve AdsResponse status");
                // A Retrofit Call can be executed only once, so a retry enqueues a clone with this
                // same callback.
                Call<AdsResponse> cloned = call.clone();
                cloned.enqueue(this);

            } else {
                Timber.d("failed to retrieve AdsResponse status");
            }
        }

        @Override
        public void onResponse(Response<AdsResponse> response) {
            // An HTTP error carries no body and ends like the last failed attempt.
            if (response.body() == null) {
                // The stored adsLeft and extraDays keep their previous values in this case.
                Timber.d("failed to retrieve AdsResponse status");
                return;
            }
            adsStatusLoaded = true;
            adsLeft = response.body().getAdsLeft();
            extraDays = response.body().getExtraDays();
        }
    };

    final Callback<AdsResponse> watchedCallback = new Callback<AdsResponse>() {
        @Override
        public void onFailure(Call<AdsResponse> call, Throwable t) {
            // Each watched report resets this counter, so every report gets up to two retries.
            licenseStatusRetries += 1;
            // For example, the first two failures re-enqueue clones and the third closes the
            // dialog and shows the server error.
            if (licenseStatusRetries < 3) {
                Timber.d("Retrying to retrieve license status after watched Ad");
                Call<AdsResponse> cloned = call.clone();
                cloned.enqueue(this);
            } else {
                Timber.d("failed to retrieve license status after watched Ad");
                if (serverDialog != null) {
                    serverDialog.dismiss();
                }
                showError(getString(R.string.internal_error_servers));
            }
        }

        @Override
        public void onResponse(Response<AdsResponse> response) {
            // An HTTP error carries no body and ends like the last failed attempt.
            if (response.body() == null) {
                if (serverDialog != null) {
                    serverDialog.dismiss();
                }
                showError(getString(R.string.internal_error_servers));
                return;
            }
            // These locals shadow the fields, so a watched report does not change the stored
            // adsLeft and extraDays.
            int adsLeft = response.body().getAdsLeft();
            int extraDays = response.body().getExtraDays();
            int statusCode = response.body().getStatusCode();

            // Closed before any result dialog so the two do not overlap.
            if (serverDialog != null) {
                serverDialog.dismiss();
            }

            // Kept so onBackPressed can return the latest report that converted rewards into days;
            // a later report without days does not replace it.
            if (statusCode == 550) {
                adsResponse = response.body();
            }

            Timber.d("adsLeft = %d, extraDays = %d, statusCode = %d", adsLeft, extraDays, statusCode);

            // This path both keeps the reply above and restarts the watch count from zero.
            if (statusCode == 550) { // reward converted into free days
                Timber.d("Converted reward in days");
                // reset count;
                watchedCount = 0;

                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PromotionsDaysMediationActivity.this);
                    builder.setTitle(R.string.congratulations).setMessage(R.string.earned_day_free);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    });
                    builder.create().show();
                }

            } else if (statusCode == 500) {
                // ad counted toward the day reward
                Timber.d("Watched %d ads toward day reward", watchedCount);
                // watchedCount already includes the reward just reported, since onRewarded raised
                // it before sending.
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PromotionsDaysMediationActivity.this);
                    builder.setTitle(R.string.congratulations).setMessage("You have watched " + watchedCount + " ads. Watch N more and earn X free days.");
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    });
                    builder.create().show();
                }

            } else {

                // only reported in prerelease builds
                if ("release".equals("prerelease")) {
                    showError("Something went wrong. Code = " + statusCode);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {

        // set result
        if (adsResponse != null && adsResponse.getStatusCode() == 550) {
            // The extras hand the kept reply's status, expiration date and button flag back to the
            // caller.
            Intent intent = new Intent();
            intent.putExtra("statusCode", adsResponse.getStatusCode());
            intent.putExtra("expirationDate", adsResponse.getExpirationDate());
            intent.putExtra("isShowButton", adsResponse.isShowButton());
            // Marks the account as no longer expired in preferences before the caller sees the
            // result.
            AppPreferences.setAccountExpired(false);
            setResult(RESULT_OK, intent);
        } else {
            // Without a kept 550 reply, including when every report failed or nothing was watched,
            // the caller gets a cancelled result.
            setResult(RESULT_CANCELED);
        }

        // Called after setResult so the result is in place when the activity finishes.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MpwApplication) getApplication()).appComponent.inject(this);

        // The layout must be set before ButterKnife.bind, which looks up the watch button and
        // wires its click handler.
        setContentView(R.layout.activity_promotions_days);
        ButterKnife.bind(this);

        // Setup the ActionBar
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The action bar settings below run only when the toolbar produced an action bar.
        setSupportActionBar(toolbar);
        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setTitle(R.string.buy_free);
            getDelegate().getSupportActionBar().a();
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Request reported to the ads server
        adRequest = new AdsRequest(1, false, AppPreferences.getAccountEmail(), 2);

        // A stored device ID wins; otherwise the system ANDROID_ID is used and saved, so later
        // launches send the same value.
        String deviceId = AppPreferences.loadDeviceId();
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            AppPreferences.setDeviceId(deviceId);
        }

        adRequest.setDeviceId(deviceId);
        adRequest.setSerialNumber(AppPreferences.getAccountSerialNumber());
        adRequest.setAppVersion("2.1.2");

        // Sent before the ad is set up; the reply arrives asynchronously through
        // adsStatusCallback.
        apiCalls.adsStatus(adRequest).enqueue(adsStatusCallback);

        // Initialize the ads SDK
        arp mobileAds = arp.a();
        // The SDK's shared state is set up only while it is still empty, under its lock; a
        // RemoteException during setup is caught and the code goes on to request the ad object.
        synchronized (arp.a) {
            if (mobileAds.b == null) {

                if (this == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }

                try {
                    api adsService = apq.b();
                    mobileAds.b = api.a(this, false, new apn(adsService, this));
                    mobileAds.b.a();
                    mobileAds.b.a("ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX",
                            com.google.android.gms.dynamic.ObjectWrapper.wrap(new arq(mobileAds, this)));
                } catch (RemoteException e) {
                    ic.a(5);
                }
            }
        }

        // The listener is attached here, before onResume can start the first load, so no load
        // callback is missed.
        rewardedVideoAd = arp.a().a(this);
        rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
    }

    @Override
    public void onDestroy() {
        // Releases the ad for this context before the dialogs and the activity itself go away.
        rewardedVideoAd.destroy(this);
        // A progress dialog still up would leak its window once the activity is gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (serverDialog != null) {
            serverDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Routing Up through onBackPressed sets the same activity result as the back key.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad object follows the activity lifecycle, paused here and resumed in onResume.
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();

        // Each resume on Wi-Fi starts a load marked as automatic; loadAd ignores it while another
        // load is running.
        ConnectionType type = networkInfo.detectConnectionType();
        if (type == ConnectionType.WIFI_SECURE || type == ConnectionType.WIFI_UNSECURE) {
            loadRequested = true;
            loadAd();
        }
    }
}
