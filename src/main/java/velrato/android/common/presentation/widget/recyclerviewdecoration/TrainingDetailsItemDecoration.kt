/*
 * Paints a solid band of `color` over the `spacing`-tall gap above each child currently laid out
 * in the RecyclerView, spanning the list's width inside its left and right padding. The gap itself
 * comes from the parent `VerticalSpaceItemDecoration`, which gets the same `spacing`.
 */
package velrato.android.common.presentation.widget.recyclerviewdecoration

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class TrainingDetailsItemDecoration(private val spacing: Int, private val color: Int) : VerticalSpaceItemDecoration(spacing, false) {
    private val paint = Paint()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (child in parent.children) {
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The band ends at the child's top plus its top margin and starts `spacing` pixels
            // higher. For example, with top 100, margin 0 and spacing 8, it covers 92 to 100.
            val bottom = child.top + params.topMargin
            val top = bottom - spacing

            paint.setColor(color)

            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }
}
