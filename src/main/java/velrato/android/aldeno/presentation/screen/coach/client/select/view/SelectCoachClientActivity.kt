/*
 * Lets a coach tick clients in a paged, searchable list and hands the chosen clients' weights back
 * as the activity result. onCreate wires the views and listeners, points the presenter at this
 * view and starts the first load. The presenter then drives the screen through the view methods
 * below. Selection lives in three places that the click handlers keep in step by hand: each item's
 * selected flag in presenter.clientList, the interactor's selectedClients, and the horizontal chip
 * list in selectedClientAdapter.items. The chip row grows or shrinks with an animated height
 * whenever it turns non-empty or empty.
 */
package velrato.android.aldeno.presentation.screen.coach.client.select.view

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.setGone
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.aldeno.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.aldeno.presentation.screen.coach.client.select.presenter.SelectCoachClientPresenter
import velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist.SelectedClientListItemAnimator
import velrato.android.aldeno.presentation.screen.coach.client.select.view.selectedclientlist.SelectedCoachClientAdapter
import velrato.android.aldeno.pro.teamwave.R
import java.io.Serializable
import javax.inject.Inject

class SelectCoachClientActivity : BaseActivity(), SelectCoachClientPresenter.View {

    /**
     * Filled by the inject call in onCreate. Being lateinit, any use before that call throws
     * instead of yielding null.
     */
    @Inject
    lateinit var presenter: SelectCoachClientPresenter

    private lateinit var paginationHandler: RecyclerViewPaginationHandler

    private lateinit var clientAdapter: CoachClientListAdapter

    private lateinit var selectedClientAdapter: SelectedCoachClientAdapter

    /**
     * Whether the chip row is currently expanded. setSelectedListShown compares against it, so
     * only a real change starts an animation. Starting at false means the first true call grows
     * the row from zero.
     */
    private var selectedListShown = false

    /**
     * Read by onPrepareOptionsMenu. The hide and show methods flip it and then invalidate the
     * menu, so the search icon follows it.
     */
    private var searchMenuVisible = true

    /**
     * Last snackbar created, kept so isSnackbarShown can stop a second message from stacking on
     * one still on screen.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_client)
        // Runs after setContentView and before any presenter access below, since every listener
        // and the final load go through the injected presenter.
        Injector.obtain(this).inject(this)

        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        supportActionBar?.title = resources.getString(R.string.select_clients)
        bindScrollElevation(findViewById(R.id.client_list), findViewById(R.id.toolbar))

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        val layout = findViewById<ConstraintLayout>(R.id.layout_holder)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, layout)
        val searchBar = findViewById<SearchBar>(androidx.appcompat.R.id.search_bar)
        searchBar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(query: String?) {
                // Every query change stores the text on the model and reloads from scratch. The
                // reload lands in setClients, which also resets pagination.
                presenter.clientListModel.searchQuery = query
                presenter.loadClientLists()
            }
        })

        findViewById<RecyclerView>(R.id.selected_clients_list).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a chip deselects that client. It is dropped from the interactor and the chip
        // row, and the row is collapsed if none remain. Then the matching entry in the main list
        // has its flag cleared so its checkbox unticks when rebound. Matching is by userId, not by
        // reference.
        selectedClientAdapter = SelectedCoachClientAdapter(object : SelectedCoachClientAdapter.OnClickListener {
            override fun onItemClick(item: CoachClientListItem) {
                presenter.selectInteractor.removeClient(item)
                presenter.view.removeSelectedClient(item)
                presenter.view.setSelectedListShown(presenter.selectInteractor.hasClients())
                var index = -1
                presenter.clientList.forEachIndexed { i, client ->
                    if (client.userId == item.userId) {
                        client.selected = false
                        index = i
                    }
                }
                presenter.view.notifyClientChanged(index)
            }
        })
        findViewById<RecyclerView>(R.id.selected_clients_list).itemAnimator = SelectedClientListItemAnimator()
        findViewById<RecyclerView>(R.id.selected_clients_list).adapter = selectedClientAdapter

        findViewById<RecyclerView>(R.id.client_list).layoutManager = LinearLayoutManager(this)
        // Closes the search bar as soon as the user starts dragging the client list.
        findViewById<RecyclerView>(R.id.client_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val searchBar = findViewById<SearchBar>(androidx.appcompat.R.id.search_bar)
                    searchBar.setSearchOpen(false)
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Page size 20. The handler reports page numbers, which are passed straight to
        // presenter.loadPage.
        paginationHandler = RecyclerViewPaginationHandler(findViewById(R.id.client_list), findViewById<RecyclerView>(R.id.client_list).layoutManager as LinearLayoutManager, 20)
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(page: Int) {
                presenter.loadPage(page)
            }
        })

        clientAdapter = CoachClientListAdapter(true, object : CoachClientListAdapter.ItemClickListener {
            // Tapping a row body does nothing here; only checkbox changes act.
            override fun onItemClick(item: CoachClientListItem) {}

            override fun onItemChecked(item: CoachClientListItem) {
                // Branches on the item's selected flag as it stands when the adapter calls back.
                if (item.selected) {
                    val interactor = presenter.selectInteractor
                    // At most 10 clients can be selected at once
                    val added = if (interactor.selectedClients.size < 10) {
                        item.selected = true
                        interactor.selectedClients.add(item)
                    } else {
                        false
                    }
                    if (!added) {
                        presenter.view.showMaxClientsMessage()
                        item.selected = false
                        // Finds the row with indexOf, so the position depends on the item's
                        // equality.
                        presenter.view.notifyClientChanged(presenter.clientList.indexOf(item))
                    } else {
                        presenter.view.addSelectedClient(item)
                        presenter.view.scrollToLastSelectedClient()
                    }
                } else{
                    presenter.selectInteractor.removeClient(item)
                    presenter.view.removeSelectedClient(item)
                }
                // Runs after either branch, so the chip row expands on the first selection and
                // collapses once the last one is gone.
                presenter.view.setSelectedListShown(presenter.selectInteractor.hasClients())
            }

        })
        findViewById<RecyclerView>(R.id.client_list).adapter = clientAdapter

        findViewById<BrandAwareFab>(R.id.fab_continue).setOnClickListener {
            presenter.finishWithSelectedUsers()
        }
        findViewById<BrandAwareFab>(R.id.fab_continue).applyStartInsets()

        // The view must be set before loading, because load results are delivered through
        // presenter.view.
        presenter.view = this
        presenter.loadClientLists()
    }

    override fun hideContinueButton() {
        findViewById<BrandAwareFab>(R.id.fab_continue).setGone()
    }

    override fun stopContinueLoading() {
        findViewById<BrandAwareFab>(R.id.fab_continue).setNotLoading()
    }

    public override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on first creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_SELECT_CLIENTS)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        // Inflates into the toolbar itself rather than into the passed menu.
        toolbar.inflateMenu(R.menu.menu_search)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.search) {
            findViewById<SearchBar>(androidx.appcompat.R.id.search_bar).setSearchOpen(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Applies searchMenuVisible each time the menu is invalidated.
        menu?.findItem(R.id.search)?.isVisible = searchMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Stops background work when the screen is destroyed so no callbacks reach a destroyed
        // activity.
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun setClients(items: List<CoachClientListItem>) {
        // A new list replaces the old one, so page tracking starts over before the items are set.
        paginationHandler.reset()
        clientAdapter.items = items
        clientAdapter.submitList(items)
        clientAdapter.notifyDataSetChanged()
    }

    override fun addClients(clients: List<CoachClientListItem>) {
        // Appends a further page to the current items; pagination is not reset.
        clientAdapter.appendItems(clients)
    }

    override fun addSelectedClient(client: CoachClientListItem) {
        // notifyItemInserted is given the new item's index, the last position after the add.
        selectedClientAdapter.items.add(client)
        selectedClientAdapter.notifyItemInserted(selectedClientAdapter.items.size - 1)
    }

    override fun scrollToLastSelectedClient() {
        findViewById<RecyclerView>(R.id.selected_clients_list).smoothScrollToPosition(selectedClientAdapter.itemCount)
    }

    override fun removeSelectedClient(client: CoachClientListItem) {
        // Finds the chip by userId. If the client has no chip, index stays -1 and nothing is
        // removed.
        var index = -1
        selectedClientAdapter.items.forEachIndexed { i, selected ->
            if (selected.userId == client.userId) {
                index = i
            }
        }
        if (index >= 0) {
            selectedClientAdapter.items.removeAt(index)
            // Removal notice uses the same index, so the custom item animator can animate just
            // that chip.
            selectedClientAdapter.notifyItemRemoved(index)
        }
    }

    override fun hideSearchMenuItem() {
        searchMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun showSearchMenuItem() {
        searchMenuVisible = true
        invalidateOptionsMenu()
    }

    override fun setSelectedListShown(shown: Boolean) {
        // Repeated calls with the same value are ignored, so a running animation is not restarted.
        if (shown != selectedListShown) {
            selectedListShown = shown

            val fullHeight = resources.getDimension(R.dimen.selected_client_list_height).toInt()
            // Example: shown true animates height from 0 to the full dimension over 200 ms; shown
            // false runs from full back to 0.
            val fromHeight = if (selectedListShown) 0 else fullHeight
            val toHeight = if (selectedListShown) fullHeight else 0

            val animator = ValueAnimator.ofInt(fromHeight, toHeight)
            animator.duration = 200
            animator.addUpdateListener { animation ->
                val selectedList = findViewById<RecyclerView>(R.id.selected_clients_list)
                // Each frame writes the new height into the layout params, then requestLayout
                // applies it.
                selectedList.layoutParams.height = animation.animatedValue as Int
                selectedList.requestLayout()
            }
            animator.start()
        }
    }

    override fun showNoActiveClients() {
        showNoContent(R.drawable.ic_person_toned, resources.getString(R.string.no_active_clients_add_clients_first))
        // Clears any button on the no-content view, since this state offers no action.
        findViewById<NoContentView>(R.id.no_content)?.resetButton()
    }

    override fun showNoSearchResults() {
        showNoContent(R.drawable.ic_no_search_results, resources.getString(R.string.no_content_coach_clients))
        findViewById<NoContentView>(R.id.no_content).resetButton()
    }

    /**
     * Sets the icon and text and reveals the view. Hiding is left to hideNoContent.
     */
    private fun showNoContent(iconResId: Int, message: String) {
        findViewById<NoContentView>(R.id.no_content).setContent(iconResId, message)
        findViewById<NoContentView>(R.id.no_content).visibility = View.VISIBLE
    }

    override fun hideNoContent() {
        findViewById<NoContentView>(R.id.no_content).visibility = View.GONE
    }

    override fun showClientList() {
        findViewById<RecyclerView>(R.id.client_list).makeVisible()
    }

    override fun hideClientList() {
        findViewById<RecyclerView>(R.id.client_list).setGone()
    }

    override fun showSelectedClientList() {
        findViewById<RecyclerView>(R.id.selected_clients_list).makeVisible()
    }

    override fun hideSelectedClientList() {
        findViewById<RecyclerView>(R.id.selected_clients_list).setGone()
    }

    override fun showRequiresClientMessage() {
        // Only one message at a time: while a snackbar is showing, new ones are dropped, not
        // queued.
        if(!isSnackbarShown()) {
            val message = resources.getString(R.string.action_requires_client)
            showSnackbar(message)
        }
    }

    override fun showMaxClientsMessage() {
        if(!isSnackbarShown()) {
            // Formats the same limit of 10 that onItemChecked enforces.
            val message = String.format(resources.getString(R.string.action_max_clients_selected), 10)
            showSnackbar(message)
        }
    }

    private fun isSnackbarShown(): Boolean {
        if(snackbar != null && snackbar?.isShown() == true) {
            return true
        }
        return false
    }

    private fun showSnackbar(message: String) {
        // Attached to the root layout. The margins are raw pixel values, and the bottom margin
        // comes from a dimension so the bar sits above the continue button.
        snackbar = Snackbar.make(findViewById<ConstraintLayout>(R.id.layout_holder), message, Snackbar.LENGTH_SHORT)
        val lp = snackbar!!.view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(12, 12, 12, resources.getDimension(R.dimen.snackbar_margin_above_fab).toInt())
        snackbar!!.view.layoutParams = lp
        snackbar!!.view.background = getDrawable(R.drawable.bg_snackbar)
        // Elevation is given in pixels and applied through ViewCompat.
        ViewCompat.setElevation(snackbar!!.view, 6f)
        snackbar!!.show()
    }

    /**
     * Writes into the intent that launched this activity and returns that same intent, so any
     * extras it arrived with go back too.
     */
    override fun finishWithSelectedUsers(weightList: List<UserWeight>) {
        // Put the selected UserWeights in an intent that will be sent back as the activity result.
        intent.putExtra("extra_selected_users", weightList as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun notifyClientChanged(index: Int) {
        // Rebinds one row of the client list, for instance to untick a checkbox after its flag
        // changed.
        clientAdapter.notifyItemChanged(index)
    }

    companion object
}
