/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.event;

/** Marks a class that takes part in the player's events. */
public interface Component {
}
