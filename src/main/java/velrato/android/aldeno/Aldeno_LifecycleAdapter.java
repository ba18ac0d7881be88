/*
 * Relays app lifecycle events to an Aldeno instance: callMethods ignores the catch-all onAny pass,
 * calls onAppBackgrounded on ON_STOP and onAppStarted on ON_START, and makes no call for any other
 * event.
 */
package velrato.android.aldeno;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Aldeno_LifecycleAdapter implements GeneratedAdapter {
    public final Aldeno aldeno;

    public Aldeno_LifecycleAdapter(Aldeno receiver) {
        this.aldeno = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // With a logger, its approveCall result decides whether the callback runs; with a null
            // logger the callback always runs.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                aldeno.onAppBackgrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onAppStarted", 1)) {
                aldeno.onAppStarted();
            }
            return;
        }
    }
}
