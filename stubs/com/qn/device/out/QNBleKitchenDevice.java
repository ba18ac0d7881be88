/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.out;

/** A kitchen scale: x = MAC, P1 = internal model, y = model, Q1 = rssi, R1 = state, S1 = weight, T1/U1/V1/W1 = flags. */
public class QNBleKitchenDevice {
    public String x;
    public String P1;
    public String y;
    public int Q1;
    public int R1;
    public double S1;
    public boolean T1;
    public boolean U1;
    public boolean V1;
    public boolean W1;
}
