/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;

/** Registers the remote config component. */
public class RemoteConfigRegistrar {
    /** Builds the remote config component for the container. */
    public static Object a(ComponentContainer container) {
        return new FirebaseRemoteConfig();
    }
}
