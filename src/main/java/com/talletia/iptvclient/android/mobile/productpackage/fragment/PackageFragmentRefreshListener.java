/*
 * Pull-to-refresh callback for the package screen. Each gesture starts loading again through the
 * fragment's loadOrders, and the RefreshLayout passed in is not used.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class PackageFragmentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
	final PackageFragment fragment;

	PackageFragmentRefreshListener(PackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		fragment.loadOrders();
	}
}
