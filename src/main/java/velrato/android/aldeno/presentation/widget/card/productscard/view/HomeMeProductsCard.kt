/*
 * Home card that lists the member's credits through HomeMeProductsCardPresenter and acts as its
 * View. setupViews injects dependencies, and hasContent decides from a stored feature flag whether
 * the card has anything to show. onCardShown inflates the layout, attaches the adapter and
 * registers this card as the presenter's view. updateContent starts the load, and the presenter
 * answers through the four View methods. Those methods look up children of the inflated layout, so
 * onCardShown must run before updateContent.
 */
package velrato.android.aldeno.presentation.widget.card.productscard.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.productscard.presenter.HomeMeProductsCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import java.util.Objects
import javax.inject.Inject

class HomeMeProductsCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), HomeMeProductsCardPresenter.View {

    @Inject lateinit var presenter: HomeMeProductsCardPresenter
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    private lateinit var adapter: ClubMemberCreditItemAdapter

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        presenter.loadCredits()
    }

    override fun hasContent(): Boolean {
        // This only touches the injected clubFeatures; the result comes solely from the stored
        // flag, which defaults to false.
        Objects.requireNonNull(clubFeatures)
        return VelratoAppBase.prefs.getBoolean("feature.clients_can_view_credits", false)
    }

    override fun onCardShown() {
        val view = View.inflate(context, R.layout.widget_home_me_products_card, null)
        setContentView(view)

        val overlay_view = findViewById<FrameLayout>(R.id.overlay_view)
        // Taps on the overlay open the products deep link through the presenter's handler, with
        // repeated taps debounced.
        overlay_view.setOnDebouncedClickListener {
            presenter.deeplinkHandler.handleDeepLink(Uri.parse("exampleapp://app.example/fitness/myservices/products"), null)
        }

        val list = findViewById<RecyclerView>(R.id.list)
        val llm = LinearLayoutManager(context)
        list.layoutManager = llm
        // A null listener means rows get no click handler of their own.
        adapter = ClubMemberCreditItemAdapter(null)
        list.adapter = adapter
        // Must be set before updateContent, because loadCredits calls into view.
        presenter.view = this
    }

    override fun showLoader() {
        // Starts a transition so the visibility changes below are animated rather than applied at
        // once.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constraint_layout))
        findViewById<TextView>(R.id.error).setGone()
        findViewById<RecyclerView>(R.id.list).makeInvisible()
        val loader = findViewById<BrandAwareLoader>(R.id.loader)
        loader.setVisible()
    }

    override fun hideLoader() {
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constraint_layout))
        findViewById<TextView>(R.id.error).setGone()
        findViewById<RecyclerView>(R.id.list).setVisible()
        findViewById<BrandAwareLoader>(R.id.loader).setGone()
    }

    override fun showCredits(items: List<ClubMemberCredit>) {
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constraint_layout))

        // With no credits, both the title and the list are hidden.
        if (items.isNotEmpty()) {
            setTitle(resources.getString(R.string.products))
            findViewById<RecyclerView>(R.id.list).setVisible()
        } else {
            setTitle(null)
            findViewById<RecyclerView>(R.id.list).setGone()
        }
        // The adapter update is posted to the list, so it runs after this method returns;
        // notifyDataSetChanged then rebinds every row.
        findViewById<RecyclerView>(R.id.list).post {
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError() {
        // The presenter calls hideLoader just before this, which had made the list visible; this
        // hides it again and shows the error text.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.constraint_layout))
        findViewById<TextView>(R.id.error).setVisible()
        findViewById<RecyclerView>(R.id.list).makeInvisible()
        findViewById<BrandAwareLoader>(R.id.loader).setGone()
    }
}
