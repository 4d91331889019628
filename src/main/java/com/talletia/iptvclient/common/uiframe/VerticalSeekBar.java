/*
 * Turns a SeekBar upright by swapping width and height when measuring and sizing, then rotating
 * the canvas before the stock drawing. Touches are mapped from the vertical position to a value
 * here, and a listener hears when a drag starts and stops.
 */
package com.talletia.iptvclient.common.uiframe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: the bottom is the minimum, dragging up raises the value.
 */
public class VerticalSeekBar extends SeekBar {
    public interface VerticalSeekBarListener {
        void onStartTrackingTouch(VerticalSeekBar bar);

        void onStopTrackingTouch(VerticalSeekBar bar);
    }

    private VerticalSeekBarListener touchListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVerticalSeekBarListener(VerticalSeekBarListener listener) {
        this.touchListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent sizes its track as if it lay flat, so it is given the height as its width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measures the bar as horizontal, and the two sides are reported swapped.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // A quarter turn counter-clockwise plus a shift of one height puts the flat track's start
        // at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /** Sets the value and moves the thumb to it. */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Sizing again makes the parent place the thumb for the new value.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onStartTouch();
                // fall through: the press also sets the value
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height > 0) {
                    float y = event.getY() - getPaddingTop();
                    // The top of the content area gives max and the bottom 0: with max 100, height
                    // 200 and y 50 the value is 100 - 25 = 75, and a finger beyond the bar is
                    // clamped to 0..max.
                    int value = getMax() - (int) (getMax() * y / height);
                    setProgressFromUser(Math.max(0, Math.min(getMax(), value)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onStopTouch();
                break;
            default:
                break;
        }
        return true;
    }

    protected void setProgressFromUser(int value) {
        setProgress(value);
    }

    protected void onStartTouch() {
        if (touchListener != null) {
            touchListener.onStartTrackingTouch(this);
        }
    }

    protected void onStopTouch() {
        if (touchListener != null) {
            touchListener.onStopTrackingTouch(this);
        }
    }
}
