// Stand-in for Google Mobile Ads' initialisation-complete callback (obfuscated internals): marks MobileAds initialised.
package com.google.android.gms.internal;

import android.content.Context;

public final class arq implements Runnable {
    private final arp mobileAds;

    public arq(arp mobileAds, Context context) {
        this.mobileAds = mobileAds;
    }

    @Override
    public void run() {
        mobileAds.c = true;
    }
}
