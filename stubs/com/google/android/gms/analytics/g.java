// Stand-in for Google Analytics' Tracker under its obfuscated name: takes the hits sent to it and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class g {

    public void a(Map<String, String> hit) {
    }
}
