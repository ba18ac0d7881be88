package velrato.android.aldeno.presentation.screen.settings.notification.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption
import velrato.android.common.extensions.subscribeIoObserveMain
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.logging.Logger
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.reminder.AlarmReceiver
import javax.inject.Inject

/**
 * Holds the notification settings being edited, saves them to the server and turns the local
 * workout reminder on or off.
 */
class NotificationSettingsModel @Inject constructor() {

    @Inject
    lateinit var userSettingsRequester: UserSettingsRequester
    @Inject
    lateinit var deviceRegistrationDataMapper: DeviceRegistrationDataMapper
    @Inject
    lateinit var reminderNotificationController: ReminderNotificationController

    var userSettings: UserSettings? = null

    fun hasDeviceRegistration(): Boolean {
        val deviceRegistration = deviceRegistrationDataMapper.deviceRegistration
        // Either a club id or a user id is enough to count as registered.
        return deviceRegistration.resolvedClubId != null ||
                deviceRegistration.resolvedUserId != null
    }

    fun sendPutRequestForNotificationSettings() {
        // Reads the mutable property into a local once, so the null check and the save use the
        // same instance.
        val userSettings = userSettings
        userSettings?.let {
            // Does nothing when no settings are loaded; the result is only logged and failures are
            // not handled here.
            userSettingsRequester.saveUserSettings(it)
                    .subscribeIoObserveMain()
                    .subscribeOnSuccess { Logger.d("Notification settings sent") }
        }
    }

    fun setSettingsOption(settingsOption: UserSettingsOption, isNotificationEnabled: Boolean) {
        // The settings map stores flags as integers: 1 for enabled, 0 for disabled.
        val setting: Int = if (isNotificationEnabled) {
            1
        } else {
            0
        }
        // Has no effect until userSettings and its settings map are set.
        userSettings?.settings?.put(settingsOption, setting)
    }

    fun setWorkoutReminderEnabled(enabled: Boolean) {
        // The preference is written before scheduling or cancelling so that both paths see the new
        // value.
        VelratoAppBase.prefs.setBoolean("usersettings.reminder.workout.enabled", enabled)

        if (enabled) {
            reminderNotificationController.rescheduleWorkoutReminder()
        } else {
            // request code of the workout reminder alarm
            reminderNotificationController.cancelAlarm(
                AlarmReceiver::class.java,
                192671
            )
            Logger.d("cancelWorkoutReminder: reminder for workouts cancelled")
        }
    }
}
