/*
 * Turns focus changes of the cardio inputs into updates. Gaining focus only signals that a
 * duration edit has started, and losing focus parses the text once. The duration parts are stored
 * on the editor view and combined by updateDuration, while calories, speed and distance go
 * straight to the listener.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.view.View
import android.widget.EditText

/**
 * Focus changes of the cardio inputs: 0 calories, 1 hours, 2 minutes, 3 seconds, 4 speed and
 * 5 distance. A value is handed on when its field loses focus; an empty field counts as 0. The
 * duration fields also tell the listener when editing starts.
 */
class CardioEditorFocusListener(private val editorView: CardioEditorView, private val mode: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val text = (v as EditText).text.toString()
        if (hasFocus) {
            if (mode in 1..3) {
                editorView.listener.onDurationEditStarted()
            }
            return
        }
        when (mode) {
            0 -> editorView.listener.onCaloriesChanged(text.toIntOrNull() ?: 0)
            1 -> {
                // Text that is not a whole number, such as "1.5", or that is too large for Int
                // also becomes 0, because toIntOrNull returns null for it.
                editorView.hours = text.toIntOrNull() ?: 0
                editorView.updateDuration()
            }
            2 -> {
                editorView.minutes = text.toIntOrNull() ?: 0
                editorView.updateDuration()
            }
            3 -> {
                editorView.seconds = text.toIntOrNull() ?: 0
                editorView.updateDuration()
            }
            // Commas become dots, so "5,2" parses as 5.2; text that still fails, such as "5,2,1",
            // which becomes "5.2.1", counts as 0f.
            4 -> editorView.listener.onSpeedChanged(text.replace(',', '.').toFloatOrNull() ?: 0f)
            else -> editorView.listener.onDistanceChanged(text.replace(',', '.').toFloatOrNull() ?: 0f)
        }
    }
}
