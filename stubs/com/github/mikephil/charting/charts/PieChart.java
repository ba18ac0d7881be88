/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A pie (ring) chart: slices proportional to their values, starting at rotationAngle (degrees,
 * clockwise from 3 o'clock), with an optional hole and centre text. Tapping a slice selects it.
 */
public class PieChart extends View {
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartAnimator animator;
    private DataRenderer renderer;
    private PieData data;
    /**
     * Never drawn here, and neither is the description, while MPAndroidChart draws both by
     * default.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private OnChartValueSelectedListener selectionListener;
    /**
     * Only its getter reads this here, so a drag never spins the ring, unlike MPAndroidChart,
     * which rotates the chart under the finger while this is on.
     */
    private boolean rotationEnabled = true;
    /**
     * Stored but never read here, while MPAndroidChart then labels each slice with its percentage
     * of the total.
     */
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private int holeColor = 0xFFFFFFFF;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private final RectF circleBox = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                postInvalidate();
            }
        });
        init();
    }

    protected void init() {
        renderer = new PieChartRenderer(this, animator, mViewPortHandler);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(DataRenderer renderer) {
        this.renderer = renderer;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHoleEnabled = enabled;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public boolean isDrawCenterTextEnabled() {
        return drawCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        this.centerText = text == null ? "" : text;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animator.animateY(durationMillis, easing);
    }

    public RectF getCircleBox() {
        return circleBox;
    }

    public float getRadius() {
        return Math.min(circleBox.width(), circleBox.height()) / 2f;
    }

    public float getDiameter() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
    }

    /** The sweep of each slice in degrees. */
    public float[] getDrawAngles() {
        if (data == null || data.getDataSet() == null) return new float[0];
        PieDataSet dataSet = data.getDataSet();
        float sum = dataSet.getYValueSum();
        float[] angles = new float[dataSet.getEntryCount()];
        for (int i = 0; i < angles.length; i++) {
            angles[i] = sum == 0f ? 0f : Math.abs(dataSet.getEntryForIndex(i).getValue()) / sum * 360f;
        }
        return angles;
    }

    /** The point on the ring in the middle of the highlighted slice, as {x, y}. */
    public float[] getMarkerPosition(Highlight highlight) {
        float[] angles = getDrawAngles();
        int index = (int) highlight.getX();
        float start = rotationAngle;
        for (int i = 0; i < index && i < angles.length; i++) start += angles[i];
        float middle = start + (index < angles.length ? angles[index] / 2f : 0f);
        float r = getRadius() * (drawHoleEnabled ? (1f + holeRadius / 100f) / 2f : 0.5f);
        double radians = Math.toRadians(middle);
        return new float[]{(float) (circleBox.centerX() + r * Math.cos(radians)), (float) (circleBox.centerY() + r * Math.sin(radians))};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        float diameter = getDiameter();
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        circleBox.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || renderer == null) return;
        renderer.drawData(canvas);
        renderer.drawExtras(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null) return true;
        float dx = event.getX() - circleBox.centerX();
        float dy = event.getY() - circleBox.centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float inner = drawHoleEnabled ? getRadius() * holeRadius / 100f : 0f;
        if (distance > getRadius() || distance < inner) {
            if (selectionListener != null) selectionListener.onNothingSelected();
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle;
        angle = ((angle % 360f) + 360f) % 360f;
        float[] angles = getDrawAngles();
        float start = 0f;
        for (int i = 0; i < angles.length; i++) {
            // Every tap on a slice selects it again and nothing marks it on screen, while
            // MPAndroidChart draws the selected slice shifted outward and clears the selection
            // when that slice is tapped again.
            if (angle < start + angles[i]) {
                if (selectionListener != null) {
                    selectionListener.onValueSelected(data.getDataSet().getEntryForIndex(i), new Highlight(i, data.getDataSet().getEntryForIndex(i).getValue()));
                }
                performClick();
                return true;
            }
            start += angles[i];
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
