// Stand-in for AdColony's AdColonyReward under its obfuscated field name: c = success.
package com.adcolony.sdk;

public class AdColonyReward {
    public boolean c;

    AdColonyReward(boolean success) {
        c = success;
    }
}
