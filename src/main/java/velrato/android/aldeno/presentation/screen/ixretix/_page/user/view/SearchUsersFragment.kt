/*
 * Implements the search presenter's View by showing user items in a RecyclerView with a paging
 * helper. onViewCreated injects the presenter, builds the list, adapter and pagination handler,
 * then hands itself to the presenter; onResume and onPause start and stop the presenter's bus
 * subscription. Scrolling makes the handler ask the presenter for the next page, and the presenter
 * answers through setItems, appendItems, clearList and the loader and empty-state methods. Both
 * mode flags come from the arguments bundle that newInstance fills.
 */
package velrato.android.aldeno.presentation.screen.ixretix._page.user.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.ixretix._page.user.presenter.SearchUsersPresenter
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.view.UserListItemAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_social_search.*
import javax.inject.Inject

class SearchUsersFragment : Fragment(), SearchUsersPresenter.View {

    @Inject
    lateinit var presenter: SearchUsersPresenter

    /**
     * Both are created in onViewCreated; presenter callbacks arriving earlier would throw.
     */
    lateinit var adapter: UserListItemAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler

    companion object {
        /**
         * Building through here guarantees the arguments bundle that isFollowingOnly and
         * isInFragmentWrapper read with a not-null assertion.
         */
        fun newInstance(followingOnly: Boolean, isInFragmentWrapper: Boolean): SearchUsersFragment {
            val fragment = SearchUsersFragment()
            val args = Bundle()
            args.putBoolean("extra_search_following_only", followingOnly)
            args.putBoolean("extra_is_in_fragment_wrapper", isInFragmentWrapper)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Only makes the text visible; it shows whatever text was last set on it.
     */
    override fun showErrorMessage() {
        no_content.visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        // Replaces both the message and its top icon before revealing it.
        no_content.setText(R.string.error_no_network_connection)
        no_content.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_network_connection, 0, 0)
        showErrorMessage()
    }

    override fun setItems(items: List<UserListItem>) {
        // Copies into a fresh ArrayList, so the adapter gets its own mutable list, which clearList
        // later empties in place.
        adapter.items = ArrayList(items)
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToBus()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Injection must come first, because the listener and the assignments below use the
        // presenter.
        Injector.fragmentComponent(this).inject(this)

        val layoutManager = LinearLayoutManager(activity)
        list.layoutManager = layoutManager
        adapter = UserListItemAdapter()
        list.adapter = adapter

        // Uses 30, the same value getPageSize reports.
        paginationHandler = RecyclerViewPaginationHandler(list, layoutManager, 30)

        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(nextPage: Int) {
                // The page number is chosen by the handler and passed on unchanged.
                presenter.searchPage(nextPage)
            }
        })

        // The presenter reads its own view field, while attachView hands the same object to the
        // base presenter.
        presenter.view = this
        presenter.attachView(this)
    }

    override fun showContent() {
        list.visible()
    }

    override fun hideContent() {
        list.gone()
    }

    override fun showNoResults() {
        list.visible()
    }

    override fun clearList() {
        // Hides any earlier empty or error message so a new query starts clean.
        no_content.gone()
        adapter.items.clear()
        adapter.notifyDataSetChanged()
    }

    override fun getPageSize() = 30

    override fun hideLoader() {
        loader.gone()
    }

    override fun showLoader() {
        // Loading state is kept on the pagination handler instead of being shown by a view.
        paginationHandler.loading = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_social_search, container, false)
    }

    override fun isFollowingOnly(): Boolean {
        // Missing key reads as false; the assertion throws if the fragment was built without
        // arguments.
        return arguments!!.getBoolean("extra_search_following_only")
    }

    override fun isInFragmentWrapper(): Boolean {
        return arguments!!.getBoolean("extra_is_in_fragment_wrapper", false)
    }

    override fun appendItems(items: List<UserListItem>) {
        // Adds to the items already shown, unlike setItems, which replaces them.
        adapter.appendItems(items)
    }

    override fun showNoContentText(@StringRes resId: Int) {
        // Sets the text only; it becomes visible through showErrorMessage.
        no_content.setText(resId)
    }
}
