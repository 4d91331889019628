/*
 * Fills TvFragmentHD.programList from the "data" array in the same way as the phone callback. A
 * non-"0" return code ends it right after the list is cleared, so playTvod runs only on success.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail (play URLs) of a catch-up programme for the tablet TV tab; plays it when in.
 */
class PrevueDetailListenerHD implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {
    final TvFragmentHD fragment;

    PrevueDetailListenerHD(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String returncode, String errormsg, String data) {
        LogEx.d(fragment.tag, "getPrevueDetailWithUrl returncode= " + returncode + " errmsg " + errormsg);
        fragment.programList.clear();
        if (!"0".equals(returncode)) {
            return;
        }
        try {
            JSONArray datas = new JSONObject(data).getJSONArray("data");
            for (int i = 0; i < datas.length(); i++) {
                ChannelProgramBean program = ChannelProgramBean.fromJson(datas.getJSONObject(i));
                if (program != null) {
                    fragment.programList.add(program);
                }
            }
        } catch (Exception e) {
            LogEx.e(fragment.tag, e.getMessage());
        }
        fragment.playTvod();
    }
}
