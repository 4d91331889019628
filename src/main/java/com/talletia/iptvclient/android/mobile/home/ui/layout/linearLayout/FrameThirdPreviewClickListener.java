/*
 * Opens the preview screen for the third recommended frame, passing it as a serializable bundle
 * extra; clicks do nothing until the list holds at least three frames.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class FrameThirdPreviewClickListener implements View.OnClickListener {
	final MagazineFrameRecommendView frameView;

	FrameThirdPreviewClickListener(MagazineFrameRecommendView view) {
		this.frameView = view;
	}

	@Override
	public void onClick(View v) {
		if (frameView.recommendList.size() > 2) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("MagazineFrameInfoBean", (Serializable) frameView.recommendList.get(2));
			// Same fragment type as the other preview listeners; only the list index differs.
			frameView.openFragment("magazine_frame_preview", bundle);
		}
	}
}
