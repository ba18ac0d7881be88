/* Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): only the members the app calls. */
package com.github.mikephil.charting.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.lang.ref.WeakReference;

/**
 * Draws the slices into a bitmap (mDrawBitmap) with the hole cut out, then in drawExtras the
 * bitmap, the hole and the centre text onto the chart.
 */
public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected WeakReference<Bitmap> mDrawBitmap;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        // Centre text is always 36 px here, while MPAndroidChart uses the chart's own centre text
        // size.
        centerTextPaint.setTextSize(36f);
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();
        if (width <= 0 || height <= 0) return;
        Bitmap bitmap = mDrawBitmap == null ? null : mDrawBitmap.get();
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mDrawBitmap = new WeakReference<>(bitmap);
        }
        bitmap.eraseColor(0);
        PieData data = mChart.getData();
        if (data == null || data.getDataSet() == null) return;
        PieDataSet dataSet = data.getDataSet();
        Canvas canvas = new Canvas(bitmap);
        RectF circle = mChart.getCircleBox();
        float angle = mChart.getRotationAngle();
        float[] sweeps = mChart.getDrawAngles();
        float phase = mAnimator.getPhaseY();
        for (int i = 0; i < sweeps.length; i++) {
            float sweep = sweeps[i] * phase;
            if (sweep > 0f) {
                slicePaint.setColor(dataSet.getColor(i));
                // Slice space is taken off here as degrees, while MPAndroidChart treats it as a
                // width in pixels and turns it into an angle through the radius.
                float space = Math.min(dataSet.getSliceSpace(), sweep / 2f);
                canvas.drawArc(circle, angle + space / 2f, sweep - space, true, slicePaint);
            }
            angle += sweep;
        }
        if (mChart.isDrawHoleEnabled()) {
            canvas.drawCircle(circle.centerX(), circle.centerY(), mChart.getRadius() * mChart.getHoleRadius() / 100f, clearPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        Bitmap bitmap = mDrawBitmap == null ? null : mDrawBitmap.get();
        if (bitmap != null) c.drawBitmap(bitmap, 0f, 0f, null);
        drawHole(c);
        drawCenterText(c);
    }

    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        RectF circle = mChart.getCircleBox();
        holePaint.setColor(mChart.getHoleColor());
        c.drawCircle(circle.centerX(), circle.centerY(), mChart.getRadius() * mChart.getHoleRadius() / 100f, holePaint);
    }

    protected void drawCenterText(Canvas c) {
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text == null || text.length() == 0) return;
        RectF circle = mChart.getCircleBox();
        float y = circle.centerY() - (centerTextPaint.descent() + centerTextPaint.ascent()) / 2f;
        c.drawText(text.toString(), circle.centerX(), y, centerTextPaint);
    }
}
