/*
 * Drives the workout history screen: each resume loads the current user's plan instances in a
 * coroutine, logs a screen view, and shows either the list or the empty state. Deleting a workout
 * takes two steps. A caller first sets itemToDelete, then the chosen menu position either opens a
 * confirmation dialog or deletes at once, and each finished deletion reloads the list.
 */
package velrato.android.aldeno.presentation.screen.workout.history.presenter

import velrato.android.activity_core.domain.db.planinstance.DeletePlanInstanceInteractor
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.detail.model.DeleteTrainingOption
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryModel
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WorkoutHistoryPresenter @Inject constructor() : ScreenPresenter() {

    interface WorkoutHistoryView {
        fun showWorkoutHistory(workouts: List<WorkoutHistoryItem>)
        fun hideProgress()
        fun showContent()
        fun showEmptyState()
        fun hideEmptyState()
        fun showConfirmationDialog()
        fun showDaysForDeletion(items: List<Int>)
    }

    @Inject
    lateinit var model: WorkoutHistoryModel

    @Inject
    lateinit var deletePlanInstanceInteractor: DeletePlanInstanceInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Must be assigned before onViewResumed or any delete callback, because every path ends in
     * calls on the view.
     */
    lateinit var view: WorkoutHistoryView

    /**
     * Must be set before onDeleteOptionClicked or onConfirmationDialogOkClicked, since reading an
     * unset lateinit throws.
     */
    lateinit var itemToDelete: WorkoutHistoryItem
    /**
     * List order maps menu positions to options: position 0 is DELETE_ALL_DAYS and position 1 is
     * DELETE_TODAY_AND_FUTURE_DAYS.
     */
    val deleteTrainingOptions = arrayListOf(DeleteTrainingOption.DELETE_ALL_DAYS, DeleteTrainingOption.DELETE_TODAY_AND_FUTURE_DAYS)
    val subscriptions = CompositeSubscription()

    /**
     * The load runs asynchronously, so the screen is tracked before the list arrives.
     */
    fun onViewResumed() {
        presenterScope.launch {
            loadData()
        }
        analyticsInteractor.trackScreen(AnalyticsScreen.WORKOUT_HISTORY)
    }

    suspend fun loadData() {
        // Non-deleted plan instances of the current user, most recently ended first
        val repository = model.workoutHistoryItemRepository
        val userId = model.userDetails.userId
        val workoutHistory = repository.queryWorkoutHistoryItems(
            "SELECT  plan_instance.plan_inst_id, plan_definition.thumbnail, plan_definition.name, " +
                "plan_instance._id, plan_instance.plan_inst_id, plan_instance.start_date, " +
                "plan_instance.remote_plan_definition_id, plan_instance.end_date " +
                "FROM plan_instance AS plan_instance LEFT JOIN plan AS plan_definition " +
                "ON (plan_instance.remote_plan_definition_id = plan_definition.planid " +
                "OR plan_instance.local_plan_definition_id = plan_definition._id) " +
                "WHERE plan_instance.user_id = " + userId +
                " AND plan_instance.deleted = 0 ORDER BY plan_instance.end_date DESC"
        )

        // Only the empty branch calls hideProgress.
        if (workoutHistory.isEmpty()) {
            view.showEmptyState()
            view.hideProgress()
        } else {
            view.hideEmptyState()
            view.showContent()
            view.showWorkoutHistory(workoutHistory)
        }
    }

    fun onDeleteOptionClicked(position: Int) {
        // A position outside 0..1 throws IndexOutOfBoundsException.
        val option = deleteTrainingOptions[position]
        when (option) {
            DeleteTrainingOption.DELETE_ALL_DAYS -> {
                // Deleting all days waits for the dialog, and the deletion itself runs in
                // onConfirmationDialogOkClicked.
                view.showConfirmationDialog()
            }
            else -> {
                presenterScope.launch {
                    // Passes today's date with the time set to 00:00:00, so a tap at 15:40 sends
                    // today at midnight.
                    deletePlanInstanceInteractor.deletePlanInstance(
                        itemToDelete.uniqueId,
                        itemToDelete.planId,
                        Timestamp.today().withTimeOfDay(0, 0, 0),
                        null
                    )
                    // Runs after the delete returns in the same coroutine, so the reloaded list
                    // reflects the deletion.
                    loadData()
                }
            }
        }
    }

    fun onConfirmationDialogOkClicked() {
        presenterScope.launch {
            // Called without a date argument, unlike the today-and-future path.
            deletePlanInstanceInteractor.deletePlanInstance(itemToDelete.uniqueId, itemToDelete.planId)
            loadData()
        }
    }
}
