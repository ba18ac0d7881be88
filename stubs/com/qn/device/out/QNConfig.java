/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.out;

/** Scan settings: a = scan timeout in ms (0 = none), b = body check state of broadcast scales. */
public class QNConfig {
    public int a;
    public int b;
}
