// Stand-in for the analytics library's entry point (Google's analytics servers are not here).
// Hands out Trackers whose hits only go to the log.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instancia;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new GoogleAnalytics();
        }
        return instancia;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
