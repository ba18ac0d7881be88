/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.constant;

/** Weight units of the SDK. */
public interface QNUnit {
    int WEIGHT_UNIT_KG = 0;
    int WEIGHT_UNIT_LB = 1;
}
