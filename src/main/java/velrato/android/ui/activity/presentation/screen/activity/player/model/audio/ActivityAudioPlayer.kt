/*
 * Drives the player's sound. prepare (also called by start) makes the text-to-speech engine, which
 * all instances share through the companion's tts, and this instance's tone generator. Speech then
 * goes through speak and tones through playTone, each gated by its AudioPreferences switch.
 * announcedCounts records which counts were spoken so callers can check wasAnnounced; it is
 * cleared at start, stop, the end of an activity or countdown and the start sound, so the next
 * item can speak the same numbers again.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.content.res.AssetManager
import android.content.res.Resources
import android.media.AudioManager
import android.media.ToneGenerator
import android.speech.tts.TextToSpeech
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.pro.teamwave.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Voice announcements (text to speech) and the countdown sounds of the activity player. Voice
 * follows the voice feedback switch, beeps the sound effects switch and rep counts the repetition
 * ticker switch of [AudioPreferences].
 */
class ActivityAudioPlayer @Inject constructor() {

    @Inject lateinit var audioPreferences: AudioPreferences
    @Inject lateinit var assetManager: AssetManager
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var activity: Activity
    @Inject lateinit var durationFormatter: DurationFormatter

    /** Counts announced since the last start, so each count is spoken once per item. */
    private val announcedCounts = HashSet<Int>()

    /**
     * Null until prepare runs, or when the device refused to make a generator; playTone then plays
     * nothing.
     */
    private var toneGenerator: ToneGenerator? = null

    /** Plays the sound files of the app's assets. */
    val mediaPlayer = MediaPlayer()

    fun getContext(): Context = activity

    /** Plays the asset file at assetPath on the given player, from its start. */
    fun playAsset(mediaPlayer: MediaPlayer, assetPath: String) {
        // Reset lets the same player take a new source from any state. The file descriptor is
        // closed by use once setDataSource returns, and prepare blocks until the sound is ready to
        // start.
        mediaPlayer.reset()
        assetManager.openFd(assetPath).use {
            mediaPlayer.setDataSource(it.fileDescriptor, it.startOffset, it.length)
        }
        mediaPlayer.prepare()
        mediaPlayer.start()
    }

    /**
     * A new wrapper over the activity's resources is made on each read.
     */
    val resources: AudioResources
        get() = AudioResources(activity.resources)

    /**
     * Loads the speech engine once for all players; the beep generator is made per player.
     */
    fun prepare() {
        if (tts == null) {
            // The engine is built on the application context rather than the activity, and only
            // when no instance has made one yet.
            tts = TextToSpeech(activity.applicationContext, SpeechInitListener {})
        }
        if (toneGenerator == null) {
            // A generator that cannot be made leaves the field null instead of failing prepare.
            toneGenerator = try {
                ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
            } catch (e: RuntimeException) {
                null
            }
        }
    }

    fun start() {
        announcedCounts.clear()
        prepare()
    }

    fun stop() {
        // Cuts off any speech in progress; the shared engine itself stays in place for the next
        // start.
        tts?.stop()
        announcedCounts.clear()
    }

    /** Runs the announcement only when voice feedback is on. */
    fun announce(announcement: () -> Unit) {
        if (audioPreferences.isVoiceFeedback) {
            announcement()
        }
    }

    /** Speaks the text; false when voice feedback is off or no speech engine is available. */
    fun speak(text: String): Boolean {
        val engine = tts ?: return false
        if (!audioPreferences.isVoiceFeedback) {
            return false
        }
        // QUEUE_FLUSH drops anything still being spoken, so a new count replaces the last one. The
        // text doubles as the utterance id, and only a SUCCESS result counts as spoken.
        return engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, text) == TextToSpeech.SUCCESS
    }

    fun wasAnnounced(count: Int): Boolean = announcedCounts.contains(count)

    /** Speaks a count of remaining seconds or reps, once per count. */
    fun announceCount(count: Int): Boolean {
        // The count is marked before speaking, so it counts as announced even when speech is off
        // or fails.
        announcedCounts.add(count)
        return speak(count.toString())
    }

    fun announceRepCount(count: Long): Boolean {
        if (!audioPreferences.isRepetitionTicker) {
            return false
        }
        // The Long count is narrowed to Int so it shares the announced-count set with the second
        // counts.
        return announceCount(count.toInt())
    }

    fun announceRest(remainingSeconds: Int, currentlyPlayedActivityName: String, nextActivityRemainingTime: Duration) {
        announce {
            // The next activity's time is formatted in seconds and passed into the rest sentence
            // after the rest seconds and the activity name, in that order.
            val nextTime = durationFormatter.format(nextActivityRemainingTime, DurationFormatter.DurationFormat.NORMAL, TimeUnit.SECONDS)
            speak(resources.getRestAnnouncement(remainingSeconds.toString(), currentlyPlayedActivityName, nextTime))
        }
    }

    fun onActivityFinished() {
        announcedCounts.clear()
        playTone(ToneGenerator.TONE_PROP_ACK, 300)
    }

    fun onCountdownFinished() {
        announcedCounts.clear()
    }

    fun playStartSound() {
        announcedCounts.clear()
        playTone(ToneGenerator.TONE_PROP_BEEP2, 300)
    }

    fun playCountdownBeep() {
        playTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }

    fun playCountdownSecond(remainingSeconds: Int) {
        // Voice takes the place of the beep: with voice on and speech working, 3 is spoken;
        // otherwise the beep plays, if sound effects are on.
        if (!speakIfVoice(remainingSeconds.toString())) {
            playCountdownBeep()
        }
    }

    fun playCountdownFinished() {
        playTone(ToneGenerator.TONE_PROP_BEEP2, 300)
    }

    /** The start countdown shows 3, 2, 1 and "GO": numbers beep, "GO" gets the long tone. */
    fun playCountdownSound(text: String) {
        // The choice rests only on whether the text parses as an Int, so any text that is not a
        // number gets the long tone.
        if (text.toIntOrNull() != null) {
            playCountdownBeep()
        } else {
            playCountdownFinished()
        }
    }

    private fun speakIfVoice(text: String): Boolean = audioPreferences.isVoiceFeedback && speak(text)

    private fun playTone(tone: Int, durationMs: Int) {
        if (audioPreferences.isSoundEffects) {
            toneGenerator?.startTone(tone, durationMs)
        }
    }

    /** The player's strings, with the sentence spoken at the start of a rest. */
    class AudioResources(private val resources: Resources) {

        fun getString(id: Int): String = resources.getString(id)

        fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

        fun getQuantityString(id: Int, quantity: Int, vararg args: Any): String =
            resources.getQuantityString(id, quantity, *args)

        fun getRestAnnouncement(seconds: String, activityName: String, next: String): String =
            resources.getString(R.string.audio_rest_announcement, seconds, activityName, next)
    }

    companion object {
        /** Rep counts that get a spoken phrase besides every tenth rep. */
        @JvmField
        val REP_COUNTS_TO_ANNOUNCE = intArrayOf(1, 2, 3, 5)

        @JvmStatic
        var tts: TextToSpeech? = null

        @JvmStatic
        fun stopAudio(player: ActivityAudioPlayer) {
            player.stop()
        }
    }
}
