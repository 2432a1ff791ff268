// Stand-in for Firebase Analytics: one instance per app that takes the events logged to it and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Discards the event, where Firebase Analytics records it for upload.
     */
    public void logEvent(String name, Bundle params) {
    }

    public static class Event {
        public static final String SHARE = "share";
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
    }
}
