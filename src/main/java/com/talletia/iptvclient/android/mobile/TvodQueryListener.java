/*
 * Handles the reply to a programme query made through SDKPrevueMgr. It first tells the activity
 * that the query returned. On error code "0" it parses each entry of the reply's data array into a
 * ChannelProgramBean, appends it to activity.tvodList and calls activity.handleTvodResult with the
 * refresh flag given at construction. Any other code, or any exception while parsing, shows a
 * failure toast.
 */
package com.talletia.iptvclient.android.mobile;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONObject;

class TvodQueryListener implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {

    final MainActivity activity;
    /**
     * The value is handed unchanged to handleTvodResult.
     */
    final boolean refresh;

    TvodQueryListener(MainActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String strErrorCode, String strErrorMsg, String strJsonResult) {
        // This is called first, before success or failure is known.
        activity.onQueryReturned();
        LogEx.d("MainActivity", "sdkQueryTvodById:  onDataReturn,arg0= " + strJsonResult);
        if (TextUtils.equals(strErrorCode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(strJsonResult);
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ChannelProgramBean channelProgramBean = ChannelProgramBean.fromJson(jo);
                    // Beans are appended and the list is not cleared here, so earlier entries
                    // stay.
                    activity.tvodList.add(channelProgramBean);
                }
                activity.handleTvodResult(refresh);
            } catch (Exception e) {
                LogEx.e("MainActivity", e.getMessage());
                ToastHelper.getInstance().show(R.string.query_tvod_info_fail);
            }
        } else {
            ToastHelper.getInstance().show(R.string.query_tvod_info_fail);
        }
    }

}
