/*
 * Lets a user earn free days by watching rewarded video ads from AdColony or AppLovin, and reports
 * each completed view to a backend. onCreate injects dependencies, builds the AdsRequest that
 * identifies the account and device, fetches the ad status and configures AdColony. onResume
 * prefetches an AdColony ad on WIFI_SECURE connections, and the watch button plays that ad or
 * starts a fetch. Reward callbacks from either network bump the shared counters and send the
 * watched report. Its response drives the dialogs and may be kept in lastResponse, which
 * onBackPressed hands back to the calling activity as its result.
 */
package mms.com.mpw.promotions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinSdk;
import com.mymobilesecurity.kchiing.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import java.util.Map;

import javax.inject.Inject;

import mms.com.mpw.app.MpwApplication;
import mms.com.mpw.infrastructure.AppPreferences;
import mms.com.mpw.infrastructure.ConnectionType;
import mms.com.mpw.infrastructure.VpnManager;
import mms.com.mpw.network.AdsRequest;
import mms.com.mpw.network.AdsResponse;
import mms.com.mpw.retrofit.ApiCallsAds;
import mms.com.mpw.tracking.AnalyticsLogger;
import timber.log.Timber;

public class PromotionsDaysActivity extends AppCompatActivity {

	/**
	 * Views counted toward the next conversion; reset to 0 when a watched report returns status
	 * 550, and shown in the status 500 dialog.
	 */
	private int adsWatched;
	/**
	 * Counts every rewarded view in this activity instance; it is only ever incremented.
	 */
	private int adsWatchedTotal;
	/**
	 * Starts at 2 and is replaced by the server value once the status request succeeds.
	 */
	private int adsLeft = 2;
	private int extraDays;
	private boolean adsStatusLoaded;
	/**
	 * Each counter limits its callback to three attempts in total; statusRetries is not reset
	 * anywhere, so only the first status request gets retries.
	 */
	private int watchedRetries, statusRetries;
	/**
	 * AdColony request state: adRequestInFlight blocks duplicate requests in requestAd and is
	 * cleared by both fill callbacks, adReady marks a loaded ad that has not yet paid out, and
	 * requestingFromResume marks a background prefetch.
	 */
	private boolean adFilled, adReady, requestingFromResume, adRequestInFlight, adUnavailable;
	/**
	 * Set only after the user accepts the data warning, so that onRequestFilled plays the ad at
	 * once instead of waiting for another tap.
	 */
	boolean showAdWhenReady;

	/**
	 * Holds the last watched response with status 550; onBackPressed reads it to build the
	 * activity result.
	 */
	private AdsResponse lastResponse;

	@Inject
	VpnManager networkMonitor;
	@Inject
	ApiCallsAds apiCalls;
	@Inject
	AppPreferences deviceInfo;

	/**
	 * Built once in onCreate and reused for every status and watched call, so setSuccess(true)
	 * stays set after the first reward.
	 */
	private AdsRequest adsRequest;

	/**
	 * The loaded AdColony ad; onResume and the watch button treat a null or expired one as needing
	 * a new request, and onDestroy releases it.
	 */
	private AdColonyInterstitial currentAd;

	private AdColonyRewardListener rewardListener = new AdColonyRewardListener() {

		@Override
		public void onReward(AdColonyReward reward) {
			// The counters and the watched request change only when reward.success() is true;
			// otherwise the reward is ignored.
			if (reward.success()) {
				// Both counters rise before the report is sent, so the status 500 dialog shows a
				// count that includes this view.
				++adsWatched;
				++adsWatchedTotal;
				adReady = false;
				AnalyticsLogger.logEvent("watched_ads", "reward_given");
				adsRequest.setSuccess(true);
				watchedRetries = 0;
				apiCalls.adWatchedRequest(adsRequest).enqueue(watchedCallback);
			}
		}
	};

	private AdColonyInterstitialListener adListener = new AdColonyInterstitialListener() {

		@Override
		public void onRequestNotFilled() {
			Timber.d("onRequestNotFilled");
			adFilled = false;
			adReady = false;
			// Clearing the in-flight flag lets the next tap or resume start a new request.
			adRequestInFlight = false;
			adUnavailable = true;
			showAdWhenReady = false;
			// A prefetch started by onResume fails silently; only a request the user triggered
			// shows the error dialog.
			if (!requestingFromResume) {
				showErrorDialog(getString(R.string.couldnt_provide_ad_currently));
			}
			requestingFromResume = false;
		}

		@Override
		public void onRequestFilled(AdColonyInterstitial interstitial) {
			Timber.d("onRequestFilled");
			currentAd = interstitial;
			adFilled = true;
			adReady = true;
			adRequestInFlight = false;
			requestingFromResume = false;
			adUnavailable = true;
			// The flag is cleared before show() so that a later fill does not auto-play again.
			if (showAdWhenReady) {
				showAdWhenReady = false;
				interstitial.show();
			}
		}

		@Override
		public void onOpened(AdColonyInterstitial interstitial) {
			Timber.d("onOpened");
		}

		@Override
		public void onExpiring(AdColonyInterstitial interstitial) {
			Timber.d("onExpiring");
		}
	};

    final Callback<AdsResponse> statusCallback = new Callback<AdsResponse>() {

        @Override
        public void onFailure(Call<AdsResponse> call, Throwable throwable) {
            adsStatusLoaded = false;
            // The counter is incremented before the test, so failures 1 and 2 re-issue the call
            // and failure 3 gives up, for three attempts in all.
            if (++statusRetries < 3) {
                Timber.d("Retrying to retrieve AdsResponse status");
                // A Retrofit Call can run only once, so each retry enqueues a clone of it with
                // this same callback.
                call.clone().enqueue(this);
            } else {
                Timber.d("failed to retrieve AdsResponse status");
            }
        }

        @Override
        public void onResponse(Response<AdsResponse> response) {
            // An HTTP error carries no body and ends like the last failed attempt.
            if (response.body() == null) {
                Timber.d("failed to retrieve AdsResponse status");
                return;
            }
            adsStatusLoaded = true;
            // These overwrite the field values, such as the declared adsLeft of 2.
            adsLeft = response.body().getAdsLeft();
            extraDays = response.body().getExtraDays();
        }
    };

	/**
	 * Used by both the AdColony and AppLovin reward paths. Each report resets watchedRetries, so
	 * every report gets up to two re-issues.
	 */
	final Callback<AdsResponse> watchedCallback = new Callback<AdsResponse>() {

		@Override
		public void onFailure(Call<AdsResponse> call, Throwable t) {
			if (++watchedRetries < 3) {
				Timber.d("Retrying to retrieve license status after watched Ad");
				call.clone().enqueue(this);
			} else {
				Timber.d("failed to retrieve license status after watched Ad");
			}
		}

		@Override
		public void onResponse(Response<AdsResponse> response) {
			// An HTTP error carries no body and ends like the last failed attempt.
			if (response.body() == null) {
				Timber.d("failed to retrieve license status after watched Ad");
				return;
			}
			// These locals shadow the fields of the same names, so the response values are only
			// logged, and the adsLeft and extraDays fields keep the values from the status call.
			final int adsLeft = response.body().getAdsLeft();
			final int extraDays = response.body().getExtraDays();
            final int statusCode = response.body().getStatusCode();
            // A later report without days does not replace the one that converted rewards into
            // days.
            if (statusCode == 550) {
                lastResponse = response.body();
            }
            Timber.d("adsLeft = %d, extraDays = %d, statusCode = %d", adsLeft, extraDays, statusCode);
            if (statusCode == 550) {
                Timber.d("Converted reward in days");

                // Starts the next count from zero once the server reports a conversion.
                adsWatched = 0;
                // A response can arrive after the user has left, and showing a dialog on a
                // finishing activity fails, so the dialog is skipped then.
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PromotionsDaysActivity.this);
                    builder.setTitle(R.string.congratulations).setMessage(R.string.earned_day_free);
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if (statusCode == 500) {
                // Status 500 keeps adsWatched as it is and tells the user the running count.
                Timber.d("Watched %d ads toward day reward", adsWatched);
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PromotionsDaysActivity.this);
                    builder.setTitle(R.string.congratulations)

                            .setMessage("You have watched " + adsWatched + " ads. Watch N more and earn X free days.");
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else if ("release".equals("prerelease")) {
                showErrorDialog("Something went wrong. ");
            }
		}
	};

	/**
	 * Shared error dialog for fill failures and the watch button; it does nothing once the
	 * activity is finishing, so late callbacks cannot show it on a closing window.
	 */
	public void showErrorDialog(String errMsg) {

		if (!isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.error)).setMessage(errMsg);
			builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int id) {
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

    @Override
    public void onBackPressed() {
        // Only a stored 550 response returns data: the caller gets the status code, expiration
        // date and button flag as extras, and RESULT_CANCELED otherwise.
        if (lastResponse != null && lastResponse.getStatusCode() == 550) {
            Intent intent = new Intent();
            intent.putExtra("statusCode", lastResponse.getStatusCode());
            intent.putExtra("expirationDate", lastResponse.getExpirationDate());
            intent.putExtra("isShowButton", lastResponse.isShowButton());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        // setResult must come before super.onBackPressed, which finishes the activity and delivers
        // whatever result is set at that point.
        super.onBackPressed();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((MpwApplication) getApplication()).appComponent.inject(this);
		setContentView(R.layout.activity_promotions_days);
		ButterKnife.bind(this);

		android.support.v7.widget.Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getDelegate().getSupportActionBar() != null) {
			getDelegate().getSupportActionBar().setTitle(R.string.buy_free);
			getDelegate().getSupportActionBar().a();
			getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		adsRequest = new AdsRequest(1, false, AppPreferences.getAccountEmail(), 2);

		// The device id comes from preferences; on first run it falls back to ANDROID_ID and is
		// saved, so later requests send the same id.
		String deviceId = AppPreferences.loadDeviceId();
		if (deviceId == null) {
			deviceId = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			AppPreferences.setDeviceId(deviceId);
		}
		adsRequest.setDeviceId(deviceId);

		adsRequest.setSerialNumber(AppPreferences.getAccountSerialNumber());

		// Fetched once per creation; statusCallback updates adsLeft and extraDays when the reply
		// arrives.
		apiCalls.adsStatus(adsRequest).enqueue(statusCallback);

		// AdColony is configured here, before onResume can call requestAd, and the reward listener
		// is set globally so rewards from any shown interstitial reach rewardListener.
		AdColony.configure(this,"ADCOLONY_APP_ID","ADCOLONY_ZONE_ID");
		AdColony.setRewardListener(rewardListener);
    }

	/**** Colony Requests ****/
	 final void requestAd() {
		// Only one AdColony request may be pending; a call made while one is in flight is ignored,
		// and the outcome arrives through adListener.
		if (!adRequestInFlight) {
			Timber.d("requesting Ad");
			adReady = false;
			adRequestInFlight = true;
			adUnavailable = false;
			AdColony.requestInterstitial("ADCOLONY_ZONE_ID",adListener);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The toolbar up arrow goes through onBackPressed, so it sets the same activity result as
		// the back key.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Prefetches only when no playable ad is held and the connection is WIFI_SECURE; on other
		// connections a fetch waits until the user accepts the data warning in
		// onWatchVideoClicked.
		if ((currentAd == null || currentAd.isExpired())
                && networkMonitor.detectConnectionType() == ConnectionType.WIFI_SECURE) {
			requestingFromResume = true;
			requestAd();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

    @Override
	public void onDestroy() {
		// The held interstitial is destroyed before the activity goes away.
		if (currentAd != null) {
			currentAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Branch order matters. A pending request without a ready ad gets a wait toast, a held ad
	 * that has not expired is played, and WIFI_SECURE starts a fetch. Any other connection needs
	 * the user to accept the data warning first.
	 */
	@OnClick ({ R.id.btnWatchVideo})
	public void onWatchVideoClicked() {
        if (adRequestInFlight && !adFilled && adUnavailable) {
            showErrorDialog(getString(R.string.couldnt_provide_ad_currently));
            if (networkMonitor.detectConnectionType() == ConnectionType.WIFI_SECURE) {
                requestAd();
            }
        } else if (adRequestInFlight && !adReady) {
            Toast.makeText(this, R.string.wait_ad_load_try_again, Toast.LENGTH_SHORT).show();
        } else if (currentAd != null && !currentAd.isExpired()) {
			// Playing the held ad leads to rewardListener if the view completes; adReady is
			// cleared there, not here.
			currentAd.show();
		} else if (networkMonitor.detectConnectionType() == ConnectionType.WIFI_SECURE) {
            // A WIFI_SECURE tap with no usable ad starts a fetch and asks the user to tap again
            // once it has loaded.
            Toast.makeText(this, R.string.wait_ad_load_try_again, Toast.LENGTH_SHORT).show();
            requestAd();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.warning_data_consumption_ad_loading).setTitle("Warning");
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Set before requestAd so that the fill callback plays the ad without another
                    // tap.
                    showAdWhenReady = true;
                    requestAd();
                }
            });
            builder.setNegativeButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog alertDialog = builder.create();
            // The dialog cannot be dismissed with back or an outside tap, so the user must pick OK
            // or the negative button, which does nothing.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                alertDialog.show();
            }
        }
	}


    @OnClick ({ R.id.buttonAppLovin})
    public  void onWatchAppLovinVideo() {
        // Each tap initializes the SDK and creates a fresh incentivized interstitial, shown as
        // soon as preload delivers an ad; nothing is kept between taps.
        AppLovinSdk.initializeSdk(this);
        final AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(this);
        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {

            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                incentivizedInterstitial.show(PromotionsDaysActivity.this, new AppLovinAdRewardListener() {

                    @Override
                    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                        Timber.d("userDeclinedToViewAd");
                    }

                    @Override
                    public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                        Timber.d("userOverQuota");
                        appLovinAd.getAdIdNumber();
                    }

                    @Override
                    public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                        Timber.d("userRewardRejected");
                    }

                    @Override
                    public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                        Timber.d("userRewardVerified");
                        appLovinAd.getSize();
                        // Mirrors the AdColony reward path, using the same counters, request and
                        // watchedCallback, so responses are handled alike for both networks.
                        ++adsWatched;
                        ++adsWatchedTotal;
                        adReady = false;
                        adsRequest.setSuccess(true);
                        watchedRetries = 0;
                        apiCalls.adWatchedRequest(adsRequest).enqueue(watchedCallback);
                    }

                    @Override
                    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                        Timber.d("validationRequestFailed");
                    }
                }, null, new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        Timber.d("adDisplayed");

                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        Timber.d("adHidden");
                    }
                });
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // Only error 204 is logged, as no fill; other failures end without any log or
                // dialog.
                if (errorCode == 204) {
                    Timber.d("failedToReceiveAd(). noFill for AppLovin");
                }
            }
        });
    }
}
