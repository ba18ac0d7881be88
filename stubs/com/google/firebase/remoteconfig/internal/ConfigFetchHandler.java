/* Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): only the members the app calls. */
package com.google.firebase.remoteconfig.internal;

/** Fetches config from the backend; the stand-in has no backend. h = its fetch bookkeeping. */
public class ConfigFetchHandler {
    public final ConfigMetadataClient h;

    public ConfigFetchHandler(ConfigMetadataClient metadataClient) {
        this.h = metadataClient;
    }

    /** The result of one fetch. */
    public static class FetchResponse {
        public final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
