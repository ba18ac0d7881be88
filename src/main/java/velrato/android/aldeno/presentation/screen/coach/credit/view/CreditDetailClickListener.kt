/*
 * Handles clicks for several buttons on the credit detail activity, with `mode` choosing the
 * action. Mode 0 decrements the presenter's pending credit change, mode 1 asks it to show the
 * date, and any other value increments the change. Each click reads the presenter afresh from the
 * activity.
 */
package velrato.android.aldeno.presentation.screen.coach.credit.view

import android.view.View
import velrato.android.aldeno.presentation.screen.coach.credit.presenter.ClubMemberCreditDetailPresenter

class CreditDetailClickListener(
        private val activity: ClubMemberCreditDetailActivity,
        private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            DECREMENT_CREDIT -> {
                // The display is refreshed right after the change so the screen shows the new
                // value.
                sharedPresenter.creditChange--
                sharedPresenter.updateCreditDisplay()
            }
            SHOW_DATE -> {
                sharedPresenter.showDate()
            }
            // Any other mode increments the credit change
            else -> {
                sharedPresenter.creditChange++
                sharedPresenter.updateCreditDisplay()
            }
        }
    }

    companion object {
        private val DECREMENT_CREDIT = 0
        private val SHOW_DATE = 1
    }

    /**
     * This getter reads activity.presenter on every access instead of keeping a copy of it.
     */
    private val sharedPresenter : ClubMemberCreditDetailPresenter
        get() = activity.presenter

}
