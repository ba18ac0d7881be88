/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.out;

/**
 * A scale found by a scan. The one-letter fields are the scan receiver's flags whose meaning the
 * app never shows.
 */
public class QNBleDevice {
    public String mac;
    /** Internal model, four hex digits. */
    public String modelId;
    /** Model name from the device table. */
    public String model;
    /** Bluetooth name. */
    public String name;
    public int rssi;
    /** 100 plain, 120 broadcast, 130 kitchen, 140 WSP, 160 height scale. */
    public int deviceType;
    /** Advertisement type as read from the scan. */
    public int subType;
    /** A one-to-one broadcast scale. */
    public boolean broadcastOnly;
    public int method;
    public boolean isExtended;
    public boolean categoryFlag;
    public boolean S1;
    public boolean T1;
    public boolean V1;
    public int W1;
    public int X1;
    public boolean Y1;
    public boolean Z1;
    public int a2;
    public int b2;
    public int c2;
    public boolean d2;
    public boolean g2;
    public boolean h2;
}
