/*
 * Handles the reply to a reGetValidate HTTP request by logging it under the OrderHttpRequest tag:
 * the error code and message on failure, or the returned data on success.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class ReGetValidateCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
	final OrderHttpRequest orderHttpRequest;

	ReGetValidateCallback(OrderHttpRequest orderHttpRequest) {
		this.orderHttpRequest = orderHttpRequest;
	}

	@Override
	public void onFailReturn(int errorCode, String message) {
		LogEx.d("OrderHttpRequest", "reGetValidate onFailReturn "
				+ errorCode + message);
	}

	@Override
	public void onDataReturn(String data) {
		LogEx.d("OrderHttpRequest", "reGetValidate onDataReturn "
				+ data);
	}
}
