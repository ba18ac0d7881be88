/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps chart values to pixels of the content rectangle and back: x grows to the right, y grows
 * upwards.
 */
public class Transformer {
    private final RectF content;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(RectF content) {
        this.content = content;
    }

    /** Sets the value ranges shown; an empty range is widened to 1 so that no division by zero occurs. */
    public void prepareMatrixValuePx(float xMin, float deltaX, float yMin, float deltaY) {
        this.xMin = xMin;
        this.xRange = deltaX == 0f ? 1f : deltaX;
        this.yMin = yMin;
        this.yRange = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns (x, y) value pairs into pixel pairs, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = content.left + (pts[i] - xMin) / xRange * content.width();
            pts[i + 1] = content.bottom - (pts[i + 1] - yMin) / yRange * content.height();
        }
    }

    /** Turns (x, y) pixel pairs into value pairs, in place. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            float width = content.width() == 0f ? 1f : content.width();
            float height = content.height() == 0f ? 1f : content.height();
            pixels[i] = xMin + (pixels[i] - content.left) / width * xRange;
            pixels[i + 1] = yMin + (content.bottom - pixels[i + 1]) / height * yRange;
        }
    }
}
