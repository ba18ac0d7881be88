/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.util.Collections;

/**
 * Looks videos up in a Brightcove account. The stand-in has no video service: a lookup with an
 * id answers with a video of that id and no known duration, an empty id with an error.
 */
public class Catalog {
    private final String account;

    private Catalog(Builder builder) {
        this.account = builder.account;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        find(videoId, listener);
    }

    public void findVideoByReferenceID(String referenceId, VideoListener listener) {
        find(referenceId, listener);
    }

    /**
     * Answers synchronously, before the lookup call returns, and never checks the policy key,
     * unlike the real Catalog, which asks Brightcove's service and calls back later.
     */
    private void find(String id, VideoListener listener) {
        if (id == null || id.isEmpty() || account == null || account.isEmpty()) {
            listener.onError(Collections.singletonList(new CatalogError("VIDEO_NOT_FOUND")));
        } else {
            listener.onVideo(new Video(id, 0));
        }
    }

    public static class Builder {
        private final String account;
        private String policy;

        public Builder(EventEmitter emitter, String account) {
            this.account = account;
        }

        /** The policy key of the account. */
        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Catalog build() {
            return new Catalog(this);
        }
    }
}
