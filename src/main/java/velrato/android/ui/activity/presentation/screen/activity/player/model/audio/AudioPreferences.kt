/*
 * Reads and writes three on/off training audio switches in a private shared preferences file.
 * Every read defaults to true. Every write is applied in memory at once, with the disk write done
 * in the background.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import android.content.Context
import android.content.SharedPreferences
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * The training audio switches of the settings screen; all three are on until the user turns
 * them off.
 */
class AudioPreferences @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    /**
     * The preferences are looked up through the app instance on each access rather than kept, so
     * that instance must exist before any switch is read.
     */
    private val preferences: SharedPreferences
        get() = VelratoAppBase.instance.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    var isRepetitionTicker: Boolean
        get() = preferences.getBoolean(KEY_REPETITION_TICKER, true)
        set(value) = preferences.edit().putBoolean(KEY_REPETITION_TICKER, value).apply()

    var isVoiceFeedback: Boolean
        get() = preferences.getBoolean(KEY_VOICE_FEEDBACK, true)
        set(value) = preferences.edit().putBoolean(KEY_VOICE_FEEDBACK, value).apply()

    var isSoundEffects: Boolean
        get() = preferences.getBoolean(KEY_SOUND_EFFECTS, true)
        set(value) = preferences.edit().putBoolean(KEY_SOUND_EFFECTS, value).apply()

    companion object {
        private const val PREFERENCES_NAME = "training_audio"
        private const val KEY_REPETITION_TICKER = "repetition_ticker"
        private const val KEY_VOICE_FEEDBACK = "voice_feedback"
        private const val KEY_SOUND_EFFECTS = "sound_effects"
    }
}
