/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.constant;

public class BleConst {
    /** Internal models of the "SEB-Scale" named scales that may be connected. */
    public static String[] q = new String[0];
}
