/*
 * Builds the JSON objects that TokenListener receives. Every builder writes resultCode first.
 * errorResult maps known codes to messages, and the other builders copy named fields out of a
 * service Bundle. Each builder catches and logs JSONException, so it returns whatever it built up
 * to the failure instead of throwing.
 */
package com.cmcc.hysso.sdk.client;

import android.os.Bundle;
import android.text.TextUtils;

import com.cmcc.hysso.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultBuilder {

	/**
	 * 错误返回
	 * 
	 * @param errorCode 错误码
	 */
	public static JSONObject errorResult(int errorCode) {
		// Unknown codes keep the empty message, and buildResult then leaves out resultString. For
		// example, errorResult(999) yields {"resultCode":999}.
		String errorMessage = "";
		switch (errorCode) {
		case 102001:
			errorMessage = "ssoservice bind failed.";
			break;
		case 102203:
			errorMessage = "input param is null";
			break;
		case 102204:
			errorMessage = "get token is running";
			break;
		case 102202:
			errorMessage = "app sign check failed";
			break;
		default:
			break;
		}
		return buildResult(errorCode, errorMessage);
	}

	/**
	 * 构建返回值
	 * 
	 * @param resultCode 错误码
	 * @param resultString 错误信息
	 */
	public static JSONObject buildResult(int resultCode, String resultString) {
		JSONObject result = new JSONObject();
		try {
			result.put("resultCode", resultCode);
			// resultString is written only when it is non-null and non-empty. ResultCallback's
			// default branch passes null, so those results carry only resultCode.
			if(!TextUtils.isEmpty(resultString)){
				result.put("resultString", resultString);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug("JSONException : " + e.getMessage());
		}
		return result;
	}

	/**
	 * 获取用户列表
	 * 
	 * @param bundle
	 */
	public static JSONObject userListResult(Bundle bundle) {
		JSONObject result = new JSONObject();
		try {
			// Values are copied from the Bundle as they are. A missing key gives null, and
			// org.json's put with a null value removes the key, so the field is simply absent.
			result.put("resultCode", bundle.get("resultCode"));
			result.put("userlist", bundle.get("userlist"));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug("JSONException : " + e.getMessage());
		}
		return result;
	}

	/**
	 * 证书结果返回
	 * 
	 * @param resultCode 错误码
	 * @param cert 证书
	 */
	public static JSONObject certResult(int resultCode, String cert) {
		JSONObject result = new JSONObject();
		try {
			result.put("resultCode", resultCode);
			result.put("cert", cert);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug("JSONException : " + e.getMessage());
		}
		return result;
	}

	/**
	 * 登录结果返回
	 * 
	 * @param bundle
	 */
	public static JSONObject loginResult(Bundle bundle) {
		JSONObject result = new JSONObject();
		try {
			// resultCode is fixed at 102000 because ResultCallback calls this builder only on its
			// success branch.
			result.put("resultCode", 102000);
			result.put("appsecret", bundle.getString("appsecret"));
			result.put("passid", bundle.getString("passid"));
			result.put("token", bundle.getString("token"));

			String password = bundle.getString("password");
			// username and password are added together, and only when a non-empty password came
			// back. Otherwise the result has just the code, appsecret, passid and token.
			if (!TextUtils.isEmpty(password)) {
				result.put("username", bundle.getString("username"));
				result.put("password", password);
			}
			Logger.debug("json resultCode = " + result.optInt("resultCode"));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug("JSONException : " + e.getMessage());
		}

		return result;
	}

	/**
	 * 获取SIM卡信息
	 * 
	 * @param bundle
	 */
	public static JSONObject simInfoResult(Bundle bundle) {
		JSONObject result = new JSONObject();
		try {
			int simCount = bundle.getInt("simCount");
			result.put("resultCode", bundle.getInt("resultCode"));
			result.put("simCount", simCount);
			result.put("sdkVersion", bundle.getInt("sdkVersion"));

			// The default of -1 marks a missing key. Only non-negative SIM IDs are written, so ID
			// 0 is kept and a missing key is left out.
			int defaultDataSimId = bundle.getInt("defaultDataSimId", -1);
			if(defaultDataSimId >= 0){
				result.put("defaultDataSimId", defaultDataSimId);
			}
			// simInfo is parsed only when simCount is positive and the string is non-empty. A
			// malformed string throws at parse time, and the result keeps the fields written
			// before it but has no simInfo.
			if (simCount > 0) {
				String simInfoStr = bundle.getString("simInfo");
				if (!TextUtils.isEmpty(simInfoStr)) {
					JSONArray simInfoArray = null;
					simInfoArray = new JSONArray(simInfoStr);
					if (simInfoArray != null) {
						result.put("simInfo", simInfoArray);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug("JSONException : " + e.getMessage());
		}
		return result;
	}

}
