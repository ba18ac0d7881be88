/*
 * Applies one heart rate reading to the heart rate box and the zone info fragment. Only a positive
 * rate gives the box a tap action that opens zone info; zero or below passes null.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView

internal class HeartRateBoxUpdater(
    private val heartRate: Int,
    private val activity: ActivityPlayerActivity
) : (HeartRateBoxView) -> Unit {
    override fun invoke(view: HeartRateBoxView) {
        if (heartRate > 0) {
            view.showActiveState(HeartRateZoneInfoAction(activity))
        } else {
            view.showActiveState(null)
        }
        view.showHeartRate(heartRate)
        activity.heartRateZoneInfoFragment.updateHeartRate(heartRate)
    }
}
