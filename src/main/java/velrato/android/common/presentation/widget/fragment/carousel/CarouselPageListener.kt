/*
 * Keeps CarouselFragment in step with its pager. On each scroll it records the page being scrolled
 * from and hides every other image. On each page selection it restarts the auto-switch timer, so
 * the 5 second wait starts over.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import androidx.viewpager.widget.ViewPager

class CarouselPageListener(private val carousel: CarouselFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        carousel.currentPage = position
        val lastPageIndex = carousel.pageViews.size - 1
        for (pageIndex in 0..lastPageIndex) {
            if (pageIndex != carousel.currentPage)
                carousel.pageViews[pageIndex].alpha = 0f
        }
    }

    override fun onPageSelected(position: Int) {
        carousel.subscriptions.clear()
        carousel.scheduleAutoSwitch()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
