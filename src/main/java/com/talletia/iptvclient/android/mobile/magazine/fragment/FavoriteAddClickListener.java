/*
 * Click handler for the confirm button of the favorite-add screen. With at least one film
 * selected, it disables the button so repeat taps are ignored, shows the add dialog and requests
 * series info for the selection; otherwise it shows a toast.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class FavoriteAddClickListener implements View.OnClickListener {

	final MagazineFavoriteAddFragment fragment;

	FavoriteAddClickListener(MagazineFavoriteAddFragment favoriteAddFragment) {
		this.fragment = favoriteAddFragment;
	}

	public void onClick(View view) {
		if(this.fragment.selectedList != null && this.fragment.selectedList.size() > 0) {
			this.fragment.okText.setEnabled(false);
			this.fragment.showAddDialog();
			this.fragment.fetchSeriesInfo(this.fragment.selectedList);
		} else {
			ToastHelper.getInstance().show("请添加影片");
		}

	}
}
