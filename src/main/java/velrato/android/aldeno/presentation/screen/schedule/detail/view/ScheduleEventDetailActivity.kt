/*
 * Implements the detail presenter's View. onCreate wires four buttons to presenter actions,
 * attaches itself and asks the presenter to load the event; after that the presenter drives every
 * show and hide method here. The event, id, schedule name and club id are read from the launching
 * intent on every access. Results go back as one Bundle under EXTRA_FLOW_DATA: either
 * RESULT_CANCELED with just the event, or RESULT_OK with DiaryModifiedActivitiesData as well. All
 * heart rate session states share a single status line.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.view

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import velrato.android.activity_core.trainingsessions.model.TrainingSession
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.schedule.ScheduleEvent
import velrato.android.aldeno.domain.model.schedule.ScheduleEventState
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ITrainingNavigator
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.ui.activity.presentation.screen.activity.browser.Flow
import javax.inject.Inject

/**
 * One class of the club schedule: time, place, instructors, places left, and the action button
 * that books, cancels or joins the waiting list. During the class it also runs the heart rate
 * (Fitzone) session. The logic is in [ScheduleEventDetailPresenter]; the result goes back to the
 * schedule under "extra_flow_data".
 */
class ScheduleEventDetailActivity : BaseActivity(), ScheduleEventDetailPresenter.View {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var presenter: ScheduleEventDetailPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var permissionRequester: PermissionRequester
    @Inject
    lateinit var trainingNavigator: ITrainingNavigator

    /**
     * Non-null only while the progress dialog is showing, which keeps a second dialog from being
     * opened over the first.
     */
    private var loadingDialog: ProgressDialog? = null
    private var loadedEvent: ScheduleEvent? = null

    /**
     * Prefers loadedEvent, otherwise the ScheduleEvent serialized under EXTRA_EVENT. createIntent
     * puts no EXTRA_EVENT, so an intent built there yields null unless loadedEvent is set. An
     * extra of another type throws ClassCastException.
     */
    override val event: ScheduleEvent?
        get() = loadedEvent ?: intent.getSerializableExtra(EXTRA_EVENT) as ScheduleEvent?
    override val eventId: String
        get() = intent.getStringExtra(EXTRA_EVENT_ID) ?: ""
    /**
     * createIntent does not set this, so it is null for intents built there.
     */
    override val scheduleName: String?
        get() = intent.getStringExtra(EXTRA_SCHEDULE_NAME)
    /**
     * createIntent stores its instanceId under EXTRA_INSTANCE_ID, so that value is what appears
     * here; a missing extra gives 0.
     */
    override val clubId: Long
        get() = intent.getLongExtra(EXTRA_INSTANCE_ID, 0L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_event_detail)
        // Injection comes after setContentView and before attachView and loadEvent, which both
        // need the presenter.
        Injector.activityComponent(this).injectScheduleEventDetailActivity(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar, true)
        findViewById<Button>(R.id.action_button).setOnClickListener { presenter.onActionButtonClicked() }
        findViewById<Button>(R.id.waiting_list_button).setOnClickListener { presenter.leaveWaitingList() }
        // Goes straight to the presenter's stop-confirmed handler; no dialog is shown here first.
        findViewById<Button>(R.id.finish_training_button).setOnClickListener { presenter.onStopWorkoutConfirmationOkClicked() }
        findViewById<Button>(R.id.club_sharing_button).setOnClickListener { presenter.onFitzoneClicked() }
        // The view is attached before loadEvent so the presenter's callbacks during loading have a
        // view to update.
        presenter.attachView(this)
        presenter.loadEvent()
    }

    /** Back (and the toolbar's back arrow): the schedule gets the event as last loaded, e.g. with its waiting list joined or left. */
    override fun onBackPressed() {
        // When the presenter holds no event, for example because loading failed, the default back
        // handling finishes with RESULT_CANCELED and no data.
        presenter.scheduleEvent?.let { finishWithEvent(it) } ?: super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The COVID-19 confirmation: once confirmed, the booking is tried again.
        if (requestCode == REQUEST_COVID_CONFIRMATION && resultCode == Activity.RESULT_OK) {
            // The flag is set before the retry so the presenter sees the confirmation on that very
            // call.
            presenter.covidConfirmed = true
            presenter.onActionButtonClicked()
        }
    }

    /**
     * Looks the view up on every call, and its result is used as a TextView.
     */
    private fun text(id: Int): TextView = findViewById(id)

    /**
     * Shows the start as weekday, date and time in the device locale.
     */
    override fun showTime(eventStart: Timestamp, eventDuration: Duration) {
        text(R.id.time).text = DateUtils.formatDateTime(this, eventStart.toMillis(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_TIME)
    }

    override fun showSchedule(scheduleName: String) { text(R.id.schedule).text = scheduleName }
    override fun showLocation(string: String) { text(R.id.location).text = string }
    override fun setTitle(activityName: String?) { text(R.id.title).text = activityName ?: "" }
    override fun showStatusLabel(event: ScheduleEvent) {
        text(R.id.status_label).apply {
            // The label comes from presenter.eventState, not from the event argument. Because the
            // when is used as an expression over the enum, adding a state without a branch fails
            // to compile.
            text = getString(when (presenter.eventState) {
                ScheduleEventState.NOT_BOOKABLE -> R.string.schedule_event_status_not_bookable
                ScheduleEventState.TOO_EARLY_TO_BOOK -> R.string.schedule_event_status_too_early_to_book
                ScheduleEventState.TOO_LATE_TO_BOOK -> R.string.schedule_event_status_too_late_to_book
                ScheduleEventState.BOOKABLE -> R.string.schedule_event_status_bookable
                ScheduleEventState.FULL -> R.string.schedule_event_status_full
                ScheduleEventState.NOT_ENOUGH_CREDITS -> R.string.schedule_event_status_not_enough_credits
                ScheduleEventState.ON_WAITING_LIST_BOOKABLE -> R.string.schedule_event_status_on_waiting_list_bookable
                ScheduleEventState.ON_WAITING_LIST_FULL -> R.string.schedule_event_status_on_waiting_list_full
                ScheduleEventState.ON_WAITING_LIST_NOT_ENOUGH_CREDITS -> R.string.schedule_event_status_on_waiting_list_not_enough_credits
                ScheduleEventState.BOOKED -> R.string.schedule_event_status_booked
                ScheduleEventState.BOOKED_LIMITED_CANCEL_TIME -> R.string.schedule_event_status_booked_limited_cancel_time
                ScheduleEventState.NOT_CANCELABLE -> R.string.schedule_event_status_not_cancelable
                ScheduleEventState.TOO_LATE_TO_CANCEL -> R.string.schedule_event_status_too_late_to_cancel
                ScheduleEventState.IN_PROGRESS -> R.string.schedule_event_status_in_progress
                ScheduleEventState.COMPLETED -> R.string.schedule_event_status_completed
                ScheduleEventState.COMPLETED_WITH_HEART_RATE -> R.string.schedule_event_status_completed_with_heart_rate
            })
            setVisible()
        }
    }
    override fun hideStatusLabel() = text(R.id.status_label).setGone()
    override fun hideActionButton() = findViewById<Button>(R.id.action_button).setGone()
    override fun showActionButton() = findViewById<Button>(R.id.action_button).setVisible()
    override fun setSubtitle(string: String) { text(R.id.subtitle).text = string }
    /**
     * Writing this.text is needed because the parameter named text hides the TextView property.
     * showLink fills the same view but enabled.
     */
    override fun showLinkDisabled(text: String) { text(R.id.link).apply { this.text = text; isEnabled = false; setVisible() } }
    override fun hideLink() = text(R.id.link).setGone()
    override fun showLink(text: String?) { text(R.id.link).apply { this.text = text; isEnabled = true; setVisible() } }
    override fun showDescription(text: String) { text(R.id.description).text = text }
    /**
     * The format string receives the current count first and then the maximum.
     */
    override fun showParticipants(current: Int, max: Int) {
        text(R.id.participants).text = getString(R.string.schedule_event_participants, current, max)
    }
    override fun showInstructors(instructors: List<ScheduleEvent.Instructor>) {
        // Names are joined with ", ", and an empty list leaves the text empty.
        text(R.id.instructors).text = instructors.joinToString(", ") { it.name }
    }
    override fun showCalories(estimatedCaloriesCount: Int) {
        text(R.id.calories).text = getString(R.string.schedule_event_calories, estimatedCaloriesCount)
    }
    override fun showCredits(credits: Int, creditsServiceName: String?) {
        // A null service name is passed to the format string as an empty string.
        text(R.id.credits).text = getString(R.string.schedule_event_credits, credits, creditsServiceName ?: "")
    }
    override fun loadHeaderImage(headerImageUrl: String) = imageLoader.load(headerImageUrl).centerCrop().into(findViewById<ImageView>(R.id.header_image))
    override fun showFallbackImage() = findViewById<ImageView>(R.id.header_image).setImageResource(R.drawable.placeholder_schedule_event_p7b)
    override fun enablePlayMenu() = findViewById<Button>(R.id.club_sharing_button).setVisible()
    /**
     * Without changes the screen closes at once. Otherwise it closes only on Yes, and No just
     * dismisses the dialog.
     */
    override fun showDiscardConfirmation(hasChanges: Boolean) {
        if (!hasChanges) { goBack(); return }
        AlertDialog.Builder(this).setMessage(R.string.schedule_event_discard_changes)
            .setPositiveButton(R.string.yes) { _, _ -> goBack() }.setNegativeButton(R.string.no, null).show()
    }
    /**
     * Finishes with whatever result was set earlier, which is RESULT_CANCELED if none was.
     */
    override fun goBack() = finish()
    override fun showDetailsHolder() = findViewById<View>(R.id.details_holder).setVisible()
    override fun showHeaderHolder() = findViewById<View>(R.id.header_holder).setVisible()
    override fun showLoader() = findViewById<View>(R.id.loader).setVisible()
    override fun hideLoader() = findViewById<View>(R.id.loader).setGone()
    override fun closeScreen() = finish()
    override fun showLoadingError() = showError(getString(R.string.error_general))
    override fun showCancelToolbar() = displayCancel(findViewById(R.id.toolbar))
    override fun showCancelConfirmation() {
        AlertDialog.Builder(this).setMessage(R.string.schedule_event_cancel_confirm)
            .setPositiveButton(R.string.yes) { _, _ -> presenter.cancelEvent("") }.setNegativeButton(R.string.no, null).show()
    }
    override fun showCancelReasons() {
        val reasons = resources.getStringArray(R.array.schedule_event_cancel_reasons_p7b)
        // The tapped row's index picks the reason text from the same array, and that text is sent
        // to the presenter.
        AlertDialog.Builder(this).setItems(reasons) { _, which -> presenter.cancelEvent(reasons[which]) }.show()
    }
    override fun setActionButtonLabel(event: ScheduleEvent) {
        findViewById<Button>(R.id.action_button).setText(
            when {
                event.joined -> R.string.schedule_event_action_cancel
                event.isFull && event.canJoinWaitingList -> R.string.schedule_event_action_waiting_list
                else -> R.string.schedule_event_action_book
            }
        )
    }

    /** The event changed here: the schedule patches its cache from "extra_flow_data". */
    override fun finishWithEvent(event: ScheduleEvent) {
        // The event sits inside the bundle under EXTRA_EVENT, not directly on the result Intent.
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_FLOW_DATA, Bundle().apply { putSerializable(EXTRA_EVENT, event) }))
        finish()
    }

    /** The class was booked or cancelled: its caller confirms it from the diary data, as DiaryActivity reads it. */
    override fun finishWithDiaryData(type: Flow, event: ScheduleEvent) {
        // Carries the same event as finishWithEvent plus diary data built from its start, id, name
        // (empty when null) and the given flow.
        val bundle = Bundle().apply {
            putSerializable(EXTRA_EVENT, event)
            putSerializable(EXTRA_DIARY_MODIFIED_DATA, DiaryModifiedActivitiesData(event.eventStart,
                eventId = event.eventId, eventName = event.activityName ?: "", eventFlow = type))
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_FLOW_DATA, bundle))
        finish()
    }

    override fun showNotify(string: String) = Toast.makeText(this, string, Toast.LENGTH_LONG).show()

    /**
     * A call while the dialog is already up does nothing.
     */
    override fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog.show(this, null, getString(R.string.schedule_event_loading))
        }
    }

    /**
     * Safe to call when no dialog is showing; clearing the field allows a new one to be shown
     * later.
     */
    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun showNetworkError() = showError(getString(R.string.schedule_event_network_error))
    override fun setDifficulty(difficulty: Difficulty) { text(R.id.difficulty).setText(difficulty.titleResId) }
    override fun realignViews() = findViewById<View>(R.id.details_holder).requestLayout()

    override fun openTrainingSession(trainingSession: TrainingSession?, isActive: Boolean, activityDescription: String?) {
        // Nothing opens when the session or its guid is null.
        val guid = trainingSession?.guid ?: return
        trainingNavigator.openTrainingSummary(guid, "", false, false, AnalyticsScreen.SCHEDULE_EVENT_DETAIL)
    }

    override fun setClubSharingState(state: ClubSharingButton.ClubSharingButtonState) {
        // Every state other than INVISIBLE shows the button.
        findViewById<Button>(R.id.club_sharing_button).visibility =
            if (state == ClubSharingButton.ClubSharingButtonState.INVISIBLE) View.GONE else View.VISIBLE
    }

    override fun setHeartRateDuration(string: String) { text(R.id.heart_rate_duration).text = string }
    override fun showFinishTrainingButton() = findViewById<Button>(R.id.finish_training_button).setVisible()
    override fun showWaitingListButton() = findViewById<Button>(R.id.waiting_list_button).setVisible()
    override fun hideWaitingListButton() = findViewById<Button>(R.id.waiting_list_button).setGone()
    override fun showFitzoneExplain() = showNotify(getString(R.string.schedule_event_fitzone_explain))
    override fun showFitzonePermission() = showNotify(getString(R.string.schedule_event_fitzone_permission))
    override fun showError(message: String?) = showNotify(message ?: getString(R.string.error_general))
    override fun showDeviceConnection() = showNotify(getString(R.string.schedule_event_heart_rate_connecting))
    override fun hideCalorieInfo() = text(R.id.calories).setGone()
    override fun showAttendees() = text(R.id.participants).setVisible()
    override fun showCancelMessage(message: String?) {
        text(R.id.cancel_message).apply {
            text = message
            // Null and empty messages both hide the line. Any other text is set and then shown.
            if (message.isNullOrEmpty()) setGone() else setVisible()
        }
    }

    // Heart rate session states, shown in the one status line under the header.
    private fun heartRateStatus(string: String) { text(R.id.heart_rate_status).apply { text = string; setVisible() } }
    override fun showBluetoothPrompt() = heartRateStatus(getString(R.string.schedule_event_bluetooth_prompt))
    override fun showNoBluetoothPermission() = heartRateStatus(getString(R.string.schedule_event_fitzone_permission))
    override fun onWebsocketStateChanged(websocketConnectionState: HeartRateSessionState.WebsocketConnectionState) {}
    override fun showConnecting(channel: Int) = heartRateStatus(getString(R.string.schedule_event_heart_rate_connecting))
    /**
     * Shows the bare number, so a heart rate of 142 reads "142".
     */
    override fun showActiveSession(heartRate: Int) = heartRateStatus(heartRate.toString())
    override fun showSessionEnded() = heartRateStatus(getString(R.string.schedule_event_heart_rate_ended))
    // The presenter's call when the class offers no heart rate session: the status is hidden, as the video workout hides its box.
    override fun showConnectionFailed() = text(R.id.heart_rate_status).setGone()
    override fun showPendingRecord(heartRate: Int) = heartRateStatus(heartRate.toString())
    override fun showDeviceNotFound() = heartRateStatus(getString(R.string.schedule_event_heart_rate_failed))
    override fun showReconnecting() = heartRateStatus(getString(R.string.schedule_event_heart_rate_connecting))
    override fun showActivating() = heartRateStatus(getString(R.string.schedule_event_heart_rate_connecting))
    override fun showBluetoothError() = heartRateStatus(getString(R.string.schedule_event_heart_rate_failed))
    /**
     * Hides the status line, which is the same effect as showConnectionFailed.
     */
    override fun resetToInitial() = text(R.id.heart_rate_status).setGone()

    companion object {
        // These keys are shared with the screens that start this one and read its result.
        const val EXTRA_EVENT_ID = "extra_event_id"
        const val EXTRA_INSTANCE_ID = "extra_instance_id"
        const val EXTRA_SCHEDULE_NAME = "extra_schedule_name"
        const val EXTRA_EVENT = "extra_event"
        // Both result paths wrap their data in a Bundle stored under this key.
        const val EXTRA_FLOW_DATA = "extra_flow_data"
        const val EXTRA_DIARY_MODIFIED_DATA = "extra_diary_modified_data"
        // Matched only in onActivityResult to trigger the booking retry.
        private const val REQUEST_COVID_CONFIRMATION = 33

        // Sets only the event id and the instance id; the schedule name and the serialized event
        // are left absent.
        fun createIntent(context: Context, eventId: String, instanceId: Long): Intent =
            Intent(context, ScheduleEventDetailActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_INSTANCE_ID, instanceId)
    }
}
