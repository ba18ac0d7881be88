/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.cast;

import android.content.Context;

import com.brightcove.player.event.EventEmitter;

/**
 * Brightcove's cast plugin. The stand-in starts no cast sessions, so the player never emits
 * "castSessionStarted"/"castSessionEnded".
 */
public class GoogleCastComponent {
    public final EventEmitter emitter;
    public final boolean c;

    public GoogleCastComponent(Builder builder) {
        this.emitter = builder.emitter;
        this.c = builder.c;
    }

    public static class Builder {
        public final EventEmitter emitter;
        public final Context context;
        /** Option flag the app turns on. */
        public boolean c;

        public Builder(EventEmitter emitter, Context context) {
            this.emitter = emitter;
            this.context = context;
        }
    }
}
