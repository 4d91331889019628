/*
 * Turns an HTTP request's outcome into one call on the play status listener; a null listener drops
 * it.
 */
package com.video.androidsdk.mes;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

class TerminalPlayStatusCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

	final SDKPushMsgMgr pushMgr;
	final SDKPushMsgMgr.OnTerminalPlayStatusReturnListener listener;

	TerminalPlayStatusCallback(
			SDKPushMsgMgr pushMgr,
			SDKPushMsgMgr.OnTerminalPlayStatusReturnListener listener) {
		this.pushMgr = pushMgr;
		this.listener = listener;
	}
	
	@Override
	public void onFailReturn(int status_code, String error_msg) {
		LogEx.w(SDKPushMsgMgr.LOG_TAG, "SDKNetHTTPRequest onFailReturn");
		if(null != listener){
			// Failure reports the HTTP status as a string, with the error message and no data.
			listener.onTerminalPlayStatusReturn(String.valueOf(status_code), error_msg, null);
		}
	}

	@Override
	public void onDataReturn(String return_data) {
		// Success reports code "0" and an empty message alongside the raw response body.
		if(listener != null)
		  listener.onTerminalPlayStatusReturn("0", "", return_data);
	}

}
