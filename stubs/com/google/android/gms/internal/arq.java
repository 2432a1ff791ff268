// Stand-in for Google Mobile Ads' initialisation-complete callback (obfuscated internals): run once the ads SDK is initialised; nothing here waits for it.
package com.google.android.gms.internal;

import android.content.Context;

public final class arq implements Runnable {
    public arq(arp mobileAds, Context context) {
    }

    @Override
    public void run() {
    }
}
