/*
 * Adds to the scale data callbacks one hook that asks for user information.
 */
package com.qn.device.listener;

public interface QNUserScaleDataListener extends QNScaleDataListener {

    /**
     * 开始同步用户数据
     */
    void onUserInfoRequired();

}
