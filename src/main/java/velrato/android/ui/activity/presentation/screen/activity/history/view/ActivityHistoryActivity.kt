/*
 * Shows the history of one activity definition as two linked RecyclerViews, a horizontal graph
 * list and a vertical list, whose adapters and filter options depend on whether the definition is
 * strength or cardio. The injected presenter fills the screen through the View callbacks
 * showActivities, showGraph and showFilterOptions after onCreate hands it the view. Each list gets
 * its own ParallelScrollListener, so a user drag on one scrolls the other to the mirrored
 * position. Item clicks arrive through bus subscriptions held only between onResume and onPause.
 * showFilterOptions touches graphAdapter at once, so showGraph must already have run.
 */
package velrato.android.ui.activity.presentation.screen.activity.history.view

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.history.presenter.ActivityHistoryPresenter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapterCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphAdapterStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItem
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapter
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapterCardio
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListAdapterStrength
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ActivityHistoryActivity : BaseActivity(), ActivityHistoryPresenter.View {

    companion object {
        /**
         * Intent extra keys; both are read as longs, with -1 when the extra is absent.
         */
        internal const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        internal const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
    }

    @Inject lateinit var presenter: ActivityHistoryPresenter

    @Inject lateinit var activityHistoryBus: ActivityHistoryBus

    /**
     * Holds the bus subscriptions made in onResume; onPause clears them so clicks are not handled
     * while paused, and the next onResume adds fresh ones to the same container.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Built in showFilterOptions; the dropdown click listener that shows it is only set in that
     * same call.
     */
    internal lateinit var popupMenu: PopupMenu

    /**
     * Lazily read from the launching intent, -1 when missing. It is matched against each item's
     * historyItem.itemId to pick the initially selected row and bar.
     */
    private val activityLocalId: Long by lazy { intent.getLongExtra(
        EXTRA_ACTIVITY_LOCAL_ID,
        -1
    ) }
    /**
     * Exposed to the presenter through the View interface; -1 when the extra is missing.
     */
    override val activityDefinitionRemoteId: Long by lazy { intent.getLongExtra(
        EXTRA_ACTIVITY_DEFINITION_REMOTE_ID,
        -1
    ) }
    /**
     * Assigned by showGraph and showActivities, which build a new strength or cardio adapter on
     * every call. The scroll listener, the filter listeners and scrollListsToPosition all read
     * these fields, so they fail if used before the presenter has shown data.
     */
    internal lateinit var graphAdapter: ActivityHistoryGraphAdapter
    internal lateinit var listAdapter: ActivityHistoryListAdapter

    /**
     * Every close through finish plays the push-out-to-right transition instead of the default
     * one.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_history)
        // Must come before anything touches presenter or activityHistoryBus, since those lateinit
        // fields are only set by this injection.
        InjectorActivityUI
            .get(this)
            .inject(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(
            R.color.white_fifty_percent_alpha,
            findViewById<LinearLayout>(R.id.screen_container)
        )
        findViewById<BrandAwareToolbar>(R.id.toolbar).setVisible()
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))
        supportActionBar?.title = resources.getString(R.string.history)
        findViewById<BrandAwareToolbar>(R.id.toolbar).setToolbarTopPadding()
        findViewById<RecyclerView>(R.id.activity_history_vertical_list).bindScrollElevation(findViewById<LinearLayout>(R.id.top_part))
        findViewById<RecyclerView>(R.id.activity_history_vertical_list).setOnApplyWindowInsetsListener(PrideRelInsetsListener.LISTENER)
        // Handed the view last, after the layout is set and the fields are injected, because the
        // View methods look up views with findViewById.
        presenter.onViewCreated(this)
    }

    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once per creation.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_HISTORY)
        // Both bus streams use the same action type, told apart only by the 0 and 1 arguments;
        // both subscriptions are dropped again in onPause.
        val onGraphItemClickedSubscription =
            activityHistoryBus.subscribe(ActivityHistoryBus.onGraphItemClicked, ActivityItemClickAction(this, 0))
        val onListItemClickedSubscription =
            activityHistoryBus.subscribe(ActivityHistoryBus.onListItemClicked, ActivityItemClickAction(this, 1))
        subscriptions.add(onGraphItemClickedSubscription)
        subscriptions.add(onListItemClickedSubscription)
    }

    override fun showActivities(definition: ActivityDefinition, items: List<ActivityHistoryListItem>) {
        // A fresh adapter on every call, so its selectedPosition starts over before being set
        // below.
        listAdapter = when (definition.type) {
            Type.STRENGTH -> ActivityHistoryListAdapterStrength()
            Type.CARDIO -> ActivityHistoryListAdapterCardio()
        }
        // Each call adds another ParallelScrollListener; listeners added by earlier calls stay
        // attached.
        findViewById<RecyclerView>(R.id.activity_history_vertical_list).addOnScrollListener(ParallelScrollListener())
        findViewById<RecyclerView>(R.id.activity_history_vertical_list).layoutManager =
            ParallelLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activity_history_vertical_list).adapter = listAdapter
        // indexOfFirst yields -1, equal to RecyclerView.NO_POSITION, when no item matches
        // activityLocalId; scrollListsToPosition treats that value as nothing selected.
        val selectedPosition = items.indexOfFirst { it.historyItem.itemId == activityLocalId }
        listAdapter.selectedPosition = selectedPosition
        listAdapter.items = items
        listAdapter.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.activity_history_vertical_list).scrollToPosition(selectedPosition)
    }

    override fun showGraph(definition: ActivityDefinition, items: List<ActivityHistoryGraphItem>) {
        graphAdapter = when (definition.type) {
            Type.STRENGTH -> ActivityHistoryGraphAdapterStrength()
            Type.CARDIO -> ActivityHistoryGraphAdapterCardio()
        }
        findViewById<RecyclerView>(R.id.activity_history_horizontal_list).addOnScrollListener(ParallelScrollListener())
        findViewById<RecyclerView>(R.id.activity_history_horizontal_list).layoutManager =
            ParallelLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.activity_history_horizontal_list).adapter = graphAdapter
        val selectedIndex = items.indexOfFirst { it.historyItem.itemId == activityLocalId }
        graphAdapter.selectedIndex = selectedIndex
        graphAdapter.items = items
        graphAdapter.notifyDataSetChanged()
        // With no matching item the graph opens at its last index instead; for 12 items it scrolls
        // to 11.
        val scrollPosition = if (selectedIndex == RecyclerView.NO_POSITION) items.size - 1 else selectedIndex
        findViewById<RecyclerView>(R.id.activity_history_horizontal_list).scrollToPosition(scrollPosition)
    }

    /**
     * Picks the menu labels and the matching listener from the type and its usesWeights or
     * hasDistance flag. Any other type returns early, which leaves popupMenu unset and the
     * dropdown neither wired nor made visible.
     */
    override fun showFilterOptions(definition: ActivityDefinition) {
        val filterOptions: Array<String>
        val spinnerOnItemSelectedListener: SpinnerOnItemSelectedListener
        when (definition.type) {
            Type.STRENGTH -> {
                if (definition.usesWeights) {
                    filterOptions = resources.getStringArray(R.array.activity_statistics_strength_uses_weights_filters)
                    spinnerOnItemSelectedListener = SpinnerOnItemSelectedListenerStrengthUsesWeights()
                } else {
                    filterOptions = resources.getStringArray(R.array.activity_statistics_strength_filters)
                    spinnerOnItemSelectedListener = SpinnerOnItemSelectedListenerStrength()
                }
            }
            Type.CARDIO -> {
                if (definition.hasDistance) {
                    filterOptions = resources.getStringArray(R.array.activity_statistics_cardio_has_distance_filters)
                    spinnerOnItemSelectedListener = SpinnerOnItemSelectedListenerCardioHasDistance()
                } else {
                    filterOptions = resources.getStringArray(R.array.activity_statistics_cardio_filters)
                    spinnerOnItemSelectedListener = SpinnerOnItemSelectedListenerCardio()
                }
            }
            else -> return
        }
        // Anchored to the dropdown view; the menu is rebuilt from scratch on each call.
        popupMenu = PopupMenu(this, findViewById<LinearLayout>(R.id.dropdown))
        popupMenu.setOnMenuItemClickListener(FilterMenuItemClickListener(this, spinnerOnItemSelectedListener))
        val menu = popupMenu.menu
        for (filterOption in filterOptions) {
            menu.add(filterOption)
        }
        // Applies option 0 up front so the graph filter and the label set on the next line match
        // the first menu item.
        spinnerOnItemSelectedListener.selectItem(0)
        findViewById<BrandAwareTextView>(R.id.dropdown_value).text = popupMenu.menu.getItem(0).title
        findViewById<LinearLayout>(R.id.dropdown).setOnDebouncedClickListener { popupMenu.show() }
        findViewById<LinearLayout>(R.id.dropdown).setVisible()
    }

    /**
     * Menu position p from 1 to 6 maps to filter index p - 1. The initial position 0 falls to the
     * else branch and gives 6, so the first label drives the last filter index.
     */
    inner class SpinnerOnItemSelectedListenerStrengthUsesWeights : SpinnerOnItemSelectedListener() {
        val position1 = 1
        val position2 = 2
        val position3 = 3
        val position4 = 4
        val position5 = 5
        val position6 = 6
        override fun applySelection(position: Int) {
            val index = when (position) {
                position1 -> 0
                position2 -> 1
                position3 -> 2
                position4 -> 3
                position5 -> 4
                position6 -> 5
                else -> 6
            }
            graphAdapter.setFilter(index)
        }
    }

    /**
     * Only three non-zero filter indices are reachable: positions 1, 2 and 3 give 2, 3 and 5.
     * Position 0, or any other value, gives 0.
     */
    inner class SpinnerOnItemSelectedListenerStrength : SpinnerOnItemSelectedListener() {
        val position1 = 1
        val position2 = 2
        val position3 = 3
        override fun applySelection(position: Int) {
            val index = when (position) {
                position1 -> 2
                position2 -> 3
                position3 -> 5
                else -> 0
            }
            graphAdapter.setFilter(index)
        }
    }

    /**
     * Positions 1 and 2 map in swapped order, to 2 and then 1; position 3 gives 3, and the initial
     * position 0 gives 0.
     */
    inner class SpinnerOnItemSelectedListenerCardioHasDistance : SpinnerOnItemSelectedListener() {
        val position1 = 1
        val position2 = 2
        val position3 = 3
        override fun applySelection(position: Int) {
            val index = when (position) {
                position1 -> 2
                position2 -> 1
                position3 -> 3
                else -> 0
            }
            graphAdapter.setFilter(index)
        }
    }

    /**
     * Two options only: position 1 gives filter index 2, and anything else gives 0.
     */
    inner class SpinnerOnItemSelectedListenerCardio : SpinnerOnItemSelectedListener() {
        val position1 = 1
        override fun applySelection(position: Int) {
            val index = when (position) {
                position1 -> 2
                else -> 0
            }
            graphAdapter.setFilter(index)
        }
    }

    /**
     * Shared base of the filter listeners. Subclasses only translate a menu position into
     * graphAdapter's filter index, while selectItem does the highlighting, refresh and scroll
     * around that step.
     */
    abstract inner class SpinnerOnItemSelectedListener {

        fun selectItem(position: Int) {
            // highlighted is set before the filter change, and afterwards every bar is refreshed,
            // because a new filter can change all items and not just one.
            graphAdapter.highlighted = true
            applySelection(position)
            graphAdapter.notifyDataSetChanged()
            // Posted instead of run inline, so it executes on a later message-loop pass after the
            // notifyDataSetChanged above.
            findViewById<RecyclerView>(R.id.activity_history_horizontal_list).post(
                ListScrollRunnable(
                    this@ActivityHistoryActivity,
                    1
                )
            )
        }

        abstract fun applySelection(position: Int)
    }

    /** Scrolls the other list along while the user drags one of the two lists. */
    inner class ParallelScrollListener : RecyclerView.OnScrollListener() {

        /**
         * The list the user is dragging. It is set on SCROLL_STATE_DRAGGING and stays set through
         * any fling until IDLE. Smooth scrolls this listener starts on the other list never enter
         * DRAGGING there, so they are not mirrored back.
         */
        private var actionListener: RecyclerView? = null
        /**
         * Last position already mirrored. The many onScrolled calls in one drag start at most one
         * smooth scroll each time the tracked position changes.
         */
        private var lastClosedItemPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    actionListener = null
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> actionListener = recyclerView
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val isUserScrollingHorizontalList =
                recyclerView === findViewById<RecyclerView>(R.id.activity_history_horizontal_list) && actionListener === findViewById<RecyclerView>(R.id.activity_history_horizontal_list)
            val isUserScrollingVerticalList =
                recyclerView === findViewById<RecyclerView>(R.id.activity_history_vertical_list) && actionListener === findViewById<RecyclerView>(R.id.activity_history_vertical_list)
            if (isUserScrollingHorizontalList) {
                val firstCompletelyVisibleItemPosition = (findViewById<RecyclerView>(R.id.activity_history_horizontal_list).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = (findViewById<RecyclerView>(R.id.activity_history_horizontal_list).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // A fast drag toward the start (dx below -30) while item 0 is fully visible sends
                // the vertical list to its last item and skips the usual mirroring.
                if (firstCompletelyVisibleItemPosition == 0 && dx < -30) {
                    findViewById<RecyclerView>(R.id.activity_history_vertical_list).smoothScrollToPosition(listAdapter.itemCount - 1)
                    return
                }
                if (lastClosedItemPosition != lastCompletelyVisibleItemPosition) {
                    lastClosedItemPosition = lastCompletelyVisibleItemPosition
                    // Positions run in opposite order. With 10 list items and last fully visible
                    // bar 7, the vertical list goes to 10 - 1 - 7 = 2.
                    val position = listAdapter.itemCount - 1 - lastCompletelyVisibleItemPosition
                    findViewById<RecyclerView>(R.id.activity_history_vertical_list).smoothScrollToPosition(position)
                }
            } else if (isUserScrollingVerticalList) {
                val firstCompletelyVisibleItemPosition = (findViewById<RecyclerView>(R.id.activity_history_vertical_list).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = (findViewById<RecyclerView>(R.id.activity_history_vertical_list).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // Counterpart of the horizontal case: a fast downward drag (dy above 30) while the
                // last list row is fully visible sends the graph to bar 0.
                if (lastCompletelyVisibleItemPosition == listAdapter.itemCount - 1 && dy > 30) {
                    findViewById<RecyclerView>(R.id.activity_history_horizontal_list).smoothScrollToPosition(0)
                    return
                }
                if (lastClosedItemPosition != firstCompletelyVisibleItemPosition) {
                    lastClosedItemPosition = firstCompletelyVisibleItemPosition
                    // Uses the first fully visible row here. With 10 bars and row 3 first, the
                    // graph goes to 10 - 1 - 3 = 6.
                    val position = graphAdapter.itemCount - 1 - firstCompletelyVisibleItemPosition
                    findViewById<RecyclerView>(R.id.activity_history_horizontal_list).smoothScrollToPosition(position)
                }
            }
        }
    }

    /**
     * Moves both lists to a clicked item and toggles the selection. The list branch depends on
     * listAdapter.selectedPosition compared with listPosition, and the graph part on
     * graphAdapter.selectedIndex.
     */
    fun scrollListsToPosition(graphPosition: Int, listPosition: Int) {
        val selectedPosition = listAdapter.selectedPosition
        // The short delay applies only when the target row directly follows the selected one.
        // Selected 4 and listPosition 5 give 150 ms, and selected 4 and listPosition 8 give 500
        // ms. Nothing selected (-1) with listPosition 0 also counts as one apart and gives 150 ms.
        val scrollDelay = if (listPosition - selectedPosition == 1) 150 else 500
        // Nothing selected: both lists scroll, and after the delay DelayedScrollRunnable runs for
        // listPosition with 0.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            findViewById<RecyclerView>(R.id.activity_history_horizontal_list).smoothScrollToPosition(graphPosition)
            findViewById<RecyclerView>(R.id.activity_history_vertical_list).smoothScrollToPosition(listPosition)
            findViewById<RecyclerView>(R.id.activity_history_vertical_list).postDelayed(
                DelayedScrollRunnable(
                    this,
                    listPosition,
                    0
                ), scrollDelay.toLong()
            )
        } else if (selectedPosition == listPosition) {
            // The clicked row is the one already selected: after both scrolls, ListScrollRunnable
            // with 0 is posted instead of DelayedScrollRunnable.
            findViewById<RecyclerView>(R.id.activity_history_horizontal_list).smoothScrollToPosition(graphPosition)
            findViewById<RecyclerView>(R.id.activity_history_vertical_list).smoothScrollToPosition(listPosition)
            findViewById<RecyclerView>(R.id.activity_history_vertical_list).postDelayed(
                ListScrollRunnable(
                    this,
                    0
                ), scrollDelay.toLong()
            )
        } else {
            // A different row was selected: the list selection is cleared at once, before
            // DelayedScrollRunnable with 1 runs for the new row after the delay.
            listAdapter.selectedPosition = RecyclerView.NO_POSITION
            findViewById<RecyclerView>(R.id.activity_history_horizontal_list).smoothScrollToPosition(graphPosition)
            findViewById<RecyclerView>(R.id.activity_history_vertical_list).smoothScrollToPosition(listPosition)
            findViewById<RecyclerView>(R.id.activity_history_vertical_list).postDelayed(
                DelayedScrollRunnable(
                    this,
                    listPosition,
                    1
                ), scrollDelay.toLong()
            )
        }
        // The graph toggles on its own selectedIndex. With none selected, graphPosition becomes
        // selected. The same bar is deselected. Another bar moves the selection, and both the old
        // and the new bar are redrawn.
        val selectedIndex = graphAdapter.selectedIndex
        if (selectedIndex == RecyclerView.NO_POSITION) {
            graphAdapter.selectedIndex = graphPosition
            graphAdapter.notifyItemChanged(graphPosition)
        } else if (selectedIndex == graphPosition) {
            graphAdapter.selectedIndex = RecyclerView.NO_POSITION
            graphAdapter.notifyItemChanged(graphPosition)
        } else {
            graphAdapter.selectedIndex = graphPosition
            graphAdapter.notifyItemChanged(selectedIndex)
            graphAdapter.notifyItemChanged(graphPosition)
        }
    }
}
