/*
 * Runs the same focus, cursor and keyboard steps as the click listener, but as a Runnable that can
 * be posted to run later. Its mode numbers differ from the click listener's, and any mode above 2
 * falls to distance.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.widget.EditText
import velrato.android.aldeno.pro.teamwave.R

/**
 * Moves the focus into a cardio input and opens the keyboard: 0 hours, 1 speed, 2 minutes,
 * 3 distance.
 */
class CardioEditorRequestFocusRunnable(private val editorView: CardioEditorView, private val mode: Int) : Runnable {

    override fun run() {
        val fieldId = when (mode) {
            0 -> R.id.hours_text
            1 -> R.id.speed_input_text
            2 -> R.id.minutes_text
            else -> R.id.distance_input_text
        }
        val field = editorView.findViewById<EditText>(fieldId)
        field.requestFocus()
        field.setSelection(field.text.length)
        editorView.softKeyboardController.show(field)
    }
}
