/*
 * Handles the prevue-detail reply from SDKPrevueMgr. On return code "0" it parses each entry of
 * the "data" array into a ChannelProgramBean and appends it to the layout's programs. It then
 * refreshes the view and reports back through onPrevueLoaded with the reload flag it was built
 * with.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

class PrevueDetailListener implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {

    final RemoteDirectionLayout layout;
    /**
     * Set at construction and handed unchanged to onPrevueLoaded once parsing succeeds.
     */
    final boolean reload;

    PrevueDetailListener(RemoteDirectionLayout layout, boolean reload) {
        this.layout = layout;
        this.reload = reload;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String arg0, String arg1, String arg2) {
        LogEx.d("RemoteDirectionLayout", "sdkQueryTvodById:  onDataReturn,arg0= " + arg2);
        if (TextUtils.equals(arg0, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(arg2);
                JSONArray jsonTvod = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonTvod.length(); i++) {
                    JSONObject jsonData = jsonTvod.getJSONObject(i);
                    ChannelProgramBean channelProgramBean = ChannelProgramBean.fromJson(jsonData);
                    layout.programs.add(channelProgramBean);
                }
                // Any parse failure jumps to the catch, so neither refreshView nor onPrevueLoaded
                // runs, while programs already appended stay in the list.
                layout.refreshView();
                layout.onPrevueLoaded(reload);
            } catch (Exception e) {
                e.printStackTrace();
                LogEx.e("RemoteDirectionLayout", e.getMessage());
            }
        }

    }
}
