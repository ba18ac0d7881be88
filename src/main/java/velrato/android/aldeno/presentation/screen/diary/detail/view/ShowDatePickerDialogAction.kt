/*
 * Function wrapper that passes a picked timestamp unchanged to the callback it was built with.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view

import velrato.android.common.data.unit.Timestamp

internal class ShowDatePickerDialogAction(
    private val callback: (Timestamp) -> Unit,
) : (Timestamp) -> Unit {
    
    override fun invoke(timestamp: Timestamp) {
        callback(timestamp)
    }
}
