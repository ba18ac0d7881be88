/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.model;

/** OTA facts of a WSP scale: y = version, x = internal model, P1 = product id, Q1 = vendor id, R1 = MAC. */
public class WspOTAInfo {
    public int y;
    public String x;
    public int P1;
    public int Q1;
    public String R1;
}
