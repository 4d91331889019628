/*
 * Draws dividers between RecyclerView items. Orientation 1 draws a bar to the right of each child,
 * and 0 draws a line under each child except the last. Each divider uses the theme's list divider
 * drawable and, when a colour was given, also a filled rectangle in that colour drawn on top.
 * getItemOffsets reserves dividerHeight below every item in both orientations.
 */
package com.talletia.iptvclient.android.common.customview.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @Description:自定义分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Resolves the theme's android:listDivider attribute; index 0 in the TypedArray refers to this
     * single entry.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    /**
     * Null if the theme defines no list divider; drawing then relies on paint alone.
     */
    private Drawable divider;

    private int orientation;

    /**
     * Thickness in pixels, used both as the bottom offset and as the drawn width or height. It is
     * 2 unless the four-argument constructor sets it.
     */
    private int dividerHeight = 2;
    /**
     * Only the four-argument constructor creates this. With the two-argument constructor it stays
     * null and no coloured rectangle is drawn.
     */
    private Paint paint;


    /**
     *
     * @param orientation 方向（1 或 0）
     */
    public ListDividerDecoration(Context context, int orientation) {
        // Any other value throws, so onDraw's else branch only ever sees 0.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("Error Attributes！");
        }
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // Recycled as soon as the drawable is read, as TypedArray requires.
        a.recycle();
    }

    /**
     *
     * @param orientation 方向
     * @param dividerHeight 分割线的高度
     * @param dividerColor 分割线的颜色
     */
    public ListDividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor){
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        // The rectangle drawn with this paint covers the same bounds as the drawable, so it paints
        // over it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 设置间距---即分割线的高
     * 只设置底部间距，为divider的高（dividerHeight）
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces any offsets set by the superclass, leaving only a bottom gap of dividerHeight.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == 1) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 垂直
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // Lines span the parent's width inside its horizontal padding.
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // The last attached child is skipped; this is the last laid-out view, not necessarily the
        // adapter's last item.
        for (int i = 0; i < childCount; i++) {
            //最后一个item不添加分割线
            if (i == childCount - 1) {
                continue;
            }
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Children without layout params are skipped instead of failing.
            if (params == null) {
                continue;
            }
            // Example: a child with bottom 100, bottomMargin 4 and dividerHeight 2 gets a line
            // from y=104 to y=106.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            if(divider!=null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(paint!=null){
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * 水平
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // Bars span the parent's height inside its vertical padding. Unlike drawVertical, every
        // child gets a bar, including the last.
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (params == null) {
                continue;
            }
            // Example: a right edge of 200 with rightMargin 0 and dividerHeight 2 gives a bar from
            // x=200 to x=202.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if(divider!=null){
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if(paint!=null){
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
