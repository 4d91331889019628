/*
 * Opens the preview page for one magazine frame when its row is tapped. The frame bean goes into a
 * bundle under "MagazineFrameInfoBean", and the adapter starts the host page of type
 * "magazine_frame_preview".
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;

class FrameOpenListener implements android.view.View.OnClickListener {

	final MagazineFrameAdapter adapter;
	final MagazineFrameInfoBean bean;

	FrameOpenListener(MagazineFrameAdapter adapter, MagazineFrameInfoBean bean) {
		this.adapter = adapter;
		this.bean = bean;

	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("MagazineFrameInfoBean", bean);

		adapter.openHostPage("magazine_frame_preview", bundle);
	}
}
