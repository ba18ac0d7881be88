/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.utils;

import java.util.List;

public class ConvertUtils {
    /** Bytes as upper-case hex, e.g. {0x0A, 0xFF} gives "0AFF". */
    public static String c(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) builder.append(String.format("%02X", b & 0xFF));
        return builder.toString();
    }

    /** A byte list as an array. */
    public static byte[] f(List<Byte> bytes) {
        byte[] result = new byte[bytes.size()];
        for (int i = 0; i < result.length; i++) result[i] = bytes.get(i);
        return result;
    }
}
