/*
 * Opens a magazine in preview when its row is tapped. The bean goes into a bundle under
 * "MagazineBean" with IsEdit set to false, and the adapter starts the host page of type
 * "magazine_preview".
 */
package com.talletia.iptvclient.android.mobile.magazine.adapter;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;

class MagazineOpenListener implements android.view.View.OnClickListener {

	final MagazineFrameAdapter adapter;
	final MagazineBean bean;

	MagazineOpenListener(MagazineFrameAdapter adapter, MagazineBean bean) {
		this.adapter = adapter;
		this.bean = bean;

	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("MagazineBean", bean);
		bundle.putBoolean("IsEdit", false);
		adapter.openHostPage("magazine_preview", bundle);
	}
}
