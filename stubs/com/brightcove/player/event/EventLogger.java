/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.event;

import android.util.Log;

/** Logs the player's lifecycle events under a tag until stopped. */
public class EventLogger {
    private boolean stopped;

    public EventLogger(EventEmitter emitter, boolean verbose, final String tag) {
        EventListener logger = new EventListener() {
            @Override
            public void processEvent(Event event) {
                if (!stopped) Log.d(tag, event.getType());
            }
        };
        for (String type : new String[]{"didPlay", "didPause", "completed", "stop", "didSeekTo", "didEnterFullScreen", "didExitFullScreen"}) {
            emitter.on(type, logger);
        }
    }

    public void stop() {
        stopped = true;
    }
}
