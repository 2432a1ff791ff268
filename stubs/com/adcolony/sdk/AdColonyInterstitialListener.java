// Stand-in for AdColony's AdColonyInterstitialListener under its obfuscated names: a(ad) filled, a() not filled, b opened, c closed, e expiring.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void a(AdColonyInterstitial ad);

    public void a() {
    }

    public void b(AdColonyInterstitial ad) {
    }

    public void c(AdColonyInterstitial ad) {
    }

    public void e(AdColonyInterstitial ad) {
    }
}
