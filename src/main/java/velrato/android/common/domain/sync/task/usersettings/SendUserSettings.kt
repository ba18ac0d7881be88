/*
 * Builds the two locally held user settings into a UserSettings payload and uploads it through
 * UserSettingsRequester as one Single step of the sync. A successful save is mapped by
 * SendUserSettingsResultHandler in mode 0, which clears the usersettings.lastmodified marker, and
 * is then counted as 1 for OnSuccessLogTime. Failures go to the same handler in mode 1, which
 * emits 0 instead. The injected fields must be set before call runs, since the avatar lookup and
 * the handler both read them.
 */
package velrato.android.common.domain.sync.task.usersettings

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettingsBuilder
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.common.domain.sync.OnSuccessLogTime
import velrato.android.common.domain.sync.OnSyncError

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

class SendUserSettings @Inject constructor() : Single.OnSubscribe<Any> {
    @Inject lateinit var userSettingsPrefsDataMapper: UserSettingsPrefsDataMapper
    @Inject lateinit var userSettingsRequester: UserSettingsRequester
    @Inject lateinit var userSettingsMapper: UserSettingsMapper

    override fun call(subscriber: SingleSubscriber<in Any>) {
        val onSuccess = OnSuccessLogTime<Any>(subscriber, "user settings sent")
        val onError = OnSyncError(subscriber)

        // A missing preference defaults to true, so a user who never changed it sends 1.
        val addNutritionExerciseCalories = VelratoAppBase.prefs.getBoolean("usersettings.nutrition_add_calories_burned",
                true)
        // Only FEMALE is encoded as 1; every other value is sent as 0.
        val avatarType = if (userSettingsMapper.userDetails.avatarType == AvatarType.FEMALE) 1 else 0

        val userSettingsBuilder = UserSettingsBuilder()
        userSettingsBuilder.putSetting(UserSettings.UserSettingsOption.ADD_NUTRITION_EXERCISE_CALORIES, if (addNutritionExerciseCalories) 1 else 0)
        userSettingsBuilder.putSetting(UserSettings.UserSettingsOption.AVATAR_TYPE, avatarType)
        // Mode 0 clears the modified marker and emits Unit, which is counted as 1.
        // Errors are routed to mode 1, which swallows them by resuming with a Single of 0, so
        // onError is reached only for failures outside that handler.
        userSettingsRequester.saveUserSettings(UserSettings(userSettingsBuilder.settings))
                .map(SendUserSettingsResultHandler(this, 0))
                .map { cleared ->
                    cleared as Unit
                    // A completed save yields 1 and a swallowed failure yields 0, so onSuccess
                    // receives one of the two.
                    1
                }
                .onErrorResumeNext { error -> SendUserSettingsResultHandler(this, 1).call(error) as Single<Int> }
                .subscribe(onSuccess, onError)
    }
}
