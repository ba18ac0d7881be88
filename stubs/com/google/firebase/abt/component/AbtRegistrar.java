/* Stand-in for Firebase A/B Testing (com.google.firebase:firebase-abt, not served here): only the members the app calls. */
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

/** Registers the A/B testing component; the stand-in runs no experiments, so the component is empty. */
public class AbtRegistrar {
    /** Builds the A/B testing component for the container. */
    public static Object a(ComponentContainer container) {
        return new AbtRegistrar();
    }
}
