/*
 * Forwards a payment result from PayManager to the movie detail fragment. It logs the code and
 * message, then passes only the return code to payChange.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.mobile.order.helper.PayManager;

class PayCallback implements PayManager.PayListener{
	final DetailMovieFragment owner;
	
	PayCallback(DetailMovieFragment fragment) {
      owner = fragment;
    }
	
	@Override
    public void onPayResult(int returnCode, String returnMsg)
    {
        LogEx.d("DetailMovieFragment", "AuthManager payCallback returnCode="+returnCode+",returnMsg="+returnMsg);
        // 继续做下面的操作
        owner.payChange(returnCode);
    }
};
