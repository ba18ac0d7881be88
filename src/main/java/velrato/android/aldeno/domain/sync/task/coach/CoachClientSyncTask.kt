/*
 * Runs the coach client step of a sync. When the user has coaching features, it sends locally
 * added clients, then locally edited clients, then downloads the remote list, one step after
 * another. Otherwise it emits 0 at once. Each step is an injected Single.OnSubscribe wrapped in
 * Single.create, so no step does any work until the returned Single is subscribed.
 */
package velrato.android.aldeno.domain.sync.task.coach

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

class CoachClientSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var userDetails: UserDetails

    // Send interactors
    @Inject
    lateinit var sendUnsyncedCaltaDor: SendUnsyncedCaltaDor

    @Inject
    lateinit var sendUpdatedCaltaDor: SendUpdatedCaltaDor

    // Download interactor
    @Inject
    lateinit var downloadCaltaDor: DownloadCaltaDor

    override fun sync(): Single<Number> = buildSyncSingle()

    fun buildSyncSingle(): Single<Number> {
        Logger.d("Run CoachClientSyncTask")
        // The feature check runs when the Single is built, not when it is subscribed.
        return if (userDetails.hasCoachingFeatures()) {
            Single.create(SyncClientCoaches())
        } else {
            Single.just(0)
        }
    }

    internal inner class SyncClientCoaches : Single.OnSubscribe<Number> {

        override fun call(subscriber: SingleSubscriber<in Number>) {
            val onSuccess = OnSuccessLogTime<Any>(subscriber, "coach client sync task finished")
            val sendSyncAction = Single.create(sendUnsyncedCaltaDor)
            val sendUpdatedAction = Single.create(sendUpdatedCaltaDor)
            val downloadAction = Single.create(downloadCaltaDor)

            // concat subscribes each step only after the previous one succeeds, so local changes
            // are pushed before the download replaces local rows, and the first error ends the
            // chain.
            val sendSingles = Single.concat(sendSyncAction, sendUpdatedAction, downloadAction)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

            val onError = OnSyncError(subscriber)
            // Emitted items are ignored. The outer subscriber is resolved by onError, or by
            // onSuccess once all three steps complete.
            sendSingles.subscribe({ }, onError, onSuccess)
        }
    }
}
