/*
 * Receives the VIP column search result, parses programs from the JSON "data" array, and binds
 * them to the fragment's movie grid in three columns. The grid always gets a new adapter. If the
 * return code is not "0" the list is empty, and if parsing fails midway it holds the programs
 * parsed before the error.
 */
package com.talletia.iptvclient.android.mobile.vip.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.mobile.vod.adapter.VodGridAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class VodListCallback implements SDKVodMgr.OnVodSearchListReturnListener {
    final VipMemberFragment fragment;

    VodListCallback(VipMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVodSearchListReturn(String returnCode, String errorMsg, String data) {
        LogEx.d(VipMemberFragment.TAG, "returncode : " + returnCode + ",errormsg : " + errorMsg + ",data : " + data);
        ArrayList<ProgramBean> program = new ArrayList<>();

        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject object = new JSONObject(data);
                JSONArray array = object.getJSONArray("data");
                for (int num = 0; num < array.length(); num++) {
                    ProgramBean media = ProgramBean.fromJson(array.getJSONObject(num));
                    program.add(media);
                    // The 16 requested items are cut to 6, which fills two rows of the
                    // three-column grid.
                    if (program.size() >= 6) {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogEx.e(VipMemberFragment.TAG, e.getMessage());
            }
        }

        VodGridAdapter vodGridAdapter = new VodGridAdapter(fragment.activity, program);
        // The layout manager and adapter are replaced on every callback, so a repeated load
        // rebinds the grid instead of appending to it.
        fragment.moviesRecycler.setLayoutManager(new GridLayoutManager(fragment.activity, 3));
        fragment.moviesRecycler.setHasFixedSize(true);
        fragment.moviesRecycler.setAdapter(vodGridAdapter);
        vodGridAdapter.notifyDataSetChanged();
    }
}
