/*
 * Runs the rest period between two playlist items: play seeds a one-second countdown from the rest
 * item's remaining seconds, publishes the item on the player bus and queues a spoken hint about
 * what comes next. Each tick lowers remainingSeconds by one, may beep near the end and republishes
 * the item, and completion notifies the finished listener. The listener reads currentPlaylistItem,
 * which only play assigns, so the public countdown must not be started any other way first. reset
 * also drops the listener, while stop only halts the countdown.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.common.domain.conversion.Duration
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class ActivityRestPlayer @Inject constructor() : ActivityPlayer {

    lateinit var currentPlaylistItem: ActivityRestPlaylistItem
    var onActivityFinishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    val countdown = Countdown(Interval.SECONDS, CountdownListener())

    fun play(playlistItem: ActivityRestPlaylistItem) {
        currentPlaylistItem = playlistItem
        playerBus.publishRestItem(playlistItem)
        // Seconds become the countdown's milliseconds, e.g. a 45-second rest sets 45000.
        countdown.durationInMillis = playlistItem.remainingSeconds * 1000
        countdown.start()
        audioPlayer.announce {
            // The rest item is built with the next item's activityInfo, so this names the activity
            // that follows the rest, not the one just done.
            val activityName = playlistItem.activityInfo.definition.name

            // The hint depends on the next item's type; any other type matches no branch and
            // nothing is spoken.
            when (val nextItem = playlistItem.nextItem) {
                is StrengthActivityPlaylistItem -> {
                    val strengthSet = nextItem.activityInfo.activity!!
                    // REPS sets speak the rest seconds, name and a pluralised rep count; otherwise
                    // initialReps holds the set's seconds, e.g. 40 becomes a 40-second Duration.
                    if (strengthSet.setType == SetType.REPS) {
                        val remainingReps = nextItem.initialReps
                        val remainingRepsName = audioPlayer.resources.getQuantityString(
                            R.plurals.x_reps,
                            remainingReps,
                            remainingReps
                        )
                        val announcement = audioPlayer.resources.getRestAnnouncement(
                            playlistItem.remainingSeconds.toString(),
                            activityName,
                            remainingRepsName
                        )
                        audioPlayer.speak(announcement)
                    } else {
                        // TIME
                        audioPlayer.announceRest(
                            remainingSeconds = playlistItem.remainingSeconds,
                            currentlyPlayedActivityName = activityName,
                            nextActivityRemainingTime = Duration(nextItem.initialReps.toLong(), TimeUnit.SECONDS)
                        )
                    }
                }

                is CardioActivityPlaylistItem -> {
                    audioPlayer.announceRest(
                        remainingSeconds = playlistItem.remainingSeconds,
                        currentlyPlayedActivityName = activityName,
                        nextActivityRemainingTime = nextItem.initialDuration
                    )
                }
            }
        }
    }

    /**
     * Unlike stop, this also clears the listener, so a later completion notifies nobody.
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
            // Clamped at zero so extra ticks cannot push the count negative.
            currentPlaylistItem.remainingSeconds = max(
                0,
                currentPlaylistItem.remainingSeconds - 1
            )

            val remainingSeconds = currentPlaylistItem.remainingSeconds
            val remainingSecondsToSpeak = remainingSeconds
            // The checks run in order: announceCount is tried for every positive second not yet
            // announced, and the beep plays only when it returns false and 1 to 5 seconds remain,
            // e.g. 3 seconds with no spoken count gives a beep.
            if (!currentPlaylistItem.activityInfo.definition.isDurationBased()
                && remainingSecondsToSpeak > 0
                && !audioPlayer.wasAnnounced(remainingSecondsToSpeak)
                && !audioPlayer.announceCount(remainingSecondsToSpeak)
                && remainingSecondsToSpeak in 1..5) {
                audioPlayer.playCountdownBeep()
            }
            // Published on every tick so observers see the new count.
            playerBus.publishRestItem(currentPlaylistItem)

        }

        override fun onComplete() {
            if (onActivityFinishedListener != null) {
                onActivityFinishedListener!!.onActivityFinished()
            }
        }
    }
}
