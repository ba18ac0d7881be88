/*
 * Uploads dirty fitness activities as a background worker. It skips the work when there is no
 * logged-in user and the named app package is not installed. Otherwise it checks the activity
 * repository and passes its answer to a tagged function that produces the sync single.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.aldeno.data.injection.Injector
import javax.inject.Inject
import rx.Single

class FitnessActivityDirtySyncWorker(private val context: Context, params: WorkerParameters) :
    SyncWorker(context, params) {

    @Inject
    lateinit var sendPlanAndActivitiesSyncTask: SendPlanAndActivitiesSyncTask

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var userDetails: UserDetails

    val syncType by lazy { FitnessSyncWorkerType.ACTIVITY_DIRTY_SYNC.type }

    override fun prepareSync() {
        Injector.component().inject(this)
    }

    override fun createSyncSingle(): Single<Number> {

        // Both conditions must hold to skip, so a logged-out user who has that app installed still
        // proceeds to the repository check.
        if (!userDetails.isLoggedIn && !externalActionHandler.isAppInstalled(
                "velrato.aldeno.foodtracker"
            )
        ) {
            return Single.just(0)
        }

        // The cast is unchecked because of generic erasure, so a wrong element type would only
        // surface where the values are consumed.
        @Suppress("UNCHECKED_CAST")
        return activityRepository.hasActivities()
            .flatMap { hasDirtyActivities -> TaggedFunc1(this, 25).call(hasDirtyActivities) as Single<Number> }
    }

    /**
     * Users with coaching features bypass the parent's high-load check.
     */
    override fun shouldSkipHighLoadCheck() = userDetails.hasCoachingFeatures()

    override fun shouldTriggerAutoSync() = true

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType
}
