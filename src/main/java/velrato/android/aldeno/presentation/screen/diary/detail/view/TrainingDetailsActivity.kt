/*
 * Shows one diary training day as a screen that implements the presenter's View: it draws what
 * TrainingDetailsPresenter asks for and passes taps, checks and long-clicks back to it. onCreate
 * injects dependencies, hands itself to the presenter, reads the day's diary item and session guid
 * from the intent, builds the list adapter with listeners that forward to the presenter, and only
 * then loads the items. Action mode lives in actionModeActive, which back handling, the options
 * menu and the presenter all read. Results from the activity browser (31), the activity editor
 * (33) and the player (37) come back through onActivityResult and feed the presenter.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import android.content.Intent
import app.activity.TrainingDetailsCheckChangeListener
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import android.app.Dialog
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.aldeno.presentation.screen.challenge.detail.view.AppBarOffsetListener
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter.DisplayState
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.aldeno.presentation.widget.appbar.AppBarRatioLayout
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.permission.PermissionRequester
import ui.callbacks.DeferredAction
import velrato.android.common.presentation.selection.Selectable
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayLinkedActivitiesListeners
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolderBuilder
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsAdapter
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesDiaryDayListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * One training day of the diary (all, one plan, single or external activities): the list of
 * activities, their progress, the play button, heart-rate box and the modify menu. The logic is
 * in [TrainingDetailsPresenter]; this screen renders what it is told and passes taps back.
 */
class TrainingDetailsActivity : BaseActivity(), TrainingDetailsPresenter.View,
    TrainingDetailsActivityItemViewHolderBuilder.OnLongClickedListener,
    TrainingDetailsActivityItemViewHolderBuilder.OnThumbnailClickedListener,
    TrainingDetailsActivityItemViewHolder.OnActivityClickedListener,
    TrainingDetailsActivityItemViewHolder.OnActivityCheckChangedListener {

    @Inject
    lateinit var presenter: TrainingDetailsPresenter
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var dimensionConverter: DimensionConverter
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var primaryDarkColor: PrimaryDarkColor
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var permissionRequester: PermissionRequester

    /**
     * Built in onCreate; view methods that touch the list, such as setItems or removeItems, rely
     * on it being assigned first.
     */
    lateinit var adapter: TrainingDetailsAdapter

    /** Set once the header FABs are back in place; the app bar listener scales the play FAB only then. */
    var playFabVisible = true
    /**
     * Set whenever setActionMode gets a non-DEFAULT mode and cleared only inside closeActionMode's
     * delayed block; back handling, onPrepareOptionsMenu and the presenter (through
     * isActionModeActive) read it.
     */
    var actionModeActive = false
    /**
     * Toggled by showEditMenu and hideEditMenu; the edit item still stays hidden during action
     * mode.
     */
    private var editMenuVisible = false

    /**
     * Read from the intent, may be replaced by the presenter through setDiaryWorkoutItem, and
     * serves as the fallback source of the plan instance ids.
     */
    private var diaryWorkoutItem: DiaryWorkoutItem? = null
    /**
     * Null when the intent carries neither diary item, or neither item has a guid; the presenter
     * can replace it through setTrainingSessionGuid.
     */
    private var trainingSessionGuid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training_details)
        // Injection must run before the presenter field is read on the next line.
        Injector.activityComponent(this).inject(this)
        // The presenter gets the screen both as its View and as its Activity.
        presenter.view = this
        presenter.activity = this

        // The workout item's guid is preferred; the single-activities extra is read only when the
        // workout item or its guid is null.
        diaryWorkoutItem = intent.getSerializableExtra("extra_diary_workout_item") as DiaryWorkoutItem?
        trainingSessionGuid = diaryWorkoutItem?.trainingSessionGuid
            ?: (intent.getSerializableExtra("extra_diary_single_activities_item") as DiarySingleActivitiesItem?)?.trainingSessionGuid

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The back arrow is on while no action mode is active; closeActionMode sets it again.
        displayBackArrow(toolbar, true)

        // The item builder gets this screen as its long-click and thumbnail listener; the other
        // listeners cover linked groups and the "Add activities" button row.
        adapter = TrainingDetailsAdapter(
            TrainingDetailsActivityItemViewHolderBuilder(this, this, null, null),
            ActivityDiaryDayLinkedActivitiesListeners<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem>(
                object : CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> {
                    // A group's checkbox selects or deselects the whole group through the
                    // presenter.
                    override fun onCheckBoxChanged(item: LinkedActivitiesDiaryDayListItem, isSelected: Boolean) =
                        presenter.onLinkedItemChecked(item, isSelected)
                },
                null,
                object : LinkedActivitiesItemViewHolder.OnItemClickedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> {
                    // The index points into the group's members; an index outside that list does
                    // nothing.
                    override fun onItemClicked(item: LinkedActivitiesDiaryDayListItem, index: Int) {
                        item.linkedActivities.getOrNull(index)?.let { onThumbnailClicked(it) }
                    }
                },
                object : ActivityDiaryDayLinkedActivitiesListeners.OnLongClickedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> {
                    // The group is marked selected before select mode starts, the same order that
                    // single rows use in onLongClicked.
                    override fun onLongClicked(longClickedItem: LinkedActivitiesDiaryDayListItem) {
                        presenter.onLinkedItemChecked(longClickedItem, true)
                        presenter.setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
                    }
                },
                object : ActivityDiaryDayLinkedActivitiesListeners.OnThumbnailClickedListener<ActivityDiaryDayItem, LinkedActivitiesDiaryDayListItem> {
                    // A group's thumbnail opens its first member in the player; an empty group
                    // does nothing.
                    override fun onThumbnailClicked(clickedItem: LinkedActivitiesDiaryDayListItem, showSelectionModeUpAction: Boolean) {
                        clickedItem.linkedActivities.firstOrNull()?.let { this@TrainingDetailsActivity.onThumbnailClicked(it) }
                    }
                }
            ),
            // The "Add activities" button opens the library as the add button does.
            object : TrainingDetailsButtonDelegateAdapter.OnTrainingDetailsButtonClickedListener {
                override fun onAddActivitiesClicked() = presenter.openBrowserForAddingActivities()
            }
        )
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Pull-to-refresh asks the presenter to reload; stopRefreshing or hideProgress ends the
        // spinner.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { presenter.onSwipeToRefresh() }

        findViewById<BrandAwareFab>(R.id.add_fab).setOnClickListener(TrainingDetailsClickListener(this, 0))
        findViewById<BrandAwareFab>(R.id.play_fab).setOnClickListener { InitPlayButtonAction(this).invoke(it) }
        findViewById<NoContentView>(R.id.no_content).setOnClickListener { InitNoContentViewAction(this).invoke() }
        findViewById<View>(R.id.finish_training_button).setOnClickListener { presenter.onFinishTrainingClicked() }
        findViewById<BrandAwareCheckBox>(R.id.select_all_checkbox).setOnCheckedChangeListener(TrainingDetailsCheckChangeListener(this, 7))
        findViewById<AppBarRatioLayout>(R.id.appbar).addOnOffsetChangedListener(AppBarOffsetListener(this, 1))

        // Runs last, once the adapter and all listeners are in place, so the rows the presenter
        // sets have somewhere to go.
        presenter.loadItems(false)
    }

    /** Back first leaves action mode, then the screen. */
    override fun onBackPressed() {
        // While action mode is on, back never closes the screen; the work is posted to the decor
        // view rather than run inside the key event.
        if (actionModeActive) window.decorView.post(TrainingDetailsRunnable(this, 4)) else super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Posted to the decor view, so it runs after the work already queued on the main thread
        // when resuming.
        window.decorView.post(TrainingDetailsRunnable(this, 0))
    }

    /** The activity browser, opened by the add button (request 31), hands back the activities picked for this day. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The three request checks are independent; the player's reload for 37 runs on any result
        // code, including a cancel, while 31 and 33 need RESULT_OK and a payload of the expected
        // type.
        if (requestCode == 31 && resultCode == RESULT_OK) {
            (data?.getSerializableExtra("extra_activity_browser_result") as? ActivityBrowserResult)
                ?.selectedActivities?.let { presenter.addActivities(it) }
        }
        // The player (request 37) may have marked activities done: the day is loaded again.
        if (requestCode == 37) presenter.loadItems(false)
        // The activity editor (request 33) hands back the row's edited data, which is saved.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            (data?.getSerializableExtra("extra_editable_data") as? ActivityEditableData)?.let { presenter.onModifyActivity(it) }
        }
    }

    fun showHeartRateBoxInitialState() {
        // The box's start callback begins a heart-rate session through the presenter.
        findViewById<HeartRateBoxView>(R.id.heart_rate_box).showInitialState(accentColor, true) { presenter.startHeartRateSession() }
    }

    fun exitActionMode() {
        // The presenter decides how action mode ends; closeActionMode carries out the view side.
        presenter.exitActionMode()
    }

    /** Scale of the play FAB for an app bar offset: 1 while expanded, down to 0 at 56 dp collapsed. */
    fun calculateFabScale(offset: Int): Float {
        // With density 2 the range is 112 px: offset 0 gives 1, offset 56 gives 0.5, and offset
        // 150 would give a negative value that is clamped to 0; negative offsets are clamped to 1.
        val range = 56 * resources.displayMetrics.density
        return max(0f, min(1f, 1f - offset / range))
    }

    override fun onLongClicked(longClickedItem: ActivityDiaryDayItem) {
        // The row is selected before the mode changes, so it already counts as selected when the
        // first and last selected positions are computed.
        presenter.selectItem(longClickedItem)
        presenter.setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
    }

    override fun onThumbnailClicked(clickedItem: ActivityDiaryDayItem) {
        // Opens the player for this one activity, passing false for the presenter's flag.
        presenter.openPlayer(clickedItem, false)
    }

    /** A row's tap outside action mode opens the activity in the editor, on its duration or its sets. */
    override fun onActivityClicked(clickedItem: ActivityDiaryDayItem) {
        // In select or any other non-DEFAULT mode a tap does nothing here; selection changes
        // arrive through onActivityCheckChanged instead.
        if (clickedItem.actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT) return
        val data = clickedItem.editableData
        // Cardio activities open on the duration field and all others on sets; the touch mode
        // passed is 0.
        presenter.openEditor(
            if (data.definitionInfo.isTypeCardio) ActivityEditorPresenter.InputFieldType.DURATION else ActivityEditorPresenter.InputFieldType.SET,
            0, data
        )
    }

    override fun onActivityCheckChanged(item: ActivityDiaryDayItem, isChecked: Boolean) {
        // Checking goes through the presenter's selectItem, while unchecking clears the row in the
        // selector directly and then tells the presenter.
        if (isChecked) {
            presenter.selectItem(item)
        } else {
            presenter.selectInteractor.selector.deselect(item)
            presenter.onItemDeselected()
        }
    }

    // TrainingDetailsPresenter.View

    override fun setHeaderTitle(title: String) {
        findViewById<TextView>(R.id.header_title).text = title
    }

    override fun getSingleActivitiesTitle(): String = getString(R.string.single_activities)

    override fun showTrainingControls() = findViewById<View>(R.id.training_controls).setVisible()

    override fun close() = finish()

    override fun showSomeActivitiesDoneDialog(activityCount: Int, doneCount: Int) {
        // The message takes the done count first, then the total; the positive button finishes the
        // training and the negative one marks everything as done.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.some_activities_done_message, doneCount, activityCount))
            .setPositiveButton(R.string.finish_training) { _, _ -> presenter.onSomeActivitiesDonePrimaryClicked() }
            .setNegativeButton(R.string.mark_all_as_done) { _, _ -> presenter.onSomeActivitiesDoneSecondaryClicked() }
            .show()
    }

    override fun setHeartRateTimerText(text: String) {
        findViewById<HeartRateBoxView>(R.id.heart_rate_box).setTimerText(text)
    }

    override fun hideAddButton() = findViewById<BrandAwareFab>(R.id.add_fab).setGone()

    override fun showAddButton() = findViewById<BrandAwareFab>(R.id.add_fab).setVisible()

    /**
     * The View hands over the total first, while showTrainingProgress takes the done count first,
     * so the arguments are swapped here.
     */
    override fun showFinishedProgress(activityCount: Int, doneCount: Int) = showTrainingProgress(doneCount, activityCount)

    override fun setCalories(calories: Int) {
        // The count is passed to the string as text.
        findViewById<TextView>(R.id.calories).text = getString(R.string.amount_kcal, calories.toString())
    }

    override fun getBottomMenu(): BottomMenu = findViewById(R.id.bottom_menu)

    override fun setDescription(description: String) {
        findViewById<TextView>(R.id.description).text = description
    }

    override fun getPlanInstanceIndex(): Int = intent.getIntExtra("extra_amount_of_new_activities", 0)

    /**
     * Both select-all states go through setSelectAll, which runs a DeferredAction with the wanted
     * checked value.
     */
    override fun checkSelectAll() = setSelectAll(true)

    override fun uncheckSelectAll() = setSelectAll(false)

    private fun setSelectAll(checked: Boolean) = DeferredAction(this, checked, 3).run()

    override fun hideTrainingProgress() = findViewById<View>(R.id.training_progress).setGone()

    override fun getDiaryWorkoutItem(): DiaryWorkoutItem? = diaryWorkoutItem

    override fun setDiaryWorkoutItem(item: DiaryWorkoutItem?) {
        diaryWorkoutItem = item
    }

    /**
     * The count picks the plural form and also fills in the number.
     */
    override fun getExternalActivitiesTitle(activityCount: Int): String =
        resources.getQuantityString(R.plurals.external_activities, activityCount, activityCount)

    override fun setCoverImage(imageUrl: String) {
        val cover = findViewById<ImageView>(R.id.cover_image)
        // The view is made visible before the image is requested.
        cover.setVisible()
        imageLoader.load(imageUrl).into(cover)
    }

    override fun hideCoverImage() = findViewById<ImageView>(R.id.cover_image).setGone()

    override fun hideTrainingFinishedLabel() = findViewById<View>(R.id.training_finished_label).setGone()

    override fun showTrainingFinishedLabel() = findViewById<View>(R.id.training_finished_label).setVisible()

    override fun showRpeDialog(rpeScaleType: Int) {
        // No RPE scale screen is part of this app; the training is closed as finished.
        showFinishedState()
    }

    override fun setHeartRateConnectionEnabled(connectionEnabled: Boolean) {
        findViewById<HeartRateBoxView>(R.id.heart_rate_box).isEnabled = connectionEnabled
    }

    override fun isActionModeActive(): Boolean = actionModeActive

    /**
     * Each id is resolved on its own: intent extra first, then the diary item, then 0; for
     * example, a local extra of 12, no remote extra and a diary item with remote id 40 give (12,
     * 40).
     */
    override fun getPlanInstanceIds(): androidx.core.util.Pair<Long, Long> {
        val localId = intent.getSerializableExtra("extra_plan_instance_local_id") as Long?
        val remoteId = intent.getSerializableExtra("extra_plan_instance_remote_id") as Long?
        return androidx.core.util.Pair(localId ?: diaryWorkoutItem?.planInstanceLocalId ?: 0L, remoteId ?: diaryWorkoutItem?.planInstanceRemoteId ?: 0L)
    }

    override fun showNoActivitiesDoneDialog() {
        // Cancel only closes the dialog; the positive button marks all as done.
        AlertDialog.Builder(this)
            .setMessage(R.string.no_activities_done_message)
            .setPositiveButton(R.string.mark_all_as_done) { _, _ -> presenter.onNoActivitiesDonePrimaryClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The finished state swaps the progress text for the finished label and takes away the finish
     * button.
     */
    override fun showFinishedState() {
        hideTrainingProgress()
        showTrainingFinishedLabel()
        findViewById<View>(R.id.finish_training_button).setGone()
    }

    override fun showFinishTrainingButton() = findViewById<View>(R.id.finish_training_button).setVisible()

    override fun setClubSharingButtonState(state: ClubSharingButton.ClubSharingButtonState) {
        findViewById<ClubSharingButton>(R.id.club_sharing_button).updateState(state, true)
    }

    override fun showEditMenu() {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, which applies the new flag.
        editMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun hideEditMenu() {
        editMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_progress_overview, menu)
        return true
    }

    /** The edit item shows while the day has activities to edit, outside action mode. */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // A menu without the edit item is left as it is.
        menu.findItem(R.id.menu_edit)?.isVisible = editMenuVisible && !actionModeActive
        return super.onPrepareOptionsMenu(menu)
    }

    /** Edit selects all of the day's activities for the bottom menu's actions. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, including home, goes to the base class.
        if (item.itemId != R.id.menu_edit) return super.onOptionsItemSelected(item)
        // Modify mode is entered before select mode, so both are set up when the rows switch mode.
        presenter.enterModifyMode()
        presenter.setActionMode(ActivityDiaryDayItem.ActionMode.SELECT)
        return true
    }

    override fun closeAfterDeletion() {
        // RESULT_OK tells the opening screen that the day was deleted.
        setResult(RESULT_OK)
        finish()
    }

    override fun setItems(items: List<ListItem>) {
        // The whole list is replaced and redrawn; the no-content view shows only for an empty
        // list.
        adapter.items = items
        adapter.notifyDataSetChanged()
        findViewById<NoContentView>(R.id.no_content).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { fixListContentSize() }
    }

    override fun removeItems(items: List<ListItem>) {
        // Rows are matched by equality, so every row equal to one of the given items is removed,
        // duplicates included.
        adapter.items = adapter.items.filter { it !in items }
        adapter.notifyDataSetChanged()
    }

    override fun refreshList() = adapter.notifyDataSetChanged()

    override fun notifyItemChanged(position: Int) = adapter.notifyItemChanged(position)

    override fun notifyItemMoved(fromPosition: Int, toPosition: Int) = adapter.notifyItemMoved(fromPosition, toPosition)

    override fun getTrainingSessionGuid(): String? = trainingSessionGuid

    override fun setTrainingSessionGuid(guid: String?) {
        trainingSessionGuid = guid
    }

    override fun showMessages(messages: List<String>) {
        // Each message becomes its own short toast, so several of them queue up one after another.
        messages.forEach { showConfirmation(it) }
    }

    override fun showPlanLabel(label: String) {
        val planLabel = findViewById<TextView>(R.id.plan_label)
        // The label is made visible once it has text; getPlanLabel reads back whatever it shows.
        planLabel.text = label
        planLabel.setVisible()
    }

    override fun getPlanLabel(): String = findViewById<TextView>(R.id.plan_label).text.toString()

    override fun showAlsoAddToFutureDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.also_add_to_future_plan_days)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onAlsoAddToFutureDialogOkClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun showRemoveFromFutureDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.also_remove_from_future_plan_days)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onRemoveFromFutureDialogOkClicked() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Read from the intent, defaulting to 0 when the extra is missing.
     */
    override fun getPreviousActivityCount(): Int = intent.getIntExtra("extra_amount_of_new_activities", 0)

    override fun openTrainingFinished(trainingSessionGuid: String, coverImageUrl: String, isPreview: Boolean, analyticsScreen: AnalyticsScreen) {
        // The summary opens for no result: the day, now finished, is loaded again beneath it.
        presenter.loadItems(false)
        navigator.openTrainingSummary(trainingSessionGuid, coverImageUrl, isPreview, false, analyticsScreen)
    }

    override fun showHeartRates(heartRates: List<Int>) {
        // Only the latest reading is shown; an empty list leaves the box unchanged.
        heartRates.lastOrNull()?.let { findViewById<HeartRateBoxView>(R.id.heart_rate_box).showHeartRate(it) }
    }

    override fun showProgress() {
        // The swipe layout's spinner doubles as the screen's loading indicator.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
    }

    override fun hideProgress() = stopRefreshing()

    override fun stopRefreshing() {
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

    /**
     * A missing extra shows every activity of the day.
     */
    override fun getState(): DisplayState =
        intent.getSerializableExtra("extra_display_state") as DisplayState? ?: DisplayState.ALL

    override fun openActivityEditor(inputFieldType: ActivityEditorPresenter.InputFieldType, touchMode: Int, data: ActivityEditableData) {
        // Request 33 matches the editor branch in onActivityResult, which saves the edited data.
        navigator.startActivityForResultWithTransition(
            ActivityEditorActivity.createIntent(this, inputFieldType, touchMode, data), 33, null
        )
    }

    override fun showDatePicker(onDateSelected: (Timestamp) -> Unit) {
        val callback = ShowDatePickerDialogAction(onDateSelected)
        // The picker opens on the screen's day from getDay.
        val calendar = Calendar.getInstance().apply { timeInMillis = getDay().toMillis() }
        DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance().apply { set(year, month, day) }
            callback(Timestamp.fromMillis(picked.timeInMillis))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun closeActionMode(delay: Long) {
        // Everything in this block runs only after the delay, and actionModeActive stays true
        // until then.
        window.decorView.postDelayed({
            actionModeActive = false
            displayBackArrow(findViewById<Toolbar>(R.id.toolbar), true)
            // Clears the selection count that updateActionModeTitle put in the title.
            supportActionBar?.title = ""
            // resetActionModes leaves the button row in its action mode, which hides "Add activities".
            adapter.items.filterIsInstance<TrainingDetailsButtonListItem>().forEach { it.actionMode = ActivityDiaryDayItem.ActionMode.DEFAULT }
            // The button row is put back to DEFAULT first, then every row's mode is reset.
            adapter.resetActionModes()
            setSelectAll(false)
            findViewById<View>(R.id.select_all_container).setGone()
            getBottomMenu().setGone()
            invalidateOptionsMenu()
        }, delay)
    }

    // The plan instance the day was opened on (its ids or its diary item), as getPlanInstanceIds reads it.
    override fun getWorkoutLocalId(): Long = getPlanInstanceIds().first

    /**
     * Both the local and the remote id come from getPlanInstanceIds, with the same fallbacks.
     */
    override fun getWorkoutRemoteId(): Long = getPlanInstanceIds().second

    override fun onWorkoutStopped() {
        // When a workout stops, the presenter redraws the screen.
        presenter.refreshUi()
    }

    override fun setActionMode(actionMode: ActivityDiaryDayItem.ActionMode) {
        // Any mode other than DEFAULT counts as action mode.
        actionModeActive = actionMode != ActivityDiaryDayItem.ActionMode.DEFAULT
        // The rows take the mode; the ones the presenter selected stay selected.
        val selected = adapter.items.map { (it as? Selectable)?.isSelected() == true }
        // Passes the first and last selected positions; rows selected at 2 and 5 give (2, 5), and
        // with nothing selected both are -1.
        adapter.updateActionMode(actionMode, selected.indexOf(true), selected.lastIndexOf(true))
        // "Select all" belongs to select mode.
        findViewById<View>(R.id.select_all_container).visibility =
            if (actionMode == ActivityDiaryDayItem.ActionMode.SELECT) View.VISIBLE else View.GONE
        // Redraws the menu, so the edit item hides during action mode and shows again after it.
        invalidateOptionsMenu()
        // Further work is posted to run after the mode change has been applied to the rows.
        window.decorView.post(TrainingDetailsRunnable(this, 3))
    }

    override fun showError() = showConfirmation(getString(R.string.error_general))

    /**
     * A missing extra falls back to the current time.
     */
    override fun getDay(): Timestamp = intent.getSerializableExtra("extra_timestamp") as Timestamp? ?: Timestamp.now()

    override fun setSwipeEnabled(isSwipingEnabled: Boolean) {
        // A disabled swipe layout ignores pull gestures.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = isSwipingEnabled
    }

    override fun showExternalState() {
        // External days get neither the add button nor the play button.
        hideAddButton()
        findViewById<BrandAwareFab>(R.id.play_fab).setGone()
    }

    override fun showTrainingProgress(doneCount: Int, activityCount: Int) {
        val progress = findViewById<TextView>(R.id.training_progress)
        progress.setVisible()
        // For example, 3 of 8 done fills the format with 3, then 8.
        progress.text = getString(R.string.training_progress_format, doneCount, activityCount)
    }

    override fun showDeleteConfirmation(confirmationResId: Int) {
        // The prompt is built without an icon, with "yes" as its confirm button.
        val promptDialog = dialogFactory.createPromptDialogWithoutIcon(confirmationResId, R.string.yes)
        promptDialog.setListener(object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Deletion goes ahead only on OK; either button closes the dialog.
                presenter.onConfirmDeleteOkClicked()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
        promptDialog.show()
    }

    override fun showConfirmation(text: String) {
        // Every message this screen shows goes through this short toast.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun setDuration(minutes: Int) {
        // The minutes fill the format as a number.
        findViewById<TextView>(R.id.duration).text = getString(R.string.minutes_format, minutes)
    }

    override fun scrollToLastItem() {
        // Posted so that it runs after the work already queued on the main thread, such as a
        // pending list update.
        window.decorView.post(TrainingDetailsRunnable(this, 1))
    }

    override fun scrollToPosition(position: Int) {
        // A negative position is clamped to the top, so -1 scrolls to 0.
        findViewById<RecyclerView>(R.id.list).scrollToPosition(max(0, position))
    }

    override fun updateActionModeTitle() {
        // The count comes from the selector's listItems, so selected linked groups and plan
        // headers count as one each.
        supportActionBar?.title = presenter.selectInteractor.selector.getSelectedItems().size.toString()
    }

    override fun onPlanEmpty() {
        // Shows the empty view without changing the list's rows.
        findViewById<NoContentView>(R.id.no_content).setVisible()
    }

    override fun showHeartRateBox() = findViewById<HeartRateBoxView>(R.id.heart_rate_box).setVisible()

    override fun hideHeartRateBox() = findViewById<HeartRateBoxView>(R.id.heart_rate_box).setGone()

    override fun showMessage(message: String) = showConfirmation(message)

    override fun showFutureSupersetsError() = showConfirmation(getString(R.string.error_remove_future_supersets))

    // HeartRateSessionStateHelper.View, drawn by the heart-rate box

    private val heartRateBox: HeartRateBoxView get() = findViewById(R.id.heart_rate_box)

    override fun showBluetoothPrompt() = showHeartRateBoxInitialState()

    override fun showNoBluetoothPermission() = showConfirmation(getString(R.string.bluetooth_permission_missing))

    override fun onWebsocketStateChanged(websocketConnectionState: HeartRateSessionState.WebsocketConnectionState) {
        // Connecting shows loading, active shows connected, and any other socket state shows
        // disconnected.
        setClubSharingButtonState(
            when (websocketConnectionState) {
                HeartRateSessionState.WebsocketConnectionState.CONNECTING -> ClubSharingButton.ClubSharingButtonState.LOADING
                HeartRateSessionState.WebsocketConnectionState.ACTIVE -> ClubSharingButton.ClubSharingButtonState.CONNECTED
                else -> ClubSharingButton.ClubSharingButtonState.DISCONNECTED
            }
        )
    }

    override fun showConnecting(channel: Int) {
        heartRateBox.setVisible()
        // The user's maximum heart rate is set on the box before it shows the connecting state for
        // the channel.
        heartRateBox.setMaxHeartRate(userDetails.maxHeartRate)
        heartRateBox.showConnectingState(channel)
    }

    override fun showActiveSession(heartRate: Int) {
        // The active state gets no callback before the first reading is drawn.
        heartRateBox.showActiveState(null)
        heartRateBox.showHeartRate(heartRate)
    }

    override fun showPendingRecord(heartRate: Int) {
        // The connected state's callback starts the session through the presenter.
        heartRateBox.showConnectedState { presenter.startHeartRateSession() }
        heartRateBox.showHeartRate(heartRate)
    }

    /**
     * Both an ended session and a failed connection hide the box.
     */
    override fun showSessionEnded() = heartRateBox.setGone()

    override fun showConnectionFailed() = heartRateBox.setGone()

    override fun showDeviceNotFound() {
        // Posted to the decor view rather than run directly.
        window.decorView.post(TrainingDetailsRunnable(this, 2))
    }

    override fun showReconnecting() = heartRateBox.showReconnectingState()

    override fun showActivating() = heartRateBox.setVisible()

    override fun showBluetoothError() = showConfirmation(getString(R.string.bluetooth_device_not_in_range))

    /**
     * Resetting shows the same initial box as the Bluetooth prompt.
     */
    override fun resetToInitial() = showHeartRateBoxInitialState()
}
