/*
 * Advances the banner gallery one page at a time while the user is not touching it, and
 * reschedules itself every three seconds through the banner view's handler.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.view.KeyEvent;

import com.talletia.iptvclient.common.uiframe.GalleryEx;

class AutoScrollTask implements Runnable {
	/**
	 * Owning banner view, whose touch flag, gallery, banner list and handler this task reads and
	 * writes.
	 */
	final HomeMagazineFrameBannerView bannerView;

	AutoScrollTask(HomeMagazineFrameBannerView view) {
		this.bannerView = view;
	}

	@Override
	public void run() {
		// 判断用户没有点击
		if (!bannerView.isTouching) {
			if (null == bannerView.gallery) {
				bannerView.gallery = new GalleryEx(bannerView.context);
			}
			// 切换下一页
			if (bannerView.bannerList.size() > 1) {
				// With zero or one banner there is nothing to move to, so only the timer is
				// renewed.
				bannerView.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
			}

			// Removing any pending copy before posting keeps one scheduled run at a time; while
			// the user is touching, nothing is posted and the loop stops until something posts
			// autoScrollRunnable again.
			bannerView.handler.removeCallbacks(bannerView.autoScrollRunnable);
			bannerView.handler.postDelayed(bannerView.autoScrollRunnable, 3000L);
		}
	}
}
