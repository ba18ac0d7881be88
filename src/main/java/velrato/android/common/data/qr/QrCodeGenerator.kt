/*
 * Renders a string as a QR code bitmap with black modules on a transparent background, and can
 * crop the transparent margin around the code. ZXing encodes the string into a bit matrix at the
 * requested square size and error correction level, and the matrix is copied pixel by pixel into
 * an ARGB bitmap. When cropping is requested, trimWhiteSpace scans that bitmap to find the box
 * around its non-transparent pixels and copies that region out.
 */
package velrato.android.common.data.qr

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import javax.inject.Inject

class QrCodeGenerator @Inject constructor() {

    fun generateQrBitmap(str: String, sizeInPx: Int, errorLevel: ErrorCorrectionLevel, shouldCropWhiteSpace: Boolean): Bitmap? {
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.ERROR_CORRECTION] = errorLevel

        val qrCodeBitmap: Bitmap
        try {
            // The bitmap takes the matrix's own width and height, and any failure while encoding
            // or building the bitmap is printed and turns into a null result.
            val bitMatrix = MultiFormatWriter().encode(
                    str,
                    BarcodeFormat.QR_CODE,
                    sizeInPx, sizeInPx, hints)
            val qrCodeWidth = bitMatrix.width
            val qrCodeHeight = bitMatrix.height
            val pixels = IntArray(qrCodeWidth * qrCodeHeight)
            for (y in 0 until qrCodeHeight) {
                // Pixels are stored row by row at index y * width + x, which matches the stride
                // passed to setPixels.
                val offset = y * qrCodeWidth
                for (x in 0 until qrCodeWidth) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
                }
            }

            qrCodeBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888)
            qrCodeBitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        if (!shouldCropWhiteSpace) {
            return qrCodeBitmap
        }
        return trimWhiteSpace(qrCodeBitmap)
    }

    private fun trimWhiteSpace(bitmap: Bitmap): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        val pixelsCount = height * width
        val pixels = IntArray(pixelsCount)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        var left = 0
        // Each edge scan stops at the first non-transparent pixel, and later scans start from the
        // edges already found: the top scan skips columns left of left, and the right and bottom
        // scans stop at left and top.
        leftSide@ for(x in 0 until width) {
            for(y in 0 until height) {
                val color = pixels[x + y * width]
                if (color != Color.TRANSPARENT) {
                    left = x
                    break@leftSide
                }
            }
        }

        var top = 0
        topSide@ for(y in 0 until height) {
            for(x in left until width) {
                val color = pixels[x + y * width]
                if (color != Color.TRANSPARENT) {
                    top = y
                    break@topSide
                }
            }
        }

        // If no pixel is non-transparent, the four edges keep their starting values of 0, 0, width
        // and height, so the whole bitmap is copied.
        var right = width
        rightSide@ for(x in width-1 downTo left) {
            for(y in height-1 downTo top) {
                val color = pixels[x + y * width]
                if (color != Color.TRANSPARENT) {
                    right = x
                    break@rightSide
                }
            }
        }

        var bottom = height
        bottomSide@ for(y in height-1 downTo top) {
            for(x in width-1 downTo left) {
                val color = pixels[x + y * width]
                if (color != Color.TRANSPARENT) {
                    bottom = y
                    break@bottomSide
                }
            }
        }

        return Bitmap.createBitmap(bitmap, left, top, (right - left), (bottom - top))
    }

}
