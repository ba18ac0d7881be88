/*
 * Sizes an app bar so its height follows its width: when ratio is set, the measured width divided
 * by ratioValue becomes an exact height, and otherwise measuring is left unchanged to
 * AppBarLayout.
 */
package velrato.android.aldeno.presentation.widget.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import velrato.android.aldeno.presentation.widget.headerimageview.DimensionRatio

class AppBarRatioLayout(
    context: Context,
    attrs: AttributeSet?
) : AppBarLayout(context, attrs) {

    var ratio: DimensionRatio? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio != null) {
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            // The width is taken from the spec whatever its mode and then forced to EXACTLY; for
            // example, width 1080 with ratioValue 2 gives a height of 540.
            val height = width / ratio!!.ratioValue

            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
