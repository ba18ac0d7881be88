/*
 * A FAB that expands into a navigation list. addToParent must run once to create the
 * NavigationFabItemHolder and insert it into the coordinator layout. After that,
 * showNavigationList and hideNavigationList delegate to the holder. Each also rotates the icon and
 * animates the background between the injected accent color and black. Every draw reapplies the
 * accent tint, a faint white ripple and a white plus icon.
 */
package velrato.android.aldeno.presentation.widget.navigationfab

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.floatingactionbutton.FloatingActionButton
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.applyTint
import velrato.android.common.presentation.color.ColorConverter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.overview.model.NavigationItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A Floating Action Button (FAB) that opens up a list of navigation items.
 */
class BrandAwareNavigationFab(
    context: Context,
    attr: AttributeSet
) : FloatingActionButton(context, attr) {

    /**
     * This is injected only outside edit mode. onDraw returns early in edit mode, so the preview
     * never reads this field uninitialized.
     */
    @Inject
    lateinit var accentColor: AccentColor

    private lateinit var navigationFabItemHolder: NavigationFabItemHolder

    init {
        if (!isInEditMode) {
            Injector.obtain(this).inject(this)
        }
    }

    /**
     * On every draw, this resets the tint to the accent color, the ripple to white with alpha 25,
     * and the icon.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isInEditMode) return

        backgroundTintList = ColorStateList.valueOf(accentColor.get())
        rippleColor = ColorConverter.setAlpha(Color.WHITE, 25)

        AppCompatResources.getDrawable(context, R.drawable.ic_plus_rounded)!!.apply {
            // mutate keeps the white tint from reaching other users of the same drawable.
            mutate().applyTint(Color.WHITE)
            setImageDrawable(this)
        }

    }

    /**
     * Only the first call has any effect. Later calls ignore both the coordinatorLayout and
     * topInset.
     */
    fun addToParent(coordinatorLayout: ViewGroup, topInset: Int = 0) {
        if (!::navigationFabItemHolder.isInitialized) {
            navigationFabItemHolder = NavigationFabItemHolder(context, topInset)
            // The holder is inserted just before the last child and then brought to the front. The
            // FAB is brought to the front afterwards, so it stays above the holder's overlay.
            coordinatorLayout.addView(navigationFabItemHolder,
                coordinatorLayout.childCount - 1,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            navigationFabItemHolder.bringToFront()
            navigationFabItemHolder.elevation = resources.getDimension(R.dimen.toolbar_elevation)
            bringToFront()
        }
    }

    /**
     * addToParent must have run first, or the lateinit holder throws. Clearing the current
     * animation first lets the rotation start from 0 even if a collapse is still running.
     */
    fun showNavigationList(navigationItems: List<NavigationItem>, listener: NavigationFabItemHolder.Listener) {
        navigationFabItemHolder.show(navigationItems, listener)
        clearAnimation()
        rotateFab(0f, 135f)
        animateColor(true)
    }

    fun hideNavigationList() {
        navigationFabItemHolder.hide()
        clearAnimation()
        rotateFab(135f, 0f)
        animateColor(false)
    }

    /**
     * When expanding, the tint goes from the accent color to black over 200 ms; collapsing
     * reverses this. Every animation frame replaces backgroundTintList with the interpolated ARGB
     * value.
     */
    fun animateColor(expand: Boolean) {
        val from = if (expand) {
            accentColor.get()
        } else {
            Color.BLACK
        }

        val to = if (expand) {
            Color.BLACK
        } else {
            accentColor.get()
        }

        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            duration = 200
            addUpdateListener { animator ->
                backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
            }
            start()
        }
    }

    fun rotateFab(fromDegrees : Float, toDegrees: Float) {
        // The pivot is the center of the view. fillAfter keeps the final angle, so after expanding
        // the icon stays at 135 degrees until it is rotated back.
        RotateAnimation(fromDegrees, toDegrees, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = AccelerateInterpolator(1.5f)
            duration = 200
            fillAfter = true

            // The animation is attached with setAnimation, not startAnimation, and its start time
            // is left unset. It therefore begins when the view next draws.
            animation = this
        }
    }

}
