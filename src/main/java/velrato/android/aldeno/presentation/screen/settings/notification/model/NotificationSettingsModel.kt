package velrato.android.aldeno.presentation.screen.settings.notification.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.domain.model.usersettings.UserSettings.UserSettingsOption
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeLogged
import velrato.android.logging.Logger
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.model.fcm.deviceregistration.DeviceRegistration
import velrato.android.aldeno.domain.reminder.AlarmReceiver
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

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

    /** Whether reminders of booked (joined) events are on; they are until turned off. */
    val reminderEnabled: Boolean
        get() = VelratoAppBase.prefs.getBoolean("usersettings.reminder.joined_events.enabled", true)

    fun hasDeviceRegistration(): Boolean {
        val deviceRegistration = deviceRegistrationDataMapper.getDeviceRegistration()
        // Either a token or a remote guid is enough to count as registered.
        return deviceRegistration.token != null ||
                deviceRegistration.remoteGuid != null
    }

    /**
     * Stores this device's messaging token as its registration; the next sync sends it to the
     * server. Runs on the io scheduler and delivers on the main thread.
     */
    fun registerDevice(): Single<Int> {
        return Single.fromCallable {
            val token = Tasks.await(FirebaseMessaging.getInstance().token)
            val stored = deviceRegistrationDataMapper.getDeviceRegistration()
            deviceRegistrationDataMapper.saveDeviceRegistration(DeviceRegistration(token, stored.remoteGuid))
            1
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /** Loads the user's settings from the server and keeps them for editing; a failed fetch gives null. */
    fun fetchUserSettings(): Single<UserSettings?> {
        return userSettingsRequester.fetchUserSettings()
                .doOnSuccess { userSettings = it }
                .onErrorReturn { null }
    }

    /** Leaving the screen sends the edited settings. */
    fun onPause() {
        sendPutRequestForNotificationSettings()
    }

    fun sendPutRequestForNotificationSettings() {
        // Reads the mutable property into a local once, so the null check and the save use the
        // same instance.
        val userSettings = userSettings
        userSettings?.let {
            // Does nothing when no settings are loaded; the result is only logged and failures are
            // not handled here.
            userSettingsRequester.saveUserSettings(it)
                    .subscribeIoObserveMainSingle()
                    .subscribeLogged { Logger.d("Notification settings sent") }
        }
    }

    fun setSettingsOption(settingsOption: UserSettingsOption, isNotificationEnabled: Boolean) {
        // The settings map stores flags as integers: 1 for enabled, 0 for disabled.
        val setting: Int = if (isNotificationEnabled) {
            1
        } else {
            0
        }
        // Has no effect until userSettings are loaded.
        userSettings = userSettings?.let { UserSettings(it.settings + (settingsOption to setting)) }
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
