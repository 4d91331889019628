/*
 * Opens the magazine watch home screen through the magazine view, passing no bundle.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.view.View;

class MagazineWatchClickListener implements View.OnClickListener {
	final MagazineAndPlayView magazineView;

	MagazineWatchClickListener(MagazineAndPlayView view) {
		this.magazineView = view;
	}

	@Override
	public void onClick(View v) {
		magazineView.openFragment("magazine_watch_home", null);
	}
}
