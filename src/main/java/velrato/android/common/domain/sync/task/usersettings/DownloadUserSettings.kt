package velrato.android.common.domain.sync.task.usersettings

import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.domain.sync.CommonOnSuccessUpdateSyncTimestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

/**
 * Sync step that fetches the user settings and, on success, records the user settings sync
 * timestamp so the next sync can tell this step has run.
 */
class DownloadUserSettings @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject lateinit var userSettingsRequester: UserSettingsRequester
    @Inject lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = CommonOnSuccessUpdateSyncTimestamp(subscriber, "user settings downloaded : sync task finished",
                CommonSyncTimestampTracker.Options.USER_SETTINGS)
        val onError = OnSyncError(subscriber)
        // The fetch result is passed through TaggedFunc1 before it is cast to Unit and counted as
        // 1, so that step must emit Unit or the cast throws and onError is called.
        userSettingsRequester.fetchUserSettings()
                .map(TaggedFunc1(this, 16))
                .map { stored ->
                    stored as Unit
                    1
                }
                .subscribe(onSuccess, onError)
    }
}
