package com.qn.device.out;

import com.qn.device.constant.CheckStatus;
import com.qn.device.listener.QNResultCallback;

/**
 * Runs 200 ms after disconnectDevice; it clears the connected device and always reports OK.
 */
class DisconnectRunnable implements Runnable {
    public final QNBleApi api;
    public final QNResultCallback callback;

    @Override
    public final void run() {
        api.connectedDevice = null;
        CheckStatus status = QNBleApi.checkStatus = CheckStatus.OK;
        QNResultCallback callback = this.callback;
        status.getCode();
        callback.onResult(QNBleApi.checkStatus.getMsg());
    }

    /**
     * The result goes to a default callback that ignores it, not to one given by the caller.
     */
    public DisconnectRunnable(final QNBleApi api) {
        this.api = api;
        this.callback = result -> {
        };
    }
}
