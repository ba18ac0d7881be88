/*
 * Creates the app's dialogs with the injected context. The context field must be injected before a
 * create method is called, or the lateinit access throws.
 */
package velrato.android.aldeno.presentation.widget.dialog

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import javax.inject.Inject

/** Builds the app's own dialogs on the screen's context (set by the injector). */
class FitnessDialogFactory @Inject constructor() {

    @Inject
    lateinit var context: Context

    /**
     * Every call builds a new dialog and attaches the caller's listener to it.
     */
    fun createEditMaxHeartRateDialog(listener: OkCancelDialog.Listener): EditMaxHeartRateDialog =
        EditMaxHeartRateDialog(context).apply { this.listener = listener }
}
