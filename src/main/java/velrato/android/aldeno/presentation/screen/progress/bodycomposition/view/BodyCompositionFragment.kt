/*
 * Shows the body composition screen and acts as the presenter's view. The presenter is injected in
 * onCreate and bound as the view in onViewCreated. It loads and subscribes on resume and has its
 * subscriptions cleared on pause. The presenter calls back the show and hide methods to fill the
 * pie chart, water gauge, callout, list and info area. Chart highlights write
 * presenter.selectedIndex and ask the presenter to refresh the callout text. List clicks re-select
 * the current time frame and hand the clicked metric type to the presenter.
 */
package velrato.android.aldeno.presentation.screen.progress.bodycomposition.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.highlight.Highlight
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.measurement.measure.view.ZallaFenOnyxMeasureActivity
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.BodyCompositionChartListener
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListAdapter
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListViewHolder
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_body_composition.*
import java.util.Locale
import javax.inject.Inject

class BodyCompositionFragment : Fragment(), BodyCompositionPresenter.BodyCompositionView {

    companion object {
        const val defaultIndex = 0
    }

    @Inject
    lateinit var presenter: BodyCompositionPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_body_composition, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here, before onViewCreated and onResume read the lateinit presenter;
        // reading it earlier would throw.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onPause() {
        super.onPause()

        // This pairs with loadAndSubscribe in onResume, so subscriptions only live while the
        // fragment is resumed and each resume starts a fresh set.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // onResume comes after onViewCreated, so presenter.view is already this fragment when load
        // callbacks arrive.
        presenter.loadAndSubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        chart_center.setOnClickListener(DispatchingClickListener(this, 13))

        action_button.setOnDebouncedClickListener {
            // The measure activity is started through the presenter's navigator, which also
            // supplies the activity for the intent.
            val navigator = presenter.navigator
            val intent = ZallaFenOnyxMeasureActivity.getStartIntent(navigator.activity)
            navigator.startActivityWithTransition(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }

        scroll_view.applyEndInsets()
        // The presenter gets its view only after the listeners and insets are in place.
        presenter.view = this
    }

    override fun showBodyWaterPercentage(percentage: Float) {
        water.setVisible()
        water.setShowFluid(true)

        // The animator runs from 0 to 1 over 600 ms and its updates go to AnimatedHeightUpdater.
        // The percentage is set right after start and rounded to the nearest whole number, so 54.6
        // becomes 55.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 600L

        valueAnimator.addUpdateListener(AnimatedHeightUpdater(this, 7))

        valueAnimator.start()

        water.setPercentage(Math.round(percentage))
    }

    override fun showBodyWater(value: Float) {
        // "%%" prints a literal percent sign, and the number uses the device locale. In an English
        // locale, 54.63 gives "54.6 % " followed by the water string.
        val caption = String.format(Locale.getDefault(), "%.1f %% %s", value, getString(R.string.water))
        water.setCaption(caption)
        water.findViewById<TextView>(R.id.caption).visibility = View.VISIBLE
    }

    override fun clearBodyWater() {
        // The gauge diameter is the chart's diameter truncated to Int, minus 10.
        water.setDiameter(chart.getDiameter().toInt() - 10)
    }

    override fun showSelectedLabel(text: String?) {
        // A null label clears the secondary value by showing an empty string.
        callout.setSecondaryValue(text ?: "")
    }

    override fun showBodyCompositionList(listData: List<BodyCompositionListItem>) {
        // A new layout manager and adapter are built on every call. Turning off nested scrolling
        // lets the list move with the enclosing scroll view.
        list.layoutManager = LinearLayoutManager(context)
        list.isNestedScrollingEnabled = false
        list.adapter = BodyCompositionListAdapter(listData, object : BodyCompositionListViewHolder.Listener {
            override fun onItemClicked(item: BodyCompositionListItem) {
                val timeFrameSelector = presenter.timeFrameSelector
                val selectedTimeFrame = timeFrameSelector.currentTimeFrame()
                // This finds the current time frame by identity (===) and selects its index again.
                // If no entry is the same object, nothing is re-selected.
                timeFrameSelector.timeFrames.forEachIndexed { index, timeFrame ->
                    if (timeFrame === selectedTimeFrame) {
                        timeFrameSelector.select(index)
                    }
                }
                // The clicked row's metric type goes to the presenter after the re-selection.
                presenter.getTimeFrameSelector(item.bodyMetricType)
            }
        })
    }

    override fun showPercentage(text: String) {
        callout.setPrimaryValue(text)
    }

    override fun hideCallout() {
        callout.makeInvisible()
    }

    override fun hideInfo() {
        info.setGone()
    }

    override fun showConnectPrompt() {
        action_button.setVisible()
    }

    override fun hideBodyWater() {
        water.findViewById<TextView>(R.id.caption).visibility = View.GONE
    }

    override fun showRange(first: Float, second: Float) {
        callout.positionAt(first, second)
        callout.setVisible()
    }

    override fun showPieChart(pieChartItems: List<PieChartItem>) {
        chart.setVisible()
        chart.setChartItems(pieChartItems, true)
        chart.setListener(object : BodyCompositionChartListener {
            override fun onHighlight(highlight: Highlight, values: FloatArray) {
                // With no items, the highlight index would point at nothing, so the event is
                // ignored.
                if (presenter.pieChartItems.isEmpty()) return

                // The highlight's x is used as the item index, so chart entries must keep the
                // presenter's item order.
                presenter.selectedIndex = highlight.x.toInt()
                presenter.updateSelectedItemText()
                // values[0] and values[1] become the callout's position, so the listener must pass
                // at least two values.
                presenter.view.showRange(values[0], values[1])
            }

            override fun onNothingSelected() {
                // Clearing the index means no item stays selected while the callout is hidden.
                presenter.selectedIndex = null
                presenter.view.hideCallout()
            }
        })
    }

    override fun showChart() {
        chart.setVisible()
    }

    override fun showInfo() {
        info.setVisible()
    }

    override fun setWeightText(weightText: String) {
        // The weight text is shown inside the water gauge.
        water.setText(weightText)
    }
}
