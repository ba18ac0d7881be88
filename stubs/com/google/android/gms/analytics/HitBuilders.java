/* Stand-in for Google Analytics v4 (com.google.android.gms.analytics, no longer served): only the members the app calls. */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    /** Builds one hit as its parameter map. */
    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T set(String name, String value) {
            if (name != null) params.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }
    }
}
