/*
 * Receives the payment outcome for the player fragment that started the order, logs both code and
 * message, and passes the code to the controller's onPayResult for that fragment, just as the
 * order dialog callback does.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

class  PayCallback implements PayManager.PayListener
{
	final XingMultiPlayActivity activity;
	final XingSinglePlayerFragment fragment;
	
	PayCallback(XingMultiPlayActivity act,XingSinglePlayerFragment f)
	{
		activity = act;
		fragment = f;
	}
	@Override
	public void onPayResult(int returnCode, String returnMsg) {
		LogEx.d(XingMultiPlayActivity.TAG, "AuthManager payCallback returnCode=" + returnCode + ",returnMsg=" + returnMsg);
		activity.playerController.onPayResult(fragment,returnCode);	
	}
	
	
}
