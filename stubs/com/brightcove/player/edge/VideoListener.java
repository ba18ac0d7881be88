/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import java.util.List;

/** Receives the result of a catalog lookup. */
public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(List<CatalogError> errors) {
    }
}
