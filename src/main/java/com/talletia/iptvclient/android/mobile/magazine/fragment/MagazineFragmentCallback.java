/*
 * FragmentCallback that keeps a reference to its frame fragment; onCallback does nothing.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.fragmentlib.helper.FragmentCallback;

class MagazineFragmentCallback implements FragmentCallback {

	final MagazineOrFrameFragment fragment;

	MagazineFragmentCallback(MagazineOrFrameFragment orFrameFragment) {
		this.fragment = orFrameFragment;
	}

	@Override
	public void onCallback() {
	}
}
