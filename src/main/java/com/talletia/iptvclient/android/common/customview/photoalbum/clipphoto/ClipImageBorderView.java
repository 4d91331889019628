/*
 * On each draw, four semi-transparent black bands are drawn around the clip rectangle and a
 * 2-pixel white outline on it. The rectangle's height comes from ClipZoomImageView.calculateHeight
 * for the current ratio and the inner width, so this frame and the image view share one formula.
 * Each setter stores its value and invalidates the view, so the next draw uses it.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Frame drawn over the zoomable image: the area outside the clip rectangle is dimmed and the
 * rectangle gets a white border. The rectangle spans the width less the horizontal padding and
 * has the height that the aspect ratio gives, centred vertically.
 */
public class ClipImageBorderView extends View {
    private int horizontalPadding;
    /**
     * Whatever setVerticalPadding stores is replaced on every draw by the centring value.
     */
    private int verticalPadding;
    private int ratioWidth = 10;
    private int ratioHeight = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageBorderView(Context context) {
        super(context);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    public void setAspectRatio(int ratioWidth, int ratioHeight) {
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int clipHeight = ClipZoomImageView.calculateHeight(ratioWidth, ratioHeight, width - 2 * horizontalPadding);
        // Centres the rectangle. For example, a height of 1920 and a clipHeight of 1000 give (1920
        // - 1000) / 2 = 460 above and below.
        verticalPadding = (height - clipHeight) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#aa000000"));
        // The left and right bands span the full height, and the top and bottom bands lie between
        // them, so no area is dimmed twice.
        canvas.drawRect(0, 0, horizontalPadding, height, paint);
        canvas.drawRect(width - horizontalPadding, 0, width, height, paint);
        canvas.drawRect(horizontalPadding, 0, width - horizontalPadding, verticalPadding, paint);
        canvas.drawRect(horizontalPadding, height - verticalPadding, width - horizontalPadding, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(horizontalPadding, verticalPadding, width - horizontalPadding, height - verticalPadding, paint);
    }
}
