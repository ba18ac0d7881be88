/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package com.qingniu.scale.decoder;

public interface AdvertiseStatusCallback {
    void c();

    void e();
}
