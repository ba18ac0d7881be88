/*
 * Turns a list of task singles into one step of a flatMap chain and replaces their combined result
 * with 0.
 */
package velrato.android.aldeno.domain.sync.worker

import velrato.android.common.data.ZipSinglesAction
import rx.Single
import rx.functions.Func1

/**
 * Runs the given task singles together once the previous step is done and finishes with 0 when
 * all of them have finished.
 */
class CombineSyncResultsFunc(private val singles: List<Single<*>>) : Func1<Any?, Single<Number>> {

    /**
     * The returned single is built here, and the listed singles are subscribed only when it is,
     * which is after the previous step has emitted.
     */
    override fun call(previous: Any?): Single<Number> = Single.create(ZipSinglesAction(singles)).map<Number> { 0 }
}
