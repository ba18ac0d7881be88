/* Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served here): only the members the app calls. */
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

/** Cached performance settings; a = the preferences they are kept in, opened on first use. */
public class DeviceCacheManager {
    public SharedPreferences a;
}
