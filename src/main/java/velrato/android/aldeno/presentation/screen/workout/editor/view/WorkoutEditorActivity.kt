/*
 * Hosts the workout editor screen: it wires the toolbar, spinners, image strip, day list and
 * activity list in onCreate, and then hands control to WorkoutEditorPresenter through bindView.
 * The presenter drives the screen through the WorkoutEditorView methods. The activity reports
 * clicks, checkbox changes, drags and bus events back to the presenter. Spinner positions are read
 * and written as plain indexes, so each spinner's entries must stay in the same order as the list
 * the presenter maps them to. Bus subscriptions are added to presenter.subscriptions in onResume
 * and cleared in onPause. After a drag ends, the reordered activities are persisted through the
 * presenter's data mapper.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.zipAll
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.recyclerview.moveable.MovableItemTouchHelperCallback
import velrato.android.common.presentation.widget.recyclerview.moveable.OnStartDragAndDropListener
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.CanSelectLinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.aldeno.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.aldeno.presentation.screen.workout.editor.presenter.WorkoutEditorPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_workout_editor.*
import java.util.Collections
import velrato.android.activity_core.domain.model.activity.Activity as ActivityModel
import javax.inject.Inject
import rx.functions.Action1
import velrato.android.common.extensions.subscribeSubject

class WorkoutEditorActivity : BaseActivity(),
    WorkoutEditorView,
    ActivityListItemViewHolderBuilder.OnItemClickedListener,
    OnStartDragAndDropListener,
    ActivityListItemViewHolderBuilder.OnCheckBoxChangedListener,
    MovableItemTouchHelperCallback.Listener,
    LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem>,
    CanSelectLinkedActivitiesItemViewHolder.OnCheckBoxChangedListener<WorkoutEditorActivityItem, LinkedActivitiesWorkoutEditorListItem> {

    /**
     * Intent and saved-state keys. The same keys are used both for the launching intent and for
     * the saved instance state bundle.
     */
    companion object {
        private const val EXTRA_CONSTRUCTION_PARAMETERS = "extra_construction_parameters"
        private const val EXTRA_OPENING_MESSAGE = "extra_opening_message"
        private const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        private const val EXTRA_SELECTED_PLAN_DAY = "extra_selected_plan_day"
        private const val EXTRA_WORKOUT_DELETED = "extra_workout_deleted"
        private const val EXTRA_IS_NEW_WORKOUT = "extra_is_new_workout"
    }

    @Inject lateinit var presenter: WorkoutEditorPresenter

    @Inject lateinit var accentColor: AccentColor

    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * This and the other two adapters are lateinit and are assigned in onCreate before
     * presenter.bindView, so a view callback that arrives earlier would throw.
     */
    private lateinit var dayAdapter: WorkoutEditorDayItemAdapter

    private lateinit var imageAdapater: WorkoutEditorImagesAdapter

    private lateinit var activityAdapter: WorkoutEditorActivityAdapter

    /**
     * Stays null until showLoader runs. Each showLoader call replaces the reference, so only the
     * most recent dialog can be dismissed through it.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * getOpeningMessageResId() override below. A launch without the extra yields 0.
     */
    @get:JvmName("openingMessageResIdExtra")
    private val openingMessageResId by lazy {
        intent.getIntExtra(EXTRA_OPENING_MESSAGE, 0)
    }

    /**
     * Read once from the launching intent. It is false when the extra is absent.
     */
    private val isNewWorkout by lazy {
        intent.getBooleanExtra(EXTRA_IS_NEW_WORKOUT, false)
    }

    /**
     * The order matters here: the layout is set before the synthetic views are touched, and
     * injection runs before any presenter use. bindView is called last so the presenter finds
     * every adapter and listener already in place.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_editor)
        Injector.get(this).inject(this)

        setSupportActionBar(toolbar)

        supportActionBar?.title = null
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        scroll_view.bindNestedScrollListener(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)
        workout_images_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imageAdapater =
            WorkoutEditorImagesAdapter(object : WorkoutEditorImagesAdapter.ClickListener {
                override fun onImageClicked(workoutEditorImage: WorkoutEditorImageItem) {
                    presenter.selectWorkoutImage(workoutEditorImage)
                }

                override fun onAddButtonClicked() {
                    presenter.addImage()
                }
            })
        workout_images_list.adapter = imageAdapater

        // The spinner entries follow Difficulty.values() order, so the selected position is the
        // enum ordinal. For example, position 1 is the second declared Difficulty.
        val difficulties = Difficulty.values()
        val difficultyStrings = ArrayList<String>(difficulties.size)
        for (difficulty in difficulties) {
            val difficultyName = resources.getString(difficulty.titleResId)
            difficultyStrings.add(difficultyName)
        }
        val difficultyAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, difficultyStrings)
        level_spinner.adapter = difficultyAdapter

        // Builds seven pluralised entries for counts 1 to 7. Spinner position 2 therefore shows
        // the string for 3, so the position read by getSelectedFrequencyPosition is one less than
        // the count shown.
        val noDays: Int = 7
        val dayAdapterStrings = ArrayList<String>()
        for (x in 1..noDays) {
            val dayString: String = resources.getQuantityString(R.plurals.day_plural, x, x)
            dayAdapterStrings.add(dayString)
        }
        val daySpinnerAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, dayAdapterStrings)
        day_spinner.adapter = daySpinnerAdapter

        // Entries follow the order of Privacy.WORKOUT, which is the order that setPrivacySelection
        // and getSelectedPrivacyPosition index into.
        val privaciesItems = Privacy.WORKOUT
        val privacyNames = ArrayList<String>()
        for (item in privaciesItems) {
            val privacyName = resources.getString(item.nameResId)
            privacyNames.add(privacyName)
        }
        val privacyAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, privacyNames)
        privacy_spinner.adapter = privacyAdapter

        no_content.setMessage(null, R.string.workout_editor_no_activities_on_day)
        dayAdapter = WorkoutEditorDayItemAdapter()
        workout_editor_list_days.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        workout_editor_list_days.adapter = dayAdapter
        workout_editor_list_days.applyBottomInsets()

        // The activity itself receives both item clicks and checkbox changes for single activity
        // rows. Linked-activity rows use the generic listener overloads further down.
        val viewHolderBuilder =
            ActivityListItemViewHolderBuilder<WorkoutEditorActivityItem>().apply {
                onItemClickedListener = this@WorkoutEditorActivity
                onCheckBoxChangedListener = this@WorkoutEditorActivity
            }

        // The two trailing arguments pass this activity as the listener for linked-activity clicks
        // and for checkbox changes.
        activityAdapter =
            WorkoutEditorActivityAdapter(
                viewHolderBuilder,
                this,
                this
            )
        // The list reports drag starts, moves and clears back to this activity through the
        // interfaces it implements.
        workout_editor_list_activities.setDragAndDropListener(this)
        workout_editor_list_activities.adapter = activityAdapter

        overflow_menu.setOnClickListener { presenter.onOverflowMenuClicked() }
        button_add.setOnClickListener { presenter.onAddActivitiesClicked() }
        button_delete.setOnClickListener { presenter.onDeleteWorkoutClicked() }

        presenter.bindView(this)
    }

    /**
     * Shown as a long snackbar anchored to the screen container.
     */
    override fun showMessage(@StringRes resId: Int) {
        Snackbar.make(screen_container, resId, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Modify mode is reset whenever the screen leaves the foreground. The presenter's
     * subscriptions are then cleared, which pairs with the add() calls made in onResume.
     */
    override fun onPause() {
        super.onPause()
        presenter.modifyModePresenter.finishMode()
        presenter.subscriptions.clear()
    }

    /**
     * The reload runs only once the presenter reports itself initialized. On the first resume
     * after onCreate, the data loaded through bindView is used.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.isInitialized) {
            presenter.reloadWorkout()
        }
        // Bus observers are registered again on every resume, matching the clear() call in
        // onPause.
        presenter.subscriptions.add(
            subscribeSubject(
                WorkoutEditorBus.dayItemSubject,
                Action1 { presenter.onDayItemClicked(it) }
            )
        )
        // Any emission on unitSubject is treated as a request to add a day, whatever the payload.
        presenter.subscriptions.add(
            subscribeSubject(
                WorkoutEditorBus.unitSubject,
                Action1 { presenter.onAddDayClicked() }
            )
        )
        // The screen view is tracked on every resume, not just on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_EDITOR)
    }

    /**
     * Copies the two saved ids into the intent before super runs, so code that later reads them
     * from the intent sees the restored values. Bundle.getLong returns 0 for a missing key.
     */
    public override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        val partDefLocalId = savedInstanceState.getLong(EXTRA_PLAN_DEFINITION_LOCAL_ID)
        val planDefinitionDayId = savedInstanceState.getLong(EXTRA_SELECTED_PLAN_DAY)

        intent.putExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, partDefLocalId)
        intent.putExtra(EXTRA_SELECTED_PLAN_DAY, planDefinitionDayId)
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * The intent must carry the construction parameters, because the non-null cast throws when the
     * extra is absent. They are saved again so that they survive the activity being recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(
            EXTRA_CONSTRUCTION_PARAMETERS,
            intent.getSerializableExtra(EXTRA_CONSTRUCTION_PARAMETERS) as WorkoutEditorConstructionParameters
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Throws if the launching intent has no construction parameters, because of the non-null cast.
     */
    override fun getConstructionParameters(): WorkoutEditorConstructionParameters {
        return intent.getSerializableExtra(EXTRA_CONSTRUCTION_PARAMETERS) as WorkoutEditorConstructionParameters
    }

    override fun isReadOnly(): Boolean {
        return isNewWorkout
    }

    /**
     * Every result is forwarded to the presenter after the base class has handled it, whatever the
     * request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        presenter.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Redraws the whole image strip after submitting the new list.
     */
    override fun showImages(workoutImages: List<WorkoutEditorImageItem>) {
        imageAdapater.submitList(workoutImages)
        imageAdapater.notifyDataSetChanged()
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun hideNoActivitiesView() {
        no_content.visibility = View.GONE
    }

    override fun showNoActivities() {
        loadingDialog?.dismiss()
    }

    /**
     * The list dialog reports a 0-based index, which maps straight back to the option at the same
     * place in the options list.
     */
    override fun showDayMenu(options: List<WorkoutEditorDayMenuOption>) {
        val optionStrings = options.map { getString(it.nameResId) }
        dialogFactory.createListDialog(
            ArrayList<String>(optionStrings),
            { _, id: Int -> presenter.onDayMenuOptionSelected(options[id]) },
            null
        ).show()
    }

    /**
     * This is a 0-based spinner position. Position 0 stands for one day.
     */
    override fun getSelectedFrequencyPosition(): Int {
        return day_spinner.selectedItemPosition
    }

    override fun getSelectedDifficultyPosition(): Int {
        return level_spinner.selectedItemPosition
    }

    override fun getSelectedPrivacyPosition(): Int {
        return privacy_spinner.selectedItemPosition
    }

    override fun getOpeningMessageResId(): Int {
        return openingMessageResId
    }

    override fun getSelectedGoalPosition(): Int {
        return goal_spinner.selectedItemPosition
    }

    /**
     * Returns an empty string when the field has no text, so callers never receive null.
     */
    override fun getDescription(): String {
        return workout_editor_description.text?.toString() ?: ""
    }

    override fun getName(): String {
        return workout_editor_name.text?.toString() ?: ""
    }

    override fun setSelectedPage(index: Int) {
        day_spinner.setSelection(index)
    }

    override fun setDayPosition(planDay: Int) {
        workout_editor_list_days.smoothScrollToPosition(planDay)
    }

    /**
     * The dialog cannot be cancelled by the user. It stays up until code dismisses it through
     * loadingDialog.
     */
    override fun showLoader() {
        loadingDialog =
            LoadingDialog(this, R.string.save_loading)
                .apply {
                    indicatorColor = accentColor.getColor()
                    setCancelable(false)
                    show()
                }
    }

    /**
     * Marks the result as a deletion for the caller. It calls super.finish() because this class's
     * own finish() only forwards the request to the presenter and would not close the screen.
     */
    override fun closeScreen() {
        intent.putExtra(EXTRA_WORKOUT_DELETED, true)
        setResult(RESULT_OK, intent)
        super.finish()
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun showNoActivitiesView() {
        no_content.visibility = View.VISIBLE
    }

    override fun refreshActivities() {
        activityAdapter.notifyDataSetChanged()
    }

    /**
     * Entries follow the order of the goals list that is passed in, so getSelectedGoalPosition
     * returns an index into that same list.
     */
    override fun setGoals(goals: List<Goal>) {
        val goalStringList = ArrayList<String>()
        for (goal in goals) {
            goalStringList.add(goal.name)
        }
        val adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, goalStringList)
        goal_spinner.adapter = adapter
    }

    /**
     * The labels run from 1 to dayCount, but the callback receives the 0-based index. Picking the
     * label for day 3 passes 2, and a dayCount of 0 shows an empty list.
     */
    fun showDayPickerDialog(dayCount: Int, onDaySelected: (Int) -> Unit) {
        val dayStringList = ArrayList<String>()
        for (x in 1..dayCount) {
            val string = getString(R.string.workoutdetails_day, x)
            dayStringList.add(string)
        }
        dialogFactory.createListDialog(dayStringList, { _, id: Int ->
            onDaySelected(id)
        }, null).show()
    }

    override fun showCopyToDayOptions(dayCount: Int) {
        showDayPickerDialog(dayCount) { presenter.onCopyActivitiesToDayOptionsDaySelected(it) }
    }

    override fun setName(name: String) {
        workout_editor_name.setText(name)
    }

    /**
     * Closing the screen is left to the presenter, which ends it through closeScreen or
     * hideProgress. Those two methods call super.finish() directly.
     */
    override fun finish() {
        presenter.onFinishRequested()
    }

    /**
     * Finishes with RESULT_OK and returns the launching intent as the result data.
     */
    override fun hideProgress() {
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * In modify mode a click toggles the selection of the whole linked group. Otherwise, position
     * indexes into the group's linkedActivities, and that activity's editor is opened.
     */
    override fun onItemClicked(item: LinkedActivitiesWorkoutEditorListItem, position: Int) {
        val listItem = item as LinkedActivitiesWorkoutEditorListItem
        val linkedActivities = item.linkedActivities
        if (presenter.modifyModePresenter.isModeActive()) {
            if (!listItem.isSelected()) {
                presenter.selectActivity(listItem)
            } else {
                presenter.deselectActivity(listItem)
            }
        } else {
            presenter.openActivityEditor(linkedActivities[position])
        }
    }

    /**
     * Checking the box selects the whole linked group, and unchecking it deselects the group.
     */
    override fun onCheckBoxChanged(item: LinkedActivitiesWorkoutEditorListItem, isChecked: Boolean) {
        val listItem = item as LinkedActivitiesWorkoutEditorListItem
        if (isChecked) {
            presenter.selectActivity(listItem)
        } else {
            presenter.deselectActivity(listItem)
        }
    }

    override fun showActivities(items: List<ListItem>) {
        activityAdapter.setItems(items)
    }

    override fun showActivityList() {
        workout_editor_list_activities.visibility = View.VISIBLE
    }

    override fun hideActivityList() {
        workout_editor_list_activities.visibility = View.INVISIBLE
    }

    /**
     * In modify mode a click toggles the item's selection and redraws the whole list so the
     * checkbox state shows. Outside modify mode it opens the activity's editor.
     */
    override fun onItemClicked(item: ActivityListItem) {
        val listItem = item as WorkoutEditorActivityItem
        if (presenter.modifyModePresenter.isModeActive()) {
            if (listItem.isSelected()) {
                presenter.deselectActivity(listItem)
            } else {
                presenter.selectActivity(listItem)
            }
            presenter.view.refreshActivities()
        } else {
            presenter.openActivityEditor(listItem)
        }
    }

    /**
     * The checkbox state sets the selection directly and does no toggle, so a repeated event with
     * the same value leaves the selection unchanged.
     */
    override fun onCheckBoxChanged(item: ActivityListItem, isChecked: Boolean) {
        val listItem = item as WorkoutEditorActivityItem
        if (isChecked) {
            presenter.selectActivity(listItem)
        } else {
            presenter.deselectActivity(listItem)
        }
    }

    /**
     * holder is asserted non-null, so a null holder throws. When the list has no drag helper, nothing
     * happens.
     */
    override fun startItemDrag(holder: RecyclerView.ViewHolder?) {
        workout_editor_list_activities.startDrag(holder!!)
    }

    /**
     * Swaps the two rows in the selected day's list item list in place. It then rebuilds the
     * activity order from the rows, where a linked group adds each of its activities in sequence.
     * Example: rows [A, group(B, C), D] moved from 0 to 1 become [group(B, C), A, D], giving id
     * order B, C, A, D.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        with(presenter.daysInteractor) {
            val selectedDayListItems = getSelectedDayListItems() as MutableList<ListItem>
            Collections.swap(
                selectedDayListItems,
                fromPosition,
                toPosition
            )
            val activityIdsInOrder = ArrayList<Long>()
            for (item in selectedDayListItems) {
                if (item is WorkoutEditorActivityItem) {
                    activityIdsInOrder.add(item.getActivityId())
                } else if (item is LinkedActivitiesWorkoutEditorListItem) {
                    for (linkedActivity in item.linkedActivities) {
                        activityIdsInOrder.add(linkedActivity.getActivityId())
                    }
                }
            }
            // Reorder the day's activities to match the new list order and renumber them from 1.
            val orderLookUpTable = activityIdsInOrder.withIndex().associate { it.value to it.index }
            // Sorts the model activities by their position in the lookup table. An id missing from
            // the table maps to null, and compareBy places null first. Each activity then receives
            // an order starting at 1. In the example above, B=1, C=2, A=3 and D=4.
            val selectedDayActivities = getActivitiesOfSelectedDay() as MutableList<ActivityModel>
            if (selectedDayActivities.size > 1) {
                selectedDayActivities.sortWith(compareBy { orderLookUpTable[it.id] })
            }
            selectedDayActivities.forEachIndexed { index, activity -> activity.order = index + 1 }
            // Only animates the moved row in the adapter. Nothing is persisted here, because
            // saving happens in onDragCleared.
            presenter.view.moveDay(fromPosition, toPosition)
        }
    }

    /**
     * Nothing to do when a drag starts; the order is saved once the drag is cleared.
     */
    override fun onDragStarted(holder: RecyclerView.ViewHolder?) {
    }

    /**
     * Persists every activity of the selected day once the drag ends, combining the update calls
     * with zipAll. Success is ignored and errors go to the presenter's error logger. The
     * subscription joins presenter.subscriptions, so onPause clears it.
     */
    override fun onDragCleared() {
        with(presenter) {
            subscriptions.add(
                daysInteractor.getActivitiesOfSelectedDay()
                    .map { activityDataMapper.updateActivity(it) }
                    .zipAll()
                    .subscribe(
                        { },
                        presenter.errorLogger
                    )
            )
        }
    }

    override fun showWorkoutItems(items: List<ListItem>) {
        dayAdapter.setItems(items)
    }

    override fun selectGoal(day: Int) {
        goal_spinner.setSelection(day)
    }

    override fun moveDay(fromDay: Int, toDay: Int) {
        activityAdapter.notifyItemMoved(fromDay, toDay)
    }

    /**
     * Confirming deletes the workout through the presenter and then dismisses the dialog.
     * Cancelling only cancels the dialog.
     */
    override fun showDeleteDayConfirmation() {
        val confirmDeleteDialog =
            dialogFactory.createPromptDialog(
                R.string.dialog_workout_confirm_delete_title,
                R.string.dialog_workout_confirm_delete_message
            )
        confirmDeleteDialog.listener =
            object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    presenter.deleteWorkout()
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
        confirmDeleteDialog.show()
    }

    override fun setPrivacySelection(position: Int) {
        privacy_spinner.setSelection(position)
    }

    override fun selectDifficulty(position: Int) {
        level_spinner.setSelection(position)
    }

    override fun showMoveToDayOptions(dayCount: Int) {
        showDayPickerDialog(dayCount) { presenter.onMoveActivitiesToDayOptionsDaySelected(it) }
    }

    /**
     * Scrolls to the last entry of the day list, which is taken to be the day just added.
     */
    override fun onDayAdded() {
        val lastIndex: Int = dayAdapter.itemCount - 1
        setDayPosition(lastIndex)
    }

    override fun showNameError(description: String) {
        workout_editor_description.setText(description)
    }

    /**
     * The option index from the string array is passed to the presenter unchanged, so the
     * presenter must read the indexes in the array's order.
     */
    override fun showImagePickOptions() {
        val options = ArrayList(resources.getStringArray(R.array.image_pick_options).toList())
        dialogFactory.createListDialog(options, { _, id: Int ->
            presenter.imagePickOptionSelected(id)
        }, null).show()
    }

    override fun refreshDayTabs() {
        privacy_holder.setGone()
    }

    override fun setDayTitle(description: String) {
        workouts_days_label.text = description
    }
}
