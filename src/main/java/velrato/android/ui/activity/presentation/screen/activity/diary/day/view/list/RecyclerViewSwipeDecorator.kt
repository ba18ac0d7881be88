/*
 * Keeps the canvas, view, view holder, horizontal offset and action state of a swiped row. A
 * builder is the only way to create one, since the constructor is private.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.graphics.Canvas
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

// Holds the drawing state of an item that is being swiped in a RecyclerView.
class RecyclerViewSwipeDecorator private constructor(
        private var c: Canvas,
        private var recyclerView: RecyclerView,
        private var viewHolder: RecyclerView.ViewHolder,
        private var dX: Float,
        private var actionState: Int)
{
    private var left: Int = 0
    private var right: Int = 0
    private var top: Int = 0
    private var bottom: Int = 0
    /**
     * Converts 16 dp to pixels and truncates, so a density of 2.0 gives 32 and 2.625 gives 42.
     */
    private var margin: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, recyclerView.context.resources.displayMetrics).toInt()

    /**
     * Takes a vertical offset and an active flag, but passes neither to the decorator.
     */
    class Builder(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                  dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        val decorator: RecyclerViewSwipeDecorator

        init {
            decorator = RecyclerViewSwipeDecorator(canvas, recyclerView, viewHolder, dX, actionState)
        }
    }
}
