/*
 * Formats totals for calories, minutes, distance and fitness points, and pushes them into the
 * StatisticsView, which the card assigns before calling any of these methods. Each number goes
 * through format, which uses the default locale's grouping. Distance is converted to miles first
 * when the injected unit asks for it. The card reads several of the injected fields directly and
 * adds its server subscription to the shared subscriptions.
 */
package velrato.android.aldeno.presentation.widget.card.statistics.presenter

import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DistanceConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.widget.card.statistics.model.StatisticsCardRetrieveInteractor
import velrato.android.aldeno.pro.teamwave.R

import java.text.NumberFormat

import javax.inject.Inject

import kotlin.math.ceil

import rx.subscriptions.CompositeSubscription

class StatisticsCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var distanceUnit: DistanceUnit
    @Inject lateinit var distanceConverter: DistanceConverter
    @Inject lateinit var mClubFeatures: ClubFeatures
    @Inject lateinit var mUserDetails: UserDetails

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var statisticsCardRetrieveInteractor : StatisticsCardRetrieveInteractor

    /**
     * Filled by StatisticsCard with the profile request, so every subscription made for this
     * presenter is held in one place.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Lateinit: any show or error method called before the card assigns this throws.
     */
    lateinit var view: StatisticsView

    interface StatisticsView {
        fun hide()
        fun show()

        fun showLoader()
        fun hideLoader()

        fun showContent()
        fun hideContent()

        fun showError(message: String)
        fun hideError()

        fun setCaloriesBurned(valueText: String)
        fun setFitnessPoints(valueText: String)
        fun setMinutesOfExercise(valueText: String)
        fun setTotalTraveled(valueText: String)
        fun setTotalTraveledLabelText(stringResId: Int)
    }

    fun showMinutesOfExercise(totalMin: Long) {
        val minutesOfExercise: String = format(totalMin)
        view.setMinutesOfExercise(minutesOfExercise)
    }

    fun showCaloriesBurned(totalKcal: Long) {
        val caloriesBurned: String = format(totalKcal)
        view.setCaloriesBurned(caloriesBurned)
    }

    /**
     * The value is taken as kilometres. MILES converts it and rounds up, so a converted 3.1
     * becomes 4. Any other unit leaves the field's text unchanged.
     */
    fun showTotalTraveled(totalKm: Long) {
        when (distanceUnit) {
            DistanceUnit.KM -> {
                val totalTraveled: String = format(totalKm)
                view.setTotalTraveled(totalTraveled)
            }
            DistanceUnit.MILES -> {
                val totalTraveledMi = ceil(distanceConverter.kmToMiles(totalKm.toFloat())).toLong()

                val totalTraveled: String = format(totalTraveledMi)
                view.setTotalTraveled(totalTraveled)
            }
            else -> {
                // nothing to do here
            }
        }
    }

    fun showFitnessPoints(fitnessPoints: Long) {
        val valueText: String = format(fitnessPoints)
        view.setFitnessPoints(valueText)
    }

    /**
     * Uses the default locale, so 12345 becomes "12,345" under US formatting and "12.345" under
     * German formatting.
     */
    fun format(number: Long) = NumberFormat.getInstance().format(number)

    /**
     * Hides only the loader and shows the error; content visibility is left as it was, which after
     * the coaching load is invisible.
     */
    fun onStatisticsLoadFailed() {
        view.hideLoader()
        view.showError(resourceRetriever.getString(R.string.error_failed_load_statistics))
    }
}
