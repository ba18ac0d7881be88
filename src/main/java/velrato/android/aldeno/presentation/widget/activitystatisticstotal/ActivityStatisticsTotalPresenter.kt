/*
 * Holds the distance unit, the converter and the current statistics item for
 * ActivityStatisticsTotalView, plus a locale-aware number formatter; the view assigns item and
 * view itself and drives all the formatting.
 */
package velrato.android.aldeno.presentation.widget.activitystatisticstotal

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.presentation.base.Presenter
import java.text.NumberFormat
import javax.inject.Inject

class ActivityStatisticsTotalPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var distanceUnit: DistanceUnit

    @Inject
    lateinit var distanceConverter: DistanceConverter

    lateinit var item: ActivityStatisticsTotalItem
    lateinit var view: View

    /**
     * Uses the default locale's digit grouping, so 12345 becomes "12,345" in an English locale,
     * and it creates a new formatter on every call.
     */
    fun formatNumber(number: Long): String {
        val numberFormat: NumberFormat = NumberFormat.getInstance()
        return numberFormat.format(number)
    }

    interface View {
        fun setCaloriesBurned(valueText: String)

        fun setMinutesOfExercise(valueText: String)

        fun setTotalTraveled(valueText: String)

        fun setFitnessPoints(valueText: String)

        fun setTotalTraveledLabelText(stringResId: Int)
    }

}
