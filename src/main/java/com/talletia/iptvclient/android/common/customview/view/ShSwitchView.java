/*
 * A single boolean holds the switch state. Taps go through the click listener set in the
 * constructor, which flips the state with setOn and then calls the state listener and the change
 * listener, each only if set. setOn on its own only stores the value and requests a redraw, so
 * setting the state from code notifies no listener. onDraw derives every shape from the current
 * width and height.
 */
package com.talletia.iptvclient.android.common.customview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round knob: green with the knob on the right
 * when on, grey with the knob on the left when off. A tap flips it and tells both listeners.
 */
public class ShSwitchView extends View {

    public interface OnSwitchStateChangedListener {
        void onSwitchStateChanged(boolean isOn);
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isOn);
    }

    private static final int ON_COLOR = 0xFF4CAF50;
    private static final int OFF_COLOR = 0xFFBDBDBD;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private OnSwitchStateChangedListener stateListener;
    private OnSwitchChangeListener changeListener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips first, so both listeners below receive the new state.
                setOn(!on);
                if (stateListener != null) {
                    stateListener.onSwitchStateChanged(on);
                }
                if (changeListener != null) {
                    changeListener.onSwitchChanged(on);
                }
            }
        });
    }

    public void setOnSwitchStateChangedListener(OnSwitchStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(on ? ON_COLOR : OFF_COLOR);
        // A corner radius of half the height makes the track's ends fully round.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(KNOB_COLOR);
        // The knob is 3 px smaller than half the height, leaving a rim of track around it; with h
        // = 40 and w = 80 it has radius 17 and its centre sits at x = 60 when on or x = 20 when
        // off.
        float r = h / 2 - 3;
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
