// Stand-in for AdColony's AdColonyRewardListener: told of the reward after an ad was watched.
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
