/*
 * A gesture detector that handles the footer's up event itself: it reads the listener's last
 * recorded action to emit a tap or an upward-drag event on PrideRelBus, and passes all other
 * events to the base detector.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import velrato.android.aldeno.presentation.screen.club.finder.view.footer.PrideRelFooterGestureListener

class DragAndTapGestureDetector(context: Context?, private val footerGestureListener: PrideRelFooterGestureListener) : GestureDetector(context, footerGestureListener) {

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action

        val result: Boolean

        if (action == MotionEvent.ACTION_UP) {
            // If no move was recorded between down and up, the gesture counts as a tap.
            val isTapUp = footerGestureListener.lastAction == MotionEvent.ACTION_DOWN
            val isDragUp = footerGestureListener.lastAction == MotionEvent.ACTION_MOVE
            if (isTapUp) {
                PrideRelBus.footerSingleTapUpSubject.onNext(Unit)
            } else if (isDragUp && footerGestureListener.scrollDirection == 1) {
                PrideRelBus.footerDraggedUpSubject.onNext(Unit)
            }
            // Every up event is consumed here and never reaches the base detector, even when
            // neither subject fires, for example a drag whose scrollDirection is not 1.
            result = true
        } else {
            result = super.onTouchEvent(ev)
        }

        return result
    }
}
