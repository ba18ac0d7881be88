package velrato.android.aldeno.presentation.screen.coach.client.pro.view

import android.view.View

import kotlinx.android.synthetic.main.activity_coach_client_pro.*

/**
 * Simple listener to handle the clicks in the pro account details screen
 */
class ProDetailClickListener(
    private val activity: ClubMemberProDetailActivity,
    private val action: Int
) : View.OnClickListener {

    // Any code not matched, such as 3, clears the end date.
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.presenter.showProPeriod()
            1 -> {
                // Clicking the switch row toggles the switch.
                activity.pro_switch.isChecked = !activity.pro_switch.isChecked
            }
            // Code 2 opens the date pickers, the same as focusing a field whose code is not 0.
            2 -> activity.presenter.showDatePickers()
            else -> activity.presenter.updateEndDate(null)
        }
    }

}
