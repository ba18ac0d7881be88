/*
 * Action1 callback whose step, fixed at construction, decides what a result does: step 0 unpacks a
 * UserProfile into the card's four totals and swaps the loader and error for the content, and any
 * other step goes to onStatisticsLoadFailed.
 */
package velrato.android.aldeno.presentation.widget.card.statistics.presenter

import rx.functions.Action1

import velrato.android.common.domain.model.userprofile.UserProfile

/**
 * Result steps of the statistics card's profile request: step 0 shows the loaded totals, step 1
 * shows the load error.
 */
class SyncStepFunction(val presenter: StatisticsCardPresenter, val step: Int) : Action1<Any?> {

    override fun call(result: Any?) {
        when (step) {
            0 -> {
                // Step 0 expects a UserProfile; any other result makes this cast throw.
                val profile = result as UserProfile
                presenter.showCaloriesBurned(profile.totalKcal)
                presenter.showMinutesOfExercise(profile.totalMinutes)
                presenter.showTotalTraveled(profile.totalKm)
                presenter.showFitnessPoints(profile.fitnessPoints)
                presenter.view.hideLoader()
                presenter.view.hideError()
                presenter.view.showContent()
            }
            else -> presenter.onStatisticsLoadFailed()
        }
    }
}
