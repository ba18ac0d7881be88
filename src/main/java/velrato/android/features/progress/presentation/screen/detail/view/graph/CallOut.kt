/*
 * Inflates the call-out layout into itself, wires the edit and delete buttons to the Listener and
 * sets its two texts on demand. positionAt moves the bubble with translation only, so no new
 * layout pass is needed.
 */
package velrato.android.features.progress.presentation.screen.detail.view.graph

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import velrato.android.aldeno.pro.teamwave.R

/**
 * The bubble shown over a tapped point of the progress graph: the date and value of the metric,
 * with buttons to edit or delete it.
 */
class CallOut @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onDeleteClicked()
        fun onEditClicked()
    }

    var listener: Listener? = null

    val container: View

    init {
        View.inflate(context, R.layout.view_progress_call_out, this)
        // Every view lookup uses !!, so a layout without one of these ids fails at once.
        container = findViewById<View>(R.id.call_out_container)!!
        findViewById<View>(R.id.call_out_edit)!!.setOnClickListener { listener?.onEditClicked() }
        findViewById<View>(R.id.call_out_delete)!!.setOnClickListener { listener?.onDeleteClicked() }
    }

    fun setPrimaryValue(value: String) {
        findViewById<TextView>(R.id.call_out_primary)!!.text = value
    }

    fun setSecondaryValue(value: String) {
        findViewById<TextView>(R.id.call_out_secondary)!!.text = value
    }

    /**
     * Places the bubble centred above the point (x, y), given in the parent's pixels, kept inside
     * the parent horizontally.
     */
    fun positionAt(x: Float, y: Float) {
        val parentWidth = (parent as? View)?.width ?: 0
        // Measuring with no limits gives a size even before the first layout; the real size is
        // preferred once the view is laid out.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val bubbleWidth = if (width > 0) width else measuredWidth
        val bubbleHeight = if (height > 0) height else measuredHeight
        var left = x - bubbleWidth / 2f
        if (parentWidth > 0) {
            // Example: parent 300, bubble 80; x 20 gives left -20, moved to 0, and x 290 gives
            // 250, moved to 220. A bubble wider than its parent sticks to 0.
            left = left.coerceIn(0f, (parentWidth - bubbleWidth).coerceAtLeast(0).toFloat())
        }
        // Translation is added to the layout position, so it is the wanted position minus left and
        // top; the bubble's bottom edge ends at y.
        translationX = left - this.left
        translationY = (y - bubbleHeight) - top
    }
}
