// Stand-in for Google Analytics' Tracker: takes the hits sent to it and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {

    /**
     * Drops the hit, where the library's Tracker queues it for sending.
     */
    public void send(Map<String, String> hit) {
    }
}
