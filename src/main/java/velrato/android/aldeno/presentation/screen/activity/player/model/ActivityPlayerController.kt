/*
 * Runs a workout playlist by picking the matching player for each item and starting it. Strength
 * items go to the rep or timed player depending on set type, cardio items go to the cardio player
 * and rest items go to the rest player. Index, item, end-of-item and finish events are published
 * on the shared ActivityPlayerBus subjects. The playlist must be assigned before any method here
 * is called. advancePlaylist only selects the next player, and startCurrentItem is what starts it.
 * The running flag marks whether playback is active.
 */
package velrato.android.aldeno.presentation.screen.activity.player.model

import android.util.Pair
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylist
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlayer
import velrato.android.ui.activity.domain.activityplayer.ActivityRestPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthActivityPlaylistItem
import velrato.android.ui.activity.domain.activityplayer.StrengthRepSetActivityPlayer
import velrato.android.ui.activity.domain.activityplayer.StrengthTimeSetActivityPlayer
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import javax.inject.Inject

/**
 * The ActivityPlayerController is in charge of selecting / starting / moving between different players, based on
 * the current item of the playlist. The players publish their progress via the player bus.
 */
class ActivityPlayerController @Inject constructor() {

    @Inject
    lateinit var strengthRepSetActivityPlayer: StrengthRepSetActivityPlayer

    @Inject
    lateinit var strengthTimeSetActivityPlayer: StrengthTimeSetActivityPlayer

    @Inject
    lateinit var cardioActivityPlayer: CardioActivityPlayer

    @Inject
    lateinit var activityRestPlayer: ActivityRestPlayer

    @Inject
    lateinit var audioPlayer: ActivityAudioPlayer

    @Inject
    lateinit var playerBus: ActivityPlayerBus

    /**
     * Callers must set this before calling advancePlaylist or startCurrentItem; reading it earlier
     * throws.
     */
    lateinit var playlist: ActivityPlaylist

    /**
     * This is null until the first selectPlayer call and then always refers to the last player
     * chosen.
     */
    var currentPlayer: ActivityPlayer? = null

    var running = false

    /**
     * This marks the finished item inactive and moves the playlist on. If a next item exists, its
     * player is selected but not started, and the pair of previous and next items is emitted.
     * Otherwise the finish subject emits null.
     */
    fun advancePlaylist() {
        running = false
        audioPlayer.stop()

        val previousItem = playlist.currentItem
        previousItem.isActive = false
        val advancedToNext = playlist.advanceToNextItem()
        if (advancedToNext) {
            val nextItem = playlist.currentItem
            selectPlayer(nextItem)
            val endOfPlaylistEvent = Pair(previousItem, nextItem)
            ActivityPlayerBus.endOfPlaylistSubject.onNext(endOfPlaylistEvent)
        } else {
            ActivityPlayerBus.finishSubject.onNext(null)
        }
    }

    fun startCurrentItem() {
        val item = playlist.currentItem
        selectPlayer(item)
        // The local copy lets the type checks below smart-cast currentPlayer.
        val currentPlayer = currentPlayer
        // Each item cast below matches its branch because selectPlayer chose the player from that
        // same item's type.
        if (currentPlayer is StrengthRepSetActivityPlayer) {
            currentPlayer.currentPlaylistItem = item as StrengthActivityPlaylistItem
            ActivityPlayerBus.indexSubject.onNext(currentPlayer.currentPlaylistItem.setIndex)
            ActivityPlayerBus.strengthItemSubject.onNext(currentPlayer.currentPlaylistItem)
            currentPlayer.startCountdown()
            currentPlayer.audioPlayer.playStartSound()
        } else if (currentPlayer is StrengthTimeSetActivityPlayer) {
            currentPlayer.currentPlaylistItem = item as StrengthActivityPlaylistItem
            // For timed sets, remainingReps holds seconds, so 30 gives a 30000 ms countdown.
            val totalMs = currentPlayer.currentPlaylistItem!!.remainingReps * 1000
            ActivityPlayerBus.indexSubject.onNext(currentPlayer.currentPlaylistItem.setIndex)
            ActivityPlayerBus.strengthItemSubject.onNext(currentPlayer.currentPlaylistItem)
            currentPlayer.countdown.remaining = totalMs
            currentPlayer.countdown.start()
        } else if (currentPlayer is CardioActivityPlayer) {
            currentPlayer.currentPlaylistItem = item as CardioActivityPlaylistItem
            currentPlayer.playerBus.publishCardioItem(currentPlayer.currentPlaylistItem)
            // For example, a remaining duration of 90 seconds sets the countdown to 90000 ms.
            val totalMs = currentPlayer.currentPlaylistItem!!.remainingDuration.getTotalSeconds() * 1000
            currentPlayer.countdown.remaining = totalMs
            currentPlayer.countdown.start()
            currentPlayer.audioPlayer.playStartSound()
        } else if (currentPlayer is ActivityRestPlayer) {
            // The rest player starts itself from the item, unlike the other players, whose
            // countdowns are driven from here.
            currentPlayer.play(item as ActivityRestPlaylistItem)
        }
        // This is set even if no branch matched, for example when no player has been selected.
        running = true
    }

    fun stopPlayback() {
        running = false
        currentPlayer?.stop()
    }

    /**
     * The previous player is reset first. An item of none of the three types leaves currentPlayer
     * as it was, still reset.
     */
    fun selectPlayer(item: ActivityPlaylistItem) {
        currentPlayer?.reset()
        if (item is StrengthActivityPlaylistItem) {
            // This throws if the strength item has no activity.
            when (item.activityInfo.activity!!.setType) {
                SetType.REPS -> {
                    currentPlayer = strengthRepSetActivityPlayer
                }
                SetType.SECONDS -> {
                    currentPlayer = strengthTimeSetActivityPlayer
                }
            }
        } else if (item is CardioActivityPlaylistItem) {
            currentPlayer = cardioActivityPlayer
        } else if (item is ActivityRestPlaylistItem) {
            // When rest ends, the playlist advances automatically. The next player is only
            // selected at that point, so something else must call startCurrentItem.
            activityRestPlayer.onActivityFinishedListener = object : ActivityPlayer.OnActivityFinishedListener {
                override fun onActivityFinished() {
                    advancePlaylist()
                }
            }
            currentPlayer = activityRestPlayer
        }
    }
}
