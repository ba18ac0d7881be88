/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The player view. The stand-in decodes no media: it keeps its video list, play state, position
 * and full-screen state and emits the player's events ("didPlay", "didPause",
 * "didEnterFullScreen", "didExitFullScreen") as a real player would; "enterFullScreen" and
 * "exitFullScreen" requests switch the full-screen state.
 */
public class BaseVideoView extends FrameLayout {
    private final EventEmitter eventEmitter = new EventEmitter();
    private final List<Video> videos = new ArrayList<>();
    private boolean playing;
    private boolean fullScreen;
    private int currentPosition;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter.on("enterFullScreen", new EventListener() {
            @Override
            public void processEvent(Event event) {
                fullScreen = true;
                eventEmitter.emit("didEnterFullScreen");
            }
        });
        eventEmitter.on("exitFullScreen", new EventListener() {
            @Override
            public void processEvent(Event event) {
                fullScreen = false;
                eventEmitter.emit("didExitFullScreen");
            }
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
        if (video != null) videos.add(video);
    }

    /**
     * Always gives the first video added here, while the real view follows its playlist as
     * playback moves on.
     */
    public Video getCurrentVideo() {
        return videos.isEmpty() ? null : videos.get(0);
    }

    public void start() {
        if (videos.isEmpty() || playing) return;
        playing = true;
        eventEmitter.emit("didPlay");
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        eventEmitter.emit("didPause");
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Stays 0 here because nothing advances it, while the real view reports how far playback has
     * got.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }
}
