/*
 * Opens the second-level screen requested from the package list, passes the given bundle as its
 * arguments and starts it from the owning fragment.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.os.Bundle;

import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.mobile.productpackage.fragment.adapter.PackageListFragment;

class PackageFragmentOpenListener implements PackageListFragment.OnOpenFragmentListener {
	final PackageFragment fragment;

	PackageFragmentOpenListener(PackageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void openFragment(String name, Bundle fragmentBundle) {
		SupportFragment fragment1 = null;
		// Only the name "packagedetail" opens SecondPackageFragment. Any other name, including an
		// unknown one, opens SecondMyPackageFragment.
		if (name.equals("packagedetail")) {
			fragment1 = new SecondPackageFragment();
		} else {
			fragment1 = new SecondMyPackageFragment();
		}
		fragment1.setArguments(fragmentBundle);
		fragment.start(fragment1);

	}
}
