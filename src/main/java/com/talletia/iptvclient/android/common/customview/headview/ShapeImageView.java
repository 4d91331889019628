/*
 * Extends ImageView so that its content is clipped to a rectangle with curved corners. onLayout
 * stores the current width and height, and onDraw builds the outline path from them and
 * cornerRadius, clips the canvas, and then lets ImageView draw the image inside the clip.
 * cornerRadius starts at 0 and no code in this class changes it, so the outline is a plain
 * rectangle.
 */
package com.talletia.iptvclient.android.common.customview.headview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**不规则图片imageview。带有圆边。
 */
public class ShapeImageView extends ImageView
{
    public ShapeImageView(Context context)
    {
        super(context);
    }

    public ShapeImageView(Context context , AttributeSet attrs)
    {
        super(context , attrs);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    int viewWidth;
    int viewHeight;
    /**
     * Corner size in pixels; 0 gives square corners.
     */
    int cornerRadius = 0;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout both sizes are 0, so 0 > 0 fails and the image is drawn
        // unclipped; the view must be larger than the radius on both axes for clipping to apply.
        if (viewWidth > cornerRadius && viewHeight > cornerRadius)
        {
            // Clip to a rectangle with rounded corners of cornerRadius
            Path path=new Path();
            path.moveTo(cornerRadius,0);
            path.lineTo(viewWidth - cornerRadius,0);
            // The control point is the corner itself, so the curve bends from the top edge to the
            // right edge; with width 100 and radius 10 it runs from (90,0) to (100,10) pulled
            // toward (100,0).
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        // Drawing comes after clipPath, so the image is confined to the path.
        super.onDraw(canvas);
    }
}
