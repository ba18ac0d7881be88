package velrato.android.aldeno.presentation.widget.card.nutrition.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter.NutritionPlanCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card with today's nutrition plan; users log their food in the food app from here. Shown when the
 * club has nutrition.
 */
class NutritionPlanCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), NutritionPlanCardPresenter.View {

    @Inject lateinit var presenter: NutritionPlanCardPresenter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var navigator: Navigator

    override fun setupViews() {
        Injector.viewComponent(this).injectNutritionPlanCard(this)
    }

    override fun hasContent() = clubFeatures.isNutritionEnabled

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_nutrition_plan_card, null))
        setTitle(resources.getString(R.string.nutrition_plan_card_title))
        // Coaches see the client's plan; only users log their own food.
        if (!userDetails.hasCoachingFeatures()) {
            setTopAction(resources.getString(R.string.nutrition_plan_card_log_food)) { presenter.onLogFoodClicked() }
        }
        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadPlan()
    }

    override fun showPlanText(text: String) {
        findViewById<TextView>(R.id.nutrition_plan_text).text = text
    }

    fun refresh() = refreshVisibility()
}
