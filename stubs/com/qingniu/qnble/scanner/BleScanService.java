/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.qnble.scanner;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The scan service of the SDK. The stand-in has no radio: starting and stopping a scan only
 * sends the local broadcasts the scan receiver listens for. Devices are fed by sending an
 * "action_device_appear" broadcast with a {@link ScanResult} under "extra_device_appear".
 */
public class BleScanService {
    public static void startScan(Context context, String scanId) {
        send(context, "action_start_scan", scanId);
    }

    /** Stops the scan with the given id. */
    public static void c(Context context, String scanId) {
        send(context, "action_stop_scan", scanId);
    }

    private static void send(Context context, String action, String scanId) {
        Intent intent = new Intent(action);
        intent.putExtra("extra_scan_id", scanId);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
