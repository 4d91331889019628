/*
 * RelativeLayout whose height is forced to 103/160 of its width, whatever height spec it is given;
 * the width spec is passed through unchanged.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 自定义宽高比的组件
 */
public class SquareLayout extends RelativeLayout {


    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //当自定义控件的宽高由其本身的属性确定时，需要计算宽高
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Width comes from the parent spec; an UNSPECIFIED width gives 0 and therefore a height of
        // 0.
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();
        // widthFix:heightFix=w:h
        // h = w*heightFix/widthFix
        //高度设置为宽度的103/160
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize * 103 / 160, MeasureSpec.EXACTLY);

        // A 320 px width makes the height spec EXACTLY 206 px (320 × 103 / 160); integer division
        // truncates, so a 100 px width gives 64.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
