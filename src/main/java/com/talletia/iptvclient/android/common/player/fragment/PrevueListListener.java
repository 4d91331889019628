/*
 * Callback for the SDK prevue list request. On return code "0" it parses the JSON "data" array
 * into PrevueBean items. Each item is tagged with the first channel of the fragment's channelList
 * and appended to its prevueList. Afterwards initPlayerData is called.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.common.util.TimeUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.DateUtil;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ControlPlayerFragment内部class
 *
 */
class PrevueListListener implements SDKPrevueMgr.OnPrevueListReturnListener {
    final ControlPlayerFragment controlFragment;

    PrevueListListener(ControlPlayerFragment fragment) {
        controlFragment = fragment;
    }

    public void onPrevueListReturn(String returnCode, String errMsg,String json){
        LogEx.d("VOPlayControlFragment","returncode= "+returnCode+"  errmsg "+
                errMsg+"  jsp "+json);
        // Any return code other than "0" does nothing, so initPlayerData is not called on a failed
        // request.
        if (TextUtils.equals(returnCode,"0")){
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray listData = jsonObject.getJSONArray("data");
                ServerDate.getEpgTime();
                for (int i = 0; i < listData.length(); i++) {
                    PrevueBean info = PrevueBean.getPrevueBeanFromJSon(listData.getJSONObject(i));
                    if (info!=null){
                    // A time range such as "20:00 - 21:30" is built only when an end time exists;
                    // items without one keep no duration.
                    if (!TextUtils.isEmpty(info.getEndtime())) {
                        Date curTime = DateUtil.parseDotDateTime(info.getBegintime());
                        Date endTime = DateUtil.parseDotDateTime(info.getEndtime());
                        info.setDuration(TimeUtil.format(curTime, "HH:mm") + " - " + TimeUtil.format(endTime, "HH:mm"));
                    }
                    // Every item is tagged with channelList's first entry; an empty list throws
                    // here, which the catch below absorbs.
                    info.setChannelname(controlFragment.channelList.get(0).getChannelName());
                    info.setChannelTelcomcode(controlFragment.channelList.get(0).getTelecomCode());
                    // Items are appended without clearing, so earlier contents of prevueList are
                    // kept.
                    controlFragment.prevueList.add(info);
                }
                }

            } catch (Exception e) {
                // A parse failure stops the loop, but items added before it stay in the list.
                e.printStackTrace();
            }
            // Runs after both a full parse and a caught exception.
            controlFragment.initPlayerData();
        }
    }
}
