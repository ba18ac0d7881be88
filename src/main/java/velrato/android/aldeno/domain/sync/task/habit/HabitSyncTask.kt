package velrato.android.aldeno.domain.sync.task.habit

import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject
import rx.Single

/**
 * Habits are kept on the device only (features.habits stores them in its own table), so there is
 * nothing to exchange with the server; the step finishes with 0.
 */
class HabitSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var syncPermissionInteractor: SyncPermissionInteractor

    override fun sync(): Single<Number> = Single.just(0)
}
