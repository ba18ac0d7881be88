/*
 * Shows a challenge's social updates in a paged list, or an empty state when the user hasn't
 * joined, there is no network, or page 1 is empty. The fragment is the presenter's View:
 * onViewCreated sets up the adapter and pagination handler, assigns itself to presenter.view and
 * requests page 1, and the handler requests later pages as the list scrolls. Pending loads are
 * cancelled on pause, and page 1 is asked for again on resume if it never arrived. The challenge
 * comes from the arguments that newInstance writes.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.updates.presenter.ChallengeUpdatesPresenter
import velrato.android.aldeno.presentation.widget.stream.view.adapter.StreamAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_challenge_activity.*
import javax.inject.Inject

class ChallengeUpdatesFragment : Fragment(), ChallengeUpdatesPresenter.View {

    lateinit var adapter: StreamAdapter

    lateinit var paginationHandler: RecyclerViewPaginationHandler

    @Inject
    lateinit var presenter: ChallengeUpdatesPresenter

    /** Set once the first page is asked for in onViewCreated. */
    private var firstPageAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated and onResume use the presenter.
        Injector.get(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_challenge_activity, container, false)

    override fun onPause() {
        super.onPause()
        // Clearing cancels any page requests still running, so no result reaches the view after
        // pausing; the CompositeSubscription stays usable for later loads. A first page cancelled
        // here is asked again in onResume.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // The loader shows until the first page lands; with no subscription left, a pause cancelled it.
        if (firstPageAsked && loader.visibility == View.VISIBLE && !presenter.subscriptions.hasSubscriptions()) {
            presenter.loadNextPageOfStreamItems(1)
        }
        // This goes through presenter.view, which onViewCreated has set to this fragment, so the
        // adapter already exists when it is redrawn.
        if (presenter.blockUserInteractor.hasBlockedCountChanged()) {
            presenter.view.notifyDataChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager

        adapter = StreamAdapter()
        list.adapter = adapter

        // The handler calls onNextPage with a page number, and the presenter appends every page
        // above 1 to the existing items.
        paginationHandler = RecyclerViewPaginationHandler(list, layoutManager, 10)
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.loadNextPageOfStreamItems(page)
            }
        })

        // This must come before any load, because the presenter reads the view to get the
        // challenge id.
        presenter.view = this

        // Not joined takes priority over no network; page 1 is requested only when the user has
        // joined and is connected.
        if (!getChallenge().joined) {
            presenter.view.showNotJoined()
        } else {
            if (!presenter.networkDetector.isConnected()) {
                presenter.view.showNoNetwork()
            } else {
                // This is set only on this path, so onResume never retries a load for the
                // not-joined or no-network states.
                firstPageAsked = true
                presenter.loadNextPageOfStreamItems(1)
            }
        }
    }

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun showNotJoined() {
        showEmptyState(R.drawable.ic_empty_community, R.string.challenge_activity_not_joined)
    }

    /**
     * The adapter receives the presenter's buffer each time, including after pages are appended.
     */
    override fun showItems(items: MutableList<ListItem>) {
        adapter.setItems(items)
    }

    override fun getChallenge(): Challenge {
        // This requires the arguments set by newInstance; without them, the !! throws.
        return arguments!!.getSerializable("extra_challenge") as Challenge
    }

    override fun hideLoading() {
        // Only page 1 results hide the loader, so a visible loader in onResume means page 1 has
        // not arrived yet.
        loader.gone()
    }

    override fun showNoNetwork() {
        showEmptyState(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
    }

    override fun showNoContent() {
        showEmptyState(R.drawable.ic_empty_community, R.string.challenge_activity_no_content)
    }

    override fun showContent() {
        list.visible()
        no_content.gone()
    }

    /**
     * Used by the not-joined, no-network and no-content states; showContent reverses it.
     */
    private fun showEmptyState(drawable: Int, message: Int) {
        no_content.setContent(drawable, message)
        no_content.visibility = View.VISIBLE
        list.gone()
    }

    companion object {
        fun newInstance(challenge: Challenge): ChallengeUpdatesFragment {
            return ChallengeUpdatesFragment().apply {
                // The key must match the one getChallenge reads, and putSerializable needs the
                // challenge to be Serializable.
                arguments = Bundle().apply { putSerializable("extra_challenge", challenge) }
            }
        }
    }
}
