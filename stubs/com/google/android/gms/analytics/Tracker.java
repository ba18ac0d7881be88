/* Stand-in for Google Analytics v4 (com.google.android.gms.analytics, no longer served): only the members the app calls. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Collects the hits sent to one property; the stand-in sends nothing over the network. */
public class Tracker {
    public final String trackingId;
    public final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        sentHits.add(hit);
        Log.d("GoogleAnalytics", trackingId + " " + hit);
    }
}
