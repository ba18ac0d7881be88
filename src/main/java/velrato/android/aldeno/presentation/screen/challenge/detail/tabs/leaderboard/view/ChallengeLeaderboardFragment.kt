/*
 * Shows a challenge's leaderboard as a paged RecyclerView and acts as the presenter's view. On
 * view creation it sets up the list and a pagination handler that asks the presenter for more
 * pages. It then builds a header item whose rank options depend on whether the challenge has a
 * goal, and starts loading. The presenter sends results back through showItems for a new list,
 * addItems for a further page, or one of the no-content variants, which swap the list for a
 * NoContentView.
 */
package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.domain.model.challengeranking.ChallengeLeaderboardRankOption
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardHeaderItem
import velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.presenter.ChallengeLeaderboardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ChallengeLeaderboardFragment : Fragment(), ChallengeLeaderboardPresenter.View {

    @Inject
    lateinit var presenter: ChallengeLeaderboardPresenter

    var paginationHandler: RecyclerViewPaginationHandler? = null

    var adapter = ChallengeLeaderboardAdapter()

    override fun getChallenge(): Challenge {
        // Reads the Challenge stored by newInstance. A fragment without arguments fails on the
        // non-null assertion, and one without that key fails the cast.
        return arguments!!.getSerializable("extra_challenge") as Challenge
    }

    override fun showList() {
        requireView().findViewById<View>(R.id.list).setVisible()
        requireView().findViewById<View>(R.id.no_content).setGone()
    }

    override fun showItems(items: List<ListItem>) {
        // Resetting the pagination handler before replacing the items lets page loading start over
        // for the new list.
        paginationHandler?.reset()
        adapter.setItems(items)

        requireView().findViewById<View>(R.id.list).setVisible()
    }

    fun showNoContent(iconDrawableResId: Int, stringId: Int) {
        // Uses the nullable view rather than requireView, so a call after the view is gone does
        // nothing instead of throwing.
        val noContentView = view?.findViewById<NoContentView>(R.id.no_content)
        noContentView?.setContent(iconDrawableResId, stringId)
        view?.findViewById<NoContentView>(R.id.no_content)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.list)?.let {
            it.setGone()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection runs before inflation so that presenter is set by the time onViewCreated uses
        // it.
        Injector.getFragmentComponent(this).inject(this)
        return inflater.inflate(R.layout.fragment_challenge_ranking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set first because the pagination handler below takes it, cast to
        // LinearLayoutManager.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(activity)
        paginationHandler = RecyclerViewPaginationHandler(
            requireView().findViewById<RecyclerView>(R.id.list),
            requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager,
            30
        ).apply {
            setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
                override fun onNextPage(currentPageNumber: Int) {
                    // The page number reported by the handler is passed unchanged to the
                    // presenter.
                    presenter.loadNextPage(currentPageNumber)
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Assigned before the header is built, because presenter.view.getChallenge() below reads
        // through it.
        presenter.view = this

        val hasGoal = getChallenge().hasGoal()
        // filter rank options based on whether a challenge has a goal or not. If a challenge has a goal, all rank
        // options are available. Otherwise only the progress rankings
        val options = if (hasGoal) {
            ChallengeLeaderboardRankOption.values().toList()
        } else {
            listOf(
                ChallengeLeaderboardRankOption.RANKING_TYPE_IN_PROGRESS,
                ChallengeLeaderboardRankOption.RANKING_TYPE_BUDDIES_PROGRESS
            )
        }
        // The first option is the initial selection: RANKING_TYPE_IN_PROGRESS without a goal, and
        // the first enum constant with one. The last flag is true only when progressPerc is
        // exactly 100, so 99 gives false.
        presenter.headerItem = ChallengeLeaderboardHeaderItem(
            options,
            options[0],
            presenter.createHeaderItemListener(),
            presenter.view.getChallenge().progressPerc == 100
        )

        // Loading starts only once the view and the header item are in place.
        presenter.loadData()
    }

    override fun addItems(items: List<ListItem>) {
        // Appends and reports only the new range: with 30 rows shown and 30 added, rows 30 to 59
        // are reported as inserted.
        val previousCount = adapter.items.count()
        adapter.items = adapter.items + items
        adapter.notifyItemRangeInserted(previousCount, items.count())
    }

    override fun showNoParticipants() {
        showNoContent(R.drawable.ic_challenge_stars, R.string.challenge_leaderboard_no_participants)
    }

    override fun showNoFilterResults() {
        showNoContent(R.drawable.ic_challenge_stars, R.string.challenge_leaderboard_no_filter_results)
    }

    override fun showNoNetwork() {
        showNoContent(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
    }

    companion object {
        fun newInstance(challenge: Challenge): ChallengeLeaderboardFragment {
            return ChallengeLeaderboardFragment().apply {
                arguments = Bundle().apply { putSerializable("extra_challenge", challenge) }
            }
        }
    }
}
