/*
 * Shows the detail screen for one body-metric type: a list of graph and list rows, a time-frame
 * spinner and an add button, and serves as the presenter's View. onCreate injects dependencies,
 * wires the adapter listeners, the spinner and the button, and then attaches the view. onResume
 * loads data and tracks the screen, and onPause calls reloadIfViewReady and clears the presenter's
 * subscriptions. Checking rows adds or removes metrics in detailInteractor.pendingMetrics. The
 * first check opens an ActionMode, and ending that mode clears the pending metrics and reloads.
 * Deletes from a graph row or from the action menu both go through a confirmation prompt before
 * presenter.deleteBodyMetrics runs.
 */
package velrato.android.features.progress.presentation.screen.detail.view

import android.app.Dialog
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.LinearLayoutManager

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.detail.presenter.ProgressTrackerDetailPresenter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailAdapter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItem
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.activity_progress_tracker_detail.*

import javax.inject.Inject

open class ProgressTrackerDetailActivity : BaseActivity(), ProgressTrackerDetailPresenter.View {
    @Inject
    lateinit var presenter: ProgressTrackerDetailPresenter
    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var becomeProController: BecomeProController

    /**
     * Holds the selection ActionMode that showDeleteError starts; isViewActive finishes it and
     * sets it back to null. While it is null, showAddActionHidden and hideEmptyState have no
     * effect.
     */
    private var actionMode: ActionMode? = null
    /**
     * Built only while still null, so the adapter and its listeners are created once per instance.
     */
    private var progressAdapter: ProgressDetailAdapter? = null

    companion object {}

    /**
     * A missing extra gives an empty string rather than null.
     */
    override val bodyMetricType: String
        get() = intent.getStringExtra("extra_metric_type") ?: ""

    /**
     * A missing extra gives null; an extra of another Serializable type would throw
     * ClassCastException at the cast.
     */
    override val prefilledDate: Timestamp?
        get() = intent.getSerializableExtra("extra_selected_date") as Timestamp?


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_tracker_detail)

        InjectorProgress.getActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        // Tapping the surrounding holder opens the spinner as if it had been tapped itself.
        time_frame_holder.setOnClickListener { content_type_selector.performClick() }
        content_type_selector.background.applyTint(accentColor.get())
        // The real listener is installed only in setTimeFrameOptions, after the adapter and
        // selection are set.
        content_type_selector.onItemSelectedListener = null

        if (progressAdapter == null) {
            val graphItemListener = object : ProgressDetailGraphItemDelegateAdapter.Listener {
                override fun onMetricEdited(bodyMetric: BodyMetric) {
                    presenter.onBodyMetricClicked(bodyMetric)
                }

                override fun onMetricDeleted(bodyMetric: BodyMetric) {
                    // Sends the single metric through the same confirmation prompt that the
                    // action-menu delete uses.
                    presenter.view.onMetricsDeleted(mutableListOf(bodyMetric))
                }
            }

            val listItemListener = object : ProgressDetailListItemDelegateAdapter.Listener {
                override fun onItemChecked(item: ProgressDetailListItem) {
                    val bodyMetric: BodyMetric = item.bodyMetric

                    if (item.selected) {
                        presenter.detailInteractor.pendingMetrics.add(bodyMetric)
                        // The first selected item starts the selection mode.
                        if (presenter.detailInteractor.getCount() == 1) {
                            // showDeleteError starts the ActionMode, and showLockedState hides the
                            // add-button container while rows are selected.
                            presenter.view.showDeleteError()
                            presenter.view.showLockedState()
                        }
                    } else {
                        presenter.detailInteractor.pendingMetrics.remove(bodyMetric)
                        if (presenter.detailInteractor.getCount() == 0) {
                            // Unchecking the last row (count 0) hands control back to the
                            // presenter.
                            presenter.reloadIfViewReady()
                        }
                    }

                    // Editing is only offered while a single item is selected.
                    if (presenter.detailInteractor.getCount() > 1) {
                        // Example: checking a second row makes the count 2, so item 0 of the
                        // action menu is hidden; unchecking one makes the count 1, so
                        // showAddActionHidden makes it visible again.
                        presenter.view.hideEmptyState()
                    } else {
                        presenter.view.showAddActionHidden()
                    }
                }
            }

            progressAdapter = ProgressDetailAdapter(graphItemListener, listItemListener)
        }

        list.layoutManager = LinearLayoutManager(this)
        list.adapter = progressAdapter
        list.applyEndInsets()

        fab_add.setOnDebouncedClickListener {
            presenter.onLogValueButtonClicked()
        }
        fab_add.applyStartInsets()

        // Attached last, so the adapter, the list and the click handlers already exist when the
        // presenter starts driving the view.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen refreshes the content.
        presenter.loadData()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.PROGRESS_DETAIL)
    }

    override fun onPause() {
        super.onPause()
        presenter.reloadIfViewReady()
        // Clears the presenter's subscriptions so their work stops while the screen is paused;
        // onResume starts a new load.
        presenter.subscriptions.clear()
    }

    override fun setItems(items: List<ListItem>) {
        progressAdapter?.setItems(items)
    }

    override fun setTitle(title: String) {
        toolbar.title = title
    }

    override fun setTimeFrameOptions(options: List<String>, indexOfSelectedTimeFrame: Int) {
        // A new ArrayAdapter is built on every call from the given option strings.
        content_type_selector.adapter = ArrayAdapter(this@ProgressTrackerDetailActivity, R.layout.view_holder_spinner_item_right, options)
        content_type_selector.setSelection(indexOfSelectedTimeFrame)
        content_type_selector.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Scrolls to the top on every callback, including a reselection of the current
                // index.
                list.smoothScrollToPosition(0)

                // The spinner can report the index it already holds. Example: with selectedIndex
                // 1, a callback with 1 does nothing more, while a callback with 2 stores 2 and
                // reloads.
                if (position != presenter.timeFrameSelector.selectedIndex) {
                    presenter.timeFrameSelector.selectedIndex = position
                    presenter.loadData()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun showEditableState() {
        fab_container.setVisible()
    }

    override fun showLockedState() {
        fab_container.setGone()
    }

    override fun showGraph() {
        no_content_view.setGone()
    }

    override fun showEmptyGraph() {
        no_content_view.setEmptyState(R.drawable.ic_empty_state_progress, R.string.progress_detail_empty)
        no_content_view.setVisibility(View.VISIBLE)
        // The empty-state view is made clickable while shown.
        no_content_view.isClickable = true
    }

    override fun hideLoading() {
    }

    override fun clearList() {
        list.setVisible()
    }

    override fun showEmptyList() {
        list.setGone()
    }

    override fun showUnitLockedMessage() {
        val listener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                // The message type's translation value is what gets passed to the pro-features
                // screen.
                presenter.proNavigator.openProFeatures(messageType.translation)
            }
        }

        // Always uses the ADD_METRIC message type.
        becomeProController.show(BecomeProController.BecomeProMessageType.ADD_METRIC, listener)
    }

    override fun onMetricsDeleted(bodyMetrics: List<BodyMetric>) {
        val listener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }

            override fun onOkClicked(dialog: Dialog?) {
                // OK deletes every metric in the list and then dismisses the dialog; Cancel only
                // dismisses it.
                presenter.deleteBodyMetrics(bodyMetrics)
                dialog?.dismiss()
            }
        }
        // The plural form follows the count: one metric picks the singular string, two or more
        // pick the plural.
        val deleteMessage = resources.getQuantityString(R.plurals.bodymetric_delete_confirm, bodyMetrics.size)
        val dialog = PromptDialog(this, R.string.delete, deleteMessage)
        dialog.listener = listener
        dialog.show()
    }

    // Finishes the selection mode if it is running; returns whether it was.
    override fun isViewActive(): Boolean {
        actionMode?.let {
            it.finish()
            actionMode = null
            return true
        }
        return false
    }

    override fun showDeleteError() {
        // The returned mode is stored so that isViewActive and the menu toggles can reach it
        // later.
        actionMode = startActionMode(object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.menu_progress_detail_edit_mode, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                // Returning false reports that the menu was not changed on prepare.
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                if (item.itemId == R.id.menu_edit) {
                    // Edit acts on the first pending metric; with none pending, nothing happens.
                    presenter.detailInteractor.pendingMetrics.firstOrNull()?.let {
                        presenter.onBodyMetricClicked(it)
                    }
                } else if (item.itemId == R.id.menu_delete) {
                    // Passes the pendingMetrics list itself, so every selected metric reaches the
                    // confirmation prompt.
                    presenter.view.onMetricsDeleted(presenter.detailInteractor.pendingMetrics)
                }

                // Returns true for every menu item, marking the click as handled even when it
                // matched neither id.
                return true
            }


            override fun onDestroyActionMode(mode: ActionMode) {
                // Runs however the mode ends, including through isViewActive. It empties the
                // selection and reloads so that rows no longer show as checked.
                presenter.detailInteractor.pendingMetrics.clear()
                presenter.loadData()
            }
        })
    }

    override fun showAddActionHidden() {
        // Touches only the item at index 0 of the inflated action menu, and only while a mode is
        // active.
        actionMode?.menu?.getItem(0)?.isVisible = true
    }

    override fun hideEmptyState() {
        actionMode?.menu?.getItem(0)?.isVisible = false
    }
}
