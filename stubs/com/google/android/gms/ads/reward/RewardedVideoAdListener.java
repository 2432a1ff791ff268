// Stand-in for Google Mobile Ads' RewardedVideoAdListener under its obfuscated member names: a loaded, b opened, c started, d closed, e left the app.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void a();

    void b();

    void c();

    void d();

    void e();

    void onRewarded(RewardItem item);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
