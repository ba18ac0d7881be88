/*
 * Counts reps of a strength set by restarting a tenth-of-a-second countdown once per rep: each
 * completion decrements remainingReps, publishes the item, then either finishes or speaks or beeps
 * and starts the next rep. Each rep lasts activityInfo.defaultDuration milliseconds.
 * startCountdown begins the cycle once currentPlaylistItem is set; stop halts it, and reset also
 * drops the listener.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.common.data.timer.Countdown
import velrato.android.common.data.timer.Interval
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class StrengthRepSetActivityPlayer @Inject constructor() : ActivityPlayer {

    lateinit var currentPlaylistItem: StrengthActivityPlaylistItem
    var onActivityFinishedListener: ActivityPlayer.OnActivityFinishedListener? = null

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    val countdown = Countdown(Interval.TENTH_OF_A_SECOND, CountdownListener())

    override fun reset() {
        countdown.reset()
        onActivityFinishedListener = null
    }

    override fun stop() {
        countdown.reset()
    }

    inner class CountdownListener : Countdown.Listener {

        override fun onTick(milliseconds: Int) {
            // Intentionally empty.
        }

        override fun onComplete() {
            var remainingReps = currentPlaylistItem.remainingReps
            // Kept at zero so repeated completions cannot go negative.
            if (remainingReps > 0) {
                currentPlaylistItem.remainingReps = --remainingReps
            }
            playerBus.publishStrengthItem(currentPlaylistItem)

            // Reaching zero ends the set without restarting, e.g. a one-rep set finishes on its
            // first completion.
            if (remainingReps <= 0) {
                if (onActivityFinishedListener != null) {
                    onActivityFinishedListener!!.onActivityFinished()
                }
            } else {
                val playlistItem = currentPlaylistItem
                val remainingRepsToSpeak = playlistItem.remainingReps
                var spokenSuccessfully = false
                // Speech is tried only for counts in REP_COUNTS_TO_ANNOUNCE or multiples of ten,
                // e.g. 20 picks a random phrase and replaces its %d with 20.
                if (remainingRepsToSpeak in ActivityAudioPlayer.REP_COUNTS_TO_ANNOUNCE || remainingRepsToSpeak % 10 == 0) {
                    if (remainingRepsToSpeak > 0) {
                        var phrase: String
                        phrase = if (remainingRepsToSpeak == 1) {
                            audioPlayer.resources.getString(R.string.reps_to_go_last_rep)
                        } else {
                            val possibilities = audioPlayer.resources.getStringArray(R.array.reps_to_go_options)
                            possibilities.random().replace("%d", remainingRepsToSpeak.toString())
                        }
                        spokenSuccessfully = audioPlayer.speak(phrase)
                    }
                }

                if (!spokenSuccessfully) {
                    // When nothing was spoken, a count of 1 skips announceRepCount; other counts
                    // try it and beep only if it returns false, and no beep plays for
                    // duration-based definitions.
                    if (remainingRepsToSpeak == 1 || !audioPlayer.announceRepCount(remainingRepsToSpeak.toLong())) {
                        if (!currentPlaylistItem.activityInfo.definition.isDurationBased()) {
                            audioPlayer.playCountdownBeep()
                        }
                    }
                }

                // Restarting here is what advances to the next rep.
                startCountdown()
            }
        }
    }

    /**
     * Must run after currentPlaylistItem is set, since both this and the completion handler read
     * it.
     */
    fun startCountdown() {
        countdown.durationInMillis = currentPlaylistItem.activityInfo.defaultDuration
        countdown.start()
    }

}
