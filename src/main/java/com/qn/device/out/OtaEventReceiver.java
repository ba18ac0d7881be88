/*
 * Receives broadcasts and, for any non-null intent, only writes one fixed log entry, without
 * reading the action, the extras or the context.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingniu.qnble.utils.QNLogUtils;

public class OtaEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        QNLogUtils.log("QNBleOTAEventReceiver", "当前device为null");
    }
}
