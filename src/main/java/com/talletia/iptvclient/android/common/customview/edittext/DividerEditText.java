/*
 * Extends EditText so that, after the normal text is drawn, a white 3-pixel stroke runs under
 * every text line except the last. Both constructors call initDivider, which builds the Rect and
 * Paint that onDraw then reuses on every frame, so no objects are allocated while drawing.
 */
package com.talletia.iptvclient.android.common.customview.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class DividerEditText extends EditText {
    private Paint dividerPaint;
    private Rect bounds;

    public DividerEditText(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.initDivider();
    }

    public DividerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDivider();
    }

    private void initDivider() {
        this.bounds = new Rect();
        this.dividerPaint = new Paint();
        this.dividerPaint.setStyle(Paint.Style.STROKE);
        this.dividerPaint.setColor(Color.WHITE);
        this.dividerPaint.setStrokeWidth(3.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getLineCount();
        Rect r = this.bounds;
        Paint paint = this.dividerPaint;
        int baseline;
        int left;
        int right;
        int y;
        for (int i = 0; i < count - 1; ++i) {
            baseline = getLineBounds(i, r);
            left = r.left;
            right = r.right;
            // getLineBounds fills r with the line's box and returns its baseline, so each divider
            // sits one pixel below the text's baseline and spans the box's full width.
            y = baseline + 1;
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
