/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.util;

import android.content.res.Configuration;
import android.os.Bundle;

import com.brightcove.player.event.Component;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

/** Passes the activity's lifecycle to the player view as player events. */
public class LifecycleUtil {
    public final BaseVideoView baseVideoView;

    public LifecycleUtil(BaseVideoView baseVideoView) {
        this.baseVideoView = baseVideoView;
    }

    public void onCreate(Bundle savedInstanceState, Component component) {
        baseVideoView.getEventEmitter().emit("activityCreated");
    }

    public void onConfigurationChanged(Configuration configuration) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("configuration", configuration);
        baseVideoView.getEventEmitter().emit("configurationChanged", properties);
    }

    public void onRestart() {
        baseVideoView.getEventEmitter().emit("activityRestarted");
    }

    public void activityOnStart() {
        baseVideoView.getEventEmitter().emit("activityStarted");
    }

    public void activityOnResume() {
        baseVideoView.getEventEmitter().emit("activityResumed");
    }

    /** Pausing the activity pauses playback. */
    public void activityOnPause() {
        baseVideoView.pause();
        baseVideoView.getEventEmitter().emit("activityPaused");
    }

    public void activityOnStop() {
        baseVideoView.getEventEmitter().emit("activityStopped");
    }

    public void activityOnDestroy() {
        baseVideoView.getEventEmitter().emit("activityDestroyed");
    }

    public void activityOnSaveInstanceState(Bundle outState) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("instanceState", outState);
        baseVideoView.getEventEmitter().emit("activitySaveInstanceState", properties);
    }
}
