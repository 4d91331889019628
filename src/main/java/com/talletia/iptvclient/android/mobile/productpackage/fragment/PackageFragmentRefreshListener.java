package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

class PackageFragmentRefreshListener implements com.scwang.smartrefresh.layout.b.c {
	final PackageFragment fragment;

	PackageFragmentRefreshListener(PackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a_(RefreshLayout refreshLayout) {
		fragment.loadOrders();
	}
}
