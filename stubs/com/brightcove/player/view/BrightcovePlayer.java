/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.view;

/**
 * Only a tag holder here, while the SDK's BrightcovePlayer is an Activity that player screens
 * extend.
 */
public class BrightcovePlayer {
    public static final String TAG = "BrightcovePlayer";
}
