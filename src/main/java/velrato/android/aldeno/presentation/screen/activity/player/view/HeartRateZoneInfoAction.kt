/*
 * Serves as the heart rate box's tap action, showing the activity's zone info fragment in a bottom
 * sheet over screen_container; the view passed in is not used.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.aldeno.pro.teamwave.R

internal class HeartRateZoneInfoAction(
    private val activity: ActivityPlayerActivity
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        activity.heartRateZoneInfoFragment.showInBottomSheet(
            activity.findViewById<ConstraintLayout>(R.id.screen_container)
        )
    }
}
