// Stand-in for AdColony's AdColonyInterstitial under its obfuscated names: a() shows the ad once, b() tells if it is used up (expired), c() destroys it.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        if (expired) return false;
        expired = true;
        AdColony.main.post(() -> {
            listener.b(this);
            if (AdColony.rewardListener != null) AdColony.rewardListener.onReward(new AdColonyReward(true));
            listener.c(this);
        });
        return true;
    }

    public boolean b() {
        return expired;
    }

    public boolean c() {
        expired = true;
        return true;
    }
}
