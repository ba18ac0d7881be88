package velrato.android.aldeno.presentation.screen.challenge.detail.tabs.leaderboard.view

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

/**
 * Spinner listener that only passes on onItemSelected events which follow a touch on the spinner.
 *
 * Android also triggers onItemSelected when the selection is changed by code, for example when the
 * adapter is reset, and it doesn't differentiate between user- and process-initiated selection
 * changes. Those events are ignored here.
 *
 * Usage:
 * - set this listener as the OnItemSelectedListener of your spinner object.
 * - set it as the OnTouchListener of the same spinner using setOnTouchListener(listener-instance).
 * - implement the OnItemSelectedListener to capture user selections
 */
class SpinnerInteractionListener(
    private val listener: OnItemSelectedListener
) : AdapterView.OnItemSelectedListener, View.OnTouchListener {

    /**
     * Set by any touch on the spinner and cleared after one forwarded selection, so each touch
     * lets through at most one onItemSelected call.
     */
    private var userTouched = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        userTouched = true
        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown as
        // usual.
        return false
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (userTouched) {
            // this is a user selection: capture it
            listener.onPositionSelected(position)
            // Reset so that later selections changed by code are ignored until the next touch.
            userTouched = false
        }
    }

    /**
     * Clearing the selection is not a user choice of a position, so nothing is forwarded.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    /**
     * Callback definition for capturing user selection
     */
    fun interface OnItemSelectedListener {
        fun onPositionSelected(position: Int)
    }
}
