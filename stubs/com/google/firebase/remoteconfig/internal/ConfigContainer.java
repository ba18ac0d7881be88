/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig.internal;

/** One set of config values; c = the values as JSON text. */
public class ConfigContainer {
    public final String c;

    public ConfigContainer(String json) {
        this.c = json;
    }
}
