/*
 * Presenter for the notification settings screen, holding no screen state of its own beyond its Rx
 * subscriptions. loadCurrentSettings fills the view from connectivity, the system notification
 * switch, club features, the device registration, stored preferences and user settings fetched in
 * a coroutine. The on… handlers then push each toggle or pick to the model, to
 * VelratoAppBase.prefs or to the reminder controller. Several preference keys are shared between
 * methods: "profile.vibrate_on_push" is written by onVibrateChanged and read by
 * loadCurrentSettings, and "usersettings.reminder.joined_events.enabled" is written by
 * onBookedEventReminderChanged and read by checkExactAlarmPermission. The view must be assigned
 * before any method that touches it is called.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.presenter

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import androidx.core.app.NotificationManagerCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.usersettings.UserSettings
import velrato.android.common.extensions.runSingleAsync
import velrato.android.common.extensions.subscribeLogged
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.aldeno.data.notification.reminder.ReminderNotificationController
import velrato.android.aldeno.presentation.screen.settings.notification.model.NotificationSettingsModel
import velrato.android.aldeno.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.aldeno.presentation.screen.settings.notification.view.NotificationSettingsView
import kotlinx.coroutines.launch
import rx.Single
import rx.subscriptions.CompositeSubscription
import java.util.Locale
import javax.inject.Inject

class NotificationSettingsPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Not injected: the caller must set it before loadCurrentSettings or any handler runs, or the
     * lateinit access throws.
     */
    lateinit var view: NotificationSettingsView
    @Inject lateinit var model: NotificationSettingsModel
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var reminderNotificationController: ReminderNotificationController
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var context: Context


    /**
     * Collects the registration subscriptions created by onNotificationsChecked so they can be
     * unsubscribed as a group.
     */
    internal val subscriptions = CompositeSubscription()

    /**
     * Saves the master switch, mirrors it onto the workout reminder, then updates device
     * registration; the vibrate and push checkboxes change only after the registration Single
     * emits.
     */
    fun onNotificationsChecked(isEnabled: Boolean) {
        VelratoAppBase.prefs.setBoolean("notifications_enabled", isEnabled)

        model.setWorkoutReminderEnabled(isEnabled)

        // Disabling deletes the token at once and uses Single.just(0) so both branches share the
        // single subscription below that switches the view.
        val updateRegistrationSingle = if (!isEnabled) {
            model.deviceRegistrationDataMapper.deleteToken()
            Single.just(0)
        } else {
            model.registerDevice()
        }

        val subscription = updateRegistrationSingle.subscribeLogged {
            if (isEnabled) {
                view.showVibrate()
                view.showPushCheckboxes()
            } else {
                view.hideVibrate()
                view.hidePushCheckboxes()
            }
        }

        subscriptions.add(subscription)
    }

    /**
     * The synchronous part sets visibility right away; the user settings arrive later in the
     * coroutine, which then finishes the screen.
     */
    fun loadCurrentSettings() {
        if (networkDetector.isConnected()) {
            view.showScrollView()
            view.hideNoConnection()
        } else {
            view.hideScrollView()
            view.showNoConnection()
        }

        // This is the system-level permission for the app, separate from the in-app switch, so the
        // warning can show even while a device registration exists.
        val areNotificationsOsEnabled = NotificationManagerCompat.from(VelratoAppBase.instance.applicationContext).areNotificationsEnabled()
        if (areNotificationsOsEnabled) {
            view.hideNotificationsDisabledText()
        } else {
            view.showNotificationsDisabledText()
        }

        if (clubFeatures.isActivityCalendarEnabled) {
            view.showReminders()
        } else {
            view.hideReminders()
        }

        // The switch reflects whether a device registration exists, not the
        // "notifications_enabled" preference written in onNotificationsChecked.
        view.setNotificationsEnabled(model.hasDeviceRegistration())

        // Defaults to true when the user has never changed it.
        val isVibrateEnabled = VelratoAppBase.prefs.getBoolean("profile.vibrate_on_push", true)
        view.setVibrateChecked(isVibrateEnabled)

        // The loader appears only when there is a registration; hideLoader in the coroutine runs
        // in either case.
        if (model.hasDeviceRegistration()) {
            view.showLoader()
        }

        // The feature flag is read before the fetch, and the result of runSingleAsync may be null;
        // in that case no checkbox or reminder text is set, but the code after the let block still
        // runs.
        presenterScope.launch {
            val isDemoJoinedEventsFeatureEnabled = reminderNotificationController.isJoinedEventsRemindersFeatureEnabled()
            val userSettingsSingle = model.fetchUserSettings()
            val userSettings = userSettingsSingle.runSingleAsync()

            userSettings?.let { userSettings ->
                val context = VelratoAppBase.instance.applicationContext
                val workoutTime = reminderNotificationController.getReminderTime()
                view.setWorkoutReminderText(formatTime(workoutTime.hourOfDay, workoutTime.minute, DateFormat.is24HourFormat(context)))
                view.setBookedEventReminderText(model.reminderNotificationController.getReminderInAdvance())
                // An option counts as checked only when its value is exactly 1; 0 or any other
                // number, such as 2, leaves the box unchecked.
                view.setScheduleEventChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING) == 1)
                view.setLikeChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_LIKES) == 1)
                view.setSocialGroupMessagesChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG) == 1)
                view.setBlogCommentsChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG) == 1)
                view.setGroupMessageCommentChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT) == 1)
                view.setBlogCommentChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT) == 1)
                view.setPrivateMessageChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE) == 1)
                view.setNewGroupMessageChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG) == 1)
                view.setFollowerChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER) == 1)
                view.setNewProfileMessageChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION) == 1)
                view.setAchievementChecked(userSettings.getSetting(UserSettings.UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT) == 1)
            }

            // These lines run whether or not settings were returned, so the loader shown above is
            // always dismissed once the fetch ends.
            view.hideLoader()
            view.hideNoConnection()

            // Registration is read again after the fetch, so the vibrate and push sections match
            // its state at this point rather than at the start.
            if (model.hasDeviceRegistration()) {
                view.showVibrate()
            } else {
                view.hideVibrate()
            }

            if (model.hasDeviceRegistration()) {
                view.showPushCheckboxes()
            } else {
                view.hidePushCheckboxes()
            }

            if (isDemoJoinedEventsFeatureEnabled) {
                view.showReminderContainers()
            } else {
                view.hideReminderContainers()
            }
        }
        // launch does not wait for the coroutine, so the screen is tracked before the settings
        // finish loading.
        analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_NOTFICATIONS)
    }

    /**
     * Shows a warning only on Android 12 (S) and later, when exact alarms are not allowed and at
     * least one reminder type is on.
     */
    fun checkExactAlarmPermission() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.S) {
            if (!alarmManager.canScheduleExactAlarms()) {
                // The joined-events flag defaults to true, so with nothing stored the warning can
                // show even if the workout reminder is off.
                val hasRemindersForLegacy = reminderNotificationController.isWorkoutReminderEnabled() ||
                    VelratoAppBase.prefs.getBoolean("usersettings.reminder.joined_events.enabled", true)
                if (hasRemindersForLegacy) {
                    view.showExactReminderWarning()
                }
            }
        }
    }

    /**
     * Locale.ENGLISH keeps ASCII digits whatever the device locale. In 12-hour form, (0, 5) gives
     * "12:05am", (12, 0) gives "12:00pm" and (13, 30) gives "1:30pm"; in 24-hour form, (9, 5)
     * gives "9:05". Inputs are not range-checked.
     */
    fun formatTime(hours24: Int, minute: Int, is24HourFormat: Boolean): String {
        return if (is24HourFormat) {
            String.format(Locale.ENGLISH, "%d:%02d", hours24, minute)
        } else {
            String.format(
                Locale.ENGLISH,
                "%d:%02d%s",
                if (hours24 % 12 == 0) 12 else hours24 % 12,
                minute,
                if (hours24 >= 12) "pm" else "am"
            )
        }
    }

    /**
     * Stores the offset in seconds and cancels the booked-event reminders already scheduled. The
     * label updates right away without waiting for the cancellation coroutine.
     */
    fun onJoinedEventsReminderOptionPicked(selection: ReminderInAdvance) {
        VelratoAppBase.prefs.setLong("usersettings.reminder.joined_events.seconds_in_advance", selection.timeInSeconds)
        presenterScope.launch {
            reminderNotificationController.cancelBookedEventReminders()
        }
        view.setBookedEventReminderText(selection)
    }


    /**
     * Same key that loadCurrentSettings reads to set the vibrate checkbox.
     */
    fun onVibrateChanged(isChecked: Boolean) {
        VelratoAppBase.prefs.setBoolean("profile.vibrate_on_push", isChecked)
    }

    fun onWorkoutReminderChanged(isChecked: Boolean) {
        model.setWorkoutReminderEnabled(isChecked)
    }

    /**
     * Turning booked-event reminders off cancels the scheduled ones; turning them on schedules the
     * next one.
     */
    fun onBookedEventReminderChanged(isChecked: Boolean) {
        // The flag is saved before the coroutine starts, so checkExactAlarmPermission sees the new
        // value even while scheduling or cancelling is still running.
        VelratoAppBase.prefs.setBoolean("usersettings.reminder.joined_events.enabled", isChecked)
        presenterScope.launch {
            if (isChecked) {
                reminderNotificationController.scheduleUpcomingBookedEventReminder(null)
            } else {
                reminderNotificationController.cancelBookedEventReminders()
            }
        }
    }

    /**
     * Each handler from here on passes its toggle to the model under one option; these must stay
     * paired with the same options that loadCurrentSettings reads, for example onLikeChanged with
     * PUSH_SOCIAL_LIKES.
     */
    fun onScheduleEventReminderChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SCHEDULE_EVENT_BOOKING, isChecked)
    }

    fun onLikeChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_LIKES, isChecked)
    }

    fun onSocialGroupMessagesChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG, isChecked)
    }

    fun onBlogCommentsChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG, isChecked)
    }

    fun onGroupMessageCommentChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT, isChecked)
    }

    fun onBlogCommentChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, isChecked)
    }

    fun onPrivateMessageChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_PRIVATE_MESSAGE, isChecked)
    }

    fun onNewGroupMessageChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_GROUP_MSG, isChecked)
    }

    fun onFollowerChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_NEW_FOLLOWER, isChecked)
    }

    fun onNewProfileMessageChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_PROFILE_REACTION, isChecked)
    }

    fun onAchievementChanged(isChecked: Boolean) {
        model.setSettingsOption(UserSettings.UserSettingsOption.PUSH_SOCIAL_ACHIEVEMENT, isChecked)
    }

    /**
     * Opens the picker at the time the controller currently reports, so a cancelled pick changes
     * nothing.
     */
    fun onWorkoutReminderClicked() {
        val reminderTime = reminderNotificationController.getReminderTime()
        view.showTimePicker(reminderTime.hourOfDay, reminderTime.minute)
    }

    /**
     * The dialog opens with the current offset preselected; the choice returns through
     * onJoinedEventsReminderOptionPicked.
     */
    fun onJoinedEventReminderClicked() {
        view.showReminderInAdvanceDialog(reminderNotificationController.getReminderInAdvance())
    }

    /** Stores the picked time of the daily workout reminder and schedules it anew. */
    fun setReminderClock(hourOfDay: Int, minute: Int) {
        // Both values are stored before rescheduleWorkoutReminder runs, so the reschedule happens
        // with hour and minute already updated.
        VelratoAppBase.prefs.setInt("usersettings.reminder.workout.hourofday", hourOfDay)
        VelratoAppBase.prefs.setInt("usersettings.reminder.workout.minute", minute)
        reminderNotificationController.rescheduleWorkoutReminder()
        // The label is built from the picked values directly and follows the device's 12- or
        // 24-hour setting, as loadCurrentSettings does.
        view.setWorkoutReminderText(formatTime(hourOfDay, minute, DateFormat.is24HourFormat(context)))
    }
}
