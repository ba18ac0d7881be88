/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.utils;

import com.qingniu.qnble.scanner.ScanResult;

/**
 * Reads the scale facts from an advertisement. The stand-in reads the first manufacturer data
 * block: bytes 0-1 are the internal model, byte 2 the advertisement type, byte 4 the user slots.
 */
public class ScaleBleUtils {
    /** Advertisement type of the scale (for example 120 broadcast, 130 kitchen, 131 WSP), -1 when it is no known scale. */
    public static int a(ScanResult result) {
        byte[] data = first(result);
        return data == null || data.length < 3 ? -1 : data[2] & 0xFF;
    }

    /** Internal model, four hex digits. */
    public static String c(ScanResult result) {
        byte[] data = first(result);
        return data == null || data.length < 2 ? "0000" : String.format("%02X%02X", data[0] & 0xFF, data[1] & 0xFF);
    }

    /** Number of user slots, 0 when not advertised. */
    public static int d(ScanResult result) {
        byte[] data = first(result);
        return data == null || data.length < 5 ? 0 : data[4] & 0xFF;
    }

    private static byte[] first(ScanResult result) {
        if (result == null || result.y.P1 == null || result.y.P1.size() == 0) return null;
        return result.y.P1.valueAt(0);
    }
}
