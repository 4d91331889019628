/*
 * Handles the reply to the NPVR play-URL HTTP request by parsing it as JSON. When returncode is
 * "0" and httpsplayurl is non-empty, it starts cloud DVR playback through ActivityNavigator. The
 * loading indicator on the fragment's activity is hidden on request failure, after a parsed reply,
 * and on a JSONException.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.text.TextUtils;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询NPVR回放地址CallBack监听器
 * 获取HTTPS协议的URL地址并启动播放
 */
class PlayUrlCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    /**
     * 请求回调返回的错误信息处理的标志
     */
    private final String REQUEST_RESULT_RETURNCODE = "returncode";

    /**
     * 请求回放地址时播放地址的标志
     */
    private final String REQUEST_RESULT_PLAY_PATH = "playurl";

    /**
     * 请求回放地址时HTTPS播放地址的标志
     */
    private final String REQUEST_RESULT_HTTPS_PLAY_PATH = "httpsplayurl";

    final NpvrRecordingsFragment fragment;

    final String url;

    PlayUrlCallback(NpvrRecordingsFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onFailReturn(int errorCode, String errorMsg) {
        LogEx.d(NpvrRecordingsFragment.TAG, "queryNPVRPlayURL  onFailReturn,arg0= " + errorMsg + " ,arg1=" + errorCode);
        fragment.baseActivity.hideLoading();
    }

    @Override
    public void onDataReturn(String resultJson) {
        LogEx.d(NpvrRecordingsFragment.TAG, "queryNPVRPlayURL  onDataReturn, resultJson= " + resultJson);

        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            String returnCode = jsonObject.getString(REQUEST_RESULT_RETURNCODE);
            // Any other return code skips playback but still hides the loading view below.
            if (returnCode.equals("0")) {
                String playUrl = jsonObject.getString(REQUEST_RESULT_PLAY_PATH);
                // getString throws JSONException when playurl or httpsplayurl is absent, which
                // jumps to the catch block. A success reply lacking either key therefore starts
                // nothing.
                String httpsPlayUrl = jsonObject.getString(REQUEST_RESULT_HTTPS_PLAY_PATH);
                LogEx.d(NpvrRecordingsFragment.TAG, "playurl = " + playUrl);
                LogEx.d(NpvrRecordingsFragment.TAG, "httpsplayurl = " + httpsPlayUrl);

                // Only the HTTPS address starts playback; playurl is just logged.
                if (!TextUtils.isEmpty(httpsPlayUrl)) {
                    ActivityNavigator.startCloudDvrPlay(fragment.baseActivity, httpsPlayUrl);
                }
            }
            //去除loading
            fragment.baseActivity.hideLoading();

        } catch (JSONException e) {
            // A parse failure is printed, and the loading view is still cleared so the screen does
            // not stay blocked.
            e.printStackTrace();
            //去除loading
            fragment.baseActivity.hideLoading();
        }
    }
}
