/*
 * Draws one filled circle per page of the ViewPager given to setViewPager, in a row centred within
 * the padding. The circles have a 4dp radius and sit 12dp apart centre to centre, and the one at
 * currentItem uses selectedPaint. The page count is read from the pager's adapter at each draw,
 * but nothing here listens to the pager, so invalidate is needed after the adapter's count
 * changes.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * One circle per page of the attached ViewPager, centred horizontally; the selected page's circle
 * is drawn in the strong colour. The selected page is set by the caller through setCurrentItem.
 */
public class CirclePageIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;

    private ViewPager viewPager;
    private int currentItem;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converted from dp: at density 2.0 the circles are 16px across and 24px apart, which
        // leaves an 8px gap.
        radius = 4 * density;
        spacing = 12 * density;
        selectedPaint.setColor(0xFF3F51B5);
        selectedPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(0xFFBDBDBD);
        normalPaint.setStyle(Paint.Style.FILL);
    }

    /** Keeps the pager; its adapter's page count is read on every draw. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Starts from the pager's current page; a null pager resets to 0, and onDraw then draws
        // nothing.
        currentItem = pager != null ? pager.getCurrentItem() : 0;
        invalidate();
    }

    public void setCurrentItem(int item) {
        // The item is not range-checked: one outside 0..count-1 leaves every circle unselected.
        currentItem = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height fits one circle plus padding, for example 8px plus padding at density 2.0;
        // the width is whatever the parent offers.
        int desiredHeight = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        // A missing adapter counts as zero pages, and then nothing is drawn.
        int count = adapter != null ? adapter.getCount() : 0;
        if (count == 0) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the row: with 3 pages, 24px spacing and a 200px content width starting at 0, the
        // first centre is 100 - 24 = 76, and the circles sit at 76, 100 and 124.
        float firstX = getPaddingLeft() + contentWidth / 2f - (count - 1) * spacing / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(firstX + i * spacing, cy, radius,
                    i == currentItem ? selectedPaint : normalPaint);
        }
    }
}
