/*
 * A Scroller that ignores any requested duration and runs every scroll in 300 ms. CarouselFragment
 * installs it in its ViewPager, so page changes take the same time whatever the distance.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class FixedSpeedScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {

    private var scrollDuration = 300

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}
