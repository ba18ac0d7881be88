/*
 * Stateless action that switches a heart rate box to its reconnecting state.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import velrato.android.features.heartrate.presentation.widget.heartratebox.HeartRateBoxView

internal object ReconnectingStateAction : (HeartRateBoxView) -> Unit {
    override fun invoke(view: HeartRateBoxView) {
        view.showReconnectingState()
    }
}
