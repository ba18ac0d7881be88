/*
 * Draws its drawable as a circle. The drawable is turned into a bitmap and scaled to a square the
 * width of the view. An offscreen bitmap then masks it with a circle as wide as the view, and the
 * result is copied onto the view canvas. super.onDraw is never called, so this replaces the normal
 * image drawing.
 */
package velrato.android.common.presentation.widget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class RoundedImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return

        // A zero-sized view has nothing to show, and Bitmap.createBitmap rejects zero dimensions.
        if (width == 0 || height == 0) {
            return
        }
        var b: Bitmap
        if (drawable is BitmapDrawable) {
            b = drawable.bitmap
        } else {
            // Drawables with no intrinsic size, such as plain colors, cannot be rasterised here,
            // so nothing is drawn.
            if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                return
            }
            b = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val c = Canvas(b)
            drawable.setBounds(0, 0, if (c.width == 0) 1 else c.width, if (c.height == 0) 1 else c.height)
            drawable.draw(c)
        }

        // The copy is mutable, so scaling never touches the drawable's own bitmap.
        b = b.copy(Bitmap.Config.ARGB_8888, true)
        val w = width
        if (b.width != w || b.height != w) {
            b = Bitmap.createScaledBitmap(b, w, w, false)
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(bitmap)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        canvas2.drawARGB(0, 0, 0, 0)
        paint.color = Color.parseColor("#FFFFFF")
        canvas2.drawCircle(width / 2.0f, height / 2.0f, width / 2.0f, paint)
        // With SRC_IN, the next bitmap draw keeps only the pixels where the white circle was
        // painted and leaves the rest transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas2.drawBitmap(b, rect, rect, paint)
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
    }
}
