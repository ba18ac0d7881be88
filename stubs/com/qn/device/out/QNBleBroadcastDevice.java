/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.out;

import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.scale.utils.ScaleBleUtils;

/** A broadcast scale: T1 = body check state, U1 = weight in kg, V1 = has group info, W1/X1 = group values. */
public class QNBleBroadcastDevice {
    public String mac;
    public String modelId;
    public boolean oneToOne;
    public int T1;
    public double U1;
    public boolean V1;
    public int W1;
    public int X1;

    /** Takes the address and model from a scan; oneToOne marks a one-to-one broadcast scale. */
    public void a(ScanResult result, boolean oneToOne) {
        this.mac = result.h();
        this.modelId = ScaleBleUtils.c(result);
        this.oneToOne = oneToOne;
    }
}
