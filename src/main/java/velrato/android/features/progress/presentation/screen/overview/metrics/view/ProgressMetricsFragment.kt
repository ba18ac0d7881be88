/*
 * Shows a column of progress cards and section dividers inside a scroll view, with a spinner for
 * picking a time frame. The injected presenter drives it through the View callbacks.
 * showTimeFrames fills the spinner and forwards each pick to setTimeFrame. showMetrics rebuilds
 * the container from a list of items and reuses card views already there. The presenter gets this
 * view once the layout is set up, has its subscriptions cleared on pause and reloads data on
 * resume.
 */
package velrato.android.features.progress.presentation.screen.overview.metrics.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.extensions.inflateView
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.features.progress.injection.component.ProgressFragmentComponent
import velrato.android.features.progress.presentation.screen.overview.metrics.presenter.ProgressMetricsPresenter
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ProgressMetricsFragment : Fragment(), ProgressMetricsPresenter.View {

    @Inject lateinit var presenter: ProgressMetricsPresenter
    @Inject lateinit var accentColor: AccentColor

    override fun showMetrics(listItems: List<ListItem>) {
        // Snapshot of the cards already in the container, in order; each metric item takes the
        // first one left, so existing views are reused before any new card is made.
        val existingCardViews = requireView().findViewById<ViewGroup>(R.id.container)
            .children
            .filterTo(mutableListOf()) { it is ProgressCard }

        // index is the item's position in listItems, and a divider is inserted at that position in
        // the container.
        listItems.forEachIndexed { index, listItem ->
            when (listItem) {
                is ProgressMetricListItem -> {
                    if (existingCardViews.isNotEmpty()) {
                        (existingCardViews[0] as ProgressCard).apply {
                            setType(listItem.metricType)
                            // The date comes from the arguments set by newInstance; it is null
                            // when no date was given or there are no arguments.
                            prefilledDate = arguments?.getSerializable("extra_selected_date") as Timestamp?
                            refreshVisibility()
                        }
                        // Dropping the reused card makes the next metric item take the following
                        // one.
                        existingCardViews.removeAt(0)
                    } else {
                        // A new card is appended at the end of the container, and its visibility
                        // refresh is posted to run later, whereas a reused card refreshes at once.
                        val card = ProgressCard(requireContext())
                        requireView().findViewById<LinearLayout>(R.id.container).addView(card)
                        card.apply {
                            setType(listItem.metricType)
                            prefilledDate = arguments?.getSerializable("extra_selected_date") as Timestamp?
                            post { refreshVisibility() }
                        }
                    }
                }
                is ProgressMetricDividerListItem -> {
                    // Remove all views that are not cards, i.e. previously added dividers.
                    requireView().findViewById<LinearLayout>(R.id.container).apply {
                        // Indices of the non-card children are gathered into a list first, then
                        // removed one by one.
                        requireView().findViewById<ViewGroup>(R.id.container).children
                            .mapIndexedNotNull { index, view -> index.takeIf { view !is ProgressCard } }
                            .toList()
                            .forEach { removeViewAt(it) }
                    }
                    // Add the new section divider view
                    requireView().findViewById<LinearLayout>(R.id.container).addView(
                        requireView().findViewById<ViewGroup>(R.id.container)
                            .inflateView(R.layout.view_holder_section_divider, false)
                            .apply {
                                // The label text comes from the item, the top and bottom padding
                                // from dimension resources.
                                findViewById<TextView>(R.id.label).setText(listItem.textRestId)
                                setPadding(
                                    0,
                                    this@ProgressMetricsFragment.resources.getDimensionPixelSize(R.dimen.label_spacing),
                                    0,
                                    this@ProgressMetricsFragment.resources.getDimensionPixelSize(R.dimen.keyline1))
                            },
                        index)
                }
            }
        }

        // Remove trailing unused card views
        requireView().findViewById<LinearLayout>(R.id.container).post {
            // Posted so it runs after the work queued above; if the view is gone by then, nothing
            // happens. Children are dropped from the end until their count equals the item count,
            // e.g. 6 children and 4 items removes the last 2.
            view?.findViewById<LinearLayout>(R.id.container)?.run {
                while (childCount > listItems.size) {
                    removeViewAt(childCount - 1)
                }
            }
        }
    }

    /**
     * Injects presenter and accentColor here, before onViewCreated reads them, using the shared
     * component factory cast to ProgressFragmentComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (CommonInjector.componentFactory.create(ProgressFragmentComponent::class, this) as ProgressFragmentComponent).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_progress_metrics, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Presenter subscriptions are cleared on every pause; onResume reloads the data on the way
        // back.
        presenter.subscriptions.clear()
        requireView().findViewById<ViewGroup>(R.id.container).children.forEach {
            if (it is ProgressCard) {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after the view is created.
        presenter.reloadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up timeframe picker
        requireView().findViewById<View>(R.id.time_frame_holder).setOnClickListener { requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).performClick() }
        // The spinner background drawable is tinted with the accent colour.
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).background.setColorFilter(accentColor.color, PorterDuff.Mode.SRC_ATOP)
        // No selection listener until showTimeFrames installs one after filling the adapter.
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).onItemSelectedListener = null

        configureFabMargins()

        // Handed to the presenter last, once the spinner and padding are set up.
        presenter.view = this
    }

    /**
     * Each call replaces the adapter with a new one over timeFrames and selects selectedIndex, and
     * only then attaches the listener.
     */
    override fun showTimeFrames(timeFrames: List<String>, selectedIndex: Int) {
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).adapter =
            ArrayAdapter(requireContext(), R.layout.view_holder_spinner_item_right, timeFrames)
        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).setSelection(selectedIndex)

        requireView().findViewById<AppCompatSpinner>(R.id.content_type_selector).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes into the timeFrames list last passed in.
                presenter.setTimeFrame(position)
            }
        }
    }

    private fun configureFabMargins() {
        // Extend the bottom padding of the scroll view by the navigation bar height.
        val margin = requireView().findViewById<NestedScrollView>(R.id.scroll_view)
        // Adds the navigation bar height on top of the existing bottom padding rather than
        // replacing it; onViewCreated calls it once per created view.
        margin.setPadding(
            margin.paddingLeft,
            margin.paddingTop,
            margin.paddingRight,
            margin.paddingBottom + UIExtensionsUtils.getNavigationBarHeight(requireContext()),
        )
    }

    companion object {
        /** The metrics tab; a selected date is handed on to the cards as their prefilled date. */
        fun newInstance(selectedDate: Timestamp?): ProgressMetricsFragment {
            val fragment = ProgressMetricsFragment()
            // showMetrics reads the date under this key; a null date is stored as null.
            fragment.arguments = Bundle().apply { putSerializable("extra_selected_date", selectedDate) }
            return fragment
        }
    }

}
