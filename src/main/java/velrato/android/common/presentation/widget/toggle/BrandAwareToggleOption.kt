/*
 * A toggle option showing a title plus a click overlay, colored from the injected primary brand
 * color. setOptionState sets the selected flag, the clickable flag and the click callback
 * together, then repaints. A selected option gets a primary-colored background with white text and
 * no overlay. An unselected option gets a white background with tertiary text, and its overlay
 * forwards clicks to onSelected. Until the first setOptionState call the option is unselected but
 * not clickable, because clickable starts false.
 */
package velrato.android.common.presentation.widget.toggle

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class BrandAwareToggleOption(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * DEFAULT_VALUE is 0, so this always starts false.
     */
    private var selected: Boolean = DEFAULT_VALUE == 1
    internal var onSelected: (() -> Unit)? = null
    private var clickable = false

    init {
        inflateView(R.layout.widget_brand_aware_toggle, true)
        // In layout preview, injection, painting and the click listener are all skipped, since
        // primaryColor would be uninitialized.
        if (!isInEditMode) {
            CommonInjector.getViewComponent(this).inject(this)

            updateAppearance()

            findViewById<View>(R.id.click_overlay).setOnClickListener {
                onSelected?.invoke()
            }
        }
    }

    private fun updateAppearance() {
        val textColor: Int
        // The if expression yields the background tint and assigns textColor in the same branch,
        // so the two values always match one state.
        val backgroundTintColor: Int = if (selected) {
            textColor = Color.WHITE
            primaryColor.getColor()
        } else {
            textColor = ContextCompat.getColor(context, R.color.fg_text_tertiary)
            Color.WHITE
        }
        // mutate() gives this view its own drawable state, so tinting does not spread to other
        // views sharing the same background resource.
        val backgroundTintDrawable = findViewById<AppCompatTextView>(R.id.option_title).background.mutate()
        backgroundTintDrawable.applyTint(backgroundTintColor)

        findViewById<AppCompatTextView>(R.id.option_title).setTextColor(textColor)

        // The overlay sits on top and owns the click listener, so hiding it with GONE is what
        // actually disables clicks.
        if (clickable) {
            findViewById<View>(R.id.click_overlay).setVisible()
        } else {
            findViewById<View>(R.id.click_overlay).setGone()
        }
    }

    /**
     * @param selected Whether this option should be colored as if selected, if true this option cannot be clicked
     * @param onClick Action to execute when clicked, or null if this option cannot be clicked
     */
    fun setOptionState(selected: Boolean, onClick: (() -> Unit)?) {
        this.selected = selected
        // A selected option is never clickable. With selected false but onClick null, the overlay
        // is shown yet a click does nothing.
        this.clickable = !selected
        this.onSelected = onClick

        updateAppearance()
    }

    fun setText(text: String) {
        findViewById<AppCompatTextView>(R.id.option_title).text = text
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
