/*
 * Drives a cardio item on a one-second countdown: each tick turns the countdown's remaining
 * milliseconds into a Duration, stores it on the current item, may announce the seconds left and
 * publishes the item; completion notifies the finished listener. Unlike the rest player, the
 * remaining time is read from the countdown instead of decremented on the item. This class never
 * sets currentPlaylistItem or the countdown's duration, so the caller must do both before
 * starting.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.common.domain.conversion.Duration
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CardioActivityPlayer @Inject constructor() : ActivityPlayer {

    lateinit var currentPlaylistItem: CardioActivityPlaylistItem
    var onActivityFinishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    val countdown = Countdown(Interval.SECONDS, CountdownListener())

    /**
     * Unlike stop, this also clears the listener.
     */
    override fun reset() {
        countdown.reset()
        onActivityFinishedListener = null
    }

    override fun stop() {
        countdown.reset()
    }

    inner class CountdownListener : Countdown.Listener {

        override fun onTick(milliseconds: Int) {
            val tempRemainingDuration = Duration(milliseconds.toLong(), TimeUnit.MILLISECONDS)
            val remainingSeconds = tempRemainingDuration.getTotalSeconds()
            val remainingSecondsToSpeak = remainingSeconds
            // Counts are spoken only for definitions that are not duration based, only for
            // positive seconds and only once per value.
            if (!currentPlaylistItem.activityInfo.definition.isDurationBased() && remainingSecondsToSpeak > 0 && !audioPlayer.wasAnnounced(remainingSecondsToSpeak)) {
                audioPlayer.announceCount(remainingSecondsToSpeak)
            }
            currentPlaylistItem.remainingDuration = tempRemainingDuration
            playerBus.publishCardioItem(currentPlaylistItem)
        }

        /**
         * After reset the listener is null, so completion does nothing.
         */
        override fun onComplete() {
            if (onActivityFinishedListener != null) {
                onActivityFinishedListener!!.onActivityFinished()
            }
        }
    }

}
