/*
 * Pull-to-refresh listener that asks the favorite-add fragment to reload; unlike the refresh task,
 * it does not call showLoading first.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class FavoriteRefreshListener implements OnRefreshListener {

	final MagazineFavoriteAddFragment fragment;

	FavoriteRefreshListener(MagazineFavoriteAddFragment favoriteAddFragment) {
		this.fragment = favoriteAddFragment;
	}

	@Override
	public void onRefresh(RefreshLayout layout) {
		this.fragment.reloadIfNeeded();
	}
}
