/*
 * Builds the login sync: a sequential account part, followed by one zip of feature singles, one of
 * which is itself a sequential plan chain. prepareSync injects every task, and the worker type is
 * LOGIN_SYNC. Coaching users and other users get different feature sets, while the plan chain,
 * body metrics, food plan, settings and device registration run for everyone. An error at any
 * point fails the whole single.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.aldeno.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.aldeno.domain.sync.task.habit.HabitSyncTask
import velrato.android.aldeno.domain.sync.task.notification.NotificationSyncTask
import javax.inject.Inject
import rx.Single

/**
 * First sync after logging in (enqueued with REPLACE by the access screens): the user, then the
 * clubs, then the definitions; plans, plan instances and activities follow in that order, and the
 * remaining feature syncs run in parallel.
 */
class FitnessLoginSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    /**
     * All task fields are lateinit and are set only by prepareSync.
     */
    @Inject lateinit var userSyncTask: UserSyncTask

    @Inject lateinit var clubSyncTask: ClubSyncTask

    @Inject lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject lateinit var clubEventSyncTask: ClubEventSyncTask

    @Inject lateinit var achievementSyncTask: AchievementSyncTask

    @Inject lateinit var notificationSyncTask: NotificationSyncTask

    @Inject lateinit var habitSyncTask: HabitSyncTask

    @Inject lateinit var trainingSessionSyncTask: TrainingSessionSyncTask

    @Inject lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask

    @Inject lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask

    @Inject lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject lateinit var foodPlanSyncTask: FoodPlanSyncTask

    @Inject lateinit var userSettingsSyncTask: UserSettingsSyncTask

    @Inject lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask

    @Inject lateinit var activitySyncTask: ActivitySyncTask

    @Inject lateinit var planDefinitionSyncTask: PlanDefinitionSyncTask

    @Inject lateinit var planInstanceSyncTask: PlanInstanceSyncTask

    @Inject lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    @Inject lateinit var userDetails: UserDetails

    /**
     * Lazy, so the enum entry is read once and the same type object is returned afterwards.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.LOGIN_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * Has to run before createSyncSingle, because the chain reads the injected fields.
     */
    override fun prepareSync() {
        Injector.get().injectFitnessLoginSyncWorker(this)
    }

    override fun createSyncSingle(): Single<Number> {
        // The order is user, then clubs, then activity definitions, and each flatMap discards the
        // previous count and moves on only after success. Unlike the full sync, there is no
        // payment step. The plan chain below follows the same pattern, with training sessions
        // last, after activities.
        val steps: Single<Number> = userSyncTask.fullSync
            .flatMap { clubSyncTask.fullSync }
            .flatMap { activityDefinitionSyncTask.fullSync }

        // Plan instances refer to plan definitions and activities to plan instances.
        val planSteps: Single<Number> = planDefinitionSyncTask.fullSync
            .flatMap { planInstanceSyncTask.fullSync }
            .flatMap { activitySyncTask.fullSync }
            .flatMap { trainingSessionSyncTask.fullSync }

        // These entries are zipped only after the account chain has emitted.
        val parallel = ArrayList<Single<Number>>()
        // Coaching users get the coach client and permission syncs; other users get the five
        // member feature syncs instead.
        if (userDetails.hasCoachingFeatures()) {
            parallel.add(coachClientSyncTask.fullSync)
            parallel.add(memberPermissionsSyncTask.fullSync)
        } else {
            parallel.add(clubEventSyncTask.fullSync)
            parallel.add(achievementSyncTask.fullSync)
            parallel.add(notificationSyncTask.fullSync)
            parallel.add(habitSyncTask.fullSync)
            parallel.add(videoOnDemandSyncTask.fullSync)
        }
        // The whole plan chain counts as one entry. Its inner steps still run one after another,
        // so its duration adds up while the other entries run beside it.
        parallel.add(planSteps)
        parallel.add(bodyMetricDefinitionSyncTask.fullSync)
        parallel.add(bodyMetricSyncTask.fullSync)
        parallel.add(foodPlanSyncTask.fullSync)
        parallel.add(userSettingsSyncTask.fullSync)
        parallel.add(deviceRegistrationSyncTask.fullSync)

        // The zip waits for all entries and the first failure ends the sync with that error.
        // Example: a non-coaching user has 5 + 6 = 11 entries and a coaching user has 2 + 6 = 8;
        // their results are replaced by SYNC_STEP_SUCCESS_HTTP_OK.
        return steps.flatMap { Single.zip(parallel) { SYNC_STEP_SUCCESS_HTTP_OK as Number } }
    }
}
