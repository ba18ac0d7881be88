/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.qnble.utils;

import android.util.Log;

/** Log helper of the SDK: writes to logcat under the tag "QNSdk". */
public class QNLogUtils {
    /** Log level read by the SDK code. */
    public static int logLevel = 0;
    /** Second log level field read by the scan receiver. */
    public static int a = 0;

    public static void log(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(part);
        }
        Log.d("QNSdk", builder.toString());
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
