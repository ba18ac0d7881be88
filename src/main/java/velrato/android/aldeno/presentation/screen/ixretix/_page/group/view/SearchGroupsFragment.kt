/*
 * Shows group search results in a paged list and routes scrolling and query changes to the
 * presenter. onCreate reads the postable-only flag and injects the presenter; onViewCreated builds
 * the list, adapter and pagination handler, binds itself as the presenter's view and loads page 1.
 * While resumed it listens on the shared query stream, resetting pagination and reloading page 1
 * for each new query; onPause drops that listener together with pending page loads. The presenter
 * calls back through the View methods to replace or append rows and to switch between the list and
 * the empty message.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.group.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.ixretix.IxreTixBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import velrato.android.aldeno.presentation.screen.ixretix._page.group.presenter.SearchGroupsPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_social_search.*
import javax.inject.Inject

class SearchGroupsFragment : Fragment(), SearchGroupsPresenter.View {

    companion object {
        /** The flag is read back in onCreate from the arguments. */
        fun newInstance(showOnlyGroupsAllowedToPost: Boolean): SearchGroupsFragment {
            return SearchGroupsFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onCreate, or the flag silently falls
                    // back to false.
                    putBoolean("extra_show_only_groups_allowed_to_post", showOnlyGroupsAllowedToPost)
                }
            }
        }
    }
    
    @Inject
    lateinit var presenter: SearchGroupsPresenter

    lateinit var adapter: SearchGroupsItemAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler
    var showOnlyPostable = false

    /**
     * Notifies only the appended range, starting at the old size: with 30 rows and 30 new ones,
     * rows 30 to 59 are inserted.
     */
    override fun addItems(items: List<SearchGroupsItem>) {
        val size = adapter.items.size
        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(size, items.size)
    }

    /**
     * The adapter takes the given list itself as its backing list, so later addItems calls append
     * to it.
     */
    override fun setItems(items: MutableList<SearchGroupsItem>) {
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }

    override fun isOnlyPostableGroups(): Boolean = showOnlyPostable

    override fun hideList() {
        list.setGone()
    }

    override fun showList() {
        list.setVisible()
    }

    /**
     * The message depends on the flag, so a postable-only search explains that no postable group
     * matched.
     */
    override fun showNoContent() {
        no_content.visibility = View.VISIBLE

        if (showOnlyPostable) {
            no_content.setText(R.string.social_group_not_found_post)
        } else {
            no_content.setText(R.string.social_group_not_found)
        }
    }

    override fun hideNoContent() {
        no_content.setGone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was built without newInstance, since arguments is then null.
        showOnlyPostable = arguments!!.getBoolean("extra_show_only_groups_allowed_to_post")

        Injector
            .fragmentComponent(this)
            .inject(this)
    }

    override fun onPause() {
        super.onPause()
        // Clearing unsubscribes both the query listener and any page request still running, yet
        // leaves the composite usable for onResume to add to again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so presenter.view is already set when a query
        // arrives here.
        presenter.subscriptions.add(
            presenter.ixreTixBus.subscribe(
                IxreTixBus.sOnQueryChangedObservable
            ) { query ->
                presenter.query = query
                // Resetting first makes scrolling count pages again from 1 for the new query.
                presenter.view.resetPagination()
                presenter.loadPage(1)
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_social_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager

        adapter = SearchGroupsItemAdapter()
        list.adapter = adapter

        // The page size of 30 must match the one the presenter requests.
        paginationHandler = RecyclerViewPaginationHandler(
            list,
            layoutManager,
            30
        )

        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.loadPage(page = page)
            }
        })

        // The view must be bound before loadPage, because its results call back into the view.
        presenter.view = this
        // The first load runs with a null query, as no query has arrived yet.
        presenter.loadPage(1)
    }
}
