/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Keeps the active config container in memory. */
public class ConfigCacheClient {
    private ConfigContainer container;

    /** Stores the container and answers with it. */
    public Task<ConfigContainer> c(ConfigContainer container) {
        this.container = container;
        return Tasks.forResult(container);
    }
}
