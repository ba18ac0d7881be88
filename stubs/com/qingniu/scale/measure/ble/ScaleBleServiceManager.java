/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.measure.ble;

import android.content.Context;

/** Stand-in connection manager: it only records which device it talks to; the app's scale data arrives as broadcasts. */
public class ScaleBleServiceManager {
    public static ScaleBleServiceManager instance;
    public final Context context;
    public String connectedMac;

    public ScaleBleServiceManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void connect(String mac) {
        this.connectedMac = mac;
    }

    public void disconnect() {
        this.connectedMac = null;
    }
}
