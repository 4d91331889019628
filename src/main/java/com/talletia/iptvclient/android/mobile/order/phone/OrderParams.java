/*
 * Holds a phone order request's fields: the constructor fills userCode from the SDK login and
 * derives authInfo from it, and toJson writes all four under lowercase keys.
 */
package com.talletia.iptvclient.android.mobile.order.phone;

import com.video.androidsdk.login.SDKLoginMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderParams {
	public String userCode = "";
	public String outTradeNo = "";
	public String authInfo = "";
	public String phoneNo = "";

	public OrderParams() {
		userCode = SDKLoginMgr.getInstance().getUserID();
		authInfo = AuthInfoHelper.encode(userCode);
	}

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("usercode", this.userCode);
			jsonObject.put("out_trade_no", this.outTradeNo);
			jsonObject.put("phoneno", this.phoneNo);
			jsonObject.put("authinfo", this.authInfo);
		} catch (JSONException jsonException) {
			jsonException.printStackTrace();
		}
		return jsonObject;
	}
}
