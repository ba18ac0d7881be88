/*
 * Shows a card of per-entry nutrition progress bars for the last seven days. It appears for
 * coaches with a client selected, or for non-coaches whose club has nutrition enabled. After
 * setupViews injects the fields, onCardShown inflates the layout, adds the log food action and
 * registers the card as the presenter's view. updateContent then requests history through the
 * presenter's interactor, sends success to showItems and sends failure to showDataError. The
 * presenter serves only as a holder of dependencies and state.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.aldeno.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import java.util.Calendar
import javax.inject.Inject

class NutritionHistoryCard(context: Context, attrs: AttributeSet) : BaseCardView(
        context, attrs), NutritionHistoryCardPresenter.View {

    @Inject
    lateinit var presenter: NutritionHistoryCardPresenter

    @Inject
    lateinit var mUserDetails: UserDetails

    @Inject
    lateinit var mClubFeatures: ClubFeatures

    /**
     * && binds tighter than ||, so this means (coaching and client selected) or (no coaching and
     * nutrition enabled). A coach with no client selected gets false whatever the club setting is.
     */
    override fun hasContent() = mUserDetails.hasCoachingFeatures()
            && mUserDetails.hasSelectedCoachClient()
            || !mUserDetails.hasCoachingFeatures()
            && mClubFeatures.isNutritionEnabled

    override fun updateContent() {
        val interactor = presenter.retrieveInteractor
        val single = if (interactor.userDetails.hasCoachingFeatures()) {
            // History range: today and the six days before it
            val startDate = Calendar.getInstance()
            startDate.add(Calendar.DAY_OF_YEAR, -6)
            RxJavaExtensionsUtils.applySchedulers(interactor.requester.retrieveHistory(
                    Timestamp.Factory.fromMillis(startDate.timeInMillis),
                    Timestamp.Factory.fromMillis(Calendar.getInstance().timeInMillis),
                    interactor.userDetails.coachMemberId,
                    interactor.userDetails.selectedClubId.toInt()))
        } else {
            // Uses the same seven-day window as the coaching branch, but passes 0 for both the
            // member id and the club id.
            val startDate = Calendar.getInstance()
            startDate.add(Calendar.DAY_OF_YEAR, -6)
            RxJavaExtensionsUtils.applySchedulers(interactor.requester.retrieveHistory(
                    Timestamp.Factory.fromMillis(startDate.timeInMillis),
                    Timestamp.Factory.fromMillis(Calendar.getInstance().timeInMillis), 0, 0))
        }
        // Results are drawn without animation. Both callbacks go through the nullable view, so
        // nothing is shown if the card has not registered itself yet.
        val subscription = single.subscribe({ items -> presenter.view?.showItems(items, false) },
                { presenter.view?.showDataError() })
        presenter.subscriptions.add(subscription)
    }

    override fun onCardShown() {
        val content = inflate(context, R.layout.widget_nutrition_history_card, null)

        setContentView(content)
        setTitle(resources.getString(R.string.nutrition_history_card_title))
        setTopAction(resources.getString(R.string.nutrition_plan_card_log_food)) {
            presenter.navigator.openFoodApp()
        }

        // Makes this card the target of the showItems and showDataError calls from updateContent's
        // subscription.
        presenter.view = this

        if (presenter.mUserDetails.hasCoachingFeatures()) {
            // For coaching users, reload hides the log food action that was set just above.
            reload()
        }
    }

    override fun setupViews() {
        // Fills the lateinit fields. Reading any of them before this runs, as hasContent does,
        // throws UninitializedPropertyAccessException.
        Injector.viewComponent(this).injectNutritionHistoryCard(this)
    }

    override fun showItems(items: List<NutritionHistoryItemJsonModel>, animate: Boolean) {
        val container = findViewById<View>(R.id.container) as NutritionHistoryItemContainer
        container.removeAllViews()
        // Each item view asks for weight 1, so with weightSum equal to the count every item gets
        // an equal width; seven items each take one seventh. An empty list leaves the container
        // empty.
        container.weightSum = items.size.toFloat()
        for (i in items) {
            container.addView(NutritionHistoryItemView(container.context, i, animate))
        }
    }

    override fun showDataError() {
        (findViewById<View>(R.id.data_error_text) as TextView).visibility = View.VISIBLE
    }

    override fun showNoInternet() {
        (findViewById<View>(R.id.no_internet_text) as TextView).visibility = View.VISIBLE
    }

    override fun hideDataError() {
        (findViewById<View>(R.id.data_error_text) as TextView).visibility = View.GONE
    }

    override fun hideNoInternet() {
        (findViewById<View>(R.id.no_internet_text) as TextView).visibility = View.GONE
    }

    override fun reload() {
        hideTopAction()
    }
}
