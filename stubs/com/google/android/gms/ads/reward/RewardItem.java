// Stand-in for Google Mobile Ads' RewardItem: the reward handed over when a video was watched.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
