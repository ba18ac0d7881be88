/*
 * A reusable widget that shows an icon, a label and a value, filled first from XML attributes and
 * later through its setters. The init block inflates the layout into itself and reads the
 * styleable. Child views are looked up by id on every access instead of being kept in fields. When
 * attached, the widget sets its own layout params so that it takes an equal weighted share of a
 * horizontal LinearLayout parent.
 */
package velrato.android.aldeno.presentation.widget.labeledimage

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import velrato.android.common.extensions.capitalizeFirst
import velrato.android.common.extensions.getStyleable
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.aldeno.pro.teamwave.R

class LabeledImageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        // Inflation must come first, because the getters below call findViewById on the children
        // it adds.
        inflateView(R.layout.widget_labeled_image_view, true)
        // Styleable indices: 0 = icon, 1 = label, 2 = value
        attrs.getStyleable(context, velrato.aldeno.client.android.R.styleable.LabeledImageView) {
            // An unset icon attribute gives null here, which leaves the image empty.
            val drawable = getDrawable(0)
            icon.setImageDrawable(drawable)
            setValue(getString(2))
            // A missing label or value attribute passes null, so that text stays empty.
            setLabel(getString(1))
        }
    }

    /**
     * These settings replace any layout params from XML each time the view is attached. With width
     * 0 and weight 1, siblings with the same weight split a horizontal parent's width equally.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        orientation = VERTICAL
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun setValue(value: String?) {
        valueTextView.text = value
    }

    fun setValue(@StringRes stringRes: Int) {
        valueTextView.text = resources.getString(stringRes)
    }

    private val icon: BrandAwareImageView
        get() = findViewById(R.id.icon)

    fun setIcon(@DrawableRes drawableRes: Int) {
        icon.setImageResource(drawableRes)
    }

    fun setLabel(label: String?) {
        // The safe call keeps a null label as null instead of passing it to capitalizeFirst.
        labelTextView.text = label?.capitalizeFirst()
    }

    private val labelTextView: TextView
        get() = findViewById(R.id.label)

    private val valueTextView: TextView
        get() = findViewById(R.id.value)
}
