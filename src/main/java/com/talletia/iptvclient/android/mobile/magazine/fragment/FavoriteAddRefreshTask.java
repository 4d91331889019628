/*
 * Runnable that shows the fragment's loading state and then asks it to reload its data if needed.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

class FavoriteAddRefreshTask implements Runnable {

	final MagazineFavoriteAddFragment fragment;

	FavoriteAddRefreshTask(MagazineFavoriteAddFragment favoriteAddFragment) {
		this.fragment = favoriteAddFragment;
	}

	public void run() {
		this.fragment.showLoading();
		this.fragment.reloadIfNeeded();
	}
}
