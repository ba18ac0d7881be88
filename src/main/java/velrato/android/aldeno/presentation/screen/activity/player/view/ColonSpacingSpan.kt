/*
 * Replaces a colon in time text with one padded on both sides and raised above the baseline, each
 * by 8% of the text size; getSize reserves the padded width and draw paints the colon inside it.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws a ":" of a time value with a little room on both sides and lifted to the middle of the
 * digits, so "1:05" reads as a clock.
 */
class ColonSpacingSpan : ReplacementSpan() {

    /**
     * Width is the colon plus the padding on each side, truncated to Int: at text size 50 the
     * padding is 4, so the colon's width plus 8. Filling fm with the paint's own metrics keeps the
     * line height of the surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        return (paint.measureText(":") + 2 * padding(paint)).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(":", x + padding(paint), y - paint.textSize * 0.08f, paint)
    }

    private fun padding(paint: Paint): Float = paint.textSize * 0.08f
}
