/*
 * ViewPager that sizes its own height to its tallest attached child and does not react to swipes.
 */
package com.talletia.iptvclient.android.common.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.video.androidsdk.log.LogEx;

import java.util.HashMap;
import java.util.Map;

public class AdpaterHightViewPage extends ViewPager {
    private Map<Integer,Integer> pageHeights = new HashMap<>();
    private int currentHeight = 0;

    public AdpaterHightViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height=0;
        for(int i=0;i<getChildCount();i++){
            View child = getChildAt(i);
            // Measuring with an UNSPECIFIED height lets each child report its natural height
            // instead of being limited by the spec this pager received.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            // Keeps the maximum: children measuring 120 and 200 give 200; with no children the
            // height stays 0.
            if(h>height) height=h;
        }

        // The incoming height spec is discarded and replaced with an EXACTLY spec, so super lays
        // the pager out at exactly the tallest child's height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.EXACTLY);

        LogEx.d("TAG","onMeasure widthMeasureSpec="+widthMeasureSpec+"heightMeasureSpec="+heightMeasureSpec);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager never consumes a touch, so dragging does not scroll
        // pages.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super is called but its answer is discarded; returning false never takes the gesture
        // away from the children.
        super.onInterceptTouchEvent(ev);
        return false;
    }
}
