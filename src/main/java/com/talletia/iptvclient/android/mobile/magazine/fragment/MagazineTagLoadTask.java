/*
 * Fills the fragment's tab list from tags cached in ForegroundTracker, picking magazine or frame
 * tags by the fragment's isMagazine flag. When the cache has tags, it shows loading, appends them
 * to tagInfos and builds the tabs. When the cache is null or empty, it requests tags from the
 * fragment instead.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.common.manager.ForegroundTracker;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;

import java.util.ArrayList;

class MagazineTagLoadTask implements Runnable {

	final MagazineOrFrameFragment fragment;

	MagazineTagLoadTask(MagazineOrFrameFragment orFrameFragment) {
		this.fragment = orFrameFragment;
	}

	public void run() {
		ArrayList<MagazineTagInfoBean> tags;
		if(this.fragment.isMagazine) {
			tags = ForegroundTracker.getInstance().getMagazineTags();
			if(tags != null && tags.size() > 0) {
				this.fragment.showLoading();
				// addAll appends, so tagInfos must be empty beforehand or the tabs repeat.
				this.fragment.tagInfos.addAll(tags);
				this.fragment.initTabs();
			} else {
				// Type code "2" is sent for magazine tags here, and "1" for frame tags below.
				this.fragment.requestTags("2");
			}
		} else {
			tags = ForegroundTracker.getInstance().getFrameTags();
			if(tags != null && tags.size() > 0) {
				this.fragment.showLoading();
				this.fragment.tagInfos.addAll(tags);
				this.fragment.initTabs();
			} else {
				this.fragment.requestTags("1");
			}
		}

	}
}
