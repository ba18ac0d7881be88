/*
 * Passes a single string result back to the caller through onResult.
 */
package com.qn.device.listener;

/**
 * 数据结果
 */
public interface QNResultCallback {
    void onResult(String result);
}
