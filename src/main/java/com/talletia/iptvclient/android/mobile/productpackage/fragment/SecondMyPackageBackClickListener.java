/*
 * Back button handler for the second-level my-package screen. All navigation is left to the
 * fragment's navigateBack.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.view.View;

class SecondMyPackageBackClickListener implements View.OnClickListener {
	final SecondMyPackageFragment fragment;

	SecondMyPackageBackClickListener(SecondMyPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.navigateBack();
	}
}
