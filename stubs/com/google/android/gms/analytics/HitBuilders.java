// Stand-in for the analytics library's hit builders (Google's analytics servers are not here).
// Each builder gives the hit's fields as a Map for Tracker.send().
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public AppViewBuilder() {
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put("hitType", "appview");
            return hit;
        }
    }

    public static class EventBuilder {

        private final Map<String, String> campos = new HashMap<String, String>();

        public EventBuilder() {
            campos.put("hitType", "event");
        }

        public EventBuilder setCategory(String category) {
            campos.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            campos.put("action", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            campos.put("label", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(campos);
        }
    }
}
