/*
 * Loads today's workout plan from CurrentWorkoutPlanModel in presenterScope and writes its name,
 * picture, progress, exercise count and date range to the card. With no plan, every field is reset
 * to a "none" state. setView must be called before updatePlans, because view is lateinit. Errors
 * are only logged, which leaves the card as it was.
 */
package velrato.android.aldeno.presentation.widget.card.currentworkoutplan.presenter

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.launch

import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.logging.Logger
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.model.CurrentWorkoutPlanModel
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.view.CurrentWorkoutPlanCard
import velrato.android.aldeno.pro.teamwave.R

import java.text.DateFormat

import javax.inject.Inject

/**
 * Fills the current workout card with today's plan: its name, picture, progress and dates.
 */
class CurrentWorkoutPlanPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var model: CurrentWorkoutPlanModel

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var currentActivity: AppCompatActivity

    /**
     * Set through setView; updatePlans fails with an uninitialised-property error if this was
     * never set.
     */
    private lateinit var view: CurrentWorkoutPlanCard

    fun setView(view: CurrentWorkoutPlanCard) {
        this.view = view
    }

    fun updatePlans() {
        presenterScope.launch {
            try {
                val plan = model.getCurrentPlan()
                // Every field is cleared, so nothing from an earlier plan stays on the card.
                if (plan == null) {
                    view.setName(resourceRetriever.getString(R.string.current_workout_none))
                    view.setImage(null)
                    view.setProgressPercentage(0)
                    view.setExercisesDone("")
                    view.setDuration("")
                    return@launch
                }
                view.setName(plan.planName)
                view.setImage(plan.thumbnailUrl)
                // Integer percentage rounded down: 3 of 8 activities gives 300 / 8 = 37, and a
                // plan with no activities gives 0 instead of dividing by zero.
                val percentage = if (plan.totalActivities > 0) plan.doneActivities * 100 / plan.totalActivities else 0
                view.setProgressPercentage(percentage)
                view.setExercisesDone(resourceRetriever.getString(R.string.current_workout_exercises_done, plan.doneActivities, plan.totalActivities))
                // Short date style in the device locale, joined as "start - end".
                val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
                view.setDuration(dateFormat.format(plan.startDate.toDate()) + " - " + dateFormat.format(plan.endDate.toDate()))
            } catch (throwable: Throwable) {
                // The card keeps whatever it showed before, and only the exception is recorded.
                Logger.recordException(throwable)
            }
        }
    }
}
