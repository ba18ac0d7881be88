package velrato.android.common.domain.sync.task

import rx.Single

/**
 * Base of the sync tasks. A task runs as a Single that emits a number (a status, a count or a
 * duration) once its work is done; the workers chain and zip these Singles.
 */
abstract class SyncTask {

    /**
     * The whole sync of this task. Each read builds a new Single, so every subscription runs the
     * task again.
     */
    val fullSync: Single<Number>
        get() = sync().map { it }

    /**
     * Builds the Single that runs this task. A task that adds no work of its own succeeds at once
     * with 0.
     */
    open fun sync(): Single<out Number> = Single.just(0)
}
