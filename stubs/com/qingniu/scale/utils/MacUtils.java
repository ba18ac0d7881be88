/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.utils;

public class MacUtils {
    /** This phone's Bluetooth MAC address; Android hides it from apps, so it reads as the fixed placeholder. */
    public static String a() {
        return "02:00:00:00:00:00";
    }
}
