/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;

/**
 * A line chart: the entries of its data set joined by a line, optionally filled below, with a
 * circle on each entry and the labels of the right axis (lowest, middle and highest value) at the
 * right edge.
 */
public class LineChart extends View {
    private final YAxis axisRight = new YAxis();
    private final RectF content = new RectF();
    private final Transformer transformer = new Transformer(content);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float yMin;
    private float yMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * density);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(60);
        circlePaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextSize(11f * density);
        labelPaint.setColor(0xFF757575);
    }

    private boolean touchEnabled = true;

    /** With touch off the chart takes no touches, so they reach the views below it. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        return touchEnabled && super.dispatchTouchEvent(event);
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        prepare();
        invalidate();
    }

    /**
     * Gives the one transformer whichever axis is asked for, while MPAndroidChart keeps a separate
     * transformer for the left and the right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    /** The pixel position of an entry. */
    public MPPointF getPosition(Entry entry, YAxis.AxisDependency axis) {
        if (entry == null) {
            return new MPPointF(0f, 0f);
        }
        float[] pts = new float[] {entry.getX(), entry.getY()};
        transformer.pointValuesToPixel(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepare();
    }

    /** Lays the content out left of the axis labels and fits the value ranges (with 10% headroom on y). */
    private void prepare() {
        float density = getResources().getDisplayMetrics().density;
        float padding = 8f * density;
        float labelWidth = 48f * density;
        content.set(getPaddingLeft() + padding, getPaddingTop() + padding,
                getWidth() - getPaddingRight() - labelWidth, getHeight() - getPaddingBottom() - padding);
        LineDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntryCount() == 0) {
            yMin = 0f;
            yMax = 1f;
            transformer.prepareMatrixValuePx(0f, 1f, 0f, 1f);
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry e : set.getValues()) {
            xMin = Math.min(xMin, e.getX());
            xMax = Math.max(xMax, e.getX());
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
        float headroom = (yMax - yMin) * 0.1f;
        if (headroom == 0f) {
            headroom = Math.max(1f, Math.abs(yMax) * 0.1f);
        }
        yMin -= headroom;
        yMax += headroom;
        float deltaX = xMax - xMin;
        if (deltaX == 0f) {
            xMin -= 1f;
            deltaX = 2f;
        }
        transformer.prepareMatrixValuePx(xMin, deltaX, yMin, yMax - yMin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelX = content.right + 4f * getResources().getDisplayMetrics().density;
        // Only three right-axis labels are drawn, at the lowest, middle and highest value, while
        // MPAndroidChart by default also draws the left axis, the x axis and grid lines.
        float[] levels = new float[] {yMin, (yMin + yMax) / 2f, yMax};
        for (float level : levels) {
            float[] pt = new float[] {0f, level};
            transformer.pointValuesToPixel(pt);
            canvas.drawText(axisRight.getFormattedLabel(level), labelX, pt[1], labelPaint);
        }
        LineDataSet set = data == null ? null : data.getDataSet();
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        Path line = new Path();
        float[] first = null;
        float[] last = null;
        for (Entry e : set.getValues()) {
            float[] pt = new float[] {e.getX(), e.getY()};
            transformer.pointValuesToPixel(pt);
            if (first == null) {
                first = pt;
                line.moveTo(pt[0], pt[1]);
            } else {
                line.lineTo(pt[0], pt[1]);
            }
            last = pt;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(last[0], content.bottom);
            fill.lineTo(first[0], content.bottom);
            fill.close();
            fillPaint.setColor(set.getFillColor());
            // Fill alpha is fixed at 60 here, whatever the data set asks, while MPAndroidChart
            // uses the set's own fill alpha, 85 unless changed.
            fillPaint.setAlpha(60);
            canvas.drawPath(fill, fillPaint);
        }
        linePaint.setColor(set.getColor());
        canvas.drawPath(line, linePaint);
        circlePaint.setColor(set.getCircleColor());
        float radius = 4f * getResources().getDisplayMetrics().density;
        for (Entry e : set.getValues()) {
            float[] pt = new float[] {e.getX(), e.getY()};
            transformer.pointValuesToPixel(pt);
            canvas.drawCircle(pt[0], pt[1], radius, circlePaint);
        }
    }
}
