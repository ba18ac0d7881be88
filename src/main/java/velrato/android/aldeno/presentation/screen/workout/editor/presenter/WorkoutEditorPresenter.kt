/*
 * Drives the workout editor screen. It loads a plan definition together with its days and activity
 * list items, lets the user add, duplicate, delete and select days, and handles selected
 * activities (copy, move, link, unlink, delete) through the modify mode. It takes back activity
 * browser, activity edit and image picker results, and finally saves the plan or marks it deleted.
 * Day state lives in daysInteractor (dayListItems, dayItems, daysWithActivitiesMap, currentDay),
 * and selection state lives in selector. bindView must run first, because the lateinit view,
 * selector and constructionParameters are set there, and goals must be loaded before saving.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.presenter

import android.content.Intent
import android.graphics.Bitmap

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeAndAdd
import velrato.android.common.extensions.subscribeAndLogErrors
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.image.uploader.ImageUploaderInteractor
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.selection.Selector
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.ui.activity.domain.model.activity.ActivityMultipleSaveInteractor
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemLinkInteractor
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.aldeno.presentation.screen.workout.editor.model.LinkedActivitiesWorkoutEditorListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivitiesDeleteInteractor
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorActivityListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorDaysInteractor
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorModel
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorRetrieveInteractor
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorWorkoutImagesInteractor
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorImageItem
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayMenuOption
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorView
import velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyMode
import velrato.android.aldeno.presentation.screen.workout.editor.view.modifymode.WorkoutEditorModifyModePresenter
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import rx.Single
import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

/**
 * Implements WorkoutEditorModifyMode.Listener so that the action-mode buttons call back here, and
 * ImagePickerController.ActivityStarter so that the picker can start camera or gallery intents
 * through the view.
 */
class WorkoutEditorPresenter @Inject constructor() :
    ScreenPresenter(),
    WorkoutEditorModifyMode.Listener,
    ImagePickerController.ActivityStarter
{

    @Inject lateinit var model: WorkoutEditorModel
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var modifyModePresenter: WorkoutEditorModifyModePresenter
    @Inject lateinit var bus: WorkoutEditorBus
    @Inject lateinit var deleteInteractor: WorkoutEditorActivitiesDeleteInteractor
    @Inject lateinit var daysInteractor: WorkoutEditorDaysInteractor
    @Inject lateinit var activityFactory: ActivityFactory
    @Inject lateinit var activityDataMapper: ActivityDataMapper
    @Inject lateinit var selectionLinkableValidator: SelectionLinkableValidator
    @Inject lateinit var linkInteractor: ActivityListItemLinkInteractor
    @Inject lateinit var retrieveInteractor: WorkoutEditorRetrieveInteractor
    @Inject lateinit var workoutImagesInteractor: WorkoutEditorWorkoutImagesInteractor
    @Inject lateinit var imagePickerController: ImagePickerController
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var imageUploaderInteractor: ImageUploaderInteractor
    @Inject lateinit var goalRetrieveInteractor: GoalRetrieveInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var editableDataSaveInteractor: ActivityEditableDataSaveInteractor
    @Inject lateinit var activityMultipleSaveInteractor: ActivityMultipleSaveInteractor

    // Passed both to the activity detail screen and to the activity browser: activities can be
    // edited there, and the timer flag is hidden.
    val flowConfig: ActivityFlowConfig = ActivityFlowConfig.Builder().apply {
        isEditable = true
        showTimerFlag = false
    }.build()

    lateinit var view: WorkoutEditorView
    lateinit var planDefinition: PlanDefinition
    lateinit var constructionParameters: WorkoutEditorConstructionParameters
    lateinit var selector: Selector<ListItem>
    // Holds only the goal options offered in the goal picker. The goal picker's positions index
    // into this list, so it must be assigned by loadGoalOptions before indexOfGoal or saveWorkout
    // reads it, or Kotlin throws UninitializedPropertyAccessException.
    lateinit var goals: ArrayList<Goal>

    var isInitialized = false

    // Every Rx subscription started here is added to this composite, so that all of them can be
    // released together.
    val subscriptions = CompositeSubscription()
    // Used as the error callback wherever a subscription is made with explicit success and error
    // handlers.
    val errorLogger = OnErrorLogException()

    // Maps a goal to its position in goals by id, and falls back to position 0 when the goal is
    // not offered. For example, with goal ids [3, 5, 7], id 5 gives 1, while id 9 gives -1 from
    // indexOfFirst and therefore 0.
    fun indexOfGoal(goal: Goal): Int = goals.indexOfFirst { it.id == goal.id }.takeIf { it != -1 } ?: 0

    // Entry point for the screen. The view is stored before anything else because
    // showOpeningMessage and the rest read it. A fresh Selector replaces any earlier selection.
    // The plan definition and its days are loaded in parallel, and zip combines them with
    // WorkoutEditorActions in variant 0.
    fun bindView(workoutEditorView: WorkoutEditorView) {
        view = workoutEditorView

        selector = Selector()
        constructionParameters = view.getConstructionParameters()

        showOpeningMessage()
        view.refreshDayTabs()

        // Both loads use the same local id taken from the construction parameters, so they
        // describe the same plan.
        val localId = constructionParameters.planDefinitionLocalId
        val single = model.loadPlanDefinition(localId)
        val subscription = Single.zip(
            single,
            retrieveInteractor.loadDaysWithActivityListItems(localId),
            WorkoutEditorActions(this, 0)
        ).applySchedulers().subscribeAndLogErrors()

        subscriptions.add(subscription)
    }

    // Runs in presenterScope, so the delay does not block the caller. A resource id of 0 or less
    // means there is no message to show.
    fun showOpeningMessage() {
        presenterScope.launch {
            val messageResId = view.getOpeningMessageResId()
            if (messageResId > 0) {
                // Give the screen a moment to settle before showing the message.
                delay(500L)
                view.showMessage(messageResId)
            }
        }
    }

    // Repeats the load from bindView with WorkoutEditorActions in variant 1. Unlike bindView, it
    // leaves the selector and the opening message alone, so it is the call to use after any change
    // that has been saved.
    fun reloadWorkout() {
        val localId = constructionParameters.planDefinitionLocalId
        val single = model.loadPlanDefinition(localId)
        val subscription = Single.zip(
            single,
            retrieveInteractor.loadDaysWithActivityListItems(localId),
            WorkoutEditorActions(this, 1)
        ).applySchedulers().subscribeAndLogErrors()
        subscriptions.add(subscription)
    }

    // planDefinition must already be set, because both the filter and the initial selection read
    // its goal.
    fun loadGoalOptions() {
        val subscription = goalRetrieveInteractor.getGoals().subscribeOnSuccess { goals: List<Goal> ->
            // Only selectable goals are offered, plus the goal the workout already has.
            val goalOptions = goals.filter { it.enabled || it.id == planDefinition.goal.id }.toMutableList()
            // The cast relies on toMutableList returning an ArrayList.
            this.goals = goalOptions as ArrayList<Goal>
            view.setGoals(goalOptions)
            view.selectGoal(indexOfGoal(planDefinition.goal))

            // Prefilled values override the defaults that were just selected: a missing prefilled
            // goal keeps the plan's goal, and a missing prefilled difficulty becomes NOVICE. max
            // clamps a negative difficulty id to position 0, for example -1 becomes 0.
            if (constructionParameters.hasPrefilledValues) {
                val goal = constructionParameters.prefilledGoal ?: planDefinition.goal
                val difficulty = constructionParameters.prefilledDifficulty ?: Difficulty.NOVICE
                view.selectDifficulty(max(0, difficulty.id))
                view.selectGoal(indexOfGoal(goal))
            }
        }
        subscriptions.add(subscription)
    }

    // The selector always mirrors the visible list, so select-all and linking act on exactly what
    // is shown. An empty list swaps the list for the empty-state view. In both branches the loader
    // is hidden.
    fun updateActivityList(items: List<ListItem>) {
        selector.selectables = items

        if (items.isEmpty()) {
            view.hideLoader()
            view.showNoActivitiesView()
            view.hideActivityList()
        } else {
            view.hideLoader()
            view.hideNoActivitiesView()
            view.showActivityList()
            view.showActivities(items)
        }
    }

    fun openActivityEditor(activityListItem: WorkoutEditorActivityItem) {
        navigator.openActivityDetail(activityListItem.getActivityId(), activityListItem.instanceId, flowConfig)
    }

    // Image picker codes are checked first, so the picker's own requests never reach the numeric
    // checks. Request code 31 carries activity browser results, 30 carries edited activity data,
    // and any other code is ignored.
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (imagePickerController.isImageRequest(requestCode)) {
            imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
                // The bitmap is resized before it is stored, and the whole image list is shown
                // again so that the new item appears.
                override fun onImageReady(bitmap: Bitmap) {
                    val resizedBitmap = bitmapResizer.resizeBitmap(bitmap)
                    workoutImagesInteractor.addImage(resizedBitmap)
                    val items = workoutImagesInteractor.imageItems
                    view.showImages(items)
                }

                override fun onImageError() {
                    // Nothing to do here.
                }
            })
        } else if (requestCode == 31) {
            handleActivityAdd(resultCode, data)
        } else if (requestCode == 30) {
            onModifyActivity(resultCode, data)
        }
    }

    // -1 is Activity.RESULT_OK. A cancelled result, missing data or an extra of another type
    // leaves editableData null, and then nothing is saved or reloaded. Otherwise the edited data
    // is stored as a new activity, and the workout is reloaded once that save succeeds.
    fun onModifyActivity(resultCode: Int, data: Intent?) {
        var editableData: ActivityEditableData? = null
        if (data != null && resultCode == -1) {
            editableData = data.getSerializableExtra("extra_editable_data") as? ActivityEditableData
        }
        if (editableData != null) {
            subscriptions.subscribeAndAdd(editableDataSaveInteractor.saveAsNewActivityRx(editableData)) {
                reloadWorkout()
            }
        }
    }

    // save starts as Single.just(null), so the workout is reloaded even when the browser was
    // cancelled or returned a type other than the two handled here. Both save paths store into the
    // currently selected day of this plan.
    fun handleActivityAdd(resultCode: Int, data: Intent?) {
        var save: Single<out Any?> = Single.just(null)
        if (data != null && resultCode == -1) {
            val extra = data.getSerializableExtra("extra_activity_browser_result") as ActivityBrowserResult
            when (extra.resolveType()) {
                ActivityBrowserResult.Type.SINGLE_ACTIVITY -> {
                    // A SINGLE_ACTIVITY result is expected to carry editableData, and a
                    // MULTI_SELECT result selectedActivities. The !! throws when the one that fits
                    // the type is missing.
                    val editableData = extra.editableData!!
                    val localId = constructionParameters.planDefinitionLocalId
                    val day = daysInteractor.getSelectedDayId()
                    save = editableDataSaveInteractor.save(editableData, localId, day).applySchedulers()
                }
                ActivityBrowserResult.Type.MULTI_SELECT -> {
                    val selection = extra.selectedActivities!!
                    val localId = constructionParameters.planDefinitionLocalId
                    val day = daysInteractor.getSelectedDayId()
                    save = activityMultipleSaveInteractor.save(selection.activityIds, localId, day)
                        .applySchedulers()
                }
                else -> { }
            }
        }
        // The reload runs only on success. The save is put on its schedulers in each branch, not
        // here.
        subscriptions.add(save.subscribeOnSuccess {
            reloadWorkout()
        })
    }

    // Copies the selected activities to the day at position. The target day is selected, and the
    // day tabs are moved to it before the save, so that the user sees where the copies went. The
    // originals stay where they are. Modify mode ends only after the insert succeeds.
    fun onCopyActivitiesToDayOptionsDaySelected(position: Int) {
        val allSelectedActivities = getActivityItems()
        val list = daysInteractor.getActivities(allSelectedActivities)
        val dayListItem = daysInteractor.dayListItems[position] as WorkoutEditorDayListItem
        selectDay(dayListItem)
        view.setDayPosition(position)
        subscriptions.add(saveActivitiesToDay(list, dayListItem.dayId).subscribeOnSuccess {
            modifyModePresenter.finishMode()
        })
    }

    fun onDayMenuOptionSelected(menuOption: WorkoutEditorDayMenuOption) {
        when (menuOption) {
            WorkoutEditorDayMenuOption.DUPLICATE_DAY -> {
                // The activities and the current day index are captured before addDay, because
                // addDay selects the new day and changes currentDay.
                val activitiesForDay = daysInteractor.getActivitiesOfSelectedDay()
                val numberOfCurrentDay = daysInteractor.currentDay
                addDay()
                val day = daysInteractor.getSelectedDayId()
                val single = saveActivitiesToDay(activitiesForDay, day)
                subscriptions.add(single.subscribeOnSuccess {
                    // The new day gets the same name as the day it was copied from.
                    val dayNames = planDefinition.dayNames.toMutableList()
                    // The new day's name is appended to the end of the name list, which matches
                    // addDay inserting the day as the last day. When the copied day has no stored
                    // name, an empty name is used.
                    dayNames.add(dayNames.getOrElse(numberOfCurrentDay) { "" })
                    planDefinition.updateDayNames(dayNames)
                    reloadWorkout()
                })
            }
            WorkoutEditorDayMenuOption.DELETE_DAY -> {
                // Deletes the selected day's activities first. Only after the deletion succeeds is
                // the day removed from the in-memory structures, so a failed delete leaves the day
                // in place.
                val singleCount = deleteInteractor.deleteActivities(daysInteractor.getActivitiesOfSelectedDay())
                val single = singleCount.applySchedulers().subscribeOnSuccess {
                    val currentDay = daysInteractor.currentDay
                    val dayNames = planDefinition.dayNames.toMutableList()
                    // The bounds check guards against plans that have fewer names than days. With
                    // names [A, B] and currentDay 3, no name is removed.
                    if (currentDay < dayNames.size) dayNames.removeAt(currentDay)
                    planDefinition.dayNames = dayNames

                    val interactor = daysInteractor
                    val selectedDayId = interactor.getSelectedDayId()
                    // The day is dropped from both maps by id and from dayListItems by position.
                    // currentDay is then clamped by getLastButOneDayIndex, so the selection stays
                    // on a day entry after the removal.
                    interactor.dayItems.remove(selectedDayId)
                    interactor.daysWithActivitiesMap.remove(selectedDayId)
                    interactor.dayListItems.removeAt(interactor.currentDay)
                    interactor.currentDay = min(interactor.currentDay, interactor.getLastButOneDayIndex())
                    // Renumber the remaining days.
                    interactor.dayListItems.filterIsInstance<WorkoutEditorDayListItem>()
                        .forEachIndexed { index, dayListItem -> dayListItem.number = index + 1 }
                    interactor.selectDay(interactor.currentDay)

                    updateDayTitle()
                    view.showWorkoutItems(daysInteractor.dayListItems)
                    updateActivityList(daysInteractor.getSelectedDayListItems())
                }
                subscriptions.add(single)
            }
            else -> { }
        }
    }

    // Moving to the day that is already current does nothing except end modify mode. Otherwise the
    // copies are inserted first, and flatMap deletes the originals only after that insert
    // succeeds, so a failed insert never loses activities.
    fun onMoveActivitiesToDayOptionsDaySelected(position: Int) {
        if (position != daysInteractor.currentDay) {
            val allSelectedActivities = getActivityItems()
            val list = daysInteractor.getActivities(allSelectedActivities)
            val dayListItem = daysInteractor.dayListItems[position] as WorkoutEditorDayListItem
            selectDay(dayListItem)
            view.setDayPosition(position)
            val single = saveActivitiesToDay(list, dayListItem.dayId).flatMap {
                model.deleteActivities(allSelectedActivities)
            }
            subscriptions.add(single.subscribeOnSuccess {
                modifyModePresenter.finishMode()
            })
        } else {
            modifyModePresenter.finishMode()
        }
    }

    // Deletes the selected activities and handles the result with WorkoutEditorActions in variant
    // 3. Errors go to errorLogger.
    override fun onMoveClicked() {
        val actions = WorkoutEditorActions(this, 3)
        subscriptions.add(model.deleteActivities(getActivityItems()).subscribe(actions, errorLogger))
    }

    // The factory builds one linked item from the activity items of a list it receives. The
    // interactor gets a mutable copy of the selectables, not the selector's own list.
    override fun onLinkClicked() {
        val createLinkedItem = { list: List<ListItem> ->
            val activities = list.filterIsInstance<WorkoutEditorActivityItem>()
            LinkedActivitiesWorkoutEditorListItem(ArrayList(activities))
        }

        subscriptions.add(linkInteractor.linkItems(selector.selectables.toMutableList(), createLinkedItem).subscribeOnSuccess {
            view.refreshActivities()
            modifyModePresenter.finishMode()
        })
    }

    // The selectables are passed as a copy here as well. The list is refreshed and modify mode
    // ends after the interactor succeeds.
    override fun onUnlinkClicked() {
        subscriptions.add(linkInteractor.fetchLinkableItems(selector.selectables.toMutableList()).subscribeOnSuccess {
            view.refreshActivities()
            modifyModePresenter.finishMode()
        })
    }

    // Called whenever modify mode ends. Clearing the selection and reloading makes the list show
    // the result of any copy, move, link or delete that was just done.
    override fun onModeEnded() {
        selector.deselectAll()
        reloadWorkout()
    }

    // Link and unlink states are worked out again, because they depend on the whole selection.
    override fun onCheckAllClicked() {
        selector.selectAll()
        updateLinkState()
        updateUnlinkState()
        view.refreshActivities()
    }

    override fun onUncheckAllClicked() {
        selector.deselectAll()
        updateLinkState()
        updateUnlinkState()
        view.refreshActivities()
    }

    // Editing is allowed only while exactly one item is selected. Once a selection exists and
    // modify mode is not active yet, this presenter becomes the mode's listener and the support
    // action mode is started from the mode's activity. The inner check avoids starting a second
    // action mode.
    fun selectActivity(activityListItem: WorkoutEditorActivityListItem) {
        selector.select(activityListItem)

        view.refreshActivities()

        if (selector.hasMultipleSelected()) {
            val workoutEditorModifyMode = modifyModePresenter.mode
            workoutEditorModifyMode.canEdit = false
            workoutEditorModifyMode.update()
        } else {
            val workoutEditorModifyMode = modifyModePresenter.mode
            workoutEditorModifyMode.canEdit = true
            workoutEditorModifyMode.update()
        }

        updateLinkState()
        updateUnlinkState()

        if (!modifyModePresenter.isModeActive()) {
            val modifyMode = modifyModePresenter.mode
            modifyMode.listener = this
            if (!modifyMode.isModeActive()) {
                modifyMode.actionMode = modifyMode.activity.startSupportActionMode(modifyMode)
            }
        }
    }

    // Removing the last selected item ends modify mode, and ending the mode clears the selection
    // and reloads the workout.
    fun deselectActivity(activityListItem: WorkoutEditorActivityListItem) {
        selector.deselect(activityListItem)

        view.refreshActivities()

        updateLinkState()
        updateUnlinkState()

        if (selector.getSelectedItems().isEmpty()) {
            modifyModePresenter.finishMode()
        }
    }

    // The new day takes the id and the number of the last day, each increased by one. For example,
    // if the last day has dayId 4 and number 3, the new day gets dayId 5 and number 4. Empty lists
    // are put in both maps, so that saving and the later lookups find the day. The new day is then
    // selected.
    fun addDay() {
        val interactor = daysInteractor
        val dayId = (interactor.dayListItems[interactor.getLastButOneDayIndex()] as WorkoutEditorDayListItem).dayId + 1
        val dayNumber = (interactor.dayListItems[interactor.getLastButOneDayIndex()] as WorkoutEditorDayListItem).number + 1
        val dayListItem = WorkoutEditorDayListItem(dayId, dayNumber, false)
        interactor.daysWithActivitiesMap[dayId] = ArrayList()
        interactor.dayItems[dayId] = ArrayList()
        // The last entry of the list is not a day, so the new day goes right before it.
        val position = interactor.dayListItems.size - 1
        interactor.dayListItems.add(position, dayListItem)
        interactor.selectDay(position)

        updateDayTitle()
        view.showWorkoutItems(daysInteractor.dayListItems)
        updateActivityList(daysInteractor.getSelectedDayListItems())
        view.onDayAdded()
    }

    // Looks up the day's position by equality in dayListItems and selects it. A day that is not in
    // the list gives -1, which is passed on unchanged.
    fun selectDay(dayListItem: WorkoutEditorDayListItem) {
        val interactor = daysInteractor
        val position = interactor.dayListItems.indexOf(dayListItem)
        interactor.selectDay(position)
        val items = daysInteractor.dayListItems

        updateDayTitle()
        view.showWorkoutItems(items)

        updateActivityList(daysInteractor.getSelectedDayListItems())
    }

    // When every day is empty, the whole plan is marked deleted instead of saved. An empty name
    // falls back to the new-workout string.
    fun saveWorkout() {
        val doAnyNounVerb: Boolean = daysInteractor.daysWithActivitiesMap.entries.any { !it.value.isEmpty() }
        if (!doAnyNounVerb) {
            deleteWorkout()
        } else {
            var name = view.getName()

            if (name.isEmpty()) {
                name = resourceRetriever.getString(R.string.new_workout)
            }

            // Keep only the names of days that still have activities.
            val allDays = daysInteractor.dayItems
            val dayNames = planDefinition.dayNames.toMutableList()
            val usedDayNames = ArrayList<String>()
            // The index is the day's position in the iteration order of dayItems. Names are kept
            // only for days that have items, and missing names become empty. With days [filled,
            // empty, filled] and names [Push, Pull], the result is [Push, ""].
            allDays.values.forEachIndexed { index, day ->
                if (!day.isEmpty()) {
                    usedDayNames.add(dayNames.getOrElse(index) { "" })
                }
            }
            planDefinition.dayNames = usedDayNames

            // Deferred, so that it can run right away or after an image upload. It reads the form
            // fields at the moment it runs. Out-of-range picker positions fall back to NOVICE and
            // MYSELF. The save of the plan together with all activities of every day is handled by
            // WorkoutEditorActions in variant 0.
            val updatePlanDefinition: () -> Unit = {
                planDefinition.name = name
                planDefinition.description = view.getDescription()
                planDefinition.goal = goals[view.getSelectedGoalPosition()]
                planDefinition.difficulty = Difficulty.values()
                    .getOrElse(view.getSelectedDifficultyPosition()) { Difficulty.NOVICE }
                planDefinition.workoutsPerWeek = when (view.getSelectedFrequencyPosition()) {
                    // Frequency positions map to workouts per week. Position 3 gives 4, while
                    // position 0 or any position above 6 gives 1.
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 5
                    5 -> 6
                    6 -> 7
                    else -> 1
                }
                planDefinition.privacy = Privacy.WORKOUT.getOrElse(view.getSelectedPrivacyPosition()) { Privacy.MYSELF }

                val single = model.savePlanDefinition(planDefinition, daysInteractor.daysWithActivitiesMap.values.flatten()).applySchedulers()
                subscriptions.add(single.subscribe(WorkoutEditorActions(this, 0), errorLogger))
            }

            // Only the first selected image counts. A remote thumbnail is stored as the image URL
            // directly. A local bitmap is uploaded first, and both the success and the error
            // callback are built from updatePlanDefinition, with 0 and 1 as the variant argument.
            val imageItem = workoutImagesInteractor.imageItems.firstOrNull { it.selected }
            if (imageItem == null) {
                updatePlanDefinition()
            } else {
                if (imageItem.hasRemoteThumbnail) {
                    planDefinition.imageUrl = imageItem.thumbnail
                    updatePlanDefinition()
                } else {
                    view.showLoader()
                    // Assumes that an image without a remote thumbnail has a local bitmap. The !!
                    // throws otherwise.
                    val bitmap = imageItem.localThumbnail!!

                    imageUploaderInteractor.uploadImage(bitmap)
                        .applySchedulers()
                        .subscribe(
                            CallbackAdapter(this, updatePlanDefinition, 0),
                            CallbackAdapter(this, updatePlanDefinition, 1)
                        )
                }
            }
        }
    }

    // Marks the plan as deleted and closes the screen once that has succeeded.
    fun deleteWorkout() {
        subscriptions.add(model.planDefinitionDataMapper.markPlanDefinitionDeleted(planDefinition).subscribeOnSuccess {
            view.closeScreen()
        })
    }

    // Set again on every selection change. The validator decides from the current selection
    // whether the link action is enabled.
    fun updateLinkState() {
        if (selectionLinkableValidator.isLinkableSelection(selector.getSelectedItems())) {
            val workoutEditorModifyMode = modifyModePresenter.mode
            workoutEditorModifyMode.canLink = true
            workoutEditorModifyMode.update()
        } else {
            val workoutEditorModifyMode = modifyModePresenter.mode
            workoutEditorModifyMode.canLink = false
            workoutEditorModifyMode.update()
        }
    }

    // Unlink is enabled only when the validator finds that the selection contains nothing but
    // linked items.
    fun updateUnlinkState() {
        if (selectionLinkableValidator.containsOnlyLinkedItems(selector.getSelectedItems())) {
            val workoutEditorModifyMode = modifyModePresenter.mode
            workoutEditorModifyMode.canUnlink = true
            workoutEditorModifyMode.update()
        } else {
            val workoutEditorModifyMode = modifyModePresenter.mode
            workoutEditorModifyMode.canUnlink = false
            workoutEditorModifyMode.update()
        }
    }

    // Each source activity's planDayIndex is changed to the target day, and then it is copied for
    // its own plan. The copies are appended to the day's list, which is created and stored when
    // the day has none, and the order is renumbered from 1. If a day already holds 2 activities
    // and 3 are added, their orders become 1 to 5. Returns the Single from insertActivities.
    fun saveActivitiesToDay(activities: List<Activity>, day: Int): Single<Int> {
        val mappedActivities = activities.map { orig ->
            orig.planDayIndex = day
            activityFactory.createCopyForPlan(orig, orig.planDefinitionLocalId!!)
        }

        val dayActivities = (daysInteractor.daysWithActivitiesMap[day] as? MutableList<Activity>)
            ?: mutableListOf<Activity>().also { daysInteractor.daysWithActivitiesMap[day] = it }
        dayActivities.addAll(mappedActivities)
        dayActivities.forEachIndexed { i, activity -> activity.order = i + 1 }

        return activityDataMapper.insertActivities(mappedActivities).applySchedulers()
    }

    // Flattens the selection into plain activity items. Linked groups add each activity they
    // contain, and other list items are skipped. A selection [A, Linked(B, C)] gives [A, B, C].
    fun getActivityItems(): List<WorkoutEditorActivityItem> {
        val activityItems = ArrayList<WorkoutEditorActivityItem>()
        for (item in selector.getSelectedItems()) {
            if (item is WorkoutEditorActivityItem) {
                activityItems.add(item)
                continue
            }
            if (item is LinkedActivitiesWorkoutEditorListItem) {
                activityItems.addAll(item.linkedActivities)
            }
        }
        return activityItems
    }

    // currentDay counts from zero, so index 2 is formatted with 3.
    fun updateDayTitle() {
        val position = daysInteractor.currentDay
        val day = resourceRetriever.getString(R.string.workoutdetails_day, position + 1)
        view.setDayTitle(day)
    }

    // The number of day options is passed to the view, which offers the copy targets.
    override fun onCopyClicked() {
        view.showCopyToDayOptions(daysInteractor.getDayOptions())
    }

    fun onMoveToDayClicked() {
        view.showMoveToDayOptions(daysInteractor.getDayOptions())
    }

    /**
     * The selected activities are deleted and modify mode ends.
     */
    override fun onDeleteClicked() {
        // Modify mode ends after the deletion succeeds. Ending it clears the selection and reloads
        // the list.
        subscriptions.add(model.deleteActivities(getActivityItems()).subscribeOnSuccess {
            modifyModePresenter.finishMode()
        })
    }

    // Day clicks go to WorkoutEditorActions in variant 1, which is given the clicked day.
    fun onDayItemClicked(dayListItem: WorkoutEditorDayListItem) {
        WorkoutEditorActions(this, 1).call(dayListItem)
    }

    fun onAddDayClicked() {
        // Add-day clicks go to WorkoutEditorActions in variant 2, called with null.
        WorkoutEditorActions(this, 2).call(null)
    }

    /**
     * Duplicating is always offered; deleting only while more than one day remains.
     */
    fun onOverflowMenuClicked() {
        val menuOptions = arrayListOf(WorkoutEditorDayMenuOption.DUPLICATE_DAY)
        if (daysInteractor.getDayOptions() > 1) {
            menuOptions.add(WorkoutEditorDayMenuOption.DELETE_DAY)
        }
        view.showDayMenu(menuOptions)
    }

    /**
     * Opens the activity browser; its result comes back under request code 31.
     */
    fun onAddActivitiesClicked() {
        navigator.openActivityBrowser(
            prefilledQuery = null,
            enableMultiSelect = true,
            enablePreview = true,
            enableFilters = true,
            showGpsTrackableOnly = false,
            enableSearchBar = true,
            flowConfig = flowConfig
        )
    }

    fun onDeleteWorkoutClicked() {
        view.showDeleteDayConfirmation()
    }

    /**
     * Leaving the editor saves the workout (or deletes it when no day has activities).
     */
    fun onFinishRequested() {
        saveWorkout()
    }

    // The whole image list is shown again, so that the view reflects which image is now selected.
    fun selectWorkoutImage(imageItem: WorkoutEditorImageItem) {
        workoutImagesInteractor.selectImage(imageItem)
        view.showImages(workoutImagesInteractor.imageItems)
    }

    fun addImage() {
        view.showImagePickOptions()
    }

    /**
     * Row 0 of the image pick options takes a photo, row 1 picks one from the gallery.
     */
    fun imagePickOptionSelected(position: Int) {
        if (position == 0) {
            imagePickerController.takePhoto(this)
        } else {
            imagePickerController.pickFromGallery(this)
        }
    }

    // Starts the intent through the view, so the result comes back through onActivityResult, where
    // the picker's request codes are recognised.
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view.startActivityForResult(intent, requestCode)
    }
}
