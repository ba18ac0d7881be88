/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig;

/** A fetch refused because the app fetched too often. */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    /**
     * Carries no throttle end time, unlike the Firebase class.
     */
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
