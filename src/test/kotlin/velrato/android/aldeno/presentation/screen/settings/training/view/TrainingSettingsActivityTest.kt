/*
 * Checks under Robolectric that the training settings keep their choices across two separately
 * built activities. The first visit picks the advanced display density and flips the
 * voice-feedback box; the second visit must show both. The voice check compares against the
 * flipped start value, so it holds whatever the default is. radio finds the density option by its
 * label anywhere under the selector, using views, a lazy depth-first walk of the view tree.
 */
package velrato.android.aldeno.presentation.screen.settings.training.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.pro.teamwave.R

/** C13: the training settings keep the chosen display density and voice feedback for the next visit. */
@RunWith(RobolectricTestRunner::class)
class TrainingSettingsActivityTest {

    @Test
    fun `the chosen display density and voice feedback are kept for the next visit`() {
        val first = open()
        val voice = first.findViewById<CheckBox>(R.id.settings_checkbox_audio_voice_feedback)
        val voiceWas = voice.isChecked
        radio(first, first.getString(R.string.display_density_advanced_text)).performClick()
        voice.performClick()
        // Lets the clicks' posted work run before the second visit is built and reads the kept
        // settings.
        idle()

        val again = open()
        assertTrue(radio(again, again.getString(R.string.display_density_advanced_text)).isChecked)
        assertEquals(!voiceWas, again.findViewById<CheckBox>(R.id.settings_checkbox_audio_voice_feedback).isChecked)
    }

    /**
     * Each call builds a new activity through create, start and resume, then idles the main
     * looper.
     */
    private fun open() = Robolectric.buildActivity(TrainingSettingsActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single fails unless exactly one radio button under the selector carries this label.
     */
    private fun radio(activity: TrainingSettingsActivity, text: String): RadioButton =
        views(activity.findViewById(R.id.settings_display_density_selector)).filterIsInstance<RadioButton>().single { it.text == text }

    private fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }
}
