/*
 * ViewPager that decides, on every touch event, whether its parent may intercept the gesture, and
 * whose paging can be switched off. On the first page it keeps leftward horizontal drags for
 * itself and hands clear vertical drags or a finger lift back to the parent; on any other page it
 * always asks the parent not to intercept. setScrollEnabled gates both interception and touch
 * handling.
 */
package com.talletia.iptvclient.android.common.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SlideViewPager extends ViewPager {

    /**
     * Coordinates of the previous event seen on the first page, used to compute per-event movement
     * deltas.
     */
    float lastX, lastY;
    private int touchSlop;
    private boolean scrollEnabled = true;

    public SlideViewPager(Context context) {
        super(context);
        initTouchSlop();
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    private void initTouchSlop() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // 获取被认定为拖动的最小滑动距离
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean b;
        // lastX and lastY are refreshed on every event here, including ACTION_DOWN, so each MOVE
        // delta is measured from the previous event rather than from where the gesture began.
        if(getCurrentItem()==0){
            float x = ev.getX(), y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dX = Math.abs(x - lastX), dY = Math.abs(y - lastY);
                    // Example: moving from x=100,y=50 to x=70,y=60 gives dX=30 and dY=10; x
                    // decreased and 15 > 10, so the drag counts as leftward horizontal. Rightward
                    // drags always fall to the vertical test instead.
                    if (dX > 0 && x - lastX < 0 && dX * 0.5f > dY) {
                        // 如果向左横向滑动
                        // 则申请对方（Parent）不要拦截
                        // 让自己来处理
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (dY > touchSlop && dX < touchSlop) {
                        // 纵向滑动超过阈值，则允许Parent拦截事件
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 手指抬起，不再拦截事件，留给parent处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            lastX = x;
            lastY = y;
        }else{
            // On pages other than the first the parent is always blocked, so both horizontal and
            // vertical gestures stay with this pager.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        b = super.dispatchTouchEvent(ev);
        return b;
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling disabled, && short-circuits so super is not called and false is returned,
        // letting events pass on to the children.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Same gate for consuming touches: when disabled the pager neither scrolls nor consumes
        // the event.
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
