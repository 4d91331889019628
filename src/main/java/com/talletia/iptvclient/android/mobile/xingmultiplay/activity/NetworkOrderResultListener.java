/*
 * Auth-result listener handed to OrderHelper when an order starts; it receives the flag and acts
 * on none of it.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class  NetworkOrderResultListener implements OrderHelper.AuthResultListener
{
	final XingMultiPlayActivity activity;
	
	NetworkOrderResultListener(XingMultiPlayActivity act)
	{
		activity = act;
	}

	@Override
	public void onAuthResult(boolean flag) {
	}
}
