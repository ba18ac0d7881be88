/*
 * Creates one InstanceHolder when the nested Holder class is first initialized.
 */
package com.qn.device.out;

public class InstanceHolder {
    public static class Holder {
        public static InstanceHolder INSTANCE;
        static {
            INSTANCE = new InstanceHolder();
        }
    }
}
