/*
 * Shows the user's groups as a two-column grid and acts as the view for GroupOverviewPresenter.
 * The presenter hands over sections as a map. showItems flattens them into GroupOverviewAdapter
 * and records where the joined and other sections start, and GroupOverviewItemDecoration reads
 * those positions to pick each card's column margins. onCreate must run the injection and attach
 * the view before anything else. onResume then asks the presenter to load, and onPause clears its
 * subscriptions. Further pages come through RecyclerViewPaginationHandler, and results with
 * request code 8 are parsed from JSON and passed to the presenter's search handler.
 */
package velrato.android.aldeno.presentation.screen.group.overview.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.CallbackDispatcher
import velrato.android.aldeno.presentation.screen.group.overview.presenter.GroupOverviewPresenter
import velrato.android.aldeno.presentation.screen.ixretix._page.group.model.SearchGroupsItem
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_group_overview.*
import javax.inject.Inject

class GroupOverviewActivity : BaseActivity(), GroupOverviewPresenter.GroupOverviewView {

    companion object

    @Inject
    lateinit var presenter: GroupOverviewPresenter

    lateinit var paginationHandler: RecyclerViewPaginationHandler
    lateinit var adapter: GroupOverviewAdapter

    /**
     * Walks the map in its own iteration order and records a section's start index as the list
     * size before that section is appended. For example, JOINED_GROUPS with 4 items followed by
     * OTHER_GROUPS with 6 gives joinedGroupsPosition 0, otherGroupsPosition 4 and 10 items in
     * total. A key that is absent from the map leaves its stored position unchanged from the
     * previous call.
     */
    override fun showItems(items: MutableMap<GroupOverviewPresenter.MapKey, List<ListItem>>) {
        val currentList: MutableList<ListItem> = mutableListOf()

        items.entries.forEach { mapEntry: MutableMap.MutableEntry<GroupOverviewPresenter.MapKey, List<ListItem>> ->
            if (mapEntry.key == GroupOverviewPresenter.MapKey.JOINED_GROUPS) {
                adapter.joinedGroupsPosition = currentList.size
            }
            if (mapEntry.key == GroupOverviewPresenter.MapKey.OTHER_GROUPS) {
                adapter.otherGroupsPosition = currentList.size
            }
            currentList.addAll(mapEntry.value)
        }

        // The adapter gets its own copy of the list, and every row is rebound because no diff is
        // computed.
        adapter.items = ArrayList(currentList)
        adapter.notifyDataSetChanged()
    }

    override fun onEmptyContent() {
        // Do nothing
    }

    /**
     * The no-content view gets its icon and message before it is shown, and hideNoContent hides it
     * again.
     */
    override fun showNoContent(iconResId: Int, messageResId: Int) {
        findViewById<NoContentView>(R.id.no_content_view).setContent(iconResId, messageResId)
        findViewById<NoContentView>(R.id.no_content_view).visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
        // The transition is overridden after super.finish() so that it applies to this screen's
        // exit.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8) {
            when (resultCode) {
                601 -> {
                    Gson().apply {
                        val userListItem = fromJson(
                            data!!.getStringExtra("extra_social_search_item"),
                            UserListItem::class.java
                        )
                        presenter.searchHandler().onUserSelected(userListItem.userId)
                    }
                }

                602 -> {
                    Gson().apply {
                        val searchGroupsItem = fromJson(
                            data!!.getStringExtra("extra_social_search_item"),
                            SearchGroupsItem::class.java
                        )
                        presenter.searchHandler().onGroupSelected(searchGroupsItem.id)
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_overview)
        // Injection must happen before any use of presenter, which is lateinit and is first
        // touched when this method attaches the view.
        Injector.activityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.groups)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        recycler_view.bindScrollElevation(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Pull-to-refresh is routed through CallbackDispatcher bound to this activity.
        // stopRefreshing is the view method that clears the spinner.
        swipe_refresh.setOnRefreshListener(CallbackDispatcher<Unit>(this, 2))

        adapter = GroupOverviewAdapter()

        // The grid has two spans. Sub-headers and any unknown view type take both spans, so they
        // form full-width rows, while a group card takes one span, so two cards share a row.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    GroupOverviewAdapter.VIEW_TYPE_SUB_HEADER -> 2
                    GroupOverviewAdapter.VIEW_TYPE_GROUP_OVERVIEW -> 1
                    else -> 2
                }
            }
        }

        // With no item animator, the full rebinds triggered by showItems appear without change
        // animations.
        recycler_view.itemAnimator = null
        recycler_view.addItemDecoration(GroupOverviewItemDecoration())
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter

        // When the handler asks for a page, its number is forwarded to presenter.loadPage.
        // resetPagination lets the presenter restart the paging from scratch.
        paginationHandler = RecyclerViewPaginationHandler(recycler_view, layoutManager, 30)
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(nextPage: Int) {
                presenter.loadPage(nextPage)
            }
        })

        recycler_view.applyEndInsets()

        // The view is attached before onResume loads, so results the presenter delivers can reach
        // this screen.
        presenter.view = this
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is inflated straight into the toolbar rather than into the menu passed in.
        toolbar.inflateMenu(R.menu.menu_group_overview)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.search -> {
                // The search item opens the presenter's search handler with both flags false.
                // Every item, handled or not, is still passed to super.
                presenter.searchHandler().openSearch(false, false)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Clearing subscriptions here pairs with onResume, which triggers a fresh load through
        // presenter.onResumed.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResumed()
    }

    override fun showList() {
        recycler_view.visible()
    }

    override fun showLoader() {
        loader.visible()
    }

    override fun hideList() {
        recycler_view.gone()
    }

    override fun hideNoContent() {
        no_content_view.gone()
    }

    override fun stopRefreshing() {
        findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

    override fun hideLoader() {
        loader.gone()
    }

    override fun resetPagination() {
        paginationHandler.reset()
    }
}
