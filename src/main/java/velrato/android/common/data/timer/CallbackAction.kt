/*
 * Adapts a Kotlin lambda to Rx's Action0 so it can be passed as a subscription callback; each call
 * runs it once.
 */
package velrato.android.common.data.timer

import rx.functions.Action0

/**
 * An Action0 that runs [callback], e.g. the completion handler of a subscription. [kind] is the
 * variant number the caller passes; every variant just runs the callback.
 */
class CallbackAction(private val callback: () -> Unit, private val kind: Int) : Action0 {
    override fun call() {
        callback()
    }
}
