/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.components;

public class YAxis {
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
