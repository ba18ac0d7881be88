/*
 * Builds the single that a full sync worker runs. prepareSync injects every task, and
 * createSyncSingle then chains the account steps in order before zipping a list of feature
 * singles. The worker type comes from FitnessSyncWorkerType.FULL_SYNC. Which parallel tasks are
 * included depends on whether the user has coaching features; several tasks run for both kinds of
 * user. Because zip and flatMap both pass errors on, any failing task fails the whole result.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context
import androidx.work.WorkerParameters
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.qr_code_check_in.sync.ResamaniaInformationSyncTask
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.aldeno.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.aldeno.domain.sync.task.habit.HabitSyncTask
import velrato.android.aldeno.domain.sync.task.notification.NotificationSyncTask
import javax.inject.Inject
import rx.Single

/**
 * Full sync, started by the user (settings, profile): account, payment and clubs first, then the
 * activity definitions, then every feature sync in parallel.
 */
class FitnessFullSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject lateinit var userSyncTask: UserSyncTask

    @Inject lateinit var iabPaymentSyncTask: IABPaymentSyncTask

    @Inject lateinit var clubSyncTask: ClubSyncTask

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject lateinit var clubEventSyncTask: ClubEventSyncTask

    @Inject lateinit var achievementSyncTask: AchievementSyncTask

    @Inject lateinit var notificationSyncTask: NotificationSyncTask

    @Inject lateinit var deviceRegistrationSyncTask: DeviceRegistrationSyncTask

    @Inject lateinit var habitSyncTask: HabitSyncTask

    @Inject lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask

    @Inject lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask

    @Inject lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject lateinit var userSettingsSyncTask: UserSettingsSyncTask

    @Inject lateinit var foodPlanSyncTask: FoodPlanSyncTask

    @Inject lateinit var googleFitSyncTask: GoogleFitSyncTask

    @Inject lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask

    @Inject lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    @Inject lateinit var resamaniaInformationSyncTask: ResamaniaInformationSyncTask

    /**
     * Lazy, so the enum entry is read on first use and every later call returns that same type
     * object.
     */
    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.FULL_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType = syncType

    /**
     * Has to run before createSyncSingle, which reads the lateinit task fields.
     */
    override fun prepareSync() {
        Injector.get().injectFitnessFullSyncWorker(this)
    }

    /**
     * The user and payment syncs run side by side through zip, and their results are replaced by
     * SYNC_STEP_SUCCESS_HTTP_OK. Each following flatMap ignores its input and starts only after
     * the previous step has succeeded, so a failed club sync, for example, skips activity
     * definitions and the whole parallel block.
     */
    override fun createSyncSingle(): Single<Number> {
        // Account and payment first, then clubs, then definitions: the later steps read what the
        // earlier ones stored.
        val steps: Single<Number> = Single.zip(userSyncTask.fullSync, iabPaymentSyncTask.fullSync) { _, _ -> SYNC_STEP_SUCCESS_HTTP_OK }
            .flatMap { clubSyncTask.fullSync }
            .flatMap { activityDefinitionSyncTask.fullSync }

        // Filled before anything runs; the zip at the end subscribes to all of its entries
        // together.
        val parallel = ArrayList<Single<Number>>()
        // Coaching users get the coach client and member permission syncs, and everyone else gets
        // the member feature syncs; the if/else means a user never gets both sets.
        if (userDetails.hasCoachingFeatures()) {
            parallel.add(coachClientSyncTask.fullSync)
            parallel.add(memberPermissionsSyncTask.fullSync)
        } else {
            parallel.add(clubEventSyncTask.fullSync)
            parallel.add(achievementSyncTask.fullSync)
            parallel.add(notificationSyncTask.fullSync)
            parallel.add(habitSyncTask.fullSync)
            parallel.add(videoOnDemandSyncTask.fullSync)
            parallel.add(resamaniaInformationSyncTask.fullSync)
        }
        // These are added for every user, whichever branch ran above.
        parallel.add(deviceRegistrationSyncTask.fullSync)
        parallel.add(googleFitSyncTask.fullSync)
        parallel.add(planAndActivitiesSyncTask.fullSync)
        parallel.add(bodyMetricDefinitionSyncTask.fullSync)
        parallel.add(bodyMetricSyncTask.fullSync)
        parallel.add(foodPlanSyncTask.fullSync)
        parallel.add(userSettingsSyncTask.fullSync)

        // Single.zip over the list waits for every entry and fails at the first error. The
        // individual results are dropped and SYNC_STEP_SUCCESS_HTTP_OK is emitted. Example: a
        // coaching user has 2 + 7 = 9 parallel singles and any other user has 6 + 7 = 13.
        return steps.flatMap { Single.zip(parallel) { SYNC_STEP_SUCCESS_HTTP_OK as Number } }
    }
}
