/*
 * Declares the contract the notification settings presenter uses to drive its screen. Setters push
 * stored values into switches, checkboxes and labels, while show/hide pairs toggle sections and
 * the loading and offline states. showTimePicker and the dialog methods open pickers whose results
 * the implementation reports back to the presenter.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.view

import velrato.android.aldeno.presentation.screen.settings.notification.model.ReminderInAdvance

interface NotificationSettingsView {

    /**
     * In NotificationSettingsActivity, this sets the master switch without reporting the change
     * back to the presenter.
     */
    fun setNotificationsEnabled(enabled: Boolean)

    fun setWorkoutReminderText(text: String)

    fun setBookedEventReminderText(bookedEventReminder: ReminderInAdvance)

    fun setWorkoutReminderChecked(checked: Boolean)

    fun setBookedEventReminderChecked(checked: Boolean)

    fun showNotificationsDisabledText()

    fun hideNotificationsDisabledText()

    fun showPushCheckboxes()

    fun hidePushCheckboxes()

    fun showReminderInAdvanceDialog(selectedReminder: ReminderInAdvance)

    fun showTimePicker(hour: Int, minute: Int)

    fun showExactReminderWarning()

    /**
     * NotificationSettingsActivity marks its implementation RequiresApi for API 31.
     */
    fun openExactAlarmSettings()

    fun showReminderContainers()

    fun hideReminderContainers()

    fun showNoConnection()

    fun hideNoConnection()

    fun showScrollView()

    fun hideScrollView()

    fun showLoader()

    fun hideLoader()

    fun setVibrateChecked(checked: Boolean)

    fun showVibrate()

    fun hideVibrate()

    /**
     * This is one-way, because the interface has no matching show method.
     */
    fun hideScheduleEvent()

    fun setScheduleEventChecked(checked: Boolean)

    fun setLikeChecked(checked: Boolean)

    fun setSocialGroupMessagesChecked(checked: Boolean)

    fun setBlogCommentsChecked(checked: Boolean)

    fun setGroupMessageCommentChecked(checked: Boolean)

    fun setBlogCommentChecked(checked: Boolean)

    fun setPrivateMessageChecked(checked: Boolean)

    fun setNewGroupMessageChecked(checked: Boolean)

    fun setFollowerChecked(checked: Boolean)

    fun setNewProfileMessageChecked(checked: Boolean)

    fun setAchievementChecked(checked: Boolean)

    fun showReminders()

    fun hideReminders()
}
