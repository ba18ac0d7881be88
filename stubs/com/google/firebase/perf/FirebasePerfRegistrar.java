/* Stand-in for Firebase Performance (com.google.firebase:firebase-perf, not served here): only the members the app calls. */
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

/** Registers the performance component; the stand-in measures nothing, so the component is empty. */
public class FirebasePerfRegistrar {
    /** Builds the performance component for the container. */
    public static Object a(ComponentContainer container) {
        return new FirebasePerfRegistrar();
    }
}
