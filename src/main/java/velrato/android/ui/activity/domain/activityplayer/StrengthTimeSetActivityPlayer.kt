/*
 * Runs a timed strength set on a one-second countdown, treating the item's remainingReps as
 * seconds left: each tick lowers it by one but not below zero, may announce the new value and
 * publishes the item; completion notifies the finished listener. This class never sets
 * currentPlaylistItem or the countdown's duration, so the caller must set both before starting.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

class StrengthTimeSetActivityPlayer @Inject constructor() : ActivityPlayer {

    lateinit var currentPlaylistItem: StrengthActivityPlaylistItem
    var onActivityFinishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    val countdown = Countdown(Interval.SECONDS, CountdownListener())

    override fun reset() {
        countdown.reset()
        onActivityFinishedListener = null
    }

    override fun stop() {
        countdown.reset()
    }

    inner class CountdownListener : Countdown.Listener {

        override fun onTick(milliseconds: Int) {
            var remainingReps = currentPlaylistItem.remainingReps
            if (remainingReps > 0) {
                currentPlaylistItem.remainingReps = --remainingReps
            }
            // Uses the value after the decrement, so with 5 left the tick announces 4;
            // announcements skip duration-based definitions, zero and repeats.
            if (!currentPlaylistItem.activityInfo.definition.isDurationBased() && remainingReps > 0 && !audioPlayer.wasAnnounced(remainingReps)) {
                audioPlayer.announceCount(remainingReps)
            }
            playerBus.publishStrengthItem(currentPlaylistItem)
        }

        override fun onComplete() {
            if (onActivityFinishedListener != null) {
                onActivityFinishedListener!!.onActivityFinished()
            }
        }
    }

}
