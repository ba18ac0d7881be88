/*
 * A dashboard widget that shows challenges in a horizontal list and acts as the View of
 * ChallengeExploreCardPresenter. It gets its dependencies from the Injector, builds its layout in
 * initView and registers itself as the presenter's view. It then asks the presenter to load each
 * time the widget is resumed. The presenter calls back the View methods, which toggle the shimmer
 * placeholder, the list and the empty-state text by view id. Item clicks and the show-all action
 * are passed to the presenter and its navigator.
 */
package velrato.android.aldeno.presentation.widget.card.explore.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.explore.challenge.presenter.ChallengeExploreCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ChallengeExploreCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs), ChallengeExploreCardPresenter.View {

    @Inject
    lateinit var presenter: ChallengeExploreCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    private lateinit var adapter: ChallengeExploreCardAdapter

    fun loadData() {
        presenter.loadData()
    }

    override fun injectDependencies() {
        Injector.get(this).inject(this)
    }

    override fun initView() {
        val contentView = View.inflate(context, R.layout.widget_collection_view, null)
        setContentView(contentView)

        // Lays the items out left to right, and the decoration adds content_spacing pixels between
        // neighbouring items.
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val itemDecoration = HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.content_spacing))
        findViewById<RecyclerView>(R.id.list).addItemDecoration(itemDecoration)

        // Clicks go through the presenter, so the analytics action is tracked before the detail
        // screen opens.
        adapter = ChallengeExploreCardAdapter {
            presenter.openChallenge(it)
        }
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        // The "show all" action opens the full challenge list.
        val action = View.OnClickListener { presenter.navigator.openChallengeOverview(null) }

        setActionButton(R.string.show_all, action)

        val title = resources.getString(R.string.challenges)
        // Must be set before any loadData call, since the presenter's view is lateinit and
        // loadData touches it first.
        presenter.view = this
        setTitle(title)
    }

    /**
     * Reports whether the club has challenges enabled, and the base widget receives that answer.
     */
    override fun shouldShow() = clubFeatures.isChallengesEnabled

    override fun onWidgetResumed() {
        // Asks on every resume, and the presenter decides whether to fetch again or reuse its
        // cached list.
        loadData()
    }

    override fun showItems(items: List<ListItem>) {
        // toList hands the adapter a separate list instance rather than the presenter's own, and
        // notifyDataSetChanged then rebinds every item.
        this.adapter.setItems(items.toList())
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyState(stringRes: Int) {
        this.findViewById<TextView>( R.id.empty_state).text = this.resources.getString(stringRes)
        findViewById<View>(R.id.empty_state).setVisible()
    }

    override fun showLoading() {
        // Hides the empty text but leaves the list's visibility alone, and the presenter's later
        // showList or hideList calls settle it.
        findViewById<View>(R.id.empty_state).setGone()
        val placeholder = this.findViewById<ShimmerFrameLayout>(R.id.challenge_grid_placeholder)
        // The shimmer is started here and stopped in hideLoading, so the animation does not keep
        // running while the placeholder is gone.
        placeholder.startShimmer()
        findViewById<View>(R.id.challenge_grid_placeholder).setVisible()
    }

    override fun hideLoading() {
        val placeholder = this.findViewById<ShimmerFrameLayout>(R.id.challenge_grid_placeholder)
        placeholder.stopShimmer()
        findViewById<View>(R.id.challenge_grid_placeholder).setGone()
    }

    override fun showList() {
        findViewById<RecyclerView>(R.id.list).setVisible()
    }
    override fun hideList() {
        findViewById<RecyclerView>(R.id.list).setGone()
    }
    override fun hideEmptyState() {
        findViewById<TextView>(R.id.empty_state).setGone()
    }

}
