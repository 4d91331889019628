/*
 * Vertical ScrollView that takes over a touch gesture from its children once the finger moves
 * vertically by more than the system touch slop. It never scrolls by itself to bring a focused or
 * requested child rectangle into view.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.scrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {
	private int downRawX;
	private int downRawY;
	/**
	 * Scaled touch slop from ViewConfiguration, the distance in pixels a move must exceed to count
	 * as a drag.
	 */
	private int touchSlop;
	
	public ScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollViewEx(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downRawX = (int) ev.getRawX();
			downRawY = (int) ev.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			int moveRawY = (int) ev.getRawY();
			// Returning true claims the gesture: the child receives ACTION_CANCEL and further
			// events go to this view's onTouchEvent, which scrolls.
			if (Math.abs(moveRawY - downRawY) > touchSlop) {
				return true;
			}
			break;
		}

		// Every other case, including small moves, falls back to ScrollView's own interception.
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		// 屏蔽控件的自动滚动,防止小范围移动时屏幕发生滚动
		return 0;
	}
}
