/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

/** Draws a chart's data, then what goes above it. */
public abstract class DataRenderer {
    public abstract void drawData(Canvas c);

    public abstract void drawExtras(Canvas c);
}
