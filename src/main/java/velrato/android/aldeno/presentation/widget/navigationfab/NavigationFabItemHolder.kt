/*
 * A full-screen overlay holding a vertical list of navigation cards that grows out of its
 * bottom-right corner. The FAB creates it once and then calls show and hide. show stores the
 * listener, fills the list with a title and one NavigationItemView per item sized to fit the
 * screen, and scales the list in. hide scales it out, then fades the overlay and empties the list.
 * While the list is shown, tapping the holder reports a dismissal to the listener.
 */
package velrato.android.aldeno.presentation.widget.navigationfab

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class NavigationFabItemHolder(context: Context, var topInset: Int) : ConstraintLayout(context) {

    interface Listener {
        fun onItemSelected(navigationItem: NavigationItem)
        fun onNavigationListDismissed()
    }

    /**
     * This is computed once in init and reused by show to work out the height available for cards.
     */
    private var navigationListBottomMargin : Int = 0
    var listener: Listener? = null

    @Inject
    lateinit var userDetails: UserDetails

    private val holder: ConstraintLayout
        get() = findViewById(R.id.holder)

    private val navigationList: LinearLayout
        get() = findViewById(R.id.navigation_list)

    private val overlayView: View
        get() = findViewById(R.id.overlay_view)

    init {
        Injector.obtain(this).inject(this)

        // The layout must be inflated before the id getters can find holder, navigation_list and
        // overlay_view.
        View.inflate(context, R.layout.widget_navigation_cards_holder, this)

        // Keep the list clear of the FAB and the navigation bar
        navigationListBottomMargin = resources.getDimensionPixelSize(R.dimen.fab_size_normal) / 2 + topInset + context.getNavigationBarHeight()

        // This is applied below as rightMargin, so the list ends half a FAB plus keyline1 from the
        // right edge.
        val endMargin = resources.getDimensionPixelSize(R.dimen.fab_size_normal) / 2 + resources.getDimensionPixelSize(R.dimen.keyline1)

        val layoutParams = navigationList.layoutParams as LayoutParams
        layoutParams.bottomMargin = navigationListBottomMargin
        layoutParams.rightMargin = endMargin
        navigationList.layoutParams = layoutParams

        holder.setOnClickListener {
            listener!!.onNavigationListDismissed()
        }
        // setOnClickListener makes the view clickable, so this reset has to come after it. Taps
        // only dismiss between show and hide, when the listener is set.
        holder.isClickable = false
    }

    fun show(items: List<NavigationItem>, listener: Listener) {
        this.listener = listener

        // Drop a shrink still running from hide so its end callback cannot clear the new list
        navigationList.animation?.setAnimationListener(null)
        navigationList.clearAnimation()
        navigationList.removeAllViews()

        overlayView.fadeIn(200L)
        // From here, taps on the holder outside the cards report a dismissal.
        holder.isClickable = true

        navigationList.addView(NavigationTitleView(context))

        // This holds the item count. max(1, ...) below keeps an empty list from dividing by zero.
        val maxItemHeight = items.size

        // We use DisplayMetrics for getting the height of the screen using the WindowManager
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE)
        (windowManager as WindowManager).defaultDisplay.getMetrics(displayMetrics)

        val screenHeight = displayMetrics.heightPixels
        val navbarHeight = context.getNavigationBarHeight()

        // startMargin and endMargin are used to calculate the available height on screen, to determine the optimal card height automatically.
        val startMargin = navigationListBottomMargin + resources.getDimensionPixelSize(R.dimen.navigation_list_margin_top)
        // Each item reserves keyline1 of spacing, so endMargin grows with the item count.
        val endMargin = navbarHeight + startMargin + resources.getDimensionPixelSize(R.dimen.keyline1) * items.size

        // Takes the smallest value between the available height on screen divided evenly by the number of items and R.dimen.navigation_item_max_height
        val viewHeight = min((screenHeight - endMargin) / max(1, maxItemHeight) , resources.getDimensionPixelSize(R.dimen.navigation_item_max_height))

        // Add each item to the list
        for ((index, item) in items.withIndex()) {
            NavigationItemView(context, item, listener).apply {
                this.viewHeight = viewHeight
                // Only the last card gets bottom-rounded corners. Its item view takes the card's
                // left, top and right padding, with keyline1 as bottom padding.
                if (index + 1 == items.size) {
                    val card: View = findViewById(R.id.card)
                    card.background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_bottom)
                    val params = card.layoutParams as ConstraintLayout.LayoutParams
                    setPadding(card.paddingLeft, card.paddingTop, card.paddingRight, resources.getDimensionPixelSize(R.dimen.keyline1))
                }
                navigationList.addView(this)
            }
        }

        navigationList.clearAnimation()

        // The pivot (1, 1) relative to the list is its bottom-right corner, near the FAB.
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, RotateAnimation.RELATIVE_TO_SELF, 1f, RotateAnimation.RELATIVE_TO_SELF, 1f).apply {
            duration = 450
        }
        // AnimationSet(true) shares its interpolator, so the strong deceleration applies to the
        // scale.
        AnimationSet(true).apply {
            addAnimation(scaleAnimation)
            interpolator = DecelerateInterpolator(4.5f)

            navigationList.startAnimation(this)
        }
    }

    fun hide() {
        // The holder stops taking taps before the shrink starts, so a tap during the exit cannot
        // report a second dismissal.
        holder.isClickable = false
        navigationList.clearAnimation()

        ScaleAnimation(1f, 0f, 1f, 0f, RotateAnimation.RELATIVE_TO_SELF, 1f, RotateAnimation.RELATIVE_TO_SELF, 1f).apply {
            duration = 300
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {}
                // The overlay fades and the cards are removed only after the 300 ms shrink ends.
                // show drops this listener if it runs first.
                override fun onAnimationEnd(animation: Animation?) {
                    overlayView.fadeOutAndHide(200L)
                    navigationList.removeAllViews()
                }
            })
            interpolator = AccelerateInterpolator(4.5f)

            navigationList.startAnimation(this)
        }
    }

}
