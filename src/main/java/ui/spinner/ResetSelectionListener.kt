/*
 * A dialog button listener whose kind picks between dismissing the spinner's selection and
 * resetting it.
 */
package ui.spinner

import android.content.DialogInterface

import velrato.android.aldeno.presentation.widget.spinner.MultiSelectSpinner

// kind 0 dismisses the selection, any other kind clears it back to the prompt
class ResetSelectionListener(val spinner: MultiSelectSpinner, val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> MultiSelectSpinner.dismissSelection(spinner)
            else -> {
                spinner.simpleAdapter.clear()
                val listener = spinner.listener
                if (listener != null) {
                    // The listener is told of the clear while the adapter is empty, before the
                    // prompt is added back as its only item.
                    listener.onSelectionCleared()
                }
                spinner.simpleAdapter.add(spinner.prompt)
                // The current selection flags become the new initial flags; initialFlags must be
                // at least as long as selectedFlags or the copy throws.
                System.arraycopy(
                    spinner.selectedFlags,
                    0,
                    spinner.initialFlags,
                    0,
                    spinner.selectedFlags.size
                )
            }
        }
    }
}
