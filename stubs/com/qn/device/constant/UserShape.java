/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qn.device.constant;

public enum UserShape {
    SHAPE_NONE
}
