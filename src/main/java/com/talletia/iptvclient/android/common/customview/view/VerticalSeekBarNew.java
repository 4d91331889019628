/*
 * Hooks the base bar's touch and user-progress methods, lets the base behaviour run first, then
 * forwards each event to the single registered listener if one is set. Only these three overridden
 * paths reach the listener, and progress reports always carry fromUser = true.
 */
package com.talletia.iptvclient.android.common.customview.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talletia.iptvclient.common.uiframe.VerticalSeekBar;

/**
 * Upright seek bar (player brightness and volume) that reports value changes as well as touches.
 */
public class VerticalSeekBarNew extends VerticalSeekBar {
    public interface VerticalSeekBarNewListener {
        void onProgressChanged(VerticalSeekBarNew seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(VerticalSeekBarNew seekBar);

        void onStopTrackingTouch(VerticalSeekBarNew seekBar);
    }

    private VerticalSeekBarNewListener listener;

    public VerticalSeekBarNew(Context context) {
        super(context);
    }

    public VerticalSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarChangeListener(VerticalSeekBarNewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void setProgressFromUser(int value) {
        // Compared before the base call, so the test sees the progress from before this move; an
        // unchanged value produces no callback.
        boolean changed = value != getProgress();
        super.setProgressFromUser(value);
        if (changed && listener != null) {
            listener.onProgressChanged(this, value, true);
        }
    }

    @Override
    protected void onStartTouch() {
        // Base handling runs first, then the listener hears of it.
        super.onStartTouch();
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    @Override
    protected void onStopTouch() {
        super.onStopTouch();
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }
}
