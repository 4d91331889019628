package com.cmcc.hysso.sdk.client;

import org.json.JSONObject;

/**
 * Receives every result, including locally raised input and state errors. resultCode is always
 * present.
 */
public interface TokenListener {

	/**
	 * 结果回调
	 * <p>
	 * resultCode = 102000 : 成功 <br />
	 * resultCode = 102001 : 服务绑定失败 <br />
	 * resultCode = 102202 : 应用签名校验失败 <br />
	 * resultCode = 102203 : 输入参数为空 <br />
	 * resultCode = 102204 : 获取Token正在进行
	 * 
	 * @param result
	 *            回调数据
	 */
	void onResult(JSONObject result);

}
