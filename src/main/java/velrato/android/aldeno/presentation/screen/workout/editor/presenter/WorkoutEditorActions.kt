/*
 * Handles RxJava callbacks for the workout editor presenter, with the integer mode given at
 * construction choosing what each call does. As a Func2 it receives a loaded plan definition plus
 * list items keyed by day. In mode 0 it populates the presenter and the whole view; in other modes
 * it only replaces the activity groups and refreshes the activity list. As an Action1 it reacts to
 * single events: finishing a load, selecting a day tab, adding a day, or ending the modify mode.
 * Both entry points read and write shared presenter state, chiefly planDefinition and
 * daysInteractor.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.presenter

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.Privacy
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorAddDayItem
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayListItem
import velrato.android.aldeno.pro.teamwave.R

import kotlin.math.max

import rx.functions.Action1
import rx.functions.Func2

import velrato.android.common.presentation.adapter.ListItem

class WorkoutEditorActions(val presenter: WorkoutEditorPresenter, val mode: Int) : Func2<PlanDefinition, LinkedHashMap<Int, List<ListItem>>, Boolean>, Action1<Any?> {

    /**
     * Always returns true; the real outcome is the set of changes made to the presenter and the
     * view.
     */
    override fun call(planDefinition: PlanDefinition, listItems: LinkedHashMap<Int, List<ListItem>>): Boolean {
        when (mode) {
            0 -> {
                presenter.planDefinition = planDefinition
                presenter.loadGoalOptions()
                presenter.view.showImages(presenter.workoutImagesInteractor.getWorkoutImages(planDefinition.imageUrl))
                val daysInteractor = presenter.daysInteractor
                // Days must be set before the tab list below is rebuilt, since the tabs are
                // derived from dayItems.
                daysInteractor.setDays(listItems, planDefinition.activityGroups)
                // One tab per loaded day (or a single first day), followed by the add-day item
                daysInteractor.dayListItems.clear()
                if (daysInteractor.dayItems.isEmpty()) {
                    daysInteractor.dayListItems.add(WorkoutEditorDayListItem(0, 1, true))
                } else {
                    var index = 0
                    for (dayId in daysInteractor.dayItems.keys) {
                        // Only the tab whose position equals currentDay is marked selected; with
                        // currentDay 0 and three days, only the first of the three tabs is.
                        daysInteractor.dayListItems.add(WorkoutEditorDayListItem(dayId, index + 1, index == daysInteractor.currentDay))
                        index++
                    }
                }
                daysInteractor.dayListItems.add(WorkoutEditorAddDayItem())
                daysInteractor.selectDay(0)
                presenter.view.setTitle(presenter.resourceRetriever.getString(R.string.workout_editor_title_edit))
                presenter.view.setName(planDefinition.name)
                presenter.view.showNameError(planDefinition.description ?: "")
                // A negative difficulty id is clamped to 0, as it is used as a selection position.
                presenter.view.selectDifficulty(max(0, planDefinition.difficulty.id))
                var privacy = 0
                // Workouts per week 2 through 7 map to positions 1 through 6; any other value
                // falls back to position 0.
                when (planDefinition.workoutsPerWeek) {
                    2 -> privacy = 1
                    3 -> privacy = 2
                    4 -> privacy = 3
                    5 -> privacy = 4
                    6 -> privacy = 5
                    7 -> privacy = 6
                }
                presenter.view.setSelectedPage(privacy)
                // indexOf gives -1 for a privacy value not found in Privacy.WORKOUT, and that is
                // clamped to the first position.
                val index = Privacy.WORKOUT.indexOf(planDefinition.privacy)
                presenter.view.setPrivacySelection(max(index, 0))
                presenter.updateDayTitle()
                presenter.view.showWorkoutItems(presenter.daysInteractor.dayListItems)
                presenter.updateActivityList(presenter.daysInteractor.getSelectedDayListItems())
                // Set only after the view has been fully populated.
                presenter.isInitialized = true
            }

            else -> {
                // Only the activity groups are taken from the incoming plan, so other edits held
                // in the presenter's plan definition are kept.
                presenter.planDefinition.activityGroups = planDefinition.activityGroups
                presenter.daysInteractor.setDays(listItems, presenter.planDefinition.activityGroups)
                presenter.updateActivityList(presenter.daysInteractor.getSelectedDayListItems())
            }
        }
        return true
    }

    override fun call(response: Any?) {
        when (mode) {
            0 -> {
                // The created-workout event is tracked only when the view reports read-only; the
                // empty state is shown and progress is hidden in either case.
                if (presenter.view.isReadOnly()) {
                    val parameters = AnalyticsParameterBuilder()
                    parameters.addParameter(AnalyticsParameterEvent.CONTENT_NAME, presenter.planDefinition.name)
                    presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_WORKOUT_CREATED, parameters)
                }

                presenter.view.showNoActivities()
                presenter.view.hideProgress()
            }

            1 -> {
                // Any response other than a WorkoutEditorDayListItem fails this cast with a
                // ClassCastException.
                val item = response as WorkoutEditorDayListItem
                // The modify mode is ended before the day switches.
                presenter.modifyModePresenter.finishMode()
                presenter.selectDay(item)
            }

            2 -> {
                presenter.addDay()
                // The new day gets an empty name; the list is rebuilt and assigned back rather
                // than changed in place, then the plan is marked modified.
                val newDays = presenter.planDefinition.dayNames.toMutableList()
                newDays.add("")
                presenter.planDefinition.dayNames = newDays
                presenter.planDefinition.markModified()
            }

            else -> {
                // Any mode other than 0, 1 or 2 only ends the modify mode.
                presenter.modifyModePresenter.finishMode()
            }
        }
    }
}
