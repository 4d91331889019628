/*
 * Opens the package detail view for this screen's product and passes the product bean and its
 * position. On a tablet, PackageDetailFragemnt is pushed onto the same fragment stack; on other
 * devices it is opened by name in the host activity.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.BaseApp;

class SecondMyPackageDetailClickListener implements View.OnClickListener {
	final SecondMyPackageFragment fragment;

	SecondMyPackageDetailClickListener(SecondMyPackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("dataBean", fragment.productBean);
		bundle.putInt("position", fragment.position);
		if (BaseApp.isTablet(fragment.context)) {
			PackageDetailFragemnt fragment1 = new PackageDetailFragemnt();
			fragment1.setArguments(bundle);
			fragment.start(fragment1);
		} else {
			fragment.startInHostActivity("packagedetailfragment", bundle);
		}
	}
}
