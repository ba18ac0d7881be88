/*
 * Displays four totals from an ActivityStatisticsTotalItem: calories, exercise minutes, distance
 * and fitness points. setData stores the item on the presenter, formats each value through it, and
 * pushes the text back through presenter.view, which is this view. Both the distance value and its
 * label follow the injected DistanceUnit.
 */
package velrato.android.aldeno.presentation.widget.activitystatisticstotal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ActivityStatisticsTotalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ActivityStatisticsTotalPresenter.View {

    @Inject
    lateinit var presenter: ActivityStatisticsTotalPresenter

    init {
        inflate(context, R.layout.widget_activity_total_statistics, this)
        // Injection is skipped in the layout editor, so presenter stays uninitialized there and
        // setData would throw.
        if (!isInEditMode) {
            Injector.viewComponent(this).inject(this)
            presenter.view = this
        }
    }

    fun setData(item: ActivityStatisticsTotalItem) {
        presenter.item = item
        // Each !! throws NullPointerException when its field is null, which leaves every text
        // after that point unset.
        val totalCaloriesBurned = presenter.formatNumber(presenter.item.caloriesBurned!!)
        presenter.view.setCaloriesBurned(totalCaloriesBurned)
        val minutesOfExercise = presenter.formatNumber(presenter.item.totalMin!!)
        presenter.view.setMinutesOfExercise(minutesOfExercise)
        when (presenter.distanceUnit) {
            DistanceUnit.KM -> {
                /**
                 * Display by km
                 */
                val totalTraveled = presenter.formatNumber(presenter.item.totalKm!!)
                presenter.view.setTotalTraveled(totalTraveled)
            }
            DistanceUnit.MILES -> {
                /**
                 * Display by miles
                 * Round up the converted km to miles
                 */
                val totalTraveledKm: Long = presenter.item.totalKm!!
                // Miles are rounded up rather than to the nearest whole number, so any fraction
                // counts as a full mile: a converted result of 6.2 shows as 7.
                val totalTraveledMiles: Long = Math.ceil(presenter.distanceConverter.kmToMiles(totalTraveledKm.toFloat()).toDouble()).toLong()
                val totalTraveled = presenter.formatNumber(totalTraveledMiles)
                presenter.view.setTotalTraveled(totalTraveled)
            }
        }
        val fitnessPoints = presenter.formatNumber(presenter.item.fitnessPoints!!)
        presenter.view.setFitnessPoints(fitnessPoints)

        // The label is chosen in a second pass over the same unit, after the values are set, so
        // the value and the label agree only while both branches cover the same units.
        when (presenter.distanceUnit) {
            DistanceUnit.KM -> {
                /**
                 * Display by km
                 */
                presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new)
            }
            DistanceUnit.MILES -> {
                /**
                 * Display by miles
                 */
                presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp)
            }
        }
    }

    override fun setCaloriesBurned(valueText: String) {
        findViewById<TextView>(R.id.calories).text = valueText
    }

    override fun setMinutesOfExercise(valueText: String) {
        findViewById<TextView>(R.id.minutes_of_exercise).text = valueText
    }

    override fun setTotalTraveled(valueText: String) {
        findViewById<TextView>(R.id.total_traveled).text = valueText
    }

    override fun setFitnessPoints(valueText: String) {
        findViewById<TextView>(R.id.fitness_points).text = valueText
    }

    override fun setTotalTraveledLabelText(stringResId: Int) {
        findViewById<TextView>(R.id.total_traveled_label).setText(stringResId)
    }

}
