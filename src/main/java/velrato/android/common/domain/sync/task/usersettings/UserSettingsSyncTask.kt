/*
 * Runs the user settings step of the sync, which either uploads local edits or downloads the
 * server copy, never both in one run. SyncUserSettings makes that choice from the
 * usersettings.lastmodified marker, and the chosen task runs on the io scheduler.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError
import velrato.android.common.domain.sync.task.SyncTask

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

class UserSettingsSyncTask @Inject constructor() : SyncTask() {
    @Inject lateinit var sendUserSettings : SendUserSettings
    @Inject lateinit var downloadUserSettings : DownloadUserSettings

    /**
     * Single.create runs SyncUserSettings on every subscription, so the marker is read again each
     * time the returned Single is subscribed.
     */
    override fun sync(): Single<Number> = Single.create(SyncUserSettings())

    inner class SyncUserSettings : Single.OnSubscribe<Number> {
        override fun call(subscriber: SingleSubscriber<in Number>) {
            val onSuccess = OnSuccessLogTime<Any>(subscriber, "user settings sync task finished")
            val onError = OnSyncError(subscriber)

            var pushUserSettings = Single.create<Any>(downloadUserSettings)
            // Send user settings if user has previously edited user settings locally
            if (VelratoAppBase.prefs.getLong("usersettings.lastmodified", 0L) > 0L) {
                // The marker defaults to 0, so a fresh install downloads;
                // SendUserSettingsResultHandler resets it to 0 after a successful send.
                pushUserSettings = Single.create<Any>(sendUserSettings)
            }

            pushUserSettings
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(onSuccess, onError)
        }
    }
}
