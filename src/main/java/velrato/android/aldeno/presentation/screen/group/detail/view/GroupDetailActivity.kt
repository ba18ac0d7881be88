/*
 * Shows one group's detail screen: a cover image and title, a paged list of header and message
 * items, and an action button, FAB and "leave group" menu item that change with the user's
 * membership and admin rights. The activity registers itself as the presenter's view in onCreate,
 * and the presenter then drives the screen through the View callbacks below. Each onResume starts
 * a load and each onPause clears the presenter's subscriptions, so that work runs only while the
 * screen is in the foreground. When discussion screens return results, the activity either patches
 * one stream item in place or reloads everything from the remote source.
 */
package velrato.android.aldeno.presentation.screen.group.detail.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dismiss.DialogDismissListener
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.recyclerview.pagination.RecyclerViewPaginationHandler
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.logging.Logger
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.presenter.GroupDetailPresenter
import velrato.android.aldeno.presentation.widget.headerimageview.DimensionRatio
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class GroupDetailActivity : HeaderImageViewActivity(), GroupDetailPresenter.View {
    companion object {
        /**
         * The groupId getter reads this key; if the extra is missing, the id is 0.
         */
        const val EXTRA_GROUP = "extra_group_id"
        /**
         * onActivityResult matches these request codes: 9 reloads all data and 17 patches a single
         * stream item.
         */
        const val REQUEST_DISCUSSION_LEAVE_GROUP = 9
        const val REQUEST_DISCUSSION_STREAM_ITEM_UPDATE = 17
    }

    @Inject lateinit var presenter: GroupDetailPresenter
    @Inject lateinit var dialogFactory: DialogFactory

    private lateinit var adapter: GroupDetailAdapter
    private lateinit var paginationHandler: RecyclerViewPaginationHandler
    /**
     * onPrepareOptionsMenu reads this flag. The member and non-member states change it and then
     * call invalidateOptionsMenu, so the menu is rebuilt with the new value.
     */
    private var leaveGroupVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next lines, because the lateinit presenter is read right
        // after it.
        Injector.obtain(this).inject(this)

        findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = true
        presenter.view = this
        // Both sections start as empty lists on each creation. This happens before onResume
        // triggers the first load.
        presenter.sections.put(GroupDetailPresenter.MapKey.HEADER, ArrayList())
        presenter.sections.put(GroupDetailPresenter.MapKey.MESSAGES, ArrayList())
    }

    /**
     * The paginationHandler field is only assigned here, and clearItems uses it, so this method
     * must run before any clearItems call.
     */
    override fun setupViews() {
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = getRecyclerView()
        recyclerView.layoutManager = layoutManager
        adapter = GroupDetailAdapter().also { recyclerView.adapter = it }
        paginationHandler = RecyclerViewPaginationHandler(recyclerView, layoutManager, 10).apply {
            this.setNextPageListener(object : RecyclerViewPaginationHandler.NextPageListener {
                // The page number comes from the pagination handler and is passed to the presenter
                // unchanged.
                override fun onNextPage(page: Int) {
                    presenter.loadNextPage(page)
                }
            })
        }
    }

    /**
     * The FAB and this text button are used one at a time: the FAB is hidden before the button
     * gets its label and click action.
     */
    fun showActionButton(@StringRes text: Int, listener: () -> Unit) {
        findViewById<BrandAwareFab>(R.id.fab_button).gone()
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setText(text)
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setOnDebouncedClickListener {
            listener.invoke()
        }
        findViewById<BrandAwareRaisedButton>(R.id.action_button).visible()
    }

    override fun showInviteButton() {
        // Inviting and joining both call joinGroup. Only the button label differs.
        showActionButton(R.string.social_group_ask_invite) {
            presenter.joinGroup()
        }
    }

    override fun showJoinButton() {
        showActionButton(R.string.social_group_join) {
            presenter.joinGroup()
        }
    }

    override fun showRequestPendingButton() {
        // Cancelling a pending request goes through leaveGroup. When online, it shows the loader
        // and hides the action button first; when offline, it only shows the network error and
        // leaves the button as it is.
        showActionButton(R.string.social_group_cancel_invite) {
            if (presenter.networkDetector.isConnected()) {
                presenter.view.showLoader()
                presenter.view.showLeaveButton()
                presenter.leaveGroup()
            } else {
                presenter.view.showError()
            }
        }
    }

    /**
     * This only hides the action button. Leaving is offered through the options menu item.
     */
    override fun showLeaveButton() {
        findViewById<BrandAwareRaisedButton>(R.id.action_button).gone()
    }

    override fun showNonMemberState() {
        leaveGroupVisible = false
        invalidateOptionsMenu()
    }

    override fun showMemberState() {
        leaveGroupVisible = true
        invalidateOptionsMenu()
    }

    override fun showDescription(imageId: String) {
        showCoverImage(imageId, R.drawable.placeholder_group)
    }

    override fun hideDescription() {
        setCoverImageResource(R.drawable.placeholder_group)
    }

    override fun showBlockedMessage() {
        // This only redraws every row from the items the adapter already holds.
        adapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showNoConnection() {
        val dialog = dialogFactory.createMessageDialogFromResource(R.string.error_no_network_connection)
        dialog.okClickListener = object : OkDialog.OkClickedListener {
            override fun onOkClicked(dialog: Dialog?) {
                // Pressing OK closes the screen.
                finish()
            }
        }
        dialog.setOnDismissListener(DialogDismissListener(this, 1))
        dialog.show()
    }

    override fun hideLoader() {
        // This clears both the swipe-refresh spinner and the full-screen loader.
        hideRefreshIndicator()
        findViewById<BrandAwareLoader>(R.id.progress_loader).gone()
    }

    override fun clearItems() {
        // Only the pagination state is reset; the adapter keeps its items until showItems replaces
        // them.
        paginationHandler.reset()
    }

    override fun showItems(items: MutableList<ListItem>) {
        adapter.setItems(items)
    }

    override fun showMemberCount(position: Int) {
        // This notifies a change at one position. onActivityResult also uses it to redraw an
        // updated stream item.
        adapter.notifyItemChanged(position)
    }

    override fun showAdminControls() {
        findViewById<BrandAwareFab>(R.id.fab_button).show()
    }

    override fun hideAdminControls() {
        findViewById<BrandAwareFab>(R.id.fab_button).gone()
    }

    override fun setTitle(groupName: String) {
        setImageTitle(groupName)
        setToolbarTitle(groupName)
    }

    override val dimensionRatio get() = DimensionRatio.FOUR_BY_THREE

    override fun initContent() {
        inflateButton(R.layout.group_detail_button_layout)
        findViewById<ConstraintLayout>(R.id.button_container).applyStartInsets()
        findViewById<BrandAwareFab>(R.id.fab_button).setOnClickListener(DispatchingClickListener(this, 0))
    }

    override val groupId: Int
        get() = intent.getIntExtra(EXTRA_GROUP, 0)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_group_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_leave_group -> {
                // This uses the same connectivity check as cancelling a request, but it does not
                // touch the action button.
                if (presenter.networkDetector.isConnected()) {
                    presenter.view.showLoader()
                    presenter.leaveGroup()
                } else {
                    presenter.view.showError()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // A leave-group selection counts as handled whether or not the device is online.
        return true
    }

    override fun showError() {
        // Any throwable from creating or showing the dialog is caught, so showError never throws
        // into its callers, such as the menu handler.
        try {
            dialogFactory.createMessageDialogFromResource(R.string.error_action_requires_network).show()
        } catch (throwable: Throwable) {
            // A failure to show the dialog is ignored
        }
    }

    override fun onRefreshRequested() {
        presenter.reloadDataFromRemote()
    }

    override fun showContent() {
        hideRefreshIndicator()
    }

    override fun showLoader() {
        findViewById<BrandAwareLoader>(R.id.progress_loader).visible()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returns from other screens. onPause clears the
        // subscriptions, so loads still running when the screen pauses are dropped.
        presenter.startInitialLoad()
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The leave item's visibility follows the membership flag set by showMemberState and
        // showNonMemberState.
        menu.findItem(R.id.menu_leave_group).setVisible(leaveGroupVisible)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // Only OK results that carry a stream item extra are handled; every other result for
            // this code is ignored.
            REQUEST_DISCUSSION_STREAM_ITEM_UPDATE -> if (intent != null && intent.hasExtra("extra_stream_item") && resultCode == Activity.RESULT_OK) {
                val updatedItem = intent.getSerializableExtra("extra_stream_item") as StreamItem?
                if (updatedItem != null) {
                    // This scans displayItems in order and stops at the first item equal to the
                    // returned one. That item gets the new socialUpdate, and the same index is
                    // redrawn; for a match at index 3, position 3 is notified.
                    for (i in 0..presenter.displayItems.size - 1) {
                        try {
                            // The cast throws for items that are not stream items. The catch logs
                            // their view type and the scan moves on to the next index.
                            val streamItem = presenter.displayItems.get(i) as StreamItem?
                            if (streamItem != null && streamItem.equals(updatedItem)) {
                                streamItem.socialUpdate = updatedItem.socialUpdate
                                presenter.view.showMemberCount(i)
                                break
                            }
                        } catch (e: Exception) {
                            Logger.recordMessage("Unable to cast ${(presenter.displayItems.get(i) as ListItem).getViewType()} to a stream item : error - ${e.message}")
                        }
                    }
                }
            }
            // When a group is left from a discussion screen, all data is reloaded from the remote
            // source.
            REQUEST_DISCUSSION_LEAVE_GROUP -> presenter.reloadDataFromRemote()
        }
    }

    override fun finish() {
        super.finish()
        // The exit animation plays on every finish, including the one triggered by the
        // no-connection dialog.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }
}
