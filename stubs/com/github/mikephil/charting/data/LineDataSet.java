/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The entries of one line, in x order, with the colours it is drawn in. */
public class LineDataSet {
    protected final List<Entry> mEntries;
    private final String label;
    /**
     * All three colours start opaque black here, while MPAndroidChart starts a line set in light
     * blue.
     */
    private int color = 0xFF000000;
    private int fillColor = 0xFF000000;
    private int circleColor = 0xFF000000;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        this.mEntries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public List<Entry> getValues() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public int getEntryIndex(Entry entry) {
        return mEntries.indexOf(entry);
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }
}
