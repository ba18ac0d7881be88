/*
 * Binds the single graph row: it draws the metric graph, shows the current value and the change
 * across the metric list, and shows a callout when a chart point is tapped. The holder keeps the
 * bound item and the selected metric between binds. A tap maps the touch x to a chart entry and
 * uses that entry's index into item.bodyMetrics. The callout's edit and delete buttons then report
 * that metric to the Listener. Each rebind looks the selection up again by day, so the selection
 * survives data changes.
 */
package velrato.android.features.progress.presentation.screen.detail.view.list

import android.app.Activity
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.YAxis
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.widget.graph.ChartYAxisDurationFormatter
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.screen.detail.model.BodyMetricValueUnitFormatter
import velrato.android.features.progress.presentation.screen.detail.model.graph.DeltaValueFormatter
import velrato.android.features.progress.presentation.screen.detail.view.graph.CallOut
import velrato.android.features.progress.presentation.screen.detail.view.graph.GraphListener
import velrato.android.features.progress.presentation.screen.detail.view.graph.ProgressTrackerLineGraph
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.roundToInt

class ProgressDetailGraphItemDelegateAdapter(
    val listener: Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflateView(R.layout.view_holder_progress_detail_graph_item, attachToRoot = false)
        return ViewHolder(view)
    }

    /**
     * These casts throw ClassCastException if any other holder or item reaches this delegate; the
     * GRAPH_ITEM registration in the adapter keeps them paired.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as ProgressDetailGraphItem

        // Set first because bindMetric and the tap handler both read item.definition and
        // item.bodyMetrics from the holder.
        holder.item = item
        holder.itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setData(item.graphDayEntries, item.timeFrame)

        // Only duration metrics get the duration formatter on the right axis; setting null
        // otherwise clears a formatter left over from an earlier bind.
        val shouldRoundValues = holder.item.definition.unitType == BodyMetricDefinition.UnitType.DURATION
        if (shouldRoundValues) {
            holder.itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).axisRight.valueFormatter = holder.chartYAxisDurationFormatter
        } else {
            holder.itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).axisRight.valueFormatter = null
        }

        // showCallOut only toggles the callout's inner container, while the callout view itself is
        // shown on tap and made invisible by hideCallOut.
        if (item.showCallOut) {
            holder.itemView.findViewById<CallOut>(R.id.call_out).container.visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<CallOut>(R.id.call_out).container.visibility = View.GONE
        }

        // Look up the selected metric again in the new data, by its day
        holder.selectedMetric?.let { correspondingMetric ->
            val newMetric = item.bodyMetrics.firstOrNull { it.timestamp.isSameDay(correspondingMetric.timestamp) }
            // Matching is by day rather than by identity, so an edited value on the same day stays
            // selected; if two metrics share that day, the first one in the list wins.
            holder.selectedMetric = newMetric
            if (newMetric != null) {
                // Also update the callout UI in case the value was changed
                holder.bindMetric(newMetric)
            } else {
                // Hide the callout as the data point is no longer present
                holder.hideCallOut()
            }
        }

        val currentValueLabel: String = if (item.bodyMetric == null) {
            "-"
        } else {
            holder.bodyMetricValueUnitFormatter.format(item.bodyMetric, item.definition)
        }
        holder.itemView.findViewById<TextView>(R.id.current_value).text = currentValueLabel

        // Delta is last minus first after both are converted to the definition's unit system, e.g.
        // first 80.0 and last 78.5 give -1.5. With fewer than two metrics there is no delta and
        // the label stays empty.
        val delta = item.bodyMetrics.let {
            if (it.size >= 2) {
                val oldestMetric = it.first()
                val latestMetric = it.last()

                val convertedOldest = holder.metricUnitSystemConverter.convertValue(oldestMetric, item.definition)
                val convertedNewest = holder.metricUnitSystemConverter.convertValue(latestMetric, item.definition)

                convertedNewest - convertedOldest
            } else {
                null
            }
        }
        val deltaLabel: String = delta?.let {
            var result = holder.deltaValueFormatter.format(delta, item.definition)
            // timeFrame is non-null in the item, so whenever a delta exists the time frame's
            // duration text is appended after a space.
            item.timeFrame?.let {
                result += " ${ it.durationString }"
            }
            result
        } ?: ""

        holder.itemView.findViewById<BrandAwareTextView>(R.id.delta).text = deltaLabel
    }

    /**
     * Inner so that its chart and callout listeners can reach the delegate's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * All injected fields are filled by the injection call in init; reading any of them
         * earlier throws UninitializedPropertyAccessException.
         */
        @Inject
        lateinit var chartYAxisDurationFormatter: ChartYAxisDurationFormatter
        @Inject
        lateinit var bodyMetricValueUnitFormatter: BodyMetricValueUnitFormatter
        @Inject
        lateinit var deltaValueFormatter: DeltaValueFormatter
        @Inject
        lateinit var dateFormatter: DateFormatter
        @Inject
        lateinit var accentColor: AccentColor
        @Inject
        lateinit var metricUnitSystemConverter: BodyMetricUnitSystemConverter
        @Inject
        lateinit var primaryColor: PrimaryColor
        @Inject
        lateinit var activity: Activity

        /**
         * Assigned on every bind; a tap before the first bind reads it inside the tap handler's
         * try block, so that case is only logged.
         */
        lateinit var item: ProgressDetailGraphItem
        /**
         * Kept across binds so that edit and delete act on the last tapped metric; null makes both
         * callout buttons do nothing.
         */
        var selectedMetric: BodyMetric? = null

        init {
            // Injection must run before the colour calls below, because they read accentColor.
            InjectorProgress.getViewComponent(itemView).injectProgressDetailGraphViewHolder(this)

            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setLineColor(accentColor.color)
            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setFillColor(accentColor.color)
            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setPointColor(accentColor.color)

            // Any chart gesture start or end hides the callout, because the callout is placed at
            // fixed pixel coordinates that stop matching the point once the chart moves.
            itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).setListener(object : GraphListener {
                override fun onChartTapped(event: MotionEvent?) {
                    event?.let {
                        itemView.findViewById<ProgressTrackerLineGraph>(R.id.graph).let { barLineChart ->
                            // Converts the tapped pixel position to an x value of the chart and looks up
                            // the closest entry, see ProgressTrackerLineGraph.ChartEntryDataSet.getEntry(x).

                            val tapLocationXInPixels = it.x
                            // pixelsToValue rewrites this array in place, turning the tap's pixel
                            // x into a chart x value; the y slot is not read afterwards.
                            val values = floatArrayOf(tapLocationXInPixels, 0f)
                            barLineChart.getTransformer(YAxis.AxisDependency.RIGHT).pixelsToValue(values)
                            // The chart x is rounded to a whole number before the lookup, e.g. a
                            // tap that lands at x 3.6 asks for the entry at 4.
                            val correspondingXValueInLineChart = barLineChart.dataSet.getEntry(values[0].roundToInt())

                            // The entry's position in the data set is used directly as an index
                            // into item.bodyMetrics, so both must hold the same metrics in the
                            // same order.
                            val entryIndex = barLineChart.dataSet.getEntryIndex(correspondingXValueInLineChart)
                            // The callout is anchored at the entry's pixel position rather than at
                            // the finger, so it sits on the data point itself.
                            val position = barLineChart.getPosition(correspondingXValueInLineChart, YAxis.AxisDependency.RIGHT)
                            val point = PointF(position.x, position.y)

                            // An index outside bodyMetrics, such as a negative one, throws here
                            // and is only logged, which leaves the selection and the callout
                            // unchanged.
                            try {
                                val item = item.bodyMetrics[entryIndex]
                                selectedMetric = item
                                bindMetric(item)
                                val x = point.x
                                val y = point.y
                                itemView.findViewById<CallOut>(R.id.call_out).positionAt(x, y)
                                itemView.findViewById<CallOut>(R.id.call_out).setVisible()
                            } catch (e: Exception) {
                                Logger.recordMessage("Error in chart entry tapped: $e")
                            }
                        }
                    }
                }

                override fun onChartGestureStarted() {
                    hideCallOut()
                }

                override fun onChartGestureEnded() {
                    hideCallOut()
                }
            })
            // Both buttons act only when a metric is selected and pass it to the delegate's
            // listener.
            itemView.findViewById<CallOut>(R.id.call_out).listener = object : CallOut.Listener {
                override fun onDeleteClicked() {
                    selectedMetric?.let {
                        listener.onMetricDeleted(it)
                    }
                }

                override fun onEditClicked() {
                    selectedMetric?.let {
                        listener.onMetricEdited(it)
                    }
                }
            }
            // The callout starts hidden until a point is tapped; INVISIBLE keeps the callout in
            // the layout, unlike GONE.
            itemView.findViewById<CallOut>(R.id.call_out).visibility = View.INVISIBLE
        }

        /**
         * Writes the metric's localized date and its value, formatted for the bound item's
         * definition, into the callout; item must already be set by a bind.
         */
        fun bindMetric(metric: BodyMetric) {
            val date = dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, metric.timestamp)
            val value = bodyMetricValueUnitFormatter.format(metric, item.definition)

            itemView.findViewById<CallOut>(R.id.call_out).setPrimaryValue(date)
            itemView.findViewById<CallOut>(R.id.call_out).setSecondaryValue(value)
        }

        fun hideCallOut() {
            itemView.findViewById<CallOut>(R.id.call_out).makeInvisible()
        }
    }

    /**
     * Receives the metric that is currently selected in the callout when its edit or delete button
     * is pressed.
     */
    interface Listener {
        fun onMetricEdited(bodyMetric: BodyMetric)
        fun onMetricDeleted(bodyMetric: BodyMetric)
    }
}
