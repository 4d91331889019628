/*
 * Receives the SDK's prevue-state result, parses the JSON into a PrevueStateListBean with the
 * CloudDvrModel's Gson, and reports to the DvrResultView. Success requires both the SDK errorCode
 * and the bean's returncode to be "0"; unlike the add-schedule handler, no other code is accepted
 * and there is no second format to fall back to.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract.DvrResultView;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.PrevueStateListBean;

class PrevueStateCallback implements SDKCloudDVRMgr.OnGetPrevueStateReturnListener {
    final CloudDvrModel presenter;
    final DvrResultView callback;

    PrevueStateCallback(CloudDvrModel presenter, DvrResultView callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onGetPrevueStateReturn(final String errorCode, final String errorMsg, final String resultJson) {
        LogEx.d(CloudDvrModel.TAG, "errorCode = " +  errorCode + " errorMsg = " + errorMsg + " resultJson = " + resultJson);
        // Any other errorCode skips parsing entirely and reports the SDK's errorMsg.
        if ("0".equals(errorCode)) {

            PrevueStateListBean bean = null;
            try {
                bean = presenter.gson.fromJson(resultJson, PrevueStateListBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }

            // A parse exception and a null parse result both arrive here as null and give "Data
            // Error".
            if (bean == null){
                callback.onPrevueStateFailure("Data Error");
            }else{
                // Concatenating with "" makes a numeric or string returncode compare the same way;
                // a null returncode becomes "null" and is reported as a failure.
                if("0".equals(""+bean.getReturncode())){
                    callback.onPrevueStateSuccess(bean);
                }else{
                    callback.onPrevueStateFailure("returncode:" + bean.getReturncode());
                }
            }
        }else{
            callback.onPrevueStateFailure(errorMsg);
        }
    }
}
