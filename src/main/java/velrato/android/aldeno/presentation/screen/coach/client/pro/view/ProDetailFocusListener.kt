package velrato.android.aldeno.presentation.screen.coach.client.pro.view

import android.view.View

/**
 * Simple listener to handle the keyboard focus of the text fields in the pro account details screen
 */
class ProDetailFocusListener(
    private val activity: ClubMemberProDetailActivity,
    private val action: Int
) : View.OnFocusChangeListener {

    /**
     * Only focus gained does anything; losing focus is ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {
                if (hasFocus) {
                    activity.presenter.showProPeriod()
                }
            }
            else -> {
                // Every code other than 0 opens the date pickers.
                if (hasFocus) {
                    activity.presenter.showDatePickers()
                }
            }
        }
    }
}
