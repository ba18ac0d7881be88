/*
 * Card with today's nutrition plan and a top action that opens the food app. hasContent decides
 * whether the card exists for the current user. onCardShown builds the layout, title and top
 * action and registers itself as the presenter's view. updateContent then asks the presenter to
 * load the plan, which answers with showPlan or showNoPlan.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.plan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.nutrition.plan.presenter.NutritionPlanCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/** The card with today's nutrition plan (calories and macros) and a shortcut to log food. */
class NutritionPlanCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs),
    NutritionPlanCardPresenter.View {

    @Inject
    lateinit var presenter: NutritionPlanCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var navigator: Navigator

    /**
     * Coaches see the card only with a selected client; other users see it only when the club has
     * nutrition enabled.
     */
    override fun hasContent() = userDetails.hasCoachingFeatures()
            && userDetails.hasSelectedCoachClient()
            || !userDetails.hasCoachingFeatures()
            && clubFeatures.isNutritionEnabled

    override fun setupViews() {
        Injector.viewComponent(this).injectNutritionPlanCard(this)
    }

    override fun onCardShown() {
        setContentView(inflate(context, R.layout.widget_nutrition_plan_card, null))
        setTitle(resources.getString(R.string.nutrition_plan_card_title))
        // The food app is opened through the presenter's foodAppNavigator, not through this card's
        // navigator.
        setTopAction(resources.getString(R.string.nutrition_plan_card_log_food)) {
            presenter.foodAppNavigator.openFoodApp()
        }
        // Set before loading, since the plan is delivered through it.
        presenter.view = this
    }

    override fun updateContent() {
        // Loads afresh on every content update, so changing the selected client or the day shows
        // the matching plan.
        presenter.loadPlan()
    }

    /** Shows or hides the card for the current settings and reloads the plan. */
    fun refresh() {
        refreshVisibility()
    }

    override fun showPlan(summary: String) {
        // The summary and the no-plan text share one text view, so each call replaces the other.
        findViewById<TextView>(R.id.plan_text).text = summary
    }

    override fun showNoPlan() {
        findViewById<TextView>(R.id.plan_text).setText(R.string.nutrition_plan_card_no_plan)
    }
}
