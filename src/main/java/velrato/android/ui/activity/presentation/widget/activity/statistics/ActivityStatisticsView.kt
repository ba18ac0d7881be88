/*
 * Statistics panel showing totals for calories, minutes and distance. setActivityStatistics
 * flattens the list items into diary day items and passes them to the injected presenter. The
 * resulting totals are written into three text views. presenter and distanceUnit are lateinit and
 * must be injected before setActivityStatistics runs.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.extensions.formatDecimals
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.circle.BrandAwareCircle
import velrato.android.ui.activity.extensions.flattenActivityDiaryDayItems
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class ActivityStatisticsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), ActivityStatisticsPresenter.View {

    @Inject lateinit var presenter: ActivityStatisticsPresenter

    @Inject lateinit var distanceUnit: DistanceUnit

    fun setActivityStatistics(items: List<ListItem>) {
        val flattenedList: List<ActivityDiaryDayItem> = items.flattenActivityDiaryDayItems()

        val childItemsOnly: ArrayList<ActivityDiaryDayItem> = ArrayList()
        flattenedList.forEach { activityDiaryDayItem ->
            if (activityDiaryDayItem.isExpanded) {
                childItemsOnly.add(activityDiaryDayItem)
            }
        }
        // Only expanded items are summarized when any exist: with two of five expanded, just those
        // two count, and with none expanded all five do.
        val summarizedMetrics = when {
            childItemsOnly.isNotEmpty() -> presenter.summarize(childItemsOnly)
            else -> presenter.summarize(flattenedList)
        }
        // These keys must match the presenter's map keys, or the !! throws; toInt truncates the
        // float totals.
        setCalories(summarizedMetrics["kcal"]!!.toInt())
        setTime(summarizedMetrics["time"]!!.toInt())
        // The summed distance value is paired with the injected unit.
        setDistance(Distance(summarizedMetrics["distance"]!!, distanceUnit))
    }

    fun setDistance(distance: Distance) {
        // Shows the value with formatDecimals(1) followed by the unit's name string resource.
        findViewById<TextView>(R.id.distance_value).text = String.format("%s %s", distance.value.formatDecimals(1), resources.getString(distance.unit.nameResId))
    }

    /**
     * Returns the calories, time and distance circles, each followed by its text view, in that
     * order.
     */
    private fun getMetricViews(): Array<View> {
        return arrayOf(
                findViewById<BrandAwareCircle>(R.id.calories_circle),
                findViewById<TextView>(R.id.amount_calories),
                findViewById<BrandAwareCircle>(R.id.time_circle),
                findViewById<TextView>(R.id.minutes_of_exercise),
                findViewById<BrandAwareCircle>(R.id.distance_circle),
                findViewById<TextView>(R.id.distance_value)
        )
    }

    fun setCalories(calories: Int) {
        findViewById<TextView>(R.id.amount_calories).text = resources.getString(R.string.amount_kcal, calories)
    }

    /**
     * From setActivityStatistics this receives the presenter's time total, already rounded to
     * minutes, which is formatted with the short-minute string.
     */
    fun setTime(timeInSeconds: Int) {
        findViewById<TextView>(R.id.minutes_of_exercise).text = resources.getString(R.string.duration_minute_short, timeInSeconds)
    }
}
