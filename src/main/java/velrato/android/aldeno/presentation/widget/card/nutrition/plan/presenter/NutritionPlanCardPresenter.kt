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
 * Today's nutrition plan of the user (for a coach: of the selected client) and the way to the food
 * app where food is logged.
 */
class NutritionPlanCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var foodPlanRepository: FoodPlanRepository
    @Inject lateinit var foodAppNavigator: FoodAppNavigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var resourceRetriever: ResourceRetriever

    lateinit var view: View

    fun loadPlan() {
        presenterScope.launch {
            val plan = foodPlanRepository.getPlanForDay(Timestamp.now(), userDetails.userId)
            if (plan == null) {
                view.showPlanText(resourceRetriever.getString(R.string.nutrition_plan_card_no_plan))
            } else {
                view.showPlanText(resourceRetriever.getString(R.string.nutrition_plan_card_calories, plan.calories))
            }
        }
    }

    fun onLogFoodClicked() {
        foodAppNavigator.openFoodApp()
    }

    interface View {
        fun showPlanText(text: String)
    }
}
