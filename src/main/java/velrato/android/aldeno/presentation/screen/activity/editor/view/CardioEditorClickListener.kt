/*
 * Maps a mode number to a cardio input, so that a tap beside a field acts like a tap in the field
 * itself. One instance is made per mode, and the when below holds the whole mapping.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.view.View
import android.widget.EditText
import velrato.android.aldeno.pro.teamwave.R

/**
 * Click on the background of a cardio input: 0 hours, 1 minutes, 2 seconds, 3 distance, 4 speed and
 * 5 calories move the focus into that field and open the keyboard; 6 is the rest, which goes to
 * the listener.
 */
class CardioEditorClickListener(private val editorView: CardioEditorView, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fieldId = when (mode) {
            0 -> R.id.hours_text
            1 -> R.id.minutes_text
            2 -> R.id.seconds_text
            3 -> R.id.distance_input_text
            4 -> R.id.speed_input_text
            5 -> R.id.calories_input_text
            else -> {
                editorView.listener.onRestClicked()
                return
            }
        }
        val field = editorView.findViewById<EditText>(fieldId)
        field.requestFocus()
        // Putting the cursor after the last character lets typing extend the value instead of
        // starting in front of it.
        field.setSelection(field.text.length)
        editorView.softKeyboardController.show(field)
    }
}
