package velrato.android.aldeno.presentation.screen.workout.editor.view

import android.content.Intent

import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorConstructionParameters
import velrato.android.aldeno.presentation.screen.workout.editor.model.WorkoutEditorImageItem

/**
 * Contract the workout editor presenter uses to drive its screen: day tabs, activity lists,
 * images, goals and progress or empty states.
 */
interface WorkoutEditorView {
    val constructionParameters: WorkoutEditorConstructionParameters

    fun setTitle(title: String)

    /**
     * Scroll to the day with given index.
     */
    fun scrollToDay(position: Int)

    /**
     * Show a day tab for the day with given index.
     */
    fun showDayTabAt(position: Int)

    /**
     * Remove the day with given index.
     */
    fun removeDayAt(position: Int)

    /**
     * Update the day index of the day currently displayed.
     */
    var dayPosition: Int

    /**
     * The number of day tabs.
     */
    fun getDayCount(): Int

    /**
     * The current tab.
     */
    fun getCurrentDayIndex(): Int

    /**
     * Changes which day is current; setSelectedPage only moves the page container.
     */
    fun setCurrentDay(day: Int)

    /**
     * Set the selected page of the page container.
     */
    fun setSelectedPage(day: Int)

    fun showSnackbar(messageRes: Int)

    fun showProgress()

    fun hideProgress()

    fun showAddDay()

    fun setDescriptionText(description: String)

    fun getName(): String

    fun setName(name: String)

    fun getDescription(): String

    fun finishScreen()

    fun showEmptyState()

    fun openActivityPicker()

    /**
     * Intent is nullable, so implementations must handle a null intent.
     */
    fun startActivityForResult(intent: Intent?, requestCode: Int)

    fun refreshDayTabs()

    fun showMessageResource(id: Int)

    fun showDayMenu(menuOptions: List<WorkoutEditorDayMenuOption>)

    fun showDeleteDayConfirmation()

    fun showContent()

    fun showNameError(message: String)

    fun showActivities(items: List<ListItem>)

    fun showWorkoutItems(items: List<ListItem>)

    fun showImages(images: List<WorkoutEditorImageItem>)

    fun getActivityCount(): Int

    /**
     * When true the editor is opened for viewing only.
     */
    fun isReadOnly(): Boolean

    val goalCount: Int

    fun showGoals(goals: List<Goal>)

    fun hideLoading()

    fun showLoading()

    fun hideKeyboard()

    fun dismissDialog()

    fun showNoActivities()

    /**
     * Both arguments are day positions, using the same indexing as the other day methods.
     */
    fun moveDay(from: Int, to: Int)
}
