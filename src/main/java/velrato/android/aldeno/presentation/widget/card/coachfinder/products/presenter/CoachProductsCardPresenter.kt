/*
 * Holds the state of the coach products card (the sorted product list and whether it is collapsed)
 * and turns a toggle into calls on its View. The card fills products and collapsed when data
 * arrives, assigns itself as view, and adds its bus subscriptions to subscription.
 * toggleProductList reads the product count and the row height from the view, animates the list
 * height and updates the top action text.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.products.presenter

import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailsBus
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Presenter for the coach products card which shows the coach product offering
 */
class CoachProductsCardPresenter @Inject constructor() : Presenter() {

    /**
     * Injected but not read by the presenter's own code.
     */
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var coachDetailsBus: CoachDetailsBus

    /**
     * Must be assigned before toggleProductList runs, or the lateinit access throws; the card
     * assigns it in onCardShown.
     */
    lateinit var view: View

    /**
     * True means only three rows are visible; starts false, but the card sets it to true on every
     * load.
     */
    var collapsed: Boolean = false
    var products: MutableList<WelriNexProduct> = mutableListOf()

    val subscription = CompositeSubscription()

    /**
     * Each call flips collapsed and animates over 200 ms, e.g. 8 products with a 48 px row go from
     * 144 px to 384 px and back; lists of five or fewer are left untouched.
     */
    fun toggleProductList() {

        // Only lists with more than five products can be collapsed
        if (products.size > 5) {

            if (collapsed) {
                // The float row height is truncated before multiplying, so 48.6 px rows give 8 *
                // 48 = 384, not 388.
                val rowHeight = view.getProductItemHeight().toInt()
                view.animateHeight(products.size * rowHeight, 200)
                collapsed = false
                view.setTopActionTitle(false)
            } else {
                val threeRowHeight = view.getProductItemHeight().toInt() * 3
                view.animateHeight(threeRowHeight, 200)
                collapsed = true
                view.setTopActionTitle(true)
            }
        }
    }

    interface View {
        fun showProducts(products: MutableList<WelriNexProduct>)
        fun showCard()
        fun hideCard()
        fun reload()
        fun animateHeight(targetValue: Int, animationDuration: Long)
        fun setCardClickablity(isClickable: Boolean)
        fun setCardTitle(title: String)
        fun setTopActionTitle(isCollapsed: Boolean)
        fun setTopActionTitleAndListener(title: String)
        fun getProductItemHeight(): Float
    }

    companion object
}
