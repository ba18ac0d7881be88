/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view. The corner
 * radius comes from the first styleable attribute as a pixel dimension and falls back to 16.
 */
package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.common.R

@StabilityInferred(parameters = 0)
class RoundedCornersImageView(context: Context, attrs: AttributeSet) : ImageView(context, attrs) {

    private lateinit var path: Path
    var cornerRadius: Float = 16f

    init {
        UIExtensionsUtils.getStyleable(attrs, context, R.styleable.RoundedCornersImageView) {
            cornerRadius = getDimension(
                0,
                16f
            )
        }
        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The path is rebuilt from the current size on every draw, so a resize or a new
        // cornerRadius takes effect on the next onDraw.
        path.reset()
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas?.clipPath(path)

        // The clip must be set before super.onDraw so that the image is drawn inside the rounded
        // shape.
        super.onDraw(canvas)
    }
}
