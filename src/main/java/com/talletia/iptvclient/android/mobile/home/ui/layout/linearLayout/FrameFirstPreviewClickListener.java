/*
 * Opens the preview screen for the first recommended frame, passing it as a serializable bundle
 * extra; clicks do nothing while the recommendation list is empty.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class FrameFirstPreviewClickListener implements View.OnClickListener {
	final MagazineFrameRecommendView frameView;

	FrameFirstPreviewClickListener(MagazineFrameRecommendView view) {
		this.frameView = view;
	}

	@Override
	public void onClick(View v) {
		if (frameView.recommendList.size() > 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("MagazineFrameInfoBean", (Serializable) frameView.recommendList.get(0));
			// The fragment type string selects the preview screen.
			frameView.openFragment("magazine_frame_preview", bundle);
		}
	}
}
