// Stand-in for the AdColony SDK: requests interstitial video ads (fill or no fill, switched by a test hook) and hands rewards to the reward listener, on the main looper.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AdColony {
    /** Test hook: whether requests are filled. */
    public static volatile boolean fill = true;
    static AdColonyRewardListener rewardListener;
    static final Handler main = new Handler(Looper.getMainLooper());

    private AdColony() {
    }

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        // Stores nothing and always succeeds, unlike the SDK, which must register the app and its
        // zones before any request can fill.
        return true;
    }

    public static boolean setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
        return true;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        boolean filled = fill;
        main.post(() -> {
            if (filled) listener.onRequestFilled(new AdColonyInterstitial(listener));
            else listener.onRequestNotFilled();
        });
        return true;
    }
}
