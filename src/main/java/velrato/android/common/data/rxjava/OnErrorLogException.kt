/*
 * An Rx error action that passes every error to Logger.recordException and does nothing more.
 */
package velrato.android.common.data.rxjava

import rx.functions.Action1
import velrato.android.logging.Logger

/**
 * The error handler of a subscription whose errors are only recorded.
 */
class OnErrorLogException : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        Logger.recordException(throwable)
    }
}
