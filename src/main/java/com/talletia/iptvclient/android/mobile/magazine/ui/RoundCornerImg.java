/*
 * Image view that rounds its top-left and top-right corners and leaves the bottom corners square.
 * Each draw renders the view into an offscreen bitmap. It then erases the corner areas from that
 * bitmap with a DST_OUT paint and copies the result to the real canvas. Corner width and height
 * are separate values, so the corners can be elliptical.
 */
package com.talletia.iptvclient.android.mobile.magazine.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RoundCornerImg extends AppCompatImageView {

	/**
	 * Default corner size is 5. It is multiplied by density only when the view is built without
	 * attributes, so it is 5dp from code but 5px from XML.
	 */
	private int cornerWidth = 5;
    private int cornerHeight = 5;

    private Paint cornerPaint;
    private Paint bitmapPaint;

    public RoundCornerImg(Context context) {
        super(context);
        init(context, null);
    }

    public RoundCornerImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundCornerImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            float density = context.getResources().getDisplayMetrics().density;
            cornerWidth = (int) (cornerWidth * density);
            cornerHeight = (int) (cornerHeight * density);
        }

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setFilterBitmap(true);
        // DST_OUT clears the destination wherever the path is painted, so the corner areas become
        // transparent.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setXfermode(null);
    }

    /**
     * Values are in pixels and are used on the next draw.
     */
    public void setCornerRadius(int width, int height) {
        this.cornerWidth = width;
        this.cornerHeight = height;
    }

    @Override
    public void draw(Canvas canvas) {
        // A new ARGB_8888 bitmap is made on every draw. Bitmap.createBitmap rejects a zero width
        // or height, so this relies on the view having a nonzero size when drawn.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // The image is drawn into the offscreen bitmap first, because DST_OUT needs existing
        // pixels to erase.
        super.draw(c);
        drawTopLeftCorner(c);
        drawTopRightCorner(c);
        canvas.drawBitmap(bmp, 0 , 0, bitmapPaint);
        // The bitmap is recycled right after being copied, so nothing is kept between frames.
        bmp.recycle();
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerHeight);
        path.lineTo(0, 0);
        path.lineTo(cornerWidth, 0);
        // The arc starts at the oval's top (cornerWidth, 0) and sweeps 90 degrees counterclockwise
        // to (0, cornerHeight). This closes the region between the corner and the curve.
        path.arcTo(new RectF(0, 0, cornerWidth * 2, cornerHeight * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerHeight );
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerWidth, 0);
        // The oval is anchored to the right edge. The arc sweeps clockwise from (width -
        // cornerWidth, 0) to (width, cornerHeight).
        path.arcTo(new RectF(getWidth() - cornerWidth * 2, 0, getWidth(), cornerHeight * 2 + 0), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
