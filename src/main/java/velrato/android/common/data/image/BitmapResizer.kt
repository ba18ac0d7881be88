package velrato.android.common.data.image

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import javax.inject.Inject

private const val IMAGE_SIZE = 500f

class BitmapResizer @Inject constructor() {

    fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val sourceRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val targetRect = RectF(0f, 0f, IMAGE_SIZE, IMAGE_SIZE)
        val matrix = Matrix()
        // CENTER keeps the aspect ratio, so a 1000x500 source becomes 500x250 and the longer side
        // always ends up at IMAGE_SIZE.
        matrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.CENTER)
        val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        // The source bitmap is recycled here unless it was returned as is, so callers must not
        // touch it after this call.
        if (newBitmap !== bitmap) {
            bitmap.recycle()
        }
        return newBitmap
    }

}
