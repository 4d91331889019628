/*
 * Places children in lines that wrap when the next child would pass the available width, or the
 * available height in vertical orientation, much like words in a paragraph. All placement happens
 * in onMeasure: it measures each child, decides where lines break and stores each child's top-left
 * corner in its LayoutParams through setPosition. onLayout then applies those stored corners, so
 * it depends on a measure pass having run first. Spacing comes from the layout's own attributes, a
 * child's LayoutParams attribute overrides it, and a child's breakLine flag forces that child onto
 * a new line. Optional debug drawing marks spacing and forced breaks after each child is drawn.
 */
package com.talletia.iptvclient.android.mobile.personaltag.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

/**
 * flow layout.
 */
public class FlowLayout extends ViewGroup {

    /**
     * LayoutParams.
     */
    public static class LayoutParams extends android.view.ViewGroup.LayoutParams {

        /**
         * A per-child spacing counts as set only when it differs from UNSET; otherwise the
         * layout-wide spacing applies.
         */
        public boolean hasHorizontalSpace() {
            return horizontalSpace != UNSET;
        }

        public boolean hasVerticalSpace() {
            return verticalSpace != UNSET;
        }

        /**
         * Holds the corner computed in onMeasure, which onLayout reads back as the child's left
         * and top.
         */
        public void setPosition(int newPositionX, int newPositionY) {
            positionX = newPositionX;
            positionY = newPositionY;
        }

        /**
         * Absent spacings fall back to UNSET and the break flag to false; the TypedArray is
         * recycled even if a read throws.
         */
        private void readAttributes(Context context, AttributeSet attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalSpace = a.getDimensionPixelSize(1, UNSET);
                verticalSpace = a.getDimensionPixelSize(2, UNSET);
                breakLine = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
        }

        private int horizontalSpace;
        private int verticalSpace;
        /**
         * When true, the child starts a new line no matter how much room is left on the current
         * one.
         */
        private boolean breakLine;
        private int positionX;
        private int positionY;
        /**
         * Marks a spacing that was not given; the static block sets it to -1, so a spacing of
         * exactly -1px from XML also reads as unset.
         */
        private static int UNSET;

        /**
         * Params created in code carry no per-child spacing and no forced break.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
            horizontalSpace = UNSET;
            verticalSpace = UNSET;
            breakLine = false;
        }

        /**
         * The defaults are set before readAttributes, so any attribute missing from XML stays
         * unset.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            horizontalSpace = UNSET;
            verticalSpace = UNSET;
            breakLine = false;
            readAttributes(context, attrs);
        }

        /**
         * Built from plain ViewGroup params, this keeps only width and height; per-child spacing
         * and the break flag return to their defaults.
         */
        public LayoutParams(android.view.ViewGroup.LayoutParams params) {
            super(params);
            horizontalSpace = UNSET;
            verticalSpace = UNSET;
            breakLine = false;
        }

        static {
            UNSET = -1;
        }
    }

    /**
     * The field defaults are overwritten by readAttributes; with no attribute set, every value
     * takes readAttributes' fallback.
     */
    public FlowLayout(Context context) {
        super(context);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        readAttributes(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        readAttributes(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        readAttributes(context, attrs);
    }

    /**
     * Used during inflation, so XML children get FlowLayout params with their per-child
     * attributes.
     */
    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return newLayoutParams(attrs);
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams params) {
        return newLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The space available inside the padding, along each axis.
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        totalWidth -= getPaddingRight();
        totalWidth -= getPaddingLeft();
        int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        totalHeight -= getPaddingTop();
        totalHeight -= getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // totalWidth and heightMode now describe the flow direction
        if (orientation == 0) {
            heightMode = widthMode;
        } else {
            // In vertical mode heightMode already belongs to the flow axis, so only the length
            // limit needs to be swapped.
            totalWidth = totalHeight;
        }
        // Length runs along the flow axis and thickness across it. lineLengthWithSpacing is the
        // current line's length including the spacing after its last child, prevLinePosition is
        // the current line's offset across the flow, and the two control values hold the extent
        // that all lines need.
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        int lineLengthWithSpacing = 0;
        int prevLinePosition = 0;
        int controlMaxLength = 0;
        int controlMaxThickness = 0;
        int childCount = getChildCount();

        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            // GONE children take no room and get no new position.
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            if (layoutParams == null) {
                continue;
            }
            // Children are measured against the whole spec minus padding, not against the room
            // left on the current line, so a child may be as long as the full line.
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
            int childHorizontalSpacing = getHorizontalSpacing(layoutParams);
            int childVerticalSpacing = getVerticalSpacing(layoutParams);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int spacingLength;
            int spacingThickness;
            int childLength;
            int childThickness;
            if (orientation == 0) {
                spacingLength = childHorizontalSpacing;
                spacingThickness = childVerticalSpacing;
                childLength = childWidth;
                childThickness = childHeight;
            } else {
                spacingLength = childVerticalSpacing;
                spacingThickness = childHorizontalSpacing;
                childLength = childHeight;
                childThickness = childWidth;
            }
            // lineLength is where this child ends if it joins the current line. The spacing is
            // added only after it, for the next child, so trailing spacing never counts toward a
            // line's fit.
            int lineLength = lineLengthWithSpacing + childLength;
            lineLengthWithSpacing = lineLength + spacingLength;
            // A wrap happens only when breakLine forces it or when the flow spec is bounded.
            // Example with totalWidth 300, spacing 10 and three children 100 wide: lineLength goes
            // 100, then 210, then 320, and the third child wraps because 320 > 300. With an
            // UNSPECIFIED spec all three stay on one line.
            boolean newLine = layoutParams.breakLine || (heightMode != MeasureSpec.UNSPECIFIED && lineLength > totalWidth);
            if (newLine) {
                // The new line starts past the previous line's thickness plus its spacing. For the
                // very first child that value is still 0, so a forced break there adds no gap.
                prevLinePosition += lineThicknessWithSpacing;
                lineLengthWithSpacing = spacingLength + childLength;
                lineLength = childLength;
                lineThickness = childThickness;
                lineThicknessWithSpacing = childThickness + spacingThickness;
            }
            // The thickness of a line is that of its thickest child so far, with and without
            // spacing.
            lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, spacingThickness + childThickness);
            lineThickness = Math.max(lineThickness, childThickness);
            int childPositionX;
            int childPositionY;
            if (orientation == 0) {
                // lineLength minus childLength is the child's start offset along the line.
                childPositionX = getPaddingLeft() + lineLength - childLength;
                childPositionY = getPaddingTop() + prevLinePosition;
            } else {
                childPositionX = getPaddingLeft() + prevLinePosition;
                childPositionY = getPaddingTop() + lineLength - childHeight;
            }
            layoutParams.setPosition(childPositionX, childPositionY);
            controlMaxLength = Math.max(controlMaxLength, lineLength);
            // This is assigned rather than maxed, because lines only move forward and the last
            // line's far edge gives the total thickness.
            controlMaxThickness = prevLinePosition + lineThickness;
        }

        int measuredLength;
        int measuredThickness;
        // Padding is added back to report the full size on each axis.
        if (orientation == 0) {
            measuredLength = controlMaxLength + (getPaddingLeft() + getPaddingRight());
            measuredThickness = getPaddingBottom() + getPaddingTop() + controlMaxThickness;
        } else {
            measuredLength = controlMaxLength + (getPaddingBottom() + getPaddingTop());
            measuredThickness = getPaddingLeft() + getPaddingRight() + controlMaxThickness;
        }

        if (orientation == 0) {
            // Horizontal flow asks for a height of at least 200dp, even with few children.
            // resolveSize still caps it by the spec.
            int minHeight = Math.max(measuredThickness, DensityUtils.dip2px(getContext(), 200));
            setMeasuredDimension(resolveSize(measuredLength, widthMeasureSpec), resolveSize(minHeight, heightMeasureSpec));
        } else {
            // In vertical mode thickness is the width and length is the height, and no minimum
            // size applies.
            setMeasuredDimension(resolveSize(measuredThickness, widthMeasureSpec), resolveSize(measuredLength, heightMeasureSpec));
        }
    }

    /**
     * The child's own spacing wins when it is set; otherwise the layout-wide value is used.
     * getHorizontalSpacing below works the same way.
     */
    private int getVerticalSpacing(LayoutParams layoutParams) {
        int verticalSpacing = layoutParams.hasVerticalSpace() ? layoutParams.verticalSpace : this.verticalSpacing;
        return verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams layoutParams){
        int horizontalSpacing = layoutParams.hasHorizontalSpace() ? layoutParams.horizontalSpace : this.horizontalSpacing;
        return horizontalSpacing;
    }

    /**
     * The stored positions already include padding and are relative to this view, so l, t, r and b
     * are not needed; each child gets its stored corner and its measured size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int i = getChildCount();
        for (int j = 0; j < i; j++) {
            View view = getChildAt(j);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            // Unlike onMeasure, which skips such a child, this loop stops at it, so no later child
            // is positioned in this pass.
            if (params == null)
                break;
            view.layout(params.positionX, params.positionY, params.positionX + view.getMeasuredWidth(), params.positionY + view.getMeasuredHeight());
        }

    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Debug lines are drawn after the child, so they appear on top of it.
        boolean flag = super.drawChild(canvas, child, drawingTime);
        drawDebugLines(canvas, child);
        return flag;
    }

    @Override
    protected boolean checkLayoutParams(android.view.ViewGroup.LayoutParams p) {
        // ViewGroup replaces params that fail this check through generateLayoutParams(params) when
        // a child is added, and the casts in onMeasure and onLayout rely on that.
        return p instanceof LayoutParams;
    }

    protected LayoutParams newDefaultLayoutParams() {
        // This applies when a child is added without params.
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams newLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams newLayoutParams(android.view.ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * Missing attributes give zero spacing, orientation 0 and debug drawing off.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        try {
            horizontalSpacing = array.getDimensionPixelSize(0, 0);
            verticalSpacing = array.getDimensionPixelSize(1, 0);
            orientation = array.getInteger(2, 0);
            debugDraw = array.getBoolean(3, false);
        } finally {
            array.recycle();
        }
    }

    /**
     * Draws an arrow to the right of the child for horizontal spacing and below it for vertical
     * spacing. One paint is used when the value comes from the child's params and another when it
     * comes from the layout. A forced break gets a short tick across the child's leading edge.
     */
    private void drawDebugLines(Canvas canvas, View view) {
        if (debugDraw) {
            Paint paint = createPaint(0xffffff00);
            Paint flowSpacingPaint = createPaint(0xff00ff00);
            Paint breakLinePaint = createPaint(0xffff0000);
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            if (params != null) {
                // An unset per-child value (-1) fails the > 0 test, so the layout's spacing is
                // drawn instead.
                if (params.horizontalSpace > 0) {
                    float x = view.getRight();
                    float y = (float) view.getTop() + (float) view.getHeight() / 2.0F;
                    canvas.drawLine(x, y, x + (float) params.horizontalSpace, y, paint);
                    // The two short 4px strokes form the arrowhead at the end of the spacing line.
                    canvas.drawLine((x + (float) params.horizontalSpace) - 4F, y - 4F, x + (float) params.horizontalSpace, y, paint);
                    canvas.drawLine((x + (float) params.horizontalSpace) - 4F, y + 4F, x + (float) params.horizontalSpace, y, paint);
                } else if (horizontalSpacing > 0) {
                    float x = view.getRight();
                    float y = (float) view.getTop() + (float) view.getHeight() / 2.0F;
                    canvas.drawLine(x, y, x + (float) horizontalSpacing, y, flowSpacingPaint);
                    canvas.drawLine((x + (float) horizontalSpacing) - 4F, y - 4F, x + (float) horizontalSpacing, y, flowSpacingPaint);
                    canvas.drawLine((x + (float) horizontalSpacing) - 4F, y + 4F, x + (float) horizontalSpacing, y, flowSpacingPaint);
                }
                if (params.verticalSpace > 0) {
                    float x = (float) view.getLeft() + (float) view.getWidth() / 2.0F;
                    float y = view.getBottom();
                    canvas.drawLine(x, y, x, y + (float) params.verticalSpace, paint);
                    canvas.drawLine(x - 4F, (y + (float) params.verticalSpace) - 4F, x, y + (float) params.verticalSpace, paint);
                    canvas.drawLine(x + 4F, (y + (float) params.verticalSpace) - 4F, x, y + (float) params.verticalSpace, paint);
                } else if (verticalSpacing > 0) {
                    float x = (float) view.getLeft() + (float) view.getWidth() / 2.0F;
                    float y = view.getBottom();
                    canvas.drawLine(x, y, x, y + (float) verticalSpacing, flowSpacingPaint);
                    canvas.drawLine(x - 4F, (y + (float) verticalSpacing) - 4F, x, y + (float) verticalSpacing, flowSpacingPaint);
                    canvas.drawLine(x + 4F, (y + (float) verticalSpacing) - 4F, x, y + (float) verticalSpacing, flowSpacingPaint);
                }
                if (params.breakLine) {
                    if (orientation == 0) {
                        float x = view.getLeft();
                        float y = (float) view.getTop() + (float) view.getHeight() / 2.0F;
                        canvas.drawLine(x, y - 6F, x, y + 6F, breakLinePaint);
                    } else {
                        float x = (float) view.getLeft() + (float) view.getWidth() / 2.0F;
                        float y = view.getTop();
                        canvas.drawLine(x - 6F, y, x + 6F, y, breakLinePaint);
                    }
                }
            }
        }
    }

    /**
     * Returns an anti-aliased paint with a 2px stroke in the given ARGB colour.
     */
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2.0F);
        return paint;
    }

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 0 flows left to right and wraps downward; any other value flows top to bottom and wraps to
     * the right.
     */
    private int orientation;
    private boolean debugDraw;
}
