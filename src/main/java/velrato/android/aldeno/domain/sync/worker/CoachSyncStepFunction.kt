/*
 * Maps a step number to the single for that step, taking the tasks from the worker that is passed
 * in.
 */
package velrato.android.aldeno.domain.sync.worker

import rx.Single
import rx.functions.Func1

/**
 * One of the two steps that run before the per-area tasks of a local coach client: step 0 syncs
 * the coach clients themselves, step 1 sends the coach's pending plans and activities. The result
 * of the previous step is not used.
 */
class CoachSyncStepFunction(private val worker: CoachSelectedClientSyncWorker, private val step: Int) :
    Func1<Any?, Single<Number>> {

    /**
     * Only 0 selects the client task, which uses buildSyncSingle rather than fullSync; any other
     * value, such as 1 or 5, runs the send task's fullSync.
     */
    override fun call(previous: Any?): Single<Number> = when (step) {
        0 -> worker.coachClientSyncTask.buildSyncSingle()
        else -> worker.sendPlanAndActivitiesSyncTask.fullSync
    }
}
