/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.network;

import java.util.LinkedHashSet;
import java.util.Set;

/** Offline video downloads; the stand-in downloads nothing and only tracks the ids handed to it. */
public class DownloadManager {
    public final Set<Long> pendingDownloads = new LinkedHashSet<>();

    /** Drops a finished or cancelled download from the manager. */
    public static void e(DownloadManager manager, long downloadId) {
        manager.pendingDownloads.remove(downloadId);
    }
}
