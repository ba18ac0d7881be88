/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.components;

/** The chart's description label. */
public class Description {
    public String text = "";
}
