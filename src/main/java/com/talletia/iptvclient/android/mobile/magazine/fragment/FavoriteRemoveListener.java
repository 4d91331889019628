/*
 * Removes an item from the fragment's selection when the edit adapter reports a removal, then
 * updates the displayed counts.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;

class FavoriteRemoveListener implements MagazineEditAdapter.ItemRemoveListener {

	final MagazineFavoriteAddFragment fragment;

	FavoriteRemoveListener(MagazineFavoriteAddFragment favoriteAddFragment) {
		this.fragment = favoriteAddFragment;
	}

	@Override
	public void onItemRemove(int position) {
		// Positions at or past the list size are ignored rather than thrown on. Counts are
		// refreshed in either case.
		if(this.fragment.selectedList.size() > position) {
			this.fragment.selectedList.remove(position);
		}

		this.fragment.refreshCounts();
	}
}
