/* Stand-in for Google Fit (com.google.android.gms:play-services-fitness, not served here): only the members the app calls. */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The account's Google Fit settings. */
public class ConfigClient {
    public ConfigClient(Context context, GoogleSignInAccount account) {
    }

    /** Disconnects the app from Google Fit; the stand-in has nothing to disconnect and succeeds. */
    public Task<Void> disableFit() {
        return Tasks.forResult(null);
    }
}
