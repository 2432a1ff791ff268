// Stand-in for Google Analytics' HitBuilders under its obfuscated name: builds the parameter map of an event hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private d_2() {
    }

    public static class a_2 {
        private final Map<String, String> map = new HashMap<>();

        public a_2() {
            map.put("&t", "event");
        }

        public a_2 a(String category) {
            return a("&ec", category);
        }

        public a_2 b(String action) {
            return a("&ea", action);
        }

        public a_2 a(String name, String value) {
            map.put(name, value);
            return this;
        }

        public Map<String, String> a() {
            return new HashMap<>(map);
        }
    }
}
