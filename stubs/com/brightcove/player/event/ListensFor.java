/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The events a component listens for. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ListensFor {
    String[] events();
}
