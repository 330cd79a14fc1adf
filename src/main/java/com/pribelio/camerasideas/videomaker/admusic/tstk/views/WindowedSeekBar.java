package com.pribelio.camerasideas.videomaker.admusic.tstk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Range bar with two thumbs. The thumbs are kept as percentages (0..100) of the bar; the part of
 * the track between them is the selected window.
 */
public class WindowedSeekBar extends View {

    /**
     * Told about the selected window. onRangeChanged is called when a drag ends, with progress as
     * whole percents and thumb positions in px.
     */
    public interface RangeChangeListener {
        void onRangeChanged(int leftProgress, int leftThumb, int rightProgress, int rightThumb,
                int barId, int diff);

        void onProgressChanged(int progress);
    }

    private static final int THUMB_NONE = 0;
    private static final int THUMB_LEFT = 1;
    private static final int THUMB_RIGHT = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint windowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final int defaultHeight;

    /** Width set by setViewWidth, in px; 0 while unset. */
    private int viewWidth;
    private double leftPercent = 0;
    private double rightPercent = 100;
    private float leftX;
    private float rightX;
    private int activeThumb = THUMB_NONE;
    private RangeChangeListener listener;

    public WindowedSeekBar(Context context) {
        this(context, null);
    }

    public WindowedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        defaultHeight = Math.round(48 * density);

        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);

        windowPaint.setColor(0xFF3F51B5);
        windowPaint.setStrokeWidth(6 * density);
        windowPaint.setStrokeCap(Paint.Cap.ROUND);

        thumbPaint.setColor(0xFF3F51B5);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    /** Sets the drawing width in px, used instead of the laid-out width. */
    public void setViewWidth(int width) {
        viewWidth = width;
        updateThumbs();
        requestLayout();
    }

    /** The drawing width in px: the one set by setViewWidth, else the laid-out width. */
    public int getContentWidth() {
        return viewWidth > 0 ? viewWidth : getWidth();
    }

    /** Places both thumbs from their current percentages and redraws. */
    public void updateThumbs() {
        leftX = percentToX(leftPercent);
        rightX = percentToX(rightPercent);
        invalidate();
    }

    /** Moves the left thumb to the given percentage, clamped to 0..100. NaN is ignored. */
    public void setLeftThumb(double percent) {
        if (Double.isNaN(percent)) {
            return;
        }
        leftPercent = clampPercent(percent);
        updateThumbs();
    }

    /** Moves the right thumb to the given percentage, clamped to 0..100. NaN is ignored. */
    public void setRightThumb(double percent) {
        if (Double.isNaN(percent)) {
            return;
        }
        rightPercent = clampPercent(percent);
        updateThumbs();
    }

    public void setSeekBarChangeListener(RangeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = viewWidth > 0
                ? viewWidth
                : getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateThumbs();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(barStart(), cy, barEnd(), cy, trackPaint);
        canvas.drawLine(leftX, cy, rightX, cy, windowPaint);
        canvas.drawCircle(leftX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(rightX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeThumb = pickThumb(x);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragActiveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeThumb != THUMB_NONE) {
                    activeThumb = THUMB_NONE;
                    notifyRangeChanged();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The thumb nearer to x; when both are equally near, the one on x's side. */
    private int pickThumb(float x) {
        float toLeft = Math.abs(x - leftX);
        float toRight = Math.abs(x - rightX);
        if (toLeft < toRight) {
            return THUMB_LEFT;
        }
        if (toRight < toLeft) {
            return THUMB_RIGHT;
        }
        return x < leftX ? THUMB_LEFT : THUMB_RIGHT;
    }

    private void dragActiveThumb(float x) {
        int progress;
        if (activeThumb == THUMB_LEFT) {
            leftX = Math.max(barStart(), Math.min(x, rightX));
            leftPercent = xToPercent(leftX);
            progress = (int) Math.round(leftPercent);
        } else if (activeThumb == THUMB_RIGHT) {
            rightX = Math.min(barEnd(), Math.max(x, leftX));
            rightPercent = xToPercent(rightX);
            progress = (int) Math.round(rightPercent);
        } else {
            return;
        }
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    private void notifyRangeChanged() {
        if (listener == null) {
            return;
        }
        int leftProgress = (int) Math.round(leftPercent);
        int rightProgress = (int) Math.round(rightPercent);
        listener.onRangeChanged(leftProgress, Math.round(leftX), rightProgress, Math.round(rightX),
                getId(), rightProgress - leftProgress);
    }

    /** The thumbs' centres stay a radius inside the drawing width, so they are drawn whole. */
    private float barStart() {
        return thumbRadius;
    }

    private float barEnd() {
        return Math.max(barStart(), getContentWidth() - thumbRadius);
    }

    private float percentToX(double percent) {
        return (float) (barStart() + (barEnd() - barStart()) * percent / 100);
    }

    private double xToPercent(float x) {
        float length = barEnd() - barStart();
        if (length <= 0) {
            return 0;
        }
        return clampPercent((x - barStart()) * 100.0 / length);
    }

    private static double clampPercent(double percent) {
        return Math.max(0, Math.min(100, percent));
    }
}
