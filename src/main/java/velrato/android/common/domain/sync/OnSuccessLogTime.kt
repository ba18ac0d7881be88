/*
 * Measures how long an Rx sync step took: the clock starts at construction, and each call logs the
 * process name with the elapsed milliseconds and passes that duration to the subscriber, if any.
 */
package velrato.android.common.domain.sync

import velrato.android.logging.Logger
import rx.SingleSubscriber
import rx.functions.Action0
import rx.functions.Action1
import java.util.Locale

open class OnSuccessLogTime<ActionType : Any> : Action0, Action1<ActionType?> {
    private var processName: String
    private var startTime: Long = 0
    private var subscriber: SingleSubscriber<in Long>? = null

    constructor(subscriber: SingleSubscriber<in Long>, processName: String) {
        this.subscriber = subscriber
        this.processName = processName

        startTime = System.currentTimeMillis()
    }

    constructor(processName: String) {
        this.processName = processName

        startTime = System.currentTimeMillis()
    }

    override fun call() {
        // For example, built at 1000 and called at 1250, this logs "name : 250ms" and calls
        // onSuccess(250).
        val duration = System.currentTimeMillis() - startTime
        Logger.logWithTag(java.lang.String.format(Locale.ENGLISH, "%s : %dms", processName, duration), "Logger")
        if (subscriber != null) {
            subscriber!!.onSuccess(duration)
        }
    }

    /**
     * This is final, so subclasses that override call() also cover the Action1 form; the emitted
     * value is ignored.
     */
    override final fun call(processor: ActionType?) {
        call()
    }
}
