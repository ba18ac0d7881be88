/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.heightscale.ble;

import android.content.Context;

/** Stand-in connection manager: there is no radio; the app's scale data arrives as broadcasts. */
public class HeightScaleBleServiceManager {
    public static HeightScaleBleServiceManager instance;
    public final Context context;

    public HeightScaleBleServiceManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void disconnect() {
    }
}
