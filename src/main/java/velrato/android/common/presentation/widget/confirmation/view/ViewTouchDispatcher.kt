/*
 * Routes a view's touch events to the owner chosen by mode, casting the target to that owner's
 * type on every event. The returned boolean decides whether the touch is consumed, and unknown
 * modes consume nothing.
 */
package velrato.android.common.presentation.widget.confirmation.view

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.aldeno.presentation.screen.settings.training.view.TrainingSettingsActivity
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.TrainingDetailsLinkedActivitiesItemViewHolder

/**
 * One touch listener for several views; mode picks the branch and target must be its owner type.
 * 3: a linked-activities drag handle starts the drag on touch down, 5 and 9: a scroll view is held
 * still while a slider or the display density selector is in use, 8: the touches go to a gesture
 * detector.
 */
class ViewTouchDispatcher(private val target: Any, private val mode: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (mode) {
            3 -> {
                val holder = target as TrainingDetailsLinkedActivitiesItemViewHolder
                // Only the first finger going down starts the drag, because actionMasked drops the
                // pointer index. No drag starts when the holder has no drag listener.
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    holder.listeners.dragListener?.onDragStarted(holder)
                }
                // Returning false lets the touch go on to the view's other handling.
                false
            }
            // Returning true consumes the touch, so the scroll view does not scroll under the
            // dragged slider or the density selector.
            5 -> (target as ActivityEditorActivity).isSliderDragging
            // The detector's result says whether it used the touch.
            8 -> (target as GestureDetector).onTouchEvent(event)
            9 -> (target as TrainingSettingsActivity).densitySelectorOpen
            else -> false
        }
    }
}
