/*
 * When the view attaches, builds one tile per default goal option, marks the tile whose id matches
 * the stored goal id and passes the list to the view.
 */
package velrato.android.aldeno.presentation.screen.onboarding.goal.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.goal.DefaultGoalOption
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.screen.onboarding.goal.model.GoalIntakeItem
import javax.inject.Inject

/**
 * Offers the default goals of the intake. The goal stored earlier (or else the first one) starts
 * selected, so confirming the step always finds a selected goal.
 */
class GoalIntakePresenter @Inject constructor() : Presenter() {

    interface View {
        fun showGoals(goalItems: List<GoalIntakeItem>)
        fun navigateNext()
    }

    lateinit var view: View

    var goalItems: List<GoalIntakeItem> = emptyList()

    fun attachView(view: View) {
        this.view = view
        val resources = VelratoAppBase.getContext().resources
        // With nothing stored, the default -1 is compared instead, and the fallback below applies
        // if no option has that id.
        val selectedGoalId = VelratoAppBase.preferences.getLong("intake_selected_goal", -1)
        goalItems = DefaultGoalOption.values().map { GoalIntakeItem(it.toGoal(resources), it.id == selectedGoalId) }
        // Example: a stored id that matches none of the options leaves every tile unselected, so
        // the first one is selected. With no options the list stays empty and nothing is selected.
        if (goalItems.none { it.selected }) {
            goalItems.firstOrNull()?.selected = true
        }
        view.showGoals(goalItems)
    }
}
