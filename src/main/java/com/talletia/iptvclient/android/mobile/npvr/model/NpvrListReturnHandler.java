/*
 * Handles the SDK's reply to a user NPVR list request. It logs the raw reply, parses the JSON with
 * the model's shared Gson instance, and reports through the callback. Success needs both the SDK
 * error code and the bean's returncode to be "0". Any other outcome goes to onError with a
 * message.
 */
package com.talletia.iptvclient.android.mobile.npvr.model;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.npvr.SDKNPVRMgr;
import com.talletia.iptvclient.android.mobile.npvr.contract.NpvrListCallback;
import com.talletia.iptvclient.android.mobile.npvr.model.bean.NpvrListBean;

class NpvrListReturnHandler implements SDKNPVRMgr.OnUserNPVRListReturnListener {
    final NpvrListCallback callback;
    final NpvrListModel model;

    NpvrListReturnHandler(NpvrListModel model, NpvrListCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onUserNPVRListReturn(String errorCode, String errorMsg, String resultJson) {
        LogEx.d(NpvrListModel.TAG, "errorCode = " + errorCode + " errorMsg = " + errorMsg + " resultJson = " + resultJson);
        // Only an SDK code of exactly "0" counts as success. Any other code, including null, hands
        // the SDK's errorMsg to onError.
        if ("0".equals(errorCode)) {
            NpvrListBean bean = null;
            try {
                // A parse exception is caught here, so the bean stays null and the check below
                // reports "Data Error".
                bean = model.gson.fromJson(resultJson, NpvrListBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bean == null) {
                callback.onError("Data Error");
            } else {
                // Prefixing "" compares returncode as text whatever its type. A null returncode
                // becomes "null" and fails.
                if ("0".equals("" + bean.getReturncode())) {
                    bean.dataParseToBeanList();
                    callback.onSuccess(bean);
                } else {
                    callback.onError("returncode:" + bean.getReturncode());
                }
            }
        } else {
            callback.onError(errorMsg);
        }
    }
}
