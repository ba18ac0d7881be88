/*
 * Draws one outlined dot per page of an attached ViewPager in a centred row and fills the dot of
 * the current page. setViewPager registers the view as the pager's page-change listener and reads
 * its current page. After that, onPageSelected and setCurrentItem move the filled dot. The page
 * count comes from the pager's adapter on every draw. Dot size and stroke width scale with the
 * screen density.
 */
package velrato.android.common.presentation.widget.circlepageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one per page: every dot is outlined in the stroke colour and the
 * dot of the current page is filled in the fill colour.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    @Nullable
    private ViewPager viewPager;
    private int currentItem;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Dots have a radius of 4 dp and a 1 dp outline, and both paints start from the same fixed
        // colour.
        radius = 4 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFF9E9E9E);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF9E9E9E);
    }

    public void setViewPager(@NonNull ViewPager viewPager) {
        // Unregistering from the previous pager keeps its page changes from moving this
        // indicator's dot.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentItem = viewPager.getCurrentItem();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves the pager, when one is set, and the filled dot to the page. */
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // The page is stored here as well, so the dot moves even when no pager is attached.
        currentItem = item;
        invalidate();
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    private int getPageCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one dot, its stroke on both sides and the vertical padding: at density 2
        // that is 16 + 4 px plus padding. The width follows the parent's measure spec.
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + strokePaint.getStrokeWidth() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        // With no pager or no adapter the count is 0, and nothing is drawn.
        if (count == 0) {
            return;
        }
        // Dot centres are three radii apart and the row is centred: three pages at radius 8 give a
        // spacing of 24, a row 48 wide and a first centre 24 px left of the middle.
        float spacing = radius * 3;
        float totalWidth = (count - 1) * spacing;
        float startX = getWidth() / 2f - totalWidth / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = startX + i * spacing;
            // The fill is drawn before the outline so that the outline stays on top. A currentItem
            // outside 0 to count - 1 fills no dot.
            if (i == currentItem) {
                canvas.drawCircle(x, centerY, radius, fillPaint);
            }
            canvas.drawCircle(x, centerY, radius, strokePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
