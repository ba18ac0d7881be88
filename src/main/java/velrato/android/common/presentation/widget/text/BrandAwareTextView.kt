/*
 * Draws its text in the injected primary or accent brand color, chosen by an XML attribute read
 * once at construction. In layout preview, injection is skipped and a fixed holo blue is used
 * instead. onDraw then returns early in preview, because the lateinit color fields are never set
 * there.
 */
package velrato.android.common.presentation.widget.text

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.getUsePrimaryColor
import velrato.android.common.injection.CommonInjector

import javax.inject.Inject

class BrandAwareTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Public and mutable, but only consulted inside onDraw, so a change takes effect on the next
     * draw.
     */
    var usePrimaryColor = false

    init {
        usePrimaryColor = getUsePrimaryColor(attrs, this.context)
        if (isInEditMode) {
            setColor(this.resources.getColor(android.R.color.holo_blue_light))
        } else {
            CommonInjector.getViewComponent(this).inject(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) return

        // The color is reapplied on every draw, so the text follows whatever the color objects
        // return at draw time.
        setColor(if (usePrimaryColor) primaryColor.getColor() else accentColor.getColor())
    }

    private fun setColor(color: Int) {
        setTextColor(color)
    }
}
