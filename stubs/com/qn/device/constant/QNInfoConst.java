/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.constant;

import java.util.Arrays;
import java.util.List;

public class QNInfoConst {
    /** Bluetooth names of the vendor's own scales. */
    public static final List<String> a = Arrays.asList("QN-Scale", "QN-Scale1", "QN-S3", "QN-HS", "SEB-Scale");
}
