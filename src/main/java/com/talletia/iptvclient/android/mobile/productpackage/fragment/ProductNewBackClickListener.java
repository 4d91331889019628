/*
 * Back button handler for the product screen. In MainActivity the fragment is popped, a
 * HostActivity is finished, and any other host gets no action.
 */
package com.talletia.iptvclient.android.mobile.productpackage.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;

class ProductNewBackClickListener implements View.OnClickListener {
	final ProductNewFragment fragment;

	ProductNewBackClickListener(ProductNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() instanceof MainActivity) {
			fragment.pop();
		} else if (fragment.getActivity() instanceof HostActivity) {
			fragment.getActivity().finish();
		}
	}
}
