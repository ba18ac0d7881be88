package com.qn.device.listener;

import com.qn.device.out.QNScaleData;

/**
 * 体重秤数据回调
 */

public interface QNScaleDataListener {

    /**
     * 秤连接成功回调
     */
    void onConnected();

    /**
     * 秤连接断开回调
     */
    void onDisconnected();

    /**
     * 测量完成回调
     *
     * @param scaleData 数据
     */
    void onScaleDataReceived(QNScaleData scaleData);

    /**
     * 测量中止回调
     */
    void onMeasuringStopped();

    /**
     * 开始测量回调
     */
    void onStartMeasuring();

    /**
     * 测量错误
     */
    void onError();

    /**
     * 连接状态变化回调
     */
    default void onConnectStateChange() {
    }

    /**
     * 存储数据回调
     */
    default void onStoredDataReceived() {
    }

    /**
     * 实时体重回调
     */
    default void onWeightChanged() {
    }
}
