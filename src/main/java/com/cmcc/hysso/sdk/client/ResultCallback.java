/*
 * Receives the service's result Bundle and turns it into JSON for the owning TokenClient. On
 * 102000 it sets owner.succeeded and picks a builder by commandid. Any other code passes through
 * buildResult with the service's resultString.
 */
package com.cmcc.hysso.sdk.client;

import android.os.Bundle;

import com.cmcc.hysso.util.Logger;
import com.cmcc.hysso.service.ZCallback;

import org.json.JSONObject;

class ResultCallback extends ZCallback.Stub {

	final TokenClient owner;

	ResultCallback(TokenClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCommandResult(Bundle bundle) {
		JSONObject result;
		int resultCode = bundle.getInt("resultCode");
		// On success the command decides the shape of the result. For example, commandid 4 goes to
		// loginResult and also updates the static TokenClient.passId, while 17 returns only the
		// cert.
		if (102000 == resultCode) {
			owner.succeeded = true;
			int commandId = bundle.getInt("commandid");
			Logger.debug("commandid = " + commandId);
			switch (commandId) {
			case 39:
				result = ResultBuilder.simInfoResult(bundle);
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 16:
			case 36:
			case 37:
			case 38:
			case 40:
				result = ResultBuilder.loginResult(bundle);
				TokenClient.passId = bundle.getString("passid");
				break;
			case 7:
			case 8:
				result = ResultBuilder.userListResult(bundle);
				break;
			case 17:
				String cert = bundle.getString("cert");
				result = ResultBuilder.certResult(resultCode, cert);
				break;
			default:
				result = ResultBuilder.buildResult(resultCode, null);
				break;
			}
		} else {
			// On failure only the code and message are passed on. A missing resultString gives a
			// result with only resultCode.
			String resultStr = bundle.getString("resultString");
			result = ResultBuilder.buildResult(resultCode, resultStr);
		}
		Logger.debug("resultCode = " + result.optInt("resultCode"));
		owner.onServiceResult(result);

	}

}
