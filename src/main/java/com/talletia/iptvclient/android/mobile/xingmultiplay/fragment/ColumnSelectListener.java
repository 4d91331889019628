/*
 * Handles a column tab pick in TVListFragment: the second column loads favorites, and any other
 * column refreshes the channel list.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.HorizontalScrollViewEx;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class ColumnSelectListener implements HorizontalScrollViewEx.OnColumnSelectedListener {

	ColumnSelectListener(TVListFragment tvlistfragment) {
		this.fragment = tvlistfragment;
	}

	@Override
	public void onColumnSelected(int position) {
		// Positions past the end of columns are ignored, and selectedIndex keeps its old value.
		if (position < fragment.columns.size()) {
			fragment.selectedColumn = fragment.columns.get(position);
			if (fragment.selectedColumn.equals(fragment.secondColumn)) {
				// When not logged in, nothing happens without a network. With a network, a login
				// dialog opens and the tab bar goes back to the previous selectedIndex, which
				// stays unchanged.
				if (!LoginManager.isLoggedIn()) {
					if (!NetworkUtil.isNetworkConnected(fragment.getActivity()))
						return;
					AlertDialogs.showLoginDialogWithCallback(fragment.getActivity(), new LoginCheckCallback(this));
					fragment.columnView.selectItem(fragment.selectedIndex);
					return;
				} else {
					fragment.loadFavoriteList();
				}
			} else {
				fragment.refreshChannelList();
			}
			// This is reached only after the list was loaded or refreshed, so a blocked login
			// never moves the index.
			fragment.selectedIndex = position;
			return;
		}
	}

	final TVListFragment fragment;
}
