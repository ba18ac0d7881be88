/*
 * Builds a Compose Shape outline: a rounded rectangle whose bottom pointerWidth pixels are kept
 * for a triangular pointer, with its tip on the bottom edge at pointerX. The path runs clockwise
 * from the top-left, joining four quarter arcs with straight edges. Inputs are used as raw pixels,
 * and density and layout direction are ignored, so pointerX is always measured from the left.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

class RoundedCardWithPointerShape(
    private val pointerX: Float,
    private val pointerWidth: Int,
    private val cornerRadius: Int
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(Path().apply {
            val radius = cornerRadius.toFloat()
            reset()

            val topLeftArc = Rect(0f, 0f, radius * 2, radius * 2)
            arcTo(topLeftArc, startAngleDegrees = 180f, sweepAngleDegrees = 90.0f, false)
            lineTo(size.width - radius, 0f)

            val topRightArc =
                Rect(size.width - radius * 2, 0f, size.width, radius * 2)
            arcTo(topRightArc, startAngleDegrees = 270f, sweepAngleDegrees = 90.0f, false)
            lineTo(size.width, size.height - radius - pointerWidth)

            // The left edge is clamped to the pointer's right base corner. For example, with width
            // 200, radius 10, pointerWidth 20 and pointerX 185, the left edge becomes max(180,
            // 195) = 195, which narrows the arc.
            val bottomRightArc =
                Rect(
                    max(size.width - (radius * 2), pointerX + pointerWidth.div(2)),
                    size.height - (radius * 2) - pointerWidth,
                    size.width,
                    size.height - pointerWidth
                )
            arcTo(bottomRightArc, startAngleDegrees = 0f, sweepAngleDegrees = 90.0f, false)
            // div(2) is integer division, so an odd pointerWidth of 15 gives a half-width of 7 and
            // a base one pixel narrower than pointerWidth.
            lineTo(pointerX + pointerWidth.div(2), size.height - pointerWidth)

            // The pointer
            lineTo(pointerX, size.height)
            lineTo(pointerX - pointerWidth.div(2), size.height - pointerWidth)

            lineTo(radius, size.height - pointerWidth)

            val bottomLeftArc =
                Rect(
                    0f,
                    size.height - (radius * 2) - pointerWidth,
                    radius * 2,
                    size.height - pointerWidth
                )
            arcTo(bottomLeftArc, startAngleDegrees = 90f, sweepAngleDegrees = 90.0f, false)

            lineTo(0f, radius)
            close()
        })
    }
}
