/*
 * Reload callback for the package screen. Like pull-to-refresh, it starts loading again through
 * the fragment's loadOrders.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import com.talletia.fragmentlib.helper.ReloadListener;

class PackageFragmentReloadListener implements ReloadListener {
	final PackageFragment fragment;

	PackageFragmentReloadListener(PackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reload() {
		fragment.loadOrders();
	}
}
