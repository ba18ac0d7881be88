/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.data;

/** The data of a line chart: one line. */
public class LineData {
    private final LineDataSet dataSet;

    public LineData(LineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
