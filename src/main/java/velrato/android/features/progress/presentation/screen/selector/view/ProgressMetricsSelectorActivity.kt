/*
 * Runs a screen with two vertical lists of body metrics. One list holds the metrics already added
 * and can be reordered by dragging. The other shows search results. Every user action goes to the
 * injected presenter: add/remove toggles from either list, query changes, closing the search bar,
 * the search button, lifecycle events and finish. The presenter then drives the screen back
 * through the View callbacks below, filling the adapters and choosing which list or empty message
 * is visible. Both lists start gone, so nothing shows until the presenter reacts to
 * presentReadyState.
 */
package velrato.android.features.progress.presentation.screen.selector.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.bindScrollBehavior
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setInvisible
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.selector.model.BodyMetricsListItem
import velrato.android.features.progress.presentation.screen.selector.presenter.ProgressMetricsSelectorPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_progress_metrics_selector.*
import javax.inject.Inject

class ProgressMetricsSelectorActivity : BaseActivity(), ProgressMetricsSelectorPresenter.View {

    @Inject lateinit var presenter: ProgressMetricsSelectorPresenter
    @Inject lateinit var softKeyboardController: SoftKeyboardController

    lateinit var adapter: BodyMetricsAdapter
    lateinit var searchAdapter: BodyMetricsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress_metrics_selector)

        // Both lateinit fields are filled here. Injection has to happen before any listener fires
        // and before presentReadyState at the end of this method, or the first access to presenter
        // or softKeyboardController throws.
        InjectorProgress.getActivityComponent(this).injectProgressMetricsSelectorActivity(this)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.add_graphs)

        toolbar.setToolbarTopPadding()
        select_list.bindScrollElevation(toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        search_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        search_list.addItemDecoration(VerticalSpaceItemDecoration(2, false))
        // Starting a drag on the results hides the soft keyboard that the search bar may have
        // opened, so it stops covering the list.
        search_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // Toggles in the search results go to the same presenter handler as toggles in the added
        // list, together with the row's new selected state.
        searchAdapter = BodyMetricsAdapter(object : BodyMetricsAdapter.Listener {
            override fun onAddPressed(listItem: BodyMetricsListItem, selected: Boolean) {
                presenter.onAddOrRemovePressed(listItem, selected)
            }
        })

        search_list.adapter = searchAdapter
        // This list stays gone until the presenter calls showSearchResults.
        search_list.setGone()

        select_list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        select_list.addItemDecoration(VerticalSpaceItemDecoration(2, false))
        // The custom animator runs on the single-item insert and remove notifications sent by
        // addBodyMetric and removeBodyMetric.
        select_list.itemAnimator = BodyMetricsItemAnimator()
        select_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        adapter = BodyMetricsAdapter(object : BodyMetricsAdapter.Listener {
            override fun onAddPressed(listItem: BodyMetricsListItem, selected: Boolean) {
                presenter.onAddOrRemovePressed(listItem, selected)
            }
        })

        select_list.adapter = adapter

        // The drag helper is attached only to the added list, so search results cannot be
        // reordered.
        val callback: ItemTouchHelper.Callback = BodyMetricsDragHelper(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(select_list)

        // Give the body metric row delegate the touch helper so its rows can start a drag
        for (i in 0 until adapter.delegates.size()) {
            val type = adapter.delegates.keyAt(i)
            val delegate: ViewTypeDelegateAdapter = adapter.delegates.valueAt(i)
            // Only the delegate stored under view type 1 is given the helper. The cast would throw
            // if that key ever held a different delegate class.
            if (type == 1) {
                (delegate as BodyMetricsItemDelegateAdapter).touchHelper = touchHelper
            }
        }
        // Starts gone, like the search list, until the presenter calls showAddedMetrics.
        select_list.setGone()

        search_bar.setOnQueryTextChangedListener(object : SearchBar.OnQueryTextChangedListener {
            override fun onQueryTextChanged(newText: String?) {
                // The query is passed on unchanged and may be null.
                presenter.onSearchQueryChanged(newText)
            }
        })

        search_bar.setSearchBarClosedListener(object : SearchBar.SearchBarClosedListener {
            override fun onSearchBarClosed() {
                presenter.onSearchClosed()
            }
        })

        fab_search.setOnClickListener {
            presenter.onSearchIconPressed()
        }
        fab_search.bindScrollBehavior()

        // This call comes last so that every view, adapter and listener is ready before the
        // presenter starts pushing state.
        presenter.presentReadyState(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    /**
     * super.finish is not called, so any finish request only tells the presenter. The activity
     * closes only when the presenter calls finishActivityAsSuccess.
     */
    override fun finish() {
        presenter.onFinish()
    }

    override fun getCurrentList(): List<ListItem> {
        // Returns the added list's items and never the search results, so the presenter sees the
        // rows as they are currently ordered.
        return adapter.items
    }

    override fun setBodyMetrics(items: List<ListItem>) {
        adapter.replaceItems(items)
    }

    override fun addBodyMetric(listItem: ListItem, position: Int) {
        // position must be between 0 and the current size, or add throws. Example: with 3 items,
        // positions 0 to 3 are valid.
        adapter.items.add(position, listItem)
        adapter.notifyItemInserted(position)
    }

    override fun removeBodyMetric(listItem: ListItem) {
        // indexOf matches by equals. If the item is absent, index is -1 and removeAt throws, so
        // the caller must pass an item that is currently shown.
        val index = adapter.items.indexOf(listItem)
        adapter.items.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    override fun setShowedSearchResults(listItems: List<ListItem>) {
        // Search results replace the previous set as a whole and do not touch the added list.
        searchAdapter.replaceItems(listItems)
    }

    override fun hideSearchResults() {
        search_list.setInvisible()
    }

    override fun hideAddedMetrics() {
        select_list.setInvisible()
    }

    override fun showSearchResults() {
        search_list.setVisible()
    }

    override fun showAddedMetrics() {
        select_list.setVisible()
    }

    override fun showNoContentMessage() {
        // The empty state is set up again each time it is shown, with retry turned off because
        // there is nothing to reload.
        no_content.setup(R.drawable.ic_no_search_results, R.string.no_metrics_for_display)
        no_content.disableRetry()
        no_content.visibility = View.VISIBLE
    }

    override fun hideNoContentMessage() {
        no_content.setInvisible()
    }

    override fun finishActivityAsSuccess() {
        // Calls the base finish directly, skipping the override above, so presenter.onFinish does
        // not run again. The transition is then overridden for the close animation.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun openSearch() {
        search_bar.setSearchOpen(true)
    }

    override fun closeSearch() {
        search_bar.setSearchOpen(false)
    }

    fun hideKeyboard() {
        // Uses the search bar's window token. Both scroll listeners call this when dragging
        // starts.
        softKeyboardController.hide(search_bar.windowToken)
    }

    companion object {
        const val DEFAULT_VALUE = 0;
    }
}
