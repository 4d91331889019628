/*
 * Receives the response to a cloud recording play URL request. On a returncode of "0" it reads
 * playurl and opens the cloud DVR player with it. Each path, whether a request failure, a parsed
 * response with any code, or a JSON parse error, ends by hiding the activity's loading indicator,
 * so the spinner never stays up after a reply on these paths.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.util.ActivityNavigator;

import org.json.JSONException;
import org.json.JSONObject;

class CloudDvrManagerPlayUrlCallback implements SDKNetHTTPRequest.IHTTPRequestReturnListener {

    final CloudDvrManagerFragment fragment;

    CloudDvrManagerPlayUrlCallback(CloudDvrManagerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onFailReturn(int nErrCode, String strErrValue) {
        LogEx.d(CloudDvrManagerFragment.TAG, "queryCloudDvrPlayURL  onFailReturn,arg0= " + strErrValue + " ,arg1=" + nErrCode);
        // The loading indicator shown for the request is hidden here, because a failed request
        // produces no data to handle.
        fragment.activity.hideLoading();
    }

    @Override
    public void onDataReturn(String resultJson) {
        LogEx.d(CloudDvrManagerFragment.TAG, "queryCloudDvrPlayURL  onDataReturn, resultJson= " + resultJson);
        // 解析返回的数据
        try {
            JSONObject jsondObject = new JSONObject(resultJson);
            // org.json's getString throws JSONException when the key is absent. That exception is
            // handled by the catch below.
            String returnValue = jsondObject.getString("returncode");
            // Any return code other than "0" opens nothing, but the loading indicator is still
            // hidden afterwards.
            if (returnValue.equals("0")) {
                String playUrl = jsondObject.getString("playurl");
                LogEx.d(CloudDvrManagerFragment.TAG, "playurl = " + playUrl);
                ActivityNavigator.startCloudDvrPlay(fragment.activity, playUrl);
            }
            fragment.activity.hideLoading();
        } catch (JSONException e){
            e.printStackTrace();
            fragment.activity.hideLoading();
        }
    }
}
