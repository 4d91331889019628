/*
 * RelativeLayout that, for every touch event it receives, asks its parent chain not to intercept
 * before dispatching normally, so enclosing ViewGroups do not take the gesture over through
 * onInterceptTouchEvent.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class SlideRelativeLayout extends RelativeLayout {

    private int touchSlop;

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public SlideRelativeLayout(Context context) {
        super(context);
        initTouchSlop();
    }

    private void initTouchSlop() {
        // ViewConfiguration scales the paging touch slop to the screen density.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
