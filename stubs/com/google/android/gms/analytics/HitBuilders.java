// Stand-in for Google Analytics' HitBuilders: builds the parameter map of an event hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {
    private HitBuilders() {
    }

    public static class EventBuilder {
        private final Map<String, String> map = new HashMap<>();

        public EventBuilder() {
            map.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder set(String name, String value) {
            map.put(name, value);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }
}
