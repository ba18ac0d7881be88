/*
 * A framed toggle button with a title. When active, its border and title take the injected brand
 * color and a semi-bold font; when inactive, they use a grey border, the primary text color and a
 * regular font. Both constructors inflate the layout and, outside the layout editor, inject
 * primaryColor. activate and deactivate record the state and restyle at once only while visible,
 * and onDraw restyles again on each draw.
 */
package velrato.android.common.presentation.widget.filterbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_filter_button.view.*
import javax.inject.Inject

class BrandAwareFilterButton : FrameLayout {

    @Inject
    lateinit var primaryColor: PrimaryColor

    /**
     * Only activate and deactivate change this; isActive exposes the same value read-only.
     */
    var active = false
        private set

    val isActive: Boolean
        get() = active

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * The casts require the root view's background to be a RippleDrawable whose first layer is a
     * GradientDrawable. The stroke stays 1 dp wide in both states; only its color, the text color
     * and the font change. The active branch reads primaryColor, so injection must have run first.
     */
    fun updateStyle() {
        if (active) {
            val brandColor = primaryColor.getColor()
            ((root.background as RippleDrawable).getDrawable(0) as GradientDrawable).setStroke(1.intDpToPx(context), brandColor)
            title.setTextColor(brandColor)
            title.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_semi_bold)
        } else {
            val inactiveColor = ContextCompat.getColor(context, R.color.grey_neutral_300)
            ((root.background as RippleDrawable).getDrawable(0) as GradientDrawable).setStroke(1.intDpToPx(context), inactiveColor)
            title.setTextColor(ContextCompat.getColor(context, R.color.fg_text_primary))
            title.typeface = ResourcesCompat.getFont(context, R.font.sofia_pro_regular)
        }
    }

    private fun initView() {
        // Inflates into this view itself, so the layout's children, such as root and title, become
        // children of this FrameLayout.
        View.inflate(context, R.layout.widget_filter_button, this)

        // In the layout editor's preview, injection is skipped and primaryColor stays
        // uninitialised.
        if (!isInEditMode) {
            val appComponent = CommonInjector.getViewComponent(this)
            appComponent.inject(this)
        }
    }

    fun activate() {
        active = true
        // A hidden button only records the state here; the restyle in onDraw applies it later.
        if (visibility == View.VISIBLE) updateStyle()
    }

    fun deactivate() {
        active = false
        if (visibility == View.VISIBLE) updateStyle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Restyling on each draw keeps the look matching active, even if the state changed while
        // the button was not visible.
        updateStyle()
    }

    fun setText(text: String) {
        title.text = text
    }

    fun setText(@StringRes textResourceId: Int) {
        title.text = resources.getString(textResourceId)
    }
}
