/*
 * Runs one of many sync or database jobs as an RxJava 1 `Single`, choosing the job by the integer
 * `type` and casting the untyped `target` to the class that branch expects. Callers must pair each
 * code with a target of the matching class, or the cast throws `ClassCastException` inside `call`.
 * Most branches subscribe the caller's `SingleSubscriber` straight to the target's own `sync()`
 * Single. The others chain several Singles, block on a coroutine, run a database operation inline,
 * register sync bus listeners before queuing work, or wait for a messaging token. Each branch must
 * end in exactly one success or error delivery to the subscriber.
 */
package velrato.android.activity_core.trainingsessions.sync

import ui.callbacks.CallbackDispatcher

import com.google.firebase.messaging.FirebaseMessaging

import velrato.android.activity_core.domain.sync.plandefinition.download.ResultIgnoringAction
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.task.club.ClubSyncStep
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetric.SendBodyMetricSyncTask
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.logging.Logger
import velrato.android.qr_code_check_in.sync.ResamaniaInformationSyncTask
import velrato.android.aldeno.data.location.LocationSettingsController
import velrato.android.aldeno.domain.coach.SingleSubscriberAction
import velrato.android.aldeno.domain.coach.SwitchClubCoach
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.aldeno.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.aldeno.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.aldeno.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.aldeno.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.aldeno.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.aldeno.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.aldeno.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import velrato.android.aldeno.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.aldeno.domain.sync.task.habit.HabitSyncTask
import velrato.android.aldeno.domain.sync.worker.FitnessActivitySyncWorker
import velrato.android.aldeno.domain.sync.worker.FitnessFromBackgroundSyncWorker
import velrato.android.aldeno.domain.sync.worker.FitnessFullSyncWorker
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType

import kotlinx.coroutines.runBlocking

import rx.Single
import rx.SingleSubscriber
import rx.functions.Action1
import rx.schedulers.Schedulers

// Runs the sync work of [target]; [type] selects which kind of target it is.
class SyncSingleOnSubscribe(val target: Any, val type: Int) : Single.OnSubscribe<Any?> {

    /**
     * Runs on the thread that subscribes. Branches that add `subscribeOn(Schedulers.io())` return
     * at once and reach the subscriber later from an io thread, while branches 0, 1 and 2 finish
     * their work before `call` returns.
     */
    override fun call(subscriber: SingleSubscriber<in Any?>) {
        when (type) {
            0 -> {
                // This cast is unchecked, so a wrong lambda type only fails when it is invoked.
                // `runBlocking` holds the subscribing thread until `syncAction` returns, and if it
                // throws, the log line and `onSuccess` below are skipped.
                val syncAction = target as suspend () -> Unit
                runBlocking { syncAction() }
                Logger.logWithLoggerTag("Run TrainingSession task finished")
                // Emits `0L` whatever the action did, so subscribers can only learn that it
                // finished.
                subscriber.onSuccess(0L)
            }
            1 -> {
                (target as AsyncDatabaseOperation<Any?>).let {
                    // `perform()` runs synchronously here, and `emitResult` then decides how that
                    // value reaches the subscriber.
                    it.emitResult(it.perform(), subscriber)
                }
            }
            2 -> {
                val userRepository = target as UserRepository
                // only a logged in user (id above 1) is mapped
                if (VelratoAppBase.Companion.getPrefs().getUserId() > 1) {
                    // A user id of 1 or 0 delivers `null` as a success, not an error, so
                    // subscribers must handle a null user.
                    subscriber.onSuccess(userRepository.mapper.getCurrentUser())
                } else {
                    subscriber.onSuccess(null)
                }
            }
            3 -> {
                val clubSyncTask = target as ClubSyncTask
                // The value from the chained club steps is discarded and `0L` is emitted, while a
                // failure at any of the three stages goes to `OnSyncError`.
                val onSuccess = Action1<Any?> { subscriber.onSuccess(0L) }
                val onError = OnSyncError(subscriber)
                // Step 0 is chained before step 1, both after the club download, so reordering the
                // flatMap calls changes the order the club steps run.
                Single.create(clubSyncTask.downloadClubs)
                    .flatMap(ClubSyncStep(clubSyncTask, 0))
                    .flatMap(ClubSyncStep(clubSyncTask, 1))
                    .subscribe(onSuccess, onError)
            }
            // In this branch and the other plain `sync()` branches (5, 7–9, 13–16, 18–22), the
            // subscriber is handed straight to the task's Single, so success, error and the
            // emitted value all come from that task.
            4 -> {
                (target as AchievementSyncTask).sync().subscribe(subscriber)
            }
            5 -> {
                (target as BodyMetricSyncTask).sync().subscribe(subscriber)
            }
            6 -> {
                // Unlike the plain branches, this one delegates to a static helper that receives
                // both the task and the subscriber.
                SendBodyMetricSyncTask.startSync(target as SendBodyMetricSyncTask, subscriber)
            }
            7 -> {
                (target as BodyMetricDefinitionSyncTask).sync().subscribe(subscriber)
            }
            8 -> {
                (target as VideoOnDemandSyncTask).sync().subscribe(subscriber)
            }
            9 -> {
                (target as ResamaniaInformationSyncTask).sync().subscribe(subscriber)
            }
            10 -> {
                // As with case 6, a static helper is given both the controller and the subscriber
                // and is left to resolve the subscriber.
                LocationSettingsController.launchSync(target as LocationSettingsController, subscriber)
            }
            11 -> {
                val coach = target as SwitchClubCoach
                // All four listeners are attached to `syncBus` before `enqueueWork` below, so
                // events the queued work raises on the bus cannot arrive before a handler exists.
                // The codes 0–3 tell each `SingleSubscriberAction` which event it stands for.
                coach.syncBus.onSyncFinished(SingleSubscriberAction(subscriber, 0))
                val bus = coach.syncBus
                val cancelAction = SingleSubscriberAction(subscriber, 1)
                val cancelSync = SyncBus.sCancelSyncObservable
                bus.register(cancelSync, cancelAction)
                coach.syncBus.onSyncFailed(SingleSubscriberAction(subscriber, 2))
                val bus1 = coach.syncBus
                val notAllowedAction = SingleSubscriberAction(subscriber, 3)
                val notAllowedToSync = SyncBus.sNotAllowedToSyncObservable
                bus1.register(notAllowedToSync, notAllowedAction)
                // This resolves the subscriber with `0L` as soon as the started event arrives, so
                // this `Single` can succeed before the coach client sync has done any work.
                coach.syncBus.onSyncStarted { subscriber.onSuccess(0L) }
                // Enqueuing comes last, after every bus handler above is registered.
                coach.syncWorkerManager.enqueueWork(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
            }
            12 -> {
                val mapper = target as DeviceRegistrationDataMapper
                Logger.logWithLoggerTag("Refresh device registration token")
                // `getInstance()` is fetched inside a lock on the `FirebaseMessaging` class
                // object, so concurrent refreshes serialize on that call.
                val instance = synchronized(FirebaseMessaging::class.java) {
                    FirebaseMessaging.getInstance()
                }
                // The token is fetched asynchronously, and `CallbackDispatcher` receives the
                // mapper and subscriber so it can handle the new token and complete the `Single`
                // from the success callback.
                instance.token.addOnSuccessListener(CallbackDispatcher(mapper, subscriber))
            }
            13 -> {
                (target as CoachClientActivitySyncTask).sync().subscribe(subscriber)
            }
            14-> {
                (target as CoachClientBodyMetricSyncTask).sync().subscribe(subscriber)
            }
            15 -> {
                (target as CoachClientClubEventSyncTask).sync().subscribe(subscriber)
            }
            16 -> {
                (target as CoachClientFoodPlanSyncTask).sync().subscribe(subscriber)
            }
            17 -> {
                val medicalInfoSyncTask = target as CoachClientMedicalInfoSyncTask
                Logger.logWithLoggerTag("Run medical info sync task")
                // `concat` subscribes to each Single only after the previous one completes, so
                // local changes go out in the order deleted, unsynced, updated, and only then does
                // the download run.
                val single = Single.create(medicalInfoSyncTask.sendDeletedMedicalInfo)
                val single1 = Single.create(medicalInfoSyncTask.sendUnsyncedMedicalInfo)
                val single2 = Single.create(medicalInfoSyncTask.sendUpdatedMedicalInfo)
                // Both the work and its callbacks run on io threads, so `call` returns before any
                // medical info is sent.
                val observable = Single.concat(single, single1, single2, Single.create(medicalInfoSyncTask.downloadMedicalInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                val onError = OnSyncError(subscriber)
                val time = OnSuccessLogTime<Any>(subscriber, "medical info sync task finished")
                // Each emitted item goes to `NUMBER_RESULT`, which ignores it. `OnSyncError` stops
                // the chain on the first failure, and `OnSuccessLogTime` runs on completion to log
                // the message and resolve the subscriber.
                observable.subscribe(ResultIgnoringAction.NUMBER_RESULT, onError, time)
            }
            18 -> {
                (target as CoachClientMemberNoteSyncTask).sync().subscribe(subscriber)
            }
            19 -> {
                (target as MemberPermissionsSyncTask).sync().subscribe(subscriber)
            }
            20 -> {
                (target as CoachClientPlanInstanceSyncTask).sync().subscribe(subscriber)
            }
            21 -> {
                (target as DeviceRegistrationSyncTask).sync().subscribe(subscriber)
            }
            22 -> {
                (target as HabitSyncTask).sync().subscribe(subscriber)
            }
            23 -> {
                val worker = target as FitnessActivitySyncWorker
                val time = OnSuccessLogTime<Any>(subscriber, "google fit + plan and activities sync task finished")
                val onError = OnSyncError(subscriber)
                // Google Fit sync runs first, and plan and activities sync starts only after it
                // completes. Cases 23 and 24 and the fallback differ only in the worker class they
                // cast to and the `ResultIgnoringAction` constant they use.
                val single = worker.googleFitSyncTask.executeAsSingle()
                Single.concat(single, worker.planAndActivitiesSyncTask.executeAsSingle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(ResultIgnoringAction.NUMBER_RESULT_SECOND, onError, time)
            }
            24 -> {
                val worker = target as FitnessFromBackgroundSyncWorker
                val time = OnSuccessLogTime<Any>(subscriber, "google fit + plan and activities sync task finished")
                val onError = OnSyncError(subscriber)
                // The same sequence as case 23, but each item is passed to `NUMBER_RESULT_THIRD`
                // instead of `NUMBER_RESULT_SECOND`.
                val single = worker.googleFitSyncTask.executeAsSingle()
                Single.concat(single, worker.planAndActivitiesSyncTask.executeAsSingle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(ResultIgnoringAction.NUMBER_RESULT_THIRD, onError, time)
            }
            else -> {
                // Every code not matched above lands here, including negative values and values
                // above 24, and the target is cast to `FitnessFullSyncWorker`. For example, `type`
                // 25 runs the full worker sequence with `NUMBER_RESULT`.
                val worker = target as FitnessFullSyncWorker
                val time = OnSuccessLogTime<Any>(subscriber, "google fit + plan and activities sync task finished")
                val onError = OnSyncError(subscriber)
                val single = worker.googleFitSyncTask.executeAsSingle()
                Single.concat(single, worker.planAndActivitiesSyncTask.executeAsSingle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(ResultIgnoringAction.NUMBER_RESULT, onError, time)
            }
        }
    }
}
