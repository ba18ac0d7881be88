/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.model;

/** A catalog video: its id and duration in ms. */
public class Video {
    private final String id;
    private final int duration;

    public Video(String id, int duration) {
        this.id = id;
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }
}
