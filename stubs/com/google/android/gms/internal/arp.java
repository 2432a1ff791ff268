// Stand-in for Google Mobile Ads' MobileAds singleton (obfuscated internals): holds the settings manager and makes rewarded video ads.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class arp {
    public static final Object a = new Object();
    private static arp instance;
    public api b;

    public static synchronized arp a() {
        if (instance == null) instance = new arp();
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd(context);
    }
}
