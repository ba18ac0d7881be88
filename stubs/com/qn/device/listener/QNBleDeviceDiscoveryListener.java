/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.listener;

import com.qn.device.out.QNBleDevice;

/** Scan events of the SDK, called by the scan receiver. */
public interface QNBleDeviceDiscoveryListener {
    void onBroadcastDeviceDiscover();

    void onStopScan();

    void onStartScan();

    void onDeviceDiscover(QNBleDevice device);

    void onKitchenDeviceDiscover();

    void onScanFail(int code);
}
