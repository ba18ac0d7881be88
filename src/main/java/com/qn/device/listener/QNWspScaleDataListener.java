/*
 * Adds Wsp start, stop, data and error callbacks to the scale listener.
 */
package com.qn.device.listener;

public interface QNWspScaleDataListener extends QNScaleDataListener {

    void onWspStart();
    void onWspStop();
    void onWspDataReceived();
    void onWspError();

}
