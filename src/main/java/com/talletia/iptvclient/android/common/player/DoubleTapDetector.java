/*
 * Detects a double tap from raw touch events by counting ACTION_DOWN events and calling the
 * listener when two arrive less than 500 ms apart. It returns true only for the down event that
 * completes a double tap, so every other event goes on to normal touch handling.
 */
package com.talletia.iptvclient.android.common.player;

import android.view.MotionEvent;
import android.view.View;

public class DoubleTapDetector implements View.OnTouchListener {

	private  final String tag = getClass().getSimpleName();

	private int tapCount = 0; // number of taps
	private long firstTapTime = 0; // time of the first tap
	private long secondTapTime = 0; // time of the second tap
	private final int doubleTapInterval = 500; // double-tap time threshold
	// we check < interval
	private OnDoubleTapListener listener;

	public interface OnDoubleTapListener {
		void onDoubleTap();
	}

	public DoubleTapDetector(OnDoubleTapListener listener) {
		this.listener = listener;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			tapCount++;
			if (1 == tapCount){
				firstTapTime = System.currentTimeMillis();
			} else if (2 == tapCount){
				secondTapTime = System.currentTimeMillis();
				if (secondTapTime - firstTapTime < doubleTapInterval) {
					if (this.listener != null){
						this.listener.onDoubleTap();
						tapCount = 0;
						firstTapTime = 0;
						secondTapTime = 0;
						return true;
					}else {
						tapCount = 0;
						firstTapTime = 0;
					}
				}else {
					// A slow second tap becomes the first tap of a new pair. For example, taps at
					// 0 ms and 700 ms leave the window starting at 700 ms.
					firstTapTime = secondTapTime;
					tapCount = 1;
				}
				secondTapTime = 0;
			}
		}

		return false;
	}
}
