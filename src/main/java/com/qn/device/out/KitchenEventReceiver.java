/*
 * Broadcast receiver that returns at once on a null intent and otherwise only writes one fixed log
 * line, reading no action or extras.
 */
package com.qn.device.out;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingniu.qnble.utils.QNLogUtils;

public class KitchenEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        else {
            QNLogUtils.log(new Object[]{"KitchenEventReceiver", "当前device为null"});
        }
    }

}
