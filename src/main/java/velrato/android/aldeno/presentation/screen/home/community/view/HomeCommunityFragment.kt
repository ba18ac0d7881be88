/*
 * Shows the community home screen as a bottom-navigation tab: a swipe-to-refresh paged list fed by
 * HomeCommunityPresenter. Injection happens in onCreate, and the list, adapter and pagination
 * handler are built in onViewCreated before the fragment registers itself as the presenter's view.
 * The presenter's subscriptions live from onResume to onPause. Loading starts when refreshIcon
 * marks the tab shown: the first call reloads everything and starts the joined-groups sync, and
 * later calls only reload groups. Errors show an indefinite snackbar whose retry reloads, and the
 * fragment keeps that snackbar so clearSelection can dismiss it.
 */
package velrato.android.aldeno.presentation.screen.home.community.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.community.presenter.HomeCommunityPresenter
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_home_community.*
import javax.inject.Inject

class HomeCommunityFragment : Fragment(), HomeCommunityPresenter.HomeCommunityView, BottomNavigationItem.BottomNavItemView {

    /**
     * Set by refreshIcon, cleared by notifyChanged, and reported through isVisibleToUser.
     */
    var screenShown: Boolean = false
    lateinit var adapter: HomeCommunityAdapter

    lateinit var paginationHandler: RecyclerViewPaginationHandler

    @Inject lateinit var presenter: HomeCommunityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Must run before any presenter use; refreshIcon checks initialization because it can be
        // called before this.
        Injector.obtain(this).inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the menu into the toolbar view rather than into the passed menu.
        toolbar.inflateMenu(R.menu.menu_group_overview)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_community, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                presenter.navigator.openSearchUsers(false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with presenter.subscribe in onResume, so subscriptions exist only while the
        // fragment is resumed.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipe_refresh?.setOnRefreshListener { presenter.reload() }
        val linearLayoutManager = LinearLayoutManager(activity)
        list.layoutManager = linearLayoutManager
        adapter = HomeCommunityAdapter()
        list.adapter = adapter

        // Forwards each requested page number to the presenter as the user scrolls; updateItems
        // resets it.
        paginationHandler = RecyclerViewPaginationHandler(list, linearLayoutManager, 10)
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.loadNextPage(page)
            }
        })

        setupToolbar()
        // Set last, so the presenter calls back only after the list, adapter and paginationHandler
        // exist.
        presenter.view = this
    }

    override fun onPageChanged(page: Int) {
        adapter.notifyItemChanged(page)
    }

    fun setupToolbar() {
        activity?.let {
            val baseActivity = it as AppCompatActivity
            baseActivity.setSupportActionBar(toolbar)
            baseActivity.supportActionBar?.setTitle(R.string.community)
            toolbar.setToolbarTopPadding()
        }
    }

    override fun showItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun showError() {
        val layout = root ?: return
        // Indefinite, so it stays until the user retries or clearSelection dismisses it.
        val snackbar = Snackbar.make(layout, R.string.error_no_network_connection, Snackbar.LENGTH_INDEFINITE)
        this.snackbar = snackbar
        snackbar.setAction(R.string.retry) { presenter.reload() }

        // The action button is colored white by reaching into the snackbar's content layout; the
        // fragment must be attached to an activity here.
        val color = ContextCompat.getColor(activity!!, R.color.white)
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)

        snackbar.show()
    }

    override fun showLoading() {
        swipe_refresh?.isRefreshing = true
    }

    override fun hideLoading() {
        swipe_refresh?.isRefreshing = false
    }

    override fun isVisibleToUser() = screenShown

    override fun refreshIcon() {
        setupToolbar()
        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        screenShown = true

        // The tab can be shown before onCreate injects the presenter; screenShown is still
        // recorded first, so isVisibleToUser stays correct.
        if (!::presenter.isInitialized) {
            return
        }

        with(presenter) {
            // On the first visit this does a full reload plus the joined-groups sync; on later
            // visits it refreshes only groups.
            if (isLoaded) {
                reloadGroups()
            } else {
                reload()
                startJoinedGroupsSync()
            }

            isLoaded = true

            trackScreenView()
        }
    }

    override fun notifyChanged() {
        screenShown = false
    }

    override fun updateItems() {
        paginationHandler.reset()
    }

    override fun hideTitle() {
        list?.let {
            // Jumps to the top, then flings upward at -5000 pixels per second.
            it.scrollToPosition(0)
            it.fling(0, -5000)
        }
    }

    override fun setTitle(title: String) {
    }

    var snackbar: Snackbar? = null

    override fun clearSelection() {
        snackbar?.dismiss()
    }

    override fun resetState() {
    }

    companion object
}
