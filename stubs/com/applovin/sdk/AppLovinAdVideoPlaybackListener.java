// Stand-in for AppLovin's AppLovinAdVideoPlaybackListener: the callers pass none.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
}
