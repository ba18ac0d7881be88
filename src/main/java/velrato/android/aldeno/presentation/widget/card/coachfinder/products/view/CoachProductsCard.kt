/*
 * Card view for a coach's products that acts as the View of CoachProductsCardPresenter. On show it
 * inflates its layout, routes card clicks to the presenter's toggle and registers itself as the
 * presenter's view. When the coach details bus delivers data, it sorts the products by name,
 * stores them in the presenter and rebuilds one row per product. Only lists of more than five get
 * the show more top action and a clickable card. A toggle then calls back into animateHeight and
 * setTopActionTitle, which resize the product container and relabel the action.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.products.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter
import velrato.android.aldeno.presentation.widget.coachproduct.CoachProductItemView
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_coach_products_card.view.*
import rx.functions.Action1
import javax.inject.Inject

class CoachProductsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachProductsCardPresenter.View {

    @Inject lateinit var presenter: CoachProductsCardPresenter

    /**
     * Clearing first means a repeated load replaces the rows instead of appending a second copy;
     * rows follow the order of the given list.
     */
    override fun showProducts(coachProducts: MutableList<WelriNexProduct>) {

        // First remove all
        products_container.removeAllViews()

        // Then show all again
        for (product in coachProducts) {
            val productView = CoachProductItemView(context, product, null)
            products_container.addView(productView)
        }
    }

    /**
     * The subscription is kept in the presenter's CompositeSubscription, so every load on the bus
     * runs this block again.
     */
    override fun updateContent() {
        presenter.subscription.add(
            presenter.coachDetailsBus.subscribeToWelriNexLoaded(Action1 { welriNex ->
                presenter.collapsed = true
                // Sorted by name, so the presenter and the shown rows share the same order.
                val products = welriNex.products.sortedBy { product -> product.name }.toMutableList()
                // Replacing the presenter's list keeps the toggle heights in step with the rows
                // just built.
                presenter.products = products
                showProducts(products)
                setTitle(resources.getString(R.string.products))
                // Only lists of more than five products can be collapsed, so only they get the
                // toggle as top action and card click; toggling later replaces only the text with
                // show more or show less.
                val collapsible = products.size > 5
                if (collapsible) {
                    setTopActionTitleAndListener(resources.getString(R.string.show_more))
                }
                // With five products or fewer this clears the click listener that onCardShown set,
                // so tapping the card does nothing.
                setCardClickablity(collapsible)
            })
        )
    }

    /**
     * The click listener is set here for every list; updateContent may later clear it depending on
     * the product count.
     */
    override fun onCardShown() {
        inflate(context, R.layout.widget_coach_products_card, null).also { view ->
            setContentView(view)
        }
        setCardClickListener {
            presenter.toggleProductList()
        }
        // Without this assignment a later toggle would hit the presenter's uninitialised lateinit
        // view.
        presenter.view = this
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun hideCard() {
        this.setGone()
    }

    override fun showCard() {
        this.setVisible()
    }

    /**
     * Only hides the top action; rows and height stay as they are.
     */
    override fun reload() {
        hideTopAction()
    }

    /**
     * Animates from the container's current laid out height to targetValue by rewriting
     * layoutParams.height on each frame, e.g. 144 to 384 px over 200 ms, slowing toward the end
     * because of the decelerate factor 2.
     */
    override fun animateHeight(targetValue: Int, animationDuration: Long) {

        val currentHeight = products_container.height

        ValueAnimator.ofInt(currentHeight, targetValue).apply {
            interpolator = DecelerateInterpolator(2f)
            duration = animationDuration
            addUpdateListener { animator ->
                val layoutParams = products_container.layoutParams
                // The cast holds because the animator was built with ofInt.
                layoutParams.height = animator.animatedValue as Int
                products_container.layoutParams = layoutParams
            }
            start()
        }
    }

    override fun setCardClickablity(isClickable: Boolean) {

        if (!isClickable) {
            clearCardClickListener()
        } else {
            setCardClickListener {
                presenter.toggleProductList()
            }
        }
    }

    override fun getProductItemHeight(): Float {
        // getDimension returns the dimension already converted to pixels for the current screen.
        return resources.getDimension(R.dimen.coach_product_item_height)
    }

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun setTopActionTitle(isCollapsed: Boolean) {

        // When topActionTextView is null, the label is not changed.
        topActionTextView?.text = if (isCollapsed) {
            resources.getString(R.string.show_more)
        } else {
            resources.getString(R.string.show_less)
        }
    }

    /**
     * The top action and the card click both call the same toggle, so either one flips the list.
     */
    override fun setTopActionTitleAndListener(title: String) {
        setTopAction(title, View.OnClickListener {
            presenter.toggleProductList()
        })
    }
}
