/*
 * Renders the notification settings screen as a passive view. onCreate connects every switch,
 * checkbox and clickable row to a matching NotificationSettingsPresenter callback. The presenter
 * then drives the screen through the NotificationSettingsView methods below, which only change
 * visibility, text or checked state. Dependencies come from Injector, so presenter and
 * dialogFactory can be used only after the injection step in onCreate. Settings are reloaded on
 * every onResume, and the presenter's model and subscriptions are released on every onPause. The
 * reminder time, reminder lead time and exact-alarm dialogs report the user's choice back to the
 * presenter.
 */
package velrato.android.aldeno.presentation.screen.settings.notification.view

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat

import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment

import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.applySystemUIInset
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.setupCheckBox
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.dialog.view.RadioGroupDialogImpl
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.settings.notification.model.ReminderInAdvance
import velrato.android.aldeno.presentation.screen.settings.notification.presenter.NotificationSettingsPresenter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.activity_notification_settings.*

import javax.inject.Inject

class NotificationSettingsActivity : BaseActivity(), NotificationSettingsView {

    companion object

    /**
     * Injected in onCreate right after setContentView. Besides the callbacks, this activity reads
     * its view back-reference, model, subscriptions, clubFeatures, externalActionHandler and
     * reminder controller directly.
     */
    @Inject
    lateinit var presenter: NotificationSettingsPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set first, because every synthetic view reference below, starting
        // with toolbar, resolves against it.
        setContentView(R.layout.activity_notification_settings)
        Injector.obtain(this).inject(this)

        toolbar.setTitle(R.string.notifications)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.applySystemUIInset()

        scroll_view.bindNestedScrollListener(toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        scroll_view.applyEndInsets()

        // These listeners are attached before the initial state is pushed in. Unlike
        // notifications_switch, later programmatic isChecked changes on these widgets are
        // therefore also reported to the presenter.
        vibrate_switch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onVibrateChanged(isChecked)
        }

        settings_checkbox_reminder_workout.setupCheckBox()
        settings_checkbox_reminder_workout.setOnCheckedChangeListener { _, isChecked ->
            presenter.onWorkoutReminderChanged(isChecked)
        }

        settings_checkbox_reminder_booked_events.setupCheckBox()
        settings_checkbox_reminder_booked_events.setOnCheckedChangeListener { _, isChecked ->
            presenter.onBookedEventReminderChanged(isChecked)
        }

        checkbox_schedule_event.setOnCheckedChangeListener { _, isChecked ->
            presenter.onScheduleEventReminderChanged(isChecked)
        }

        checkbox_like.setOnCheckedChangeListener { _, isChecked ->
            presenter.onLikeChanged(isChecked)
        }
        checkbox_social_comments_group_messages.setOnCheckedChangeListener { _, isChecked ->
            presenter.onSocialGroupMessagesChanged(isChecked)
        }
        checkbox_social_comments_blog.setOnCheckedChangeListener { _, isChecked ->
            presenter.onBlogCommentsChanged(isChecked)
        }
        checkbox_social_comments_group_messages_comment.setOnCheckedChangeListener { _, isChecked ->
            presenter.onGroupMessageCommentChanged(isChecked)
        }
        checkbox_social_comments_blog_comment.setOnCheckedChangeListener { _, isChecked ->
            presenter.onBlogCommentChanged(isChecked)
        }
        checkbox_social_private_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.onPrivateMessageChanged(isChecked)
        }
        checkbox_social_new_group_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.onNewGroupMessageChanged(isChecked)
        }
        checkbox_social_follower.setOnCheckedChangeListener { _, isChecked ->
            presenter.onFollowerChanged(isChecked)
        }
        checkbox_social_new_profile_message.setOnCheckedChangeListener { _, isChecked ->
            presenter.onNewProfileMessageChanged(isChecked)
        }
        checkbox_social_achievement.setOnCheckedChangeListener { _, isChecked ->
            presenter.onAchievementChanged(isChecked)
        }

        workout_reminder_container.setOnClickListener {
            presenter.onWorkoutReminderClicked()
        }

        joined_event_reminder_container.setOnClickListener {
            presenter.onJoinedEventReminderClicked()
        }

        // On API 26 and later, the app's own notification page is opened for this package name.
        // Older versions only get the general system settings screen.
        notifications_disabled_text.setOnDebouncedClickListener {
            // Opens the system notification settings of this app
            val externalActionHandler = presenter.externalActionHandler
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, externalActionHandler.context.packageName)
            } else {
                intent.action = Settings.ACTION_SETTINGS
            }
            // The flag lets startActivity succeed even when the handler's context is not an
            // Activity, since a non-Activity context cannot start an activity outside a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            externalActionHandler.context.startActivity(intent)
        }
        // The back-reference must be set before the calls below, which all go through
        // presenter.view.
        presenter.view = this

        val clubFeatures = presenter.clubFeatures
        if (!clubFeatures.isScheduleEnabled) {
            presenter.view.hideScheduleEvent()
        }

        // The checkbox listeners are already attached, so these initial values also reach
        // onWorkoutReminderChanged and onBookedEventReminderChanged whenever they differ from the
        // layout's starting state.
        presenter.view.setWorkoutReminderChecked(presenter.reminderNotificationController.isWorkoutReminderEnabled())
        presenter.view.setBookedEventReminderChecked(presenter.model.reminderEnabled)

        presenter.checkExactAlarmPermission()
    }

    /**
     * The chosen time goes to presenter.setReminderClock. The fragment is shown under the tag
     * timePicker.
     */
    override fun showTimePicker(hour: Int, minute: Int) {
        val fragment = TimePickerFragment().apply {
            this.hour = hour
            this.minute = minute
            listener = TimePickerDialog.OnTimeSetListener { _, newHour, newMinute ->
                presenter.setReminderClock(newHour, newMinute)
            }
        }
        fragment.show(supportFragmentManager, "timePicker")
    }

    /**
     * Hosts the platform TimePickerDialog so that the fragment manager owns its lifecycle.
     */
    class TimePickerFragment : DialogFragment() {
        /**
         * Assigned by showTimePicker; when the fragment is recreated without it, onCreateDialog
         * falls back to the hosting activity's presenter.
         */
        lateinit var listener: TimePickerDialog.OnTimeSetListener
        /**
         * Initial selection, with hour in 0 to 23 and minute in 0 to 59. Both stay 0 unless
         * showTimePicker sets them.
         */
        var hour = 0
        var minute = 0

        public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The isInitialized check is needed because reading an unassigned lateinit property
            // throws. The fallback does nothing if the fragment is attached to any other activity,
            // because the safe cast yields null.
            val callback = if (::listener.isInitialized) listener else TimePickerDialog.OnTimeSetListener { _, newHour, newMinute ->
                (activity as? NotificationSettingsActivity)?.presenter?.setReminderClock(newHour, newMinute)
            }
            // The 12-hour or 24-hour layout follows the device's time format setting.
            return TimePickerDialog(context, callback, hour, minute, DateFormat.is24HourFormat(activity))
        }
    }

    override fun showReminderInAdvanceDialog(selectedReminder: ReminderInAdvance) {
        val title = getString(R.string.joined_event_reminder)
        // Entries follow ReminderInAdvance.values() order, so a list position maps straight back
        // to an enum constant. For example, with three constants and the second one selected,
        // checkedItemPosition is 1, and tapping the third row reports values()[2].
        val entries = ReminderInAdvance.values().map { it.toDisplayableString(this) }.toMutableList()
        val listener = object : RadioGroupDialog.Listener {
            override fun onItemSelected(position: Int) {
                presenter.onJoinedEventsReminderOptionPicked(ReminderInAdvance.values()[position])
            }
        }
        val checkedItemPosition = ReminderInAdvance.values().indexOf(selectedReminder)
        RadioGroupDialogImpl(
            dialogFactory.getActivity(),
            title,
            entries,
            listener,
            checkedItemPosition
        ).show()
    }

    override fun showExactReminderWarning() {
        val dialog = dialogFactory.createPromptDialogWithIcon(
            R.string.warning,
            R.string.exact_reminder_dialog_warning,
            R.string.settings_grant_access,
            R.string.cancel,
        )
        // Only OK leads to the system exact-alarm screen. Both buttons close the dialog by
        // cancelling it.
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.view.openExactAlarmSettings()
                dialog?.cancel()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.show()
    }

    /**
     * ACTION_REQUEST_SCHEDULE_EXACT_ALARM exists only from API 31, so callers must check the
     * version before calling this.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    override fun openExactAlarmSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        }
        startActivity(intent)
    }

    /**
     * Releases the model and clears the presenter's subscriptions each time the screen leaves the
     * foreground. onResume then starts a fresh load, so nothing loaded before the pause has to
     * survive.
     */
    override fun onPause() {
        super.onPause()
        presenter.model.onPause()
        presenter.subscriptions.clear()

    }

    /**
     * Runs on first display and again on return from any system screen this activity launched, so
     * the shown state is reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        presenter.loadCurrentSettings()
    }

    /**
     * The transition is overridden after super.finish so the closing screen slides out to the
     * right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * The listener is removed while the switch is set and attached again afterwards, so pushing
     * the presenter's value never calls onNotificationsChecked; only user taps do. Until this runs
     * for the first time, the switch has no listener at all.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        notifications_switch.setOnCheckedChangeListener(null)
        notifications_switch.isChecked = enabled
        notifications_switch.setOnCheckedChangeListener() { _, isChecked ->
            presenter.onNotificationsChecked(isChecked)
        }
    }

    override fun setWorkoutReminderText(text: String) {
        settings_reminder_workout_value.text = text
    }

    override fun setBookedEventReminderText(bookedEventReminder: ReminderInAdvance) {
        settings_reminder_booked_events.text = bookedEventReminder.toDisplayableString(this)
    }

    override fun setWorkoutReminderChecked(checked: Boolean) {
        settings_checkbox_reminder_workout.isChecked = checked
    }

    override fun setBookedEventReminderChecked(checked: Boolean) {
        settings_checkbox_reminder_booked_events.isChecked = checked
    }

    override fun showNotificationsDisabledText() {
        notifications_disabled_text.setVisible()
    }

    override fun hideNotificationsDisabledText() {
        notifications_disabled_text.setGone()
    }

    override fun showPushCheckboxes() {
        push_checkboxes.setVisible()
    }

    override fun hidePushCheckboxes() {
        push_checkboxes.setGone()
    }

    /**
     * The divider is shown only when the workout row is actually visible.
     */
    override fun showReminderContainers() {
        workout_reminder_container.setVisible()
        joined_event_reminder_container.setVisible()
        if (workout_reminder_container.isVisible) {
            workout_reminder_divider.setVisible()
        }
    }

    /**
     * Leaves the workout row itself as it is. hideReminders is what hides that row, together with
     * its header.
     */
    override fun hideReminderContainers() {
        if (workout_reminder_container.isVisible) {
            workout_reminder_divider.setGone()
        }
        joined_event_reminder_container.setGone()
    }

    override fun showNoConnection() {
        no_connection.setVisible()
    }

    override fun hideNoConnection() {
        no_connection.setGone()
    }

    override fun showScrollView() {
        scroll_view.setVisible()
    }

    override fun hideScrollView() {
        scroll_view.setGone()
    }

    override fun showLoader() {
        loader.setVisible()
    }

    override fun hideLoader() {
        loader.setGone()
    }

    override fun setVibrateChecked(checked: Boolean) {
        vibrate_switch.isChecked = checked
    }

    override fun showVibrate() {
        vibrate_switch.setVisible()
    }

    override fun hideVibrate() {
        vibrate_switch.setGone()
    }

    /**
     * Header and checkbox are hidden together, and this view has no method that shows them again.
     */
    override fun hideScheduleEvent() {
        notification_header_schedule.setGone()
        checkbox_schedule_event.setGone()
    }

    override fun setScheduleEventChecked(checked: Boolean) {
        checkbox_schedule_event.isChecked = checked
    }

    override fun setLikeChecked(checked: Boolean) {
        checkbox_like.isChecked = checked
    }

    override fun setSocialGroupMessagesChecked(checked: Boolean) {
        checkbox_social_comments_group_messages.isChecked = checked
    }

    override fun setBlogCommentsChecked(checked: Boolean) {
        checkbox_social_comments_blog.isChecked = checked
    }

    override fun setGroupMessageCommentChecked(checked: Boolean) {
        checkbox_social_comments_group_messages_comment.isChecked = checked
    }

    override fun setBlogCommentChecked(checked: Boolean) {
        checkbox_social_comments_blog_comment.isChecked = checked
    }

    override fun setPrivateMessageChecked(checked: Boolean) {
        checkbox_social_private_message.isChecked = checked
    }

    override fun setNewGroupMessageChecked(checked: Boolean) {
        checkbox_social_new_group_message.isChecked = checked
    }

    override fun setFollowerChecked(checked: Boolean) {
        checkbox_social_follower.isChecked = checked
    }

    override fun setNewProfileMessageChecked(checked: Boolean) {
        checkbox_social_new_profile_message.isChecked = checked
    }

    override fun setAchievementChecked(checked: Boolean) {
        checkbox_social_achievement.isChecked = checked
    }

    override fun showReminders() {
        workout_reminder_container.setVisible()
        settings_header_reminders.setVisible()
    }

    override fun hideReminders() {
        workout_reminder_container.setGone()
        settings_header_reminders.setGone()
    }
}
