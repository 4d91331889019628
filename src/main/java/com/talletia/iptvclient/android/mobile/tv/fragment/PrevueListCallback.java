/*
 * Rebuilds the owner's program schedule from a prevue-list response. It first empties the list and
 * adapter and notifies the page listener. On return code "0" it parses each entry, adding a time
 * range, the current channel's name and telecom code, and the channel's column code when the entry
 * lacks one. It shows the list only if something was added and always ends with
 * onPrevueListLoaded.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.DateUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 节目单回调
 *
 */

class PrevueListCallback implements SDKPrevueMgr.OnPrevueListReturnListener {
    /**
     * 持有者
     */
    final PageRefreshable owner;

    /**
     * 构造函数
     */
    PrevueListCallback(PageRefreshable owner) {
        this.owner = owner;
    }

    @Override
    public void onPrevueListReturn(String returnCode, String msg, String data) {
        LogEx.d(PageRefreshable.logTag, "getPrevueList returncode= " + returnCode + "  errmsg " + msg + "  jsp " + data);

        // Clearing before the return code is checked means a failed request leaves the schedule
        // empty rather than showing stale programs.
        owner.prevueList.clear();
        owner.prevueAdapter.clearPrevues();

        if (owner.pageListener != null) {
            owner.pageListener.onPrevueListCleared();
        }

        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject jsonObj = new JSONObject(data);
                JSONArray array = jsonObj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    PrevueBean prevueBean = PrevueBean.getPrevueBeanFromJSon(jsonObject);

                    if (prevueBean != null) {
                        // The range is built only when an end time exists: begin and end times
                        // parsing to 20:00 and 21:30 give "20:00 - 21:30".
                        if (!TextUtils.isEmpty(prevueBean.getEndtime())) {
                            Date prevueBeginDate = DateUtil.parseDotDateTime(prevueBean
                                    .getBegintime());
                            Date prevueEndDate = DateUtil.parseDotDateTime(prevueBean
                                    .getEndtime());
                            prevueBean.setDuration(TimeUtil.format(prevueBeginDate,
                                    "HH:mm") + " - " + TimeUtil.format(prevueEndDate, "HH:mm"));
                        }
                        prevueBean.setChannelname(owner.channel.getChannelname());
                        prevueBean.setChannelTelcomcode(owner.channel.getTelecomcode());

                        if (TextUtils.isEmpty(prevueBean.getColumncode())) {
                            prevueBean.setColumncode(owner.channel.getColumncode());
                        }

                        owner.prevueList.add(prevueBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Entries added before any parse exception stay in the list and are still shown.
        if (owner.prevueList.size() > 0) {
            owner.showPrevueList();
        }

        owner.onPrevueListLoaded();
    }
}
