/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** Fetch bookkeeping: a = the preferences it is kept in, b = the lock guarding them. */
public class ConfigMetadataClient {
    public final SharedPreferences a;
    public final Object b = new Object();

    public ConfigMetadataClient(SharedPreferences preferences) {
        this.a = preferences;
    }
}
