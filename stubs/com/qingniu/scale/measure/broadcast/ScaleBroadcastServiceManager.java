/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.measure.broadcast;

import android.content.Context;

/** Stand-in connection manager: there is no radio; the app's scale data arrives as broadcasts. */
public class ScaleBroadcastServiceManager {
    public static ScaleBroadcastServiceManager instance;
    public final Context context;

    public ScaleBroadcastServiceManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void stop() {
    }
}
