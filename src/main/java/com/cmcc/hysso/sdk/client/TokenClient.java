/*
 * Sends single-sign-on commands to a service class in the host app's own package and returns JSON
 * results to a TokenListener. The token and SIM entry points check the listener and app
 * credentials, then use the running flag to allow one request at a time. fillCommandParams sets
 * commandid to 2 and moves the requested command to nextcommandid. bindAndSend either executes the
 * bundle on a held binder or binds the service and lets BoundServiceConnection send it. Every
 * outcome ends in onServiceResult, which unbinds, clears service and running, and calls the
 * listener.
 */
package com.cmcc.hysso.sdk.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cmcc.hysso.config.SmsConfigProvider;
import com.cmcc.hysso.util.Logger;
import com.cmcc.hysso.service.ZBinder;
import com.cmcc.hysso.service.ZCallback;

import org.json.JSONObject;

public class TokenClient {
	/**
	 * Read once when the class loads, then added to every outgoing bundle by bindAndSend.
	 */
	private static final String sdkVersion = SmsConfigProvider.getSdkVersion();

	public Context context;
	private String packageName;

	/**
	 * 为false时，默认登录方式追加wapInWifi
	 **/
	private boolean wapInWifiAllowed = false;

	/**
	 * Non-null from a bind attempt until onServiceResult, which uses it to decide whether to
	 * unbind.
	 */
	private ServiceConnection connection = null;
	/**
	 * Set to true by ResultCallback on any 102000 result. No method in this class sets it back to
	 * false.
	 */
	boolean succeeded = false;

	/**
	 * Set by the token and SIM entry points before sending. It is cleared only in onServiceResult,
	 * so a second request before a result gets 102204.
	 */
	private boolean running = false;
	private TokenListener listener;
	private String appId;
	/**
	 * Static, so every TokenClient instance shares the passid of the most recent successful login
	 * result.
	 */
	static String passId;

	/**
	 * Set by BoundServiceConnection on connect and set to null in onServiceResult.
	 */
	ZBinder service = null;

	/**
	 * Built with this client as owner, so service results reach this instance's onServiceResult.
	 */
	ZCallback callback = new ResultCallback(this);

	/**
	 * 获取TokenClient实例的构造方法
	 * 
	 * @param context
	 *            content对象
	 */
	public TokenClient(Context context) {
		super();
		this.context = context;
		this.packageName = context.getPackageName();
	}

	/**
	 * 获取SIM卡信息
	 * 
	 * @param appId
	 *            应用ID
	 * @param appKey
	 *            应用APPKEY
	 * @param listener
	 *            获取结果回调函数
	 */
	public void getSimInfo(String appId, String appKey,
			TokenListener listener) {
		Logger.debug("getSimInfo start.");
		// A null listener makes the call return silently, because there is nobody to report to.
		// The listener is stored before validation so that the error results below reach it.
		if (listener == null) {
			Logger.debug("getSimInfo, listener is null.");
			return;
		}
		this.listener = listener;

		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			Logger.debug("getSimInfo, input param is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
			return;
		}
		if (running) {
			Logger.debug("getSimInfo running.");
			onServiceResult(ResultBuilder.errorResult(102204));
			return;
		} else {
			this.running = true;
		}

		Bundle bundle = new Bundle();
		// Command 39 runs as nextcommandid after the app check.
		this.fillCommandParams(bundle, appId, appKey,
				39);
		this.bindAndSend(bundle, this.callback);
	}

	/**
	 * 获取Token(掩码账号)
	 * 
	 * @param appId
	 *            应用ID
	 * @param appKey
	 *            应用APPKEY
	 * @param username
	 *            用户账号
	 * @param loginType
	 *            登录方式，如gba、wap、datasms、mannal、wapInWifi；为空或包含default时使用默认组合
	 * @param listener
	 *            获取结果回调函数
	 */
	public void getAccessToken(String appId, String appKey, String username,
			String loginType, TokenListener listener) {
		Logger.debug("getAccessToken start.");
		// Login type defaults and whitespace handling happen in startGetToken. issipapp is always
		// "1" here.
		this.startGetToken(appId, appKey, username, loginType, "1",
				listener);
	}

	/**
	 * 按指定SIM卡获取Token(掩码账号)
	 * 
	 * @param appId
	 *            应用ID
	 * @param appKey
	 *            应用APPKEY
	 * @param simNo
	 *            SIM卡标识，取值0、1或2
	 * @param listener
	 *            获取结果回调函数
	 */
	public void getAccessTokenBySimId(String appId, String appKey, int simNo,
			TokenListener listener) {
		Logger.debug("getAccessTokenBySimId start.");

		if (listener == null) {
			Logger.debug("getAccessTokenBySimId, listener is null.");
			return;
		}
		this.listener = listener;

		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			Logger.debug("getAccessTokenBySimId, input param is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
			return;
		}

		if (running) {
			Logger.debug("getSimInfo running.");
			onServiceResult(ResultBuilder.errorResult(102204));
			return;
		} else {
			this.running = true;
		}

		// Only SIM identifiers 0, 1 and 2 are sent. For example, simNo 3 marks running and then
		// gets 102203, and onServiceResult clears running again.
		if (simNo == 0 || simNo == 1 || simNo == 2) {
			Bundle bundle = new Bundle();
			bundle.putInt("simno", simNo);
			bundle.putString("issipapp", "1");
			bundle.putString("logintype", "wapdatasms");

			this.fillCommandParams(bundle, appId, appKey,
					40);
			this.bindAndSend(bundle, this.callback);
		} else {
			Logger.debug("getAccessTokenBySimId, input param is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
		}

	}

	/**
	 * 获取短信验证码
	 * 
	 * @param appId
	 *            应用ID
	 * @param appKey
	 *            应用APPKEY
	 * @param userName
	 *            用户登录账号
	 * @param bizType
	 *            业务类别
	 * @param listener
	 *            获取结果回调函数
	 */
	public void getSmsCode(String appId, String appKey, String userName,
			String bizType, TokenListener listener) {
		Logger.debug("getSmsCode start.");
		if (listener == null) {
			Logger.debug("getSmsCode, listener is null.");
		}
		this.listener = listener;

		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)
				|| TextUtils.isEmpty(userName)) {
			Logger.debug("getSmsCode, input param is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("username", userName);
		bundle.putString("busitype", bizType);

		// Command 13 is sent through sendBundle, which forwards to bindAndSend with the shared
		// callback.
		this.fillCommandParams(bundle, appId, appKey,
				13);
		this.sendBundle(bundle);
	}

	/**
	 * 通过用户信息获取Token(掩码账号)
	 * 
	 * @param appId
	 *            应用ID
	 * @param appKey
	 *            应用APPKEY
	 * @param authnType
	 *            用户认证类型，取值1至6
	 * @param username
	 *            用户名
	 * @param password
	 *            用户密码/验证码
	 * @param listener
	 *            获取结果回调函数
	 * 
	 */
	public void getAccessTokenByCondition(String appId, String appKey,
			int authnType, String username, String password,
			TokenListener listener) {
		Logger.debug("getAccessTokenByCondition start.");
		// Passes null for province and "1" for issipapp.
		this.startGetTokenByCondition(appId, appKey, authnType, username,
				password, null, "1", listener);
	}

	/**
	 * Returns true only when both values contain a non-space character. For example, appId "  "
	 * passes the isEmpty test but fails after trim, and the caller gets 102203.
	 */
	private boolean checkAppIdAndKey(String appId, String appKey) {
		boolean result = false;
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
			Logger.error("startGetToken, appid or appkey is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
		} else {
			if (!TextUtils.isEmpty(appId.trim())
					&& !TextUtils.isEmpty(appKey.trim())) {
				result = true;
			} else {
				Logger.error("startGetToken, appid or appkey contains only space.");
				onServiceResult(ResultBuilder.errorResult(102203));
			}
		}
		return result;
	}

	/**
	 * Returns false without reporting, because no listener exists to receive an error.
	 */
	private boolean setListener(TokenListener listener) {
		boolean result = false;
		if (listener == null) {
			Logger.error("startGetToken, listener is null.");
		} else {
			this.listener = listener;
			result = true;
		}
		return result;
	}

	/**
	 * Returns false and reports 102204 if a request is already in flight. Otherwise it claims the
	 * running flag.
	 */
	private boolean tryMarkRunning() {
		boolean result = false;
		if (this.running) {
			Logger.error("startGetToken running.");
			onServiceResult(ResultBuilder.errorResult(102204));
		} else {
			this.running = true;
			result = true;
		}
		return result;
	}

	private void sendBundle(Bundle bundle) {
		this.bindAndSend(bundle, this.callback);
	}

	/**
	 * Also stores appId in the field. The package name sent to the service comes from the context.
	 */
	private void fillCommandParams(Bundle bundle, String appId, String appKey,
			int commandId) {
		bundle.putInt("commandid", commandId);
		this.appId = appId;
		bundle.putInt("commandid", 2);// 先执行应用校验，再执行nextcommandid
		bundle.putInt("nextcommandid", commandId);
		bundle.putString("appkey", appKey);
		bundle.putString("packagename", this.context.getPackageName());
		Logger.debug("procCheckApp, the app packagename is "
				+ this.context.getPackageName());
		bundle.putString("appid", this.appId);
	}

	private void startGetTokenByCondition(String appId, String appKey,
			int authnType, String username, String password, String province,
			String issipapp, TokenListener listener) {
		Logger.debug("startGetTokenByCondition start.");
		if (listener == null) {
			Logger.error("startGetTokenByCondition, listener is null.");
			return;
		}
		this.listener = listener;
		// Checks run in order: listener, then username, then credentials, then running. Input
		// errors therefore never set running.
		if (username == null || TextUtils.isEmpty(username.trim())) {
			Logger.error("startGetTokenByCondition, input param is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
			return;
		}
		if (appId == null || appKey == null
				|| TextUtils.isEmpty(appId.trim()) || TextUtils.isEmpty(appKey.trim())) {
			Logger.error("startGetTokenByCondition,appid appkey is null.");
			onServiceResult(ResultBuilder.errorResult(102203));
			return;
		}

		if (this.running) {
			Logger.error("startGetTokenByCondition running.");
			onServiceResult(ResultBuilder.errorResult(102204));
			return;
		} else {
			this.running = true;
		}

		Bundle bundle = new Bundle();
		int commandId;
		// Each authnType picks a command and the bundle key that carries password. For example, 3
		// sends it as validcode with command 6, and 4 also sends province. An unknown type is
		// rejected after running was set, and onServiceResult clears it.
		switch (authnType) {
		case 1:
			commandId = 4;
			bundle.putString("password", password);
			break;
		case 2:
			commandId = 5;
			bundle.putString("usertypeforuplogin", "UP");
			bundle.putString("password", password);
			break;
		case 3:
			commandId = 6;
			bundle.putString("validcode", password);
			break;
		case 4:
			commandId = 36;
			bundle.putString("province", province);
			bundle.putString("servicepassword", password);
			break;
		case 5:
			commandId = 37;
			bundle.putString("usertypeforuplogin", "UPAnd");
			bundle.putString("andpassword", password);
			break;
		case 6:
			commandId = 38;
			bundle.putString("usertypeforuplogin", "UP_MIGU");
			bundle.putString("migupassword", password);
			break;
		default:
			Logger.debug("startGetTokenByCondition, authnType is [" + authnType
					+ "].");
			onServiceResult(ResultBuilder.errorResult(102203));
			return;
		}
		bundle.putString("username", username);
		bundle.putString("showuname", username);

		bundle.putString("issipapp", issipapp);
		this.fillCommandParams(bundle, appId, appKey, commandId);
		this.bindAndSend(bundle, this.callback);
	}

	private void startGetToken(String appId, String appKey, String username,
			String loginType, String issipapp, TokenListener listener) {
		Logger.debug("startGetToken start.");

		// Short-circuit order matters: setListener runs first so that later errors have a
		// receiver, and tryMarkRunning runs last so that rejected input leaves running unset.
		if (this.setListener(listener)
				&& this.checkAppIdAndKey(appId, appKey)
				&& this.tryMarkRunning()) {

			// An empty loginType, or one containing "default" anywhere, is replaced as a whole.
			// With wapInWifiAllowed false, the result is "gba,wap,datasms,mannal,wapInWifi".
			if (TextUtils.isEmpty(loginType)
					|| loginType.indexOf("default") != -1) {
				loginType = "gba,wap,datasms,mannal";
				if (!this.wapInWifiAllowed) {
					loginType = loginType + ",wapInWifi";
				}
			}

			Bundle bundle = new Bundle();
			bundle.putString("logintype", loginType);
			bundle.putString("issipapp", issipapp);
			bundle.putString("username", username);
			bundle.putString("showuname", username);

			// The trimmed appId and appKey are the values fillCommandParams stores and sends.
			this.fillCommandParams(bundle, appId.trim(), appKey.trim(),
					3);
			this.bindAndSend(bundle, this.callback);
		}
	}

	/**
	 * Every bundle gets sdkVersion and logEnabled. With a live binder the bundle goes straight
	 * through; otherwise BoundServiceConnection sends it on connect. A RemoteException is
	 * reported as 102001, which also clears running.
	 */
	private void bindAndSend(Bundle bundle, ZCallback callback) {
		bundle.putString("sdkVersion", sdkVersion);
		bundle.putBoolean("logEnabled", Logger.isEnabled());
		if (service != null) {
			try {
				service.execute(bundle, callback);
			} catch (RemoteException e) {
				e.printStackTrace();
				onServiceResult(ResultBuilder.errorResult(102001));
			}
		} else {
			Logger.debug("ServiceConnection, cmcc-hysso.jar version[" + sdkVersion
					+ "].");
			// The connection keeps this bundle and executes it in onServiceConnected.
			connection = new BoundServiceConnection(this, bundle);
			Intent intent = new Intent();
			// The service class is looked up in this app's own package, taken from the
			// constructor's context.
			intent.setClassName(this.packageName,
					"com.cmcc.hysso.service.SsoService");
			Context appContext = context.getApplicationContext();
			// A false return from bindService is reported at once as 102001. On success the result
			// arrives later through the connection and callback.
			if (!appContext.bindService(intent, connection,
					Context.BIND_AUTO_CREATE)) {
				Logger.error("bind current app service failed.");
				onServiceResult(ResultBuilder.errorResult(102001));
			}
		}
	}

	/**
	 * Single exit for every request, whether it succeeded, was rejected or failed.
	 */
	void onServiceResult(JSONObject result) {
		if (connection != null) {
			Context appContext = context.getApplicationContext();
			appContext.unbindService(connection);
			connection = null;
		}
		// Clearing service makes the next request bind again instead of reusing this binder.
		service = null;
		running = false;
		// With no listener set, the result is dropped after the state is reset.
		if (listener != null) {
			Logger.info("resultCode = " + result.optInt("resultCode"));
			listener.onResult(result);
		}
	}

}
