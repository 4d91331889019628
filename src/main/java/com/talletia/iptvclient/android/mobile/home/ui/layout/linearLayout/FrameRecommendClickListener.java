/*
 * Opens the magazine-or-frame listing screen with "isMagazine" false and tag id "-1", whatever the
 * recommendation list holds.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.os.Bundle;
import android.view.View;

class FrameRecommendClickListener implements View.OnClickListener {
	final MagazineFrameRecommendView frameView;

	FrameRecommendClickListener(MagazineFrameRecommendView view) {
		this.frameView = view;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isMagazine", false);
		bundle.putString("tagId", "-1");
		frameView.openFragment("magazineorframe", bundle);
	}
}
