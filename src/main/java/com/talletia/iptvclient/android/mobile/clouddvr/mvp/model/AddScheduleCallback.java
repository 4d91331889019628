/*
 * Receives the SDK's add-schedule result, parses its JSON into a ScheduleResultBean and reports
 * success or failure to the DvrResultView. Two layers are checked: the SDK errorCode first, then
 * the returncode inside the parsed JSON, and both accept "0" and 70200510. If the JSON does not
 * parse as ScheduleResultBean, it is parsed as AddScheduleResultBean and its fields are copied
 * across. The prevueId given at construction is stamped onto the bean before it is passed on, and
 * the Gson instance comes from the CloudDvrModel.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.model;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.clouddvr.SDKCloudDVRMgr;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.contract.DvrResultView;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.AddScheduleResultBean;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleResultBean;

class AddScheduleCallback implements SDKCloudDVRMgr.OnAddScheduleReturnListener {
    final CloudDvrModel presenter;
    final DvrResultView callback;
    /**
     * Program identifier the schedule was requested for; it is set on the result bean before
     * reporting rather than taken from the JSON.
     */
    final String prevueId;

    AddScheduleCallback(CloudDvrModel presenter, DvrResultView callback, String prevueId) {
        this.presenter = presenter;
        this.callback = callback;
        this.prevueId = prevueId;
    }

    @Override
    public void onAddScheduleReturn(final String errorCode, final String errorMsg, final String resultJson) {
        LogEx.d(CloudDvrModel.TAG, "errorCode = " +  errorCode + " errorMsg = " + errorMsg + " resultJson = " + resultJson);
        // Code 70200510 is handled the same way as success
        if("0".equals(errorCode) || "70200510".equals(errorCode)) {
            ScheduleResultBean bean = null;
            // A parse exception is only printed, so bean stays null and the second format is
            // tried.
            try {
                bean = presenter.gson.fromJson(resultJson, ScheduleResultBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (bean == null){
                // Fall back to the alternative result format and copy it over
                AddScheduleResultBean addScheduleResultBean = null;
                try {
                    addScheduleResultBean = presenter.gson.fromJson(resultJson, AddScheduleResultBean.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // If neither format parses, "Data Error" is reported and the method returns, so
                // the view gets exactly one outcome.
                if (addScheduleResultBean == null){
                    callback.onAddScheduleFailure("Data Error");
                    return;
                }else{
                    // Only scheduleid, errormsg, mac, recordstarttime and returncode are copied;
                    // prevueid is filled in below.
                    bean = new ScheduleResultBean();
                    bean.setScheduleid(addScheduleResultBean.getScheduleid());
                    bean.setErrormsg(addScheduleResultBean.getErrormsg());
                    bean.setMac(addScheduleResultBean.getMac());
                    bean.setRecordstarttime(addScheduleResultBean.getRecordstarttime());
                    bean.setReturncode(addScheduleResultBean.getReturncode());
                    LogEx.d(CloudDvrModel.TAG, "get AddScheduleResultBean");
                }
            }

            if (bean != null) {
                bean.setPrevueid(this.prevueId);
                // Prefixing "" turns returncode into text whatever its type, so a numeric 0 and a
                // string "0" both match; a null returncode becomes "null" and is reported as
                // "returncode:null".
                if("0".equals(""+bean.getReturncode()) || "70200510".equals(""+bean.getReturncode())) {
                    callback.onAddScheduleSuccess(bean);
                }else{
                    callback.onAddScheduleFailure("returncode:" + bean.getReturncode());
                }
            }
        }else{
            // A non-success errorCode passes the SDK's errorMsg straight through without looking
            // at resultJson.
            callback.onAddScheduleFailure(errorMsg);
        }
    }
}
