// Stand-in for Google Analytics' Tracker under its obfuscated name: records the hits sent to it.
package com.google.android.gms.analytics;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class g {
    public final List<Map<String, String>> hits = new CopyOnWriteArrayList<>();

    public void a(Map<String, String> hit) {
        hits.add(hit);
    }
}
