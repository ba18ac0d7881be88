/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.model;

/**
 * A reading decoded from a broadcast scale's advertisement. Field names are the ones the app's
 * scan receiver reads: x = weight in kg, R1 = body check state, Q1 = has group info, y and P1 =
 * group values, W1/Y1/Z1 = kitchen scale flags. The stand-in reads bytes 0-1 of the record as
 * the weight in 0.01 kg and byte 2 as the body check state.
 */
public class BaseBroadcastData {
    public double x;
    public int R1;
    public boolean Q1;
    public int y;
    public int P1;
    public boolean W1;
    public boolean Y1;
    public boolean Z1;

    public static BaseBroadcastData a(byte[] record, int scaleType) {
        if (record == null || record.length < 3) return null;
        BaseBroadcastData data = new BaseBroadcastData();
        data.x = (((record[0] & 0xFF) << 8) + (record[1] & 0xFF)) / 100.0;
        data.R1 = record[2] & 0xFF;
        return data;
    }
}
