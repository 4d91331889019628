/*
 * Once the base grid has drawn its cells, draws a line along the right and bottom edge of each
 * visible cell, light grey unless setDividerColor changes it.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A full-height grid (see ScrollGridView) that draws thin lines between its cells.
 */
public class LineGridView extends ScrollGridView {
    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        super(context);
        linePaint.setColor(0xFFDDDDDD);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setDividerColor(int color) {
        linePaint.setColor(color);
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the lines above the cells' own content.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
        }
    }
}
