/*
 * Loads today's nutrition plan from FoodPlanRepository in presenterScope and hands the view either
 * a formatted summary of calories and macros or the no-plan state. A coach with a selected client
 * sees that client's plan, and everyone else sees their own. The view is nullable, so a result
 * that arrives without a view is dropped.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter

import kotlinx.coroutines.launch
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.foodplan.FoodPlanRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Loads today's nutrition plan from the local database: the plan of the selected client for a
 * coach, otherwise the user's own.
 */
class NutritionPlanCardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun showPlan(summary: String)
        fun showNoPlan()
    }

    @Inject lateinit var foodPlanRepository: FoodPlanRepository
    @Inject lateinit var foodAppNavigator: FoodAppNavigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever

    var view: View? = null

    fun loadPlan() {
        // For a coach with a selected client the plan is looked up by coachMemberId narrowed to
        // Int; otherwise userId is used.
        val userId = if (userDetails.hasCoachingFeatures() && userDetails.hasSelectedCoachClient()) {
            userDetails.coachMemberId.toInt()
        } else {
            userDetails.userId
        }
        presenterScope.launch {
            val plan = foodPlanRepository.getPlanForDay(Timestamp.now(), userId)
            if (plan != null) {
                // The summary string is filled with calories, protein, carbs and fats in that
                // order.
                view?.showPlan(resourceRetriever.getString(R.string.nutrition_plan_card_summary,
                        plan.calories, plan.protein, plan.carbs, plan.fats))
            } else {
                view?.showNoPlan()
            }
        }
    }
}
