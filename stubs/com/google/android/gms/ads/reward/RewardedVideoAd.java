// Stand-in for Google Mobile Ads' RewardedVideoAd: loads an ad (fill or no fill, switched by a test hook), shows it and rewards the viewer, calling back on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Test hook: whether loads are filled. */
    public static volatile boolean fill = true;
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context) {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * The ad unit and request are ignored; only the fill hook decides.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        boolean filled = fill;
        main.post(() -> {
            if (listener == null) return;
            loaded = filled;
            if (filled) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // The whole viewing runs in one task with no video played, and the reward is always given.
        main.post(() -> {
            if (listener == null) return;
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
