/*
 * Performs the full background sync, gated by a time throttle and a coaching rule. isSyncAllowed
 * reads the last FROM_BACKGROUND_SYNC timestamp, and onSuccessAction writes it again from
 * finishSync; that timestamp is the state they share. createSyncSingle first runs a sequential
 * chain (user and payment together, then clubs, then activity definitions). After that it zips a
 * set of tasks whose membership depends on coaching features. Dependencies come from prepareSync,
 * which must run before createSyncSingle or isSyncAllowed touch the lateinit fields.
 */
package velrato.android.aldeno.domain.sync.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSuccessLogTime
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
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.aldeno.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.aldeno.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.aldeno.domain.sync.task.habit.HabitSyncTask
import velrato.android.aldeno.domain.sync.task.notification.NotificationSyncTask

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Single

class FitnessFromBackgroundSyncWorker(context: Context, params: WorkerParameters) : SyncWorker(context, params) {

    @Inject internal lateinit var userSyncTask: UserSyncTask

    @Inject internal lateinit var iabPaymentSyncTask: IABPaymentSyncTask

    @Inject internal lateinit var clubSyncTask: ClubSyncTask

    @Inject internal lateinit var coachClientSyncTask: CoachClientSyncTask

    @Inject internal lateinit var memberPermissionsSyncTask: MemberPermissionsSyncTask

    @Inject internal lateinit var clubEventSyncTask: ClubEventSyncTask

    @Inject internal lateinit var achievementSyncTask: AchievementSyncTask

    @Inject internal lateinit var notificationSyncTask: NotificationSyncTask

    @Inject internal lateinit var habitSyncTask: HabitSyncTask

    @Inject internal lateinit var activityDefinitionSyncTask: ActivityDefinitionSyncTask

    @Inject internal lateinit var planAndActivitiesSyncTask: PlanAndActivitiesSyncTask

    @Inject internal lateinit var bodyMetricDefinitionSyncTask: BodyMetricDefinitionSyncTask

    @Inject internal lateinit var bodyMetricSyncTask: BodyMetricSyncTask

    @Inject internal lateinit var googleFitSyncTask: GoogleFitSyncTask

    @Inject internal lateinit var foodPlanSyncTask: FoodPlanSyncTask

    @Inject internal lateinit var userSettingsSyncTask: UserSettingsSyncTask

    @Inject internal lateinit var videoOnDemandSyncTask: VideoOnDemandSyncTask

    @Inject internal lateinit var userDetails: UserDetails

    override fun prepareSync() {
        Injector.getEventInjector().inject(this)
    }

    private val syncType: SyncWorkerManager.SyncWorkerType by lazy {
        FitnessSyncWorkerType.FROM_BACKGROUND_SYNC.type
    }

    override fun getWorkerType(): SyncWorkerManager.SyncWorkerType {
        return syncType
    }

    override fun isSyncAllowed(): Boolean {
        // The stored value is written by onSuccessAction, so the elapsed time is measured from the
        // last completed background sync.
        val lastSync = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC)
        val timeSinceLastSync = System.currentTimeMillis() - lastSync.toMillis()

        // Example: a logged-in user who last synced 7 minutes ago has 420,000 ms elapsed, which is
        // less than 600,000 ms, so the sync is refused. At exactly 10 minutes it is allowed
        // because the check uses >=. A logged-out user must wait 72,000,000 ms, which is 20 hours.
        val timeBetweenSyncs = if (userDetails.isLoggedIn) {
            TimeUnit.MINUTES.toMillis(10L)
        } else {
            TimeUnit.MINUTES.toMillis(1200L)
        }

        val freshLimitHasBeenRespected = timeSinceLastSync >= timeBetweenSyncs

        // Coaching users only sync in the background when they have coach clubs
        val hasClubs = !userDetails.hasCoachingFeatures() || userDetails.hasCoachClubs()

        // Both conditions must hold, so a coaching user without coach clubs is refused no matter
        // how much time has passed.
        return freshLimitHasBeenRespected && hasClubs
    }

    /**
     * Only coaching users bypass the base class's high-load check.
     */
    override fun shouldSkipHighLoadCheck(): Boolean {
        return userDetails.hasCoachingFeatures()
    }

    override fun createSyncSingle(): Single<Number> {
        // Starting from Single.just(0) defers every task into the flatMap chain. User and payment
        // run together, then clubs, then activity definitions. Each step waits for the previous
        // one to succeed, and any error stops the rest.
        val step1: Single<Number> = Single
            .just<Number>(0)
            .flatMap { Single.zip(userSyncTask.fullSync, iabPaymentSyncTask.fullSync) { _, _ -> SYNC_STEP_SUCCESS_HTTP_OK as Number } }
            .flatMap { clubSyncTask.fullSync }
            .flatMap { activityDefinitionSyncTask.fullSync }

        // The list is assembled now but is only subscribed through the zip in step2, after step1
        // has succeeded.
        val sideLoadedRequests = ArrayList<Single<*>>()
        // Coaching users get coach-client and member-permission syncs. All other users get club
        // events, achievements, notifications, habits and video-on-demand.
        if (userDetails.hasCoachingFeatures()) {
            sideLoadedRequests.add(coachClientSyncTask.fullSync)
            sideLoadedRequests.add(memberPermissionsSyncTask.fullSync)
        } else {
            sideLoadedRequests.add(clubEventSyncTask.fullSync)
            sideLoadedRequests.add(achievementSyncTask.fullSync)
            sideLoadedRequests.add(notificationSyncTask.fullSync)
            sideLoadedRequests.add(habitSyncTask.fullSync)
            sideLoadedRequests.add(videoOnDemandSyncTask.fullSync)
        }
        sideLoadedRequests.add(activityDefinitionSyncTask.fullSync)
        // The same coaching gate as in the activity worker: non-coaching users get a Single that
        // succeeds immediately.
        sideLoadedRequests.add(
            if(userDetails.hasCoachingFeatures()) {
                planAndActivitiesSyncTask.fullSync
            } else {
                Single.create<Number> { it.onSuccess(SYNC_STEP_SUCCESS_HTTP_OK) }
            }
        )
        // Body-metric definitions and body metrics each have their own sync task.
        sideLoadedRequests.add(bodyMetricDefinitionSyncTask.fullSync)
        sideLoadedRequests.add(bodyMetricSyncTask.fullSync)
        sideLoadedRequests.add(foodPlanSyncTask.fullSync)
        sideLoadedRequests.add(userSettingsSyncTask.fullSync)

        // The zip emits SYNC_STEP_SUCCESS_HTTP_OK once every listed Single succeeds, and the first
        // error fails the whole sync. Counting the sources above, a coaching user has 8 and any
        // other user has 11.
        val step2: Single<Number> = step1.flatMap { Single.zip(sideLoadedRequests) { SYNC_STEP_SUCCESS_HTTP_OK as Number } }

        return step2
    }

    override fun finishSync(): ListenableWorker.Result {
        // Records the completion timestamps before the base result is returned.
        onSuccessAction.call()
        return super.finishSync()
    }

    /**
     * This property is initialised when the worker is constructed, so it is ready before
     * finishSync can call it.
     */
    private val onSuccessAction = object : OnSuccessLogTime<Any>("from background sync") {
        override fun call() {
            // Keeps the parent behaviour, labelled "from background sync", before the timestamps
            // are stored.
            super.call()
            val now = Timestamp.now()
            // The same `now` value is written under both keys so the two match. The
            // FROM_BACKGROUND_SYNC value restarts the 10-minute or 1200-minute window that
            // isSyncAllowed checks.
            CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.SYNC, now)
            CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC, now)
            // Publishing happens after both saves, so listeners that read the tracker see the new
            // time.
            syncBus.publish(CommonSyncTimestampTracker.Options.FROM_BACKGROUND_SYNC)
        }
    }
}
