/*
 * Callbacks the pulse settings presenter uses to update its screen.
 */
package velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.presenter

interface View {
    fun setHeartColor(brandColor: Int)
    fun setMaxHeartRate(maxHeartRate: Int)
    fun showEditMaxHeartRateDialog()
}
