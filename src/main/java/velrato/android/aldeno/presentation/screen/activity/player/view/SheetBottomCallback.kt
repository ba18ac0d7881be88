/*
 * Reacts to the player bottom sheet. While the sheet slides, the slide fraction sets the opacity
 * of the timeline, controls and top shadow. When the sheet reaches state 6, the sheet is flagged
 * expanded and playback or a countdown begins.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.clamp
import velrato.android.logging.Logger
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineView
import velrato.android.ui.activity.presentation.widget.bottomsheet.ThreePhaseBottomSheetBehavior
import velrato.android.aldeno.pro.teamwave.R

class SheetBottomCallback(
    private val activity: ActivityPlayerActivity
) : ThreePhaseBottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: android.view.View, percentage: Float) {
        Logger.d("Percentage : $percentage")
        val timelineOffset = 0.8f
        // Timeline and controls cross-fade: at 0.25 the timeline is 0.75 opaque and the controls
        // 0.25.
        val timelineAlpha = 1 - percentage
        activity.findViewById<ActivityPlayerTimelineView>(R.id.player_timeline).alpha = timelineAlpha


        val controlsAlpha = percentage
        activity.findViewById<ConstraintLayout>(R.id.player_control_container).alpha = controlsAlpha

        // Shadow alpha is 1 − (p − 0.8) / 0.2 clamped to 0..0.5: it stays 0.5 up to p = 0.9, is
        // 0.25 at 0.95 and 0 at 1.
        val shadowAlpha = (1 - (percentage - timelineOffset) / 0.2f).clamp(0f, 0.5f)
        Logger.d("Shadow alpha : $shadowAlpha")
        activity.findViewById<ImageView>(R.id.top_shadow).alpha = shadowAlpha
    }

    override fun onStateChanged(view: android.view.View, sheetState: Int) {
        if (sheetState == 6) {
            val controlsPresenter = activity.presenter.controlsPresenter
            controlsPresenter.isSheetExpanded = true
            val playlistItem = controlsPresenter.playlist!!.currentItem

            // Rest items and duration-based activities start at once, while others show a
            // countdown first; the playlist must already be set or !! throws.
            if (playlistItem is ActivityRestPlaylistItem || playlistItem.activityInfo.definition.isDurationBased()) {
                controlsPresenter.startPlayer()
            } else {
                controlsPresenter.view.startCountdown()
            }
        }
    }
}
