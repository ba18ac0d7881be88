/* Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served here): only the members the app calls. */
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

/** Runs OkHttp calls; the stand-in records no network traces. */
public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
