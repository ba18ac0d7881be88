/*
 * Defines what the workout editor's screen offers its caller: reading construction parameters and
 * form values, filling fields and lists, and showing menus, dialogs, the loader and results. Goal,
 * difficulty, frequency and privacy are passed as list positions rather than domain objects. So
 * the caller and the screen must agree on how each choice list is ordered.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.content.Intent

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorImageItem

interface WorkoutEditorView {
    fun getConstructionParameters(): WorkoutEditorConstructionParameters
    fun getOpeningMessageResId(): Int
    fun isReadOnly(): Boolean

    fun setTitle(title: String)
    fun getName(): String
    fun setName(name: String)
    fun getDescription(): String

    /**
     * Fills the description field.
     */
    fun showNameError(description: String)
    fun setDayTitle(title: String)

    /**
     * Supplies the goal list whose positions selectGoal and getSelectedGoalPosition refer to.
     */
    fun setGoals(goals: List<Goal>)
    fun selectGoal(position: Int)
    fun selectDifficulty(position: Int)

    /**
     * Selects the workouts-per-week position.
     */
    fun setSelectedPage(position: Int)
    fun setPrivacySelection(position: Int)
    /**
     * The position getters and setters are paired per choice, so a value read back can be set
     * again unchanged.
     */
    fun getSelectedGoalPosition(): Int
    fun getSelectedDifficultyPosition(): Int
    fun getSelectedFrequencyPosition(): Int
    fun getSelectedPrivacyPosition(): Int

    /**
     * Takes a string resource id, not text, like getOpeningMessageResId.
     */
    fun showMessage(resId: Int)
    fun showImages(images: List<WorkoutEditorImageItem>)
    fun showImagePickOptions()
    fun showWorkoutItems(items: List<ListItem>)
    fun showActivities(items: List<ListItem>)
    /**
     * The refresh calls take no items; only showActivities and showWorkoutItems supply new lists.
     */
    fun refreshActivities()
    fun refreshDayTabs()

    /**
     * Scrolls the day list to the given position.
     */
    fun setDayPosition(position: Int)
    fun onDayAdded()
    /**
     * Both arguments are day positions.
     */
    fun moveDay(from: Int, to: Int)

    fun showLoader()
    fun hideLoader()

    /**
     * Dismisses the loading dialog.
     */
    fun showNoActivities()

    /**
     * The workout was saved: the screen closes with an OK result.
     */
    fun hideProgress()
    fun showNoActivitiesView()
    fun hideNoActivitiesView()
    fun showActivityList()
    fun hideActivityList()

    /**
     * The day count is passed so the screen can offer one choice per existing day.
     */
    fun showCopyToDayOptions(dayCount: Int)
    fun showMoveToDayOptions(dayCount: Int)
    fun showDayMenu(menuOptions: List<WorkoutEditorDayMenuOption>)
    fun showDeleteDayConfirmation()

    /**
     * The workout was deleted: the screen closes with the deleted flag.
     */
    fun closeScreen()
    /**
     * Lets the caller launch another screen and tell results apart by request code.
     */
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
