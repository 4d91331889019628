/*
 * Activity base class that wraps its content in a SwipeBackLayout. The layout is created in
 * onCreate and attached to the activity in onPostCreate, after the subclass has set its content.
 */
package com.talletia.iptvclient.android.common.swipeback;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class SwipeBackActivity extends FragmentActivity {

	private SwipeBackLayout swipeBackLayout;
	private int backgroundResId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so setSwipeBackEnabled can only be called once onCreate has
		// finished.
		initSwipeBackLayout();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackLayout.attachToActivity(this);
	}

	@Override
	public View findViewById(int id) {
		// View lookup falls back to the swipe layout when the normal lookup misses.
		View view = super.findViewById(id);
		if (view == null && swipeBackLayout != null)
			return swipeBackLayout.findViewById(id);
		else
			return view;
	}

	void initSwipeBackLayout() {
		Window window = getWindow();
		if (window != null) {
			// 去除windowBackground
			window.setBackgroundDrawable(new ColorDrawable(0x0));
			window.getDecorView().setBackgroundDrawable(null);
		}
		swipeBackLayout = new SwipeBackLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		swipeBackLayout.setLayoutParams(params);
	}

	public void setSwipeBackEnabled(boolean enabled) {
		swipeBackLayout.setSwipeEnabled(enabled);
	}

	public boolean isRootFragment() {
		// Counts zero or one back-stack entries as the root, so a single pushed fragment still
		// counts.
		return getSupportFragmentManager().getBackStackEntryCount() <= 1;
	}

	/**
	 * This class never sets backgroundResId, so it stays 0 here and fragments fall back to the
	 * theme's window background.
	 */
	int getBackgroundResId() {
		return backgroundResId;
	}
}
