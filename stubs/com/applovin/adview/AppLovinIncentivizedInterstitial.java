// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: preloads a rewarded ad and shows it, calling back on the main looper.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AppLovinIncentivizedInterstitial {
    private static final AtomicLong ids = new AtomicLong();
    private final Handler main = new Handler(Looper.getMainLooper());
    private AppLovinAd ad;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        // Never calls failedToReceiveAd; every preload delivers a new ad with the next id.
        main.post(() -> {
            long id = ids.incrementAndGet();
            ad = new AppLovinAd() {
                public long getAdIdNumber() {
                    return id;
                }

                public String getSize() {
                    return "INTERSTITIAL";
                }
            };
            listener.adReceived(ad);
        });
    }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback, AppLovinAdDisplayListener display) {
        AppLovinAd shown = ad;
        if (shown == null) return;
        ad = null;
        main.post(() -> {
            if (display != null) display.adDisplayed(shown);
            if (reward != null) {
                // The reward payload is fixed here, unlike AppLovin, whose currency and amount
                // come from its servers.
                Map<String, String> response = new HashMap<>();
                response.put("currency", "days");
                response.put("amount", "1");
                reward.userRewardVerified(shown, response);
            }
            if (display != null) display.adHidden(shown);
        });
    }
}
