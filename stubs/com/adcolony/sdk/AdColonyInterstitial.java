// Stand-in for AdColony's AdColonyInterstitial: show() shows the ad once, isExpired() tells if it is used up, destroy() destroys it.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (expired) return false;
        expired = true;
        // Opens, rewards and closes at once, with no video played and the reward always earned.
        AdColony.main.post(() -> {
            listener.onOpened(this);
            if (AdColony.rewardListener != null) AdColony.rewardListener.onReward(new AdColonyReward(true));
            listener.onClosed(this);
        });
        return true;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean destroy() {
        expired = true;
        return true;
    }
}
