/*
 * A ViewPager of AccessTextFragment text pages drives a stack of full-size image views and a row
 * of dot indicators. onViewCreated creates one image and one dot per drawable, then wires the
 * adapter, DepthPageTransformer and CarouselPageListener. The transformer fades images and slides
 * dots using currentPage, which the listener updates. While resumed, a 5 second timer steps the
 * pager back and forth between the ends. drawables, titles and subtitles must be set before the
 * view is created.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.applyStartInsets
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerFragmentComponent
import velrato.android.common.injection.module.FragmentModule
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_carousel.view.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Big Image Carousel
 * Shows images and text in a carousel.
 */
open class CarouselFragment : Fragment() {

    /**
     * The page the pager is scrolling from. CarouselPageListener writes it; the transformer and
     * the auto-switch read it.
     */
    @JvmField
    var currentPage = 0
    /**
     * Direction of the auto-switch; it flips at the first and last page.
     */
    private var scrollingBackward = false

    @Inject
    protected lateinit var dimensionConverter: DimensionConverter
    private lateinit var pagerAdapter: CarouselFragment.ScreenSlidePagerAdapter

    var pageViews = ArrayList<ImageView>()
    protected var indicatorViews = ArrayList<ImageView>()

    /**
     * Holds the auto-switch timer. It is cleared on pause and on each page selection.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Gap between neighbouring indicator dots, in dp.
     */
    private val pageSpacing = 17.5f

    protected var autoSwitch = true

    protected var drawables: List<Drawable> = ArrayList()
    var titles: List<String> = ArrayList()
    var subtitles: List<String> = ArrayList()

    /**
     * When true, page 0 uses AccessTextFragment's front-page layout.
     */
    open var firstPageIsFront = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_carousel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing lets a recreated view rebuild both lists instead of appending to the old ones.
        pageViews.clear()
        indicatorViews.clear()
        var first = true
        for (drawable in drawables) {
            val pageView = ImageView(requireActivity())
            // Images start invisible; the transformer raises the current one to full alpha.
            pageView.alpha = 0.0f
            pageView.scaleType = ImageView.ScaleType.CENTER_CROP
            pageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            pageView.setImageDrawable(drawable)

            val indicatorView = ImageView(requireActivity())
            indicatorView.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .also { it.addRule(RelativeLayout.CENTER_IN_PARENT, -1) }

            // Only dot 0 is filled. The transformer slides it as the marker for the current page.
            indicatorView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (first) R.drawable.filled_indicator else R.drawable.empty_indicator
                )
            )
            if (first) {
                first = false
            }

            pageViews.add(pageView)
            indicatorViews.add(indicatorView)

            requireView().images_holder.addView(pageView)
            requireView().indicator_holder.addView(indicatorView)
        }

        // A positionOffset of 1 puts each dot in its resting slot.
        for (i in 0 until indicatorViews.size)
            setPageTranslation(indicatorViews[i], i, 1f)

        pagerAdapter = ScreenSlidePagerAdapter(childFragmentManager)
        requireView().pager.adapter = pagerAdapter
        requireView().pager.setPageTransformer(true, DepthPageTransformer())
        requireView().pager.addOnPageChangeListener(CarouselPageListener(this))

        // Swap the pager's scroller for one with a fixed scroll duration
        try {
            // Replaces ViewPager's private scroller by reflection. If the field is missing or
            // inaccessible, the exception is swallowed and the default scroll timing stays.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            val scroller = FixedSpeedScroller(requireView().pager.context, DecelerateInterpolator())
            scrollerField.set(requireView().pager, scroller)
        } catch (ex: Exception) {
        }

        requireView().indicator_holder.applyStartInsets()
        requireView().pager.applyStartInsets()
    }

    protected fun setPageTranslation(view: View, index: Int, positionOffset: Float) {
        val distance = dimensionConverter.dpToPx(pageSpacing)
        // With d as the gap and n dots, the result is d*(index - positionOffset - n/2 + 1.5). For
        // n=3 and positionOffset 1, indices 0, 1 and 2 land at -d, 0 and +d, a row centred on the
        // holder. Each unit that positionOffset drops moves the dot right by d.
        val offsetDistance = (distance * index - distance * positionOffset - 0.5f * indicatorViews.size * distance + 0.5f * distance + distance)
        view.translationX = offsetDistance
    }

    fun scheduleAutoSwitch() {
        if (autoSwitch) {
            // Every 5 seconds on the main thread, moves the pager one page in the current
            // direction.
            val subscription = RxJavaExtensionsUtils.subscribeNext(
                Observable.interval(5L, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
            ) {

                // Turns backward at the last page and forward at page 0. With 3 pages, the
                // sequence is 0,1,2,1,0,1.
                if (currentPage >= pageViews.size - 1) {
                    scrollingBackward = true
                } else if (currentPage == 0) {
                    scrollingBackward = false
                }
                val offset = (if (scrollingBackward) -1 else 1)
                requireView().pager.setCurrentItem(currentPage + offset, true)
            }

            // Kept so that onPause or CarouselPageListener can cancel it.
            subscriptions.add(subscription)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before the view exists, because onViewCreated needs
        // dimensionConverter through setPageTranslation.
        DaggerFragmentComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .fragmentModule(FragmentModule(this))
            .build()
            .inject(this)
    }

    override fun onPause() {
        super.onPause()

        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Starts a new timer on each resume; onPause cleared the previous one.
        scheduleAutoSwitch()
    }

    private inner class ScreenSlidePagerAdapter constructor(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Creates a new page for each position. titles and subtitles need at least as many entries
         * as there are drawables.
         */
        override fun getItem(position: Int): Fragment {
            return AccessTextFragment().also {
                it.frontPage = position == 0 && firstPageIsFront
                it.title = titles[position]
                it.subtitle = subtitles[position]
            }
        }

        override fun getCount(): Int {
            // The page count follows the number of image views, one per drawable.
            return pageViews.size
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            try {
                // A failure while restoring saved pager state is logged and not rethrown.
                super.restoreState(state, loader)
            } catch (e: Exception) {
                Logger.logWithLoggerTag("CustomFragmentStatePagerAdapter ${e.message ?: "restoreState failed"}")
            }
        }
    }

    private inner class DepthPageTransformer : ViewPager.PageTransformer {

        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width

            when {
                // A page fully off to the left is hidden, and the current image is forced visible.
                position < -1 -> page.alpha = 0f.also { pageViews[currentPage].alpha = 1f }
                position <= 0 -> page.alpha = 1f.also {
                    page.translationX = 0f
                    pageViews[currentPage].alpha = 1f
                }
                // This is the incoming page on the right. As position goes from 1 to 0, it and the
                // next image fade in, and translationX cancels the pager's slide, so the text
                // fades in place.
                position <= 1 -> {
                    page.alpha = 1 - position
                    pageViews[currentPage + 1].alpha = 1 - position
                    // Dot 0 moves from the slot of currentPage (position 1) to the slot of
                    // currentPage+1 (position 0).
                    setPageTranslation(indicatorViews[0], currentPage, position)
                    // This empty dot moves the other way, from the slot of currentPage+1 into the
                    // slot of currentPage, so the two dots swap places.
                    setPageTranslation(indicatorViews[currentPage + 1], currentPage - 1, -position)
                    page.translationX = pageWidth * -position
                }
                else -> page.alpha = 0f.also { pageViews[currentPage].alpha = 1f }
            }
        }
    }
}
