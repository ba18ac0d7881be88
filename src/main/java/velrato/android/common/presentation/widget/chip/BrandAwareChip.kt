/*
 * A rounded text label that draws its own GradientDrawable. select() fills it with the injected
 * primary colour and white text; deselect() fills it with white and gives it a tertiary outline
 * and text. Sizes are in dp, turned into pixels with the display density. It starts deselected.
 */
package velrato.android.common.presentation.widget.chip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A rounded label; selected it shows white text on the brand color, else tertiary text on white.
 */
class BrandAwareChip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    @Inject
    lateinit var primaryColor: PrimaryColor

    private val chipBackground = GradientDrawable().apply {
        // A 16 dp corner radius; at density 2.0 that is 32 px.
        cornerRadius = 16 * context.resources.displayMetrics.density
    }

    init {
        gravity = Gravity.CENTER
        // 12 dp horizontal padding, and half that vertically; at density 2.0 that is 24 px and 12
        // px.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        background = chipBackground
        if (!isInEditMode) {
            // Injection is skipped in the layout editor, which leaves primaryColor uninitialized
            // there.
            CommonInjector.getViewComponent(this).inject(this)
        }
        // Every chip starts deselected, so only an explicit select() fills it.
        deselect()
    }

    fun setChipText(text: String) {
        this.text = text
    }

    fun select() {
        isSelected = true
        // The isInitialized check lets select() also work in the layout editor, where dark grey
        // stands in for the primary colour.
        chipBackground.setColor(if (::primaryColor.isInitialized) primaryColor.getColor() else Color.DKGRAY)
        setTextColor(Color.WHITE)
    }

    fun deselect() {
        isSelected = false
        chipBackground.setColor(Color.WHITE)
        // The outline is 1 dp, truncated to whole pixels, so density 2.625 gives a 2 px stroke.
        chipBackground.setStroke((context.resources.displayMetrics.density).toInt(), ContextCompat.getColor(context, R.color.fg_text_tertiary))
        setTextColor(ContextCompat.getColor(context, R.color.fg_text_tertiary))
    }
}
