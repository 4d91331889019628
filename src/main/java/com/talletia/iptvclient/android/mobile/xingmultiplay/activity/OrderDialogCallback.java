/*
 * Bound to one player fragment when an order starts; the order dialog's result code is passed to
 * the controller for that fragment, and the message is dropped.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

class  OrderDialogCallback implements OrderResultCallback
{
	final XingMultiPlayActivity activity;
	final XingSinglePlayerFragment fragment;
	
	OrderDialogCallback(XingMultiPlayActivity act,XingSinglePlayerFragment f)
	{
		activity = act;
		fragment = f;
	}
	@Override
	public void onResult(int returnCode, String returnMsg) {
		activity.playerController.onPayResult(fragment,returnCode);		
	}

}
