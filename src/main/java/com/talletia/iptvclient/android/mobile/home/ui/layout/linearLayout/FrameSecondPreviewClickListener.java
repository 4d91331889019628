/*
 * Opens the preview screen for the second recommended frame, passing it as a serializable bundle
 * extra; clicks do nothing until the list holds at least two frames.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

class FrameSecondPreviewClickListener implements View.OnClickListener {
	final MagazineFrameRecommendView frameView;

	FrameSecondPreviewClickListener(MagazineFrameRecommendView view) {
		this.frameView = view;
	}

	@Override
	public void onClick(View v) {
		if (frameView.recommendList.size() > 1) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("MagazineFrameInfoBean", (Serializable) frameView.recommendList.get(1));
			// Same fragment type as the first and third preview listeners; only the list index
			// differs.
			frameView.openFragment("magazine_frame_preview", bundle);
		}
	}
}
