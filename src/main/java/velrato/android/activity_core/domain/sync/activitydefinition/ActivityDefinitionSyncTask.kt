/*
 * Runs the three activity definition downloads as one sync step. sync() only wraps a
 * SyncActivityDefinitions in Single.create, so nothing is requested until the returned Single is
 * subscribed. On subscription the general, user and club definition tasks are zipped together, and
 * the subscriber is completed or failed once for the whole group.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

class ActivityDefinitionSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var downloadActivityDefinitions: DownloadActivityDefinitions
    @Inject lateinit var downloadActivityDefinitionsMine: DownloadActivityDefinitionsMine
    @Inject lateinit var clubActivityDefinitionsSyncTask: ClubActivityDefinitionsSyncTask

    override fun sync(): Single<Number> {
        Logger.logWithLoggerTag("Run activity definition sync task")

        val task = SyncActivityDefinitions()

        return Single.create(task)
    }

    inner class SyncActivityDefinitions : Single.OnSubscribe<Number> {
        override fun call(singleSubscriber: SingleSubscriber<in Number>) {
            // Each task becomes its own Single. Single.zip subscribes to all three and fails as a
            // whole if any one of them fails, passing that error to OnSyncError.
            val singles: MutableList<Single<*>> = arrayListOf()
            singles.add(Single.create(downloadActivityDefinitions))
            singles.add(Single.create(downloadActivityDefinitionsMine))
            singles.add(Single.create(clubActivityDefinitionsSyncTask))

            val onComplete = OnSuccessLogTime<Any>(singleSubscriber, "activity definition sync task finished")
            val onError = OnSyncError(singleSubscriber)

            // ActivityInfoToActivity is used here only as a FuncN, so the zipped value is always
            // 0. Subscription and the callbacks both run on the io scheduler.
            Single.zip(singles, ActivityInfoToActivity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(onComplete, onError)
        }
    }

}
