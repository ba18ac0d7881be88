/*
 * TextToSpeech init callback. On ERROR it clears the shared ActivityAudioPlayer.tts so no engine
 * is used. On any other status it sets normal pitch and rate, then runs the supplied callback.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.model.audio

import android.speech.tts.TextToSpeech

class SpeechInitListener(private val onSpeechInitialized: () -> Unit) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        if (status == TextToSpeech.ERROR) {
            ActivityAudioPlayer.tts = null
        } else {
            ActivityAudioPlayer.tts?.setPitch(1.0f)
            ActivityAudioPlayer.tts?.setSpeechRate(1.0f)
            onSpeechInitialized()
        }
    }
}
