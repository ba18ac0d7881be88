/* Stand-in for the QN scale SDK (not served by any registry): only the members the app calls. */
package qnsdk.core.impl.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingniu.qnble.utils.QNLogUtils;

/** Receives the SDK's Connection broadcasts; the stand-in only logs them. */
public class ConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        QNLogUtils.log("ConnectionReceiver", intent == null ? null : intent.getAction());
    }
}
