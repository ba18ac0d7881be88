/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's remote config: b = the executor its tasks run on, d = the active config cache. */
public class FirebaseRemoteConfig {
    public final Executor b = Executors.newSingleThreadExecutor();
    public final ConfigCacheClient d = new ConfigCacheClient();
}
