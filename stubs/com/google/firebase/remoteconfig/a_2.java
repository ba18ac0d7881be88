/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

/** The step after a config container was stored: activation succeeded. */
public class a_2 implements SuccessContinuation<ConfigContainer, Boolean> {
    public final FirebaseRemoteConfig remoteConfig;

    public a_2(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(ConfigContainer container) {
        return Tasks.forResult(true);
    }
}
