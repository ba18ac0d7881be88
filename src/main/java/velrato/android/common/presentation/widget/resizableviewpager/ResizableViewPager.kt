/*
 * A ViewPager whose height follows its tallest child. It measures every child with an unbounded
 * height, keeps the largest result and passes it to the normal ViewPager measuring as an exact
 * height.
 */
package velrato.android.common.presentation.widget.resizableviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class ResizableViewPager(context: Context, attr: AttributeSet) : ViewPager(context, attr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val childViewCount = childCount
        if (childViewCount > 0) {
            for (i in 0 until childViewCount) {
                val child = getChildAt(i)
                // `UNSPECIFIED` lets each child report its natural height instead of one clipped
                // to the parent's spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) {
                    height = h
                }
            }
        }

        // Fall back to the given spec when no child reported a height
        val newHeightSpec = if (height != 0) {
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
