/*
 * Shows a coach's paginated, searchable client list and carries out the UI commands of
 * CoachHomeClientListPresenter, which reaches this fragment through presenter.view. Injection
 * happens in onCreate. The list, search bar, pagination and FAB are wired in onViewCreated, which
 * then hands the fragment to the presenter. onResume asks the presenter to reload clients and
 * membership state, and onPause and onDestroy clear its subscriptions. Full results arrive through
 * showClients and later pages through addClients, while freemium views are inflated lazily from
 * ViewStubs and cached in fields.
 */
package velrato.android.aldeno.presentation.screen.coach.home.clients.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.search.FixedSearchBar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.clientlist.model.CoachClientListItem
import velrato.android.aldeno.presentation.adapter.clientlist.view.CoachClientListAdapter
import velrato.android.aldeno.presentation.screen.coach.home.clients.presenter.CoachHomeClientListPresenter
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.presentation.widget.dialog.upgradeplan.UpgradeMembershipDialog
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_coach_client_list.*
import javax.inject.Inject

class CoachHomeClientListFragment :
    Fragment(),
    CoachHomeClientListPresenter.View,
    BottomNavigationItem.BottomNavItemView {
    /**
     * Injected in onCreate; UI events are forwarded here, and its view is this fragment only once
     * onViewCreated has finished.
     */
    @Inject
    lateinit var presenter: CoachHomeClientListPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var dialogUpgradeMembership: UpgradeMembershipDialog

    @Inject
    lateinit var accent: AccentColor

    /**
     * Both are created in onViewCreated, so showClients and addClients must not be called before
     * the view exists.
     */
    lateinit var coachClientAdapter: CoachClientListAdapter
    lateinit var paginationHandler: RecyclerViewPaginationHandler
    /**
     * Null until the matching ViewStub is first inflated; afterwards the cached view is only shown
     * or hidden.
     */
    var maxAmountOfClientsNotice: TextView? = null
    var freemiumUpgradeButton: View? = null
    /**
     * The JVM getter is renamed because the interface also declares isActive(), which would clash
     * with the property's default getter name. refreshIcon and hideTitle set the flag and
     * notifyChanged clears it; it gates title and add-menu updates.
     */
    @get:JvmName("getActiveFlag")
    var isActive: Boolean = true
    /**
     * Read by onPrepareOptionsMenu to show or hide the add item.
     */
    var showAddMenuItem: Boolean = true
    /**
     * Holds the most recently shown loading dialog so hideLoadingDialog can dismiss it.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_coach_client_list, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any injected field is used, since the lifecycle callbacks below all rely
        // on presenter.
        Injector.obtain(this).inject(this)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated into the toolbar's own menu, and setupToolbar makes that toolbar
        // the support action bar.
        toolbar.inflateMenu(R.menu.menu_coach_client_list)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()

        // Clears any spinner left from a swipe refresh before the reload starts; presenter.view is
        // already set because onViewCreated runs before onResume.
        presenter.view.stopRefreshing()
        presenter.reloadClients()
        presenter.refreshMembershipState()

        // Drops this stored preference key each time the list comes back to the foreground.
        VelratoAppBase.prefs.remove("selected_coach_client.")
    }

    override fun refreshIcon() {
        isActive = true
        // refreshIcon may be called before onCreate has injected the presenter; the check skips
        // the presenter calls in that case but still marks the screen active.
        if (::presenter.isInitialized) {
            presenter.reset()
            presenter.refreshMembershipState()
        }
    }

    /**
     * The add item only shows the permission warning; every other item falls through to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == R.id.menu_item_add) {
        presenter.view.showAddPermissionWarning()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stops the presenter's pending work while the screen is hidden; onResume starts a fresh
        // reload.
        presenter.subscriptions.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // This runs again after invalidateOptionsMenu in showAddMenuItem or hideAddMenuItem, so
        // changing the flag alone does not change the menu. The safe call tolerates a menu without
        // the add item.
        menu.findItem(R.id.menu_item_add)?.isVisible = showAddMenuItem
        super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        presenter.subscriptions.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Customize search bar
        search_bar.applyColors()
        search_bar.run {
            // Removes the horizontal margins of the inner search background so the bar spans the
            // full width.
            val layoutParams = (findViewById<ConstraintLayout>(R.id.search_background)).layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = intDpToPx(0, context)
            layoutParams.marginEnd = intDpToPx(0, context)

            // reduce default padding
            val root = findViewById<ConstraintLayout>(R.id.search_bar_root)
            // Keeps the root's horizontal padding but zeroes the top and bottom padding, then pins
            // the root height to 48dp.
            root.setPadding(
                root.paddingLeft,
                0,
                root.paddingRight,
                0
            )

            (findViewById<ConstraintLayout>(R.id.search_bar_root)).layoutParams.height = intDpToPx(48, context)

            compact = true
        }
        search_bar.setHint(R.string.search)
        search_bar.setListener(object : FixedSearchBar.Listener {
            override fun onTextChanged(query: String?) {
                // Every text change updates the shared search filter and reloads from the start; a
                // null query is passed through unchanged.
                presenter.getSearchFilter().searchQuery = query
                presenter.reloadClients()
            }
        })

        setupToolbar()

        // Pull to refresh goes to the presenter, and the spinner is cleared later through
        // stopRefreshing.
        swipe_refresh.setOnRefreshListener {
            presenter.onRefresh()
        }

        coach_client_list.layoutManager = LinearLayoutManager(activity)
        coach_client_list.itemAnimator = DefaultItemAnimator()

        // The handler watches the list's scrolling through its LinearLayoutManager and reports the
        // next offset to load.
        paginationHandler = RecyclerViewPaginationHandler(
            coach_client_list,
            coach_client_list.layoutManager as LinearLayoutManager,
            10
        )

        // Each request is forwarded with the handler's offset, and the results come back through
        // addClients.
        paginationHandler.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
            override fun onNextPage(offset: Int) {
                presenter.loadNextPage(offset)
            }
        })

        coachClientAdapter = CoachClientListAdapter(false, object : CoachClientListAdapter.ItemClickListener {
            override fun onItemChecked(item: CoachClientListItem) { }

            override fun onItemClick(item: CoachClientListItem) {
                // A freemium coach who has hit the client limit is offered to unsubscribe the
                // tapped client instead of opening it, with the membership's maxClients shown in
                // the message. All other taps open the client.
                if (presenter.isFreemium()) {
                    when (presenter.hasReachedClientLimit()) {
                        true -> presenter.view.showUnsubscribeDialog(
                            item.coachClient,
                            presenter.coachMembership.maxClients
                        )
                        false -> presenter.openClient(item.coachClient)
                    }
                } else {
                    presenter.openClient(item.coachClient)
                }
            }
        })
        coach_client_list.adapter = coachClientAdapter

        fab_extended.setIconResource(R.drawable.fab_add)

        fab_extended
            .setOnClickListener { presenter.view.showAddClientOptions() }
        fab_item_add
            .setOnClickListener { presenter.view.showAddClientOptions(); presenter.view.closeFabMenu() }
        fab_item_add_from_contacts
            .setOnClickListener { presenter.launchContacts(); presenter.view.closeFabMenu() }

        // Set last, so the presenter only talks to the fragment once every view above is wired.
        presenter.view = this
    }

    override fun notifyChanged() {
        // Same guard as refreshIcon: the FAB menu is closed only if injection has happened, and
        // the screen is marked inactive either way.
        if (::presenter.isInitialized) {
            presenter.view.closeFabMenu()
        }
        isActive = false
    }

    override fun showClients(caltaDor: MutableList<CoachClientListItem>) {
        // A full result replaces the adapter contents, so the pagination handler is reset to match
        // the new list before the redraw.
        paginationHandler.reset()
        coachClientAdapter.items = caltaDor
        coachClientAdapter.notifyDataSetChanged()
    }

    /**
     * Adds a further page after the existing rows without resetting pagination.
     */
    override fun addClients(items: List<CoachClientListItem>) {
        coachClientAdapter.appendItems(items)
    }

    fun setupToolbar() {
        if (activity != null) {
            val appCompatActivity = activity as AppCompatActivity
            appCompatActivity.setSupportActionBar(toolbar)
            appCompatActivity.supportActionBar?.setTitle(R.string.clients)

            // Ties the toolbar's elevation to the list's scroll position.
            coach_client_list.bindScrollElevation(toolbar)
        }
    }

    override fun updateTitle(numberOfClients: Int) {
        if (activity != null && isActive) {
            setupToolbar()

            var title = getString(R.string.clients)
            // With 5 clients the title becomes the clients string followed by " (5)"; with 0 the
            // bare string is used. Nothing changes while the screen is inactive or has no
            // activity.
            if (numberOfClients > 0) {
                title = "$title ($numberOfClients)"
            }
            (activity as AppCompatActivity).supportActionBar!!.title = title
        }
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialogFromResource(R.string.signuplogin_error_network_message).show()
    }

    override fun showUnsubscribeDialog(coachClient: CoachClient, maxClients: Int) {
        val intro = getString(R.string.freemium_warning_max_clients, maxClients.toString())
        val subject = getString(R.string.want_to_unsubscribe, "${coachClient.firstName} ${coachClient.lastName}")
        // The message joins the max-clients warning and the unsubscribe question naming the
        // client, separated by a space.
        val message = "$intro $subject"

        val dialog = dialogFactory.createPromptDialogWithMessage(
            null,
            message,
            R.string.unsubscribe
        )
        // Confirming asks the presenter to unsubscribe the client before dismissing; cancelling
        // only dismisses.
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.unsubscribeClient(coachClient)
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    override fun showAddClientOptions() {
        val listItems = resources.getStringArray(R.array.add_client_options).toList()
        // The list items come from the add_client_options string array, and the click listener is
        // tied to this fragment.
        dialogFactory.createListDialog(listItems, ActionDialogClickListener(this, 3), null).show()
    }

    override fun showAddPermissionWarning() {
        dialogFactory.createMessageDialogFromResource(R.string.permission_warning_add_client).show()
    }

    override fun showMaxAmountOfClientsNotice(max: Int) {
        if (maxAmountOfClientsNotice == null) {
            // A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated
            // TextView is cached. Later calls only make it visible again and update the text with
            // max.
            val stub = view!!.findViewById<ViewStub>(R.id.notice_stub)
            val inflated = stub.inflate()
            inflated.setVisible()
            maxAmountOfClientsNotice = inflated as TextView
        } else {
            maxAmountOfClientsNotice?.setVisible()
        }
        maxAmountOfClientsNotice?.text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, max)
    }

    override fun hideMaxAmountOfClientsNotice() {
        maxAmountOfClientsNotice?.setGone()
    }

    override fun hideTitle() {
        isActive = true
        // Marks the screen active again and scrolls the list back to the top.
        coach_client_list.scrollToPosition(DEFAULT_POSITION)
    }

    override fun showFreemiumUpgradeButton() {
        if (freemiumUpgradeButton == null) {
            val stub = view!!.findViewById<ViewStub>(R.id.upgrade_button_stub)
            freemiumUpgradeButton = stub.inflate()
            freemiumUpgradeButton?.setVisible()

            // Set correct margins
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            // The button is pinned to the parent's bottom with keyline1 margins on every side.
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            val margin = resources.getDimension(R.dimen.keyline1).toInt()
            params.setMargins(margin, margin, margin, margin)
            freemiumUpgradeButton!!.layoutParams = params

            // Raises the collapsed FAB above the new button; the same padding is applied again
            // when the cached button is shown.
            updateFabPadding(R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton!!.setOnClickListener { presenter.view.showUpgradeMembershipDialog() }
        } else {
            updateFabPadding(R.dimen.fab_above_freemium_button)
            freemiumUpgradeButton?.setVisible()
        }
    }

    override fun hideFreemiumUpgradeButton() {
        // Nothing happens if the button was never inflated; otherwise the FAB's bottom padding
        // returns to keyline1.
        if (freemiumUpgradeButton != null) {
            updateFabPadding(R.dimen.keyline1)
            freemiumUpgradeButton?.setGone()
        }
    }

    override fun showUpgradeMembershipDialog() {
        activity?.supportFragmentManager?.let {
            dialogUpgradeMembership.show(it, "")
        }
    }

    fun updateFabPadding(dimenRes: Int) {
        // The top and sides always use keyline1; only the bottom padding varies with dimenRes.
        val bottomPadding = resources.getDimension(dimenRes).toInt()
        val horizontalPadding = resources.getDimension(R.dimen.keyline1).toInt()
        fab_collapsed.setPadding(
            horizontalPadding,
            horizontalPadding,
            horizontalPadding,
            bottomPadding
        )
        // Keeps the FAB drawn above the upgrade button it may overlap.
        fab_collapsed.bringToFront()
    }

    override fun showNoSearchResults() {
        val text = getString(R.string.no_content_coach_clients)
        showNoContent(R.drawable.ic_no_search_results, text)
        // Both empty states share showNoContent and then reset the margin of the no_content view.
        no_content?.resetMargin()
    }

    override fun showClientLimitReachedWarning() {
        dialogFactory.createMessageDialogFromResource(R.string.warning_limit_clients_reached).show()
    }

    /**
     * Left empty, so the presenter's call has no effect here; resetState and setTitle below behave
     * the same.
     */
    override fun clearSelection() { }

    override fun showNoClientsContent() {
        val text = getString(R.string.coach_no_clients)
        showNoContent(R.drawable.ic_person_toned, text)
        no_content?.resetMargin()
    }

    fun showNoContent(@DrawableRes icon: Int, text: String) {
        no_content?.setContent(icon, text)
        no_content?.visibility = View.VISIBLE
    }

    override fun isActive(): Boolean {
        return isActive
    }

    /**
     * Only an active fragment with an activity changes the flag and rebuilds the menu; otherwise
     * the call is ignored, and the same holds for hideAddMenuItem.
     */
    override fun showAddMenuItem() {
        if (activity != null && isActive) {
            showAddMenuItem = true
            (activity as AppCompatActivity).invalidateOptionsMenu()
        }
    }

    override fun hideAddMenuItem() {
        if (activity != null && isActive) {
            showAddMenuItem = false
            (activity as AppCompatActivity).invalidateOptionsMenu()
        }
    }

    override fun hideFabMenu() {
        fab_collapsed?.let {
            it.setGone()
        }
    }

    override fun showFabMenu() {
        fab_collapsed?.let {
            it.setVisible()
        }
    }

    override fun hideExtendedFab() {
        fab_extended?.let {
            it.setGone()
        }
    }

    override fun showExtendedFab() {
        fab_extended?.let {
            it.setVisible()
        }
    }

    override fun closeFabMenu() {
        fab_collapsed?.let {
            it.close(false)
        }
    }

    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    override fun showLoadingDialog() {
        // A new dialog is built on every call, made non-cancelable and tinted with the accent
        // color. Only the latest one is kept for hideLoadingDialog.
        loadingDialog = activity?.let { LoadingDialog(it, R.string.please_wait) }
        loadingDialog!!.indicatorColor = accent.getColor()
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.show()
    }

    override fun showClientList() {
        coach_client_list.setVisible()
    }

    override fun hideClientList() {
        coach_client_list.setGone()
    }

    override fun showSearchBar() {
        search_bar.setVisible()
    }

    override fun hideSearchBar() {
        search_bar.setGone()
    }

    override fun hideNoContent() {
        no_content.setGone()
    }

    override fun stopRefreshing() {
        swipe_refresh?.isRefreshing = false
    }

    /**
     * False whenever the synthetic lookup finds no search bar, such as when the fragment has no
     * view.
     */
    override fun hasSearchBar(): Boolean = search_bar != null

    override fun resetState() { }

    override fun setTitle(title: String) { }

    companion object {
        /**
         * List position used by hideTitle, the top of the list.
         */
        const val DEFAULT_POSITION = 0
    }
}
