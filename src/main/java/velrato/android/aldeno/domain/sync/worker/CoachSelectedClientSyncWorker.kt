/*
 * Syncs the selected coaching client's data as a background worker. After prepareSync injects the
 * dependencies, createSyncSingle picks one of two pipelines depending on whether the user is a
 * local coach client. One is a single delegated coach-client sync. The other runs two ordered step
 * functions, then a combined batch of per-area client syncs plus a body-metric upload. On finish,
 * the nested action saves the general sync time and resets the coach-client timestamp, and after
 * the sync the first page of training sessions is fetched.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.activity_core.trainingsessions.sync.SyncSingleOnSubscribe
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionsSync
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.progress.domain.sync.bodymetric.SendBodyMetricSyncTask
import velrato.android.logging.Logger
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.aldeno.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.aldeno.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.aldeno.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.aldeno.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.aldeno.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.aldeno.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.aldeno.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import javax.inject.Inject
import rx.Single

class CoachSelectedClientSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject
    lateinit var coachClientActivitySyncTask: CoachClientActivitySyncTask
    @Inject
    lateinit var coachClientBodyMetricSyncTask: CoachClientBodyMetricSyncTask
    @Inject
    lateinit var coachClientFoodPlanSyncTask: CoachClientFoodPlanSyncTask
    @Inject
    lateinit var coachClientPlanInstanceSyncTask: CoachClientPlanInstanceSyncTask
    @Inject
    lateinit var coachClientMedicalInfoSyncTask: CoachClientMedicalInfoSyncTask
    @Inject
    lateinit var coachClientMemberNoteSyncTask: CoachClientMemberNoteSyncTask
    @Inject
    lateinit var coachClientClubEventSyncTask: CoachClientClubEventSyncTask
    @Inject
    lateinit var coachClientSyncTask: CoachClientSyncTask
    @Inject
    lateinit var sendPlanAndActivitiesSyncTask: SendPlanAndActivitiesSyncTask
    @Inject
    lateinit var sendBodyMetricSyncTask: SendBodyMetricSyncTask
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var trainingSessionsSync: TrainingSessionsSync

    private val syncType by lazy { FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type }

    override fun prepareSync() {
        Injector.component().inject(this)
    }

    override fun createSyncSingle(): Single<Number> {
        // The branch is decided each time the single is built, from the user's state at that
        // moment, not when the single runs.
        if (!userDetails.isLocalCoachClient()) {
            return coachClientSyncTask.buildSyncSingle()
        } else {
            // Starts from a dummy 0 so the two step functions run in order, step 0 then step 1,
            // before CombineSyncResultsFunc receives the list.
            val typeSafetySinglePlanInstance = Single.just(0)
                .flatMap(CoachSyncStepFunction(this, 0))
                .flatMap(CoachSyncStepFunction(this, 1))

            val singles: MutableList<Single<*>> = mutableListOf()
            // Single.create defers each task until subscription, so nothing here runs while the
            // list is being built. The second argument is passed to SyncSingleOnSubscribe as is.
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientActivitySyncTask, 13)))
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientBodyMetricSyncTask, 14)))
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientPlanInstanceSyncTask, 20)))
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientMedicalInfoSyncTask, 17)))
            // This log fires while the list is being assembled, not when the member note task
            // actually runs.
            Logger.logWithTag("Run coach client member note sync task", null)
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientMemberNoteSyncTask, 18)))
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientClubEventSyncTask, 15)))
            singles.add(Single.create(SyncSingleOnSubscribe(coachClientFoodPlanSyncTask, 16)))
            // Unlike the entries above, this one is taken straight from the task's fullSync
            // property rather than wrapped in SyncSingleOnSubscribe.
            singles.add(sendBodyMetricSyncTask.fullSync)
            return typeSafetySinglePlanInstance.flatMap(CombineSyncResultsFunc(singles))
        }
    }

    override fun finishSync(): Result {
        createOnSuccessAction.call()
        return super.finishSync()
    }

    override suspend fun onAfterSync() {
        // Loads only the first page of training sessions once the sync is done.
        trainingSessionsSync.fetchPage(1)
    }

    /**
     * Auto-sync needs both coaching features and coach clubs; if either is missing, it is off.
     */
    override fun shouldTriggerAutoSync() = userDetails.hasCoachingFeatures() && userDetails.hasCoachClubs()

    private val createOnSuccessAction = CreateOnSuccessAction(this)

    class CreateOnSuccessAction internal constructor(private val worker: CoachSelectedClientSyncWorker) :
        OnSuccessLogTime<Any>("total time") {
        override fun call() {
            super.call()

            CommonSyncTimestampTracker.saveTimestamp(
                CommonSyncTimestampTracker.Options.SYNC,
                Timestamp.factory.now()
            )
            // Only the coach-client timestamp is reset here, unlike the club and all-coach-clients
            // workers.
            CommonSyncTimestampTracker.resetTimestamp(
                CommonSyncTimestampTracker.Options.COACH_CLIENT
            )
        }
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType
}
