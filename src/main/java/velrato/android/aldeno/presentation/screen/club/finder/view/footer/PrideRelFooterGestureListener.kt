/*
 * Records the last motion action and the vertical direction of the latest scroll. onDown returns
 * true so that the detector goes on to deliver the gesture's scroll events. distanceY is the
 * previous y minus the current y, so a negative value means the finger moved down the screen. A
 * negative value is stored as DIRECTION_UP, a positive one as DIRECTION_DOWN, and zero keeps the
 * previous direction.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.footer

import android.view.GestureDetector
import android.view.MotionEvent
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus

class PrideRelFooterGestureListener : GestureDetector.SimpleOnGestureListener() {

    val bus = PrideRelBus()

    var scrollDirection: Int = 0
        private set

    var lastAction: Int = 0
        private set

    override fun onDown(event: MotionEvent): Boolean {
        lastAction = event.action

        return true
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        lastAction = e2.action

        if (distanceY < 0) {
            scrollDirection = DIRECTION_UP
        } else if (distanceY > 0) {
            scrollDirection = DIRECTION_DOWN
        }

        return true
    }

    companion object {
        private val DIRECTION_UP = 0

        private val DIRECTION_DOWN = 1
    }
}
