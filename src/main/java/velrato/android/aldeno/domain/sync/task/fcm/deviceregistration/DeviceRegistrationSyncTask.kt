/*
 * Fetches the current Firebase messaging token, then sends it to the server together with the
 * remote guid stored earlier. The server's answer is saved, so the next run sends the same guid
 * again. The blocking calls inside run on the io scheduler that launchSync subscribes on. The task
 * emits 1 when a registration was sent and saved, and 0 when it was skipped because no user is
 * logged in or no token arrived.
 */
package velrato.android.aldeno.domain.sync.task.fcm.deviceregistration

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.model.fcm.deviceregistration.DeviceRegistration
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

/**
 * Registers the Firebase messaging token of this device with the server for the logged in user
 * and stores the registration; nothing is sent while no user is logged in.
 */
class DeviceRegistrationSyncTask @Inject constructor() : SyncTask() {

    @Inject lateinit var dataMapper: DeviceRegistrationDataMapper
    @Inject lateinit var requester: DeviceRegistrationRequester
    @Inject lateinit var userDetails: UserDetails

    override fun sync(): Single<Number> {
        // fromCallable runs the block at subscribe time, once per subscription. Anything the block
        // throws, other than the token failure caught below, reaches the subscriber as onError.
        return Single.fromCallable<Number> {
            // A logged out user ends the task with 0 before any token is requested.
            if (!userDetails.isLoggedIn) {
                return@fromCallable 0
            }
            // Like the token refresh (SyncSingleOnSubscribe), only a token that arrives is sent: a
            // device without Play services registers nothing and the rest of the sync goes on.
            val token = try {
                // Tasks.await blocks the calling thread until the token task completes, and it
                // throws if called on the main thread, so this block relies on the io
                // subscription.
                Tasks.await(FirebaseMessaging.getInstance().token)
            } catch (e: Exception) {
                // The failure is recorded, and the task succeeds with 0 instead of failing the
                // sync.
                Logger.recordException(e)
                return@fromCallable 0
            }
            // The stored guid is sent with the new token; it is null while the device has never
            // been registered.
            val stored = dataMapper.getDeviceRegistration()
            // runBlocking waits for the suspending registerDevice on this io thread. A failure
            // there is not caught and fails the Single.
            val registration = runBlocking { requester.registerDevice(DeviceRegistration(token, stored.remoteGuid)) }
            // The returned registration replaces the stored one, so its guid is what the next run
            // sends.
            dataMapper.saveDeviceRegistration(registration)
            Logger.d("Device registration sent")
            // 1 counts the single registration just sent and saved.
            1
        }
    }

    companion object {
        /** Runs the whole task and hands its result (or the sync error handling) to [subscriber]. */
        @JvmStatic
        fun launchSync(task: DeviceRegistrationSyncTask, subscriber: SingleSubscriber<in Any?>) {
            // fullSync is subscribed on Schedulers.io, which keeps Tasks.await and runBlocking off
            // the main thread. The result goes to subscriber, and errors go through OnSyncError
            // wrapping it.
            task.fullSync
                .subscribeOn(Schedulers.io())
                .subscribe({ subscriber.onSuccess(it) }, OnSyncError(subscriber))
        }
    }
}
