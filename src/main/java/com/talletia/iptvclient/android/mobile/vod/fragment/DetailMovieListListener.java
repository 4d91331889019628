/*
 * Turns a VOD list response into ProgramBean objects for the related-items area of the movie
 * detail fragment. Only a returncode of "0" is handled. The JSON "data" array is walked in order,
 * and any entry whose program code matches the first entry of the fragment's videoDetails is
 * skipped. At most six beans are kept and handed to the fragment's relatedListener with the value
 * 2. A parse error is only logged, and no list is delivered.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详情 电影列表数据回调
 */
class DetailMovieListListener implements SDKVodMgr.OnVodListReturnListener {
    /**
     * Fragment whose videoDetails and relatedListener are read on every callback.
     */
    private final DetailMovieFragment detailFragment;

    DetailMovieListListener(DetailMovieFragment fragment) {
        detailFragment = fragment;
    }

    @Override
    public void onVodListReturn(String returncode, String code, String data) {
        LogEx.d("DetailMovieFragment", "data : " + data);
        if (TextUtils.equals(returncode, "0")) {
            ArrayList<ProgramBean> programList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(data);
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Example: ten programs where the second is the current one keeps entries 1, 3, 4,
                // 5, 6 and 7, then the loop breaks.
                for (int i = 0; i < dataArray.length(); i++) {
                    ProgramBean programBean = ProgramBean.parse(dataArray.getJSONObject(i));
                    if (programBean != null) {
                        // 剔除当前节目
                        if (detailFragment.videoDetails.size() <= 0 || !TextUtils.equals(
                                detailFragment.videoDetails.get(0).getProgramcode(), programBean.getProgramcode())) {
                            // An empty videoDetails excludes nothing, so every parsed bean is
                            // accepted until the cap is reached.
                            programList.add(programBean);
                            if (programList.size() >= 6) {
                                //最多取6条
                                break;
                            }
                        }
                    }
                }
                // This also runs when programList is empty, so the listener can receive an empty
                // list.
                if (detailFragment.relatedListener != null) {
                    detailFragment.relatedListener.onListReturn(2, programList);
                }
            } catch (Exception e) {
                LogEx.e("DetailMovieFragment", e.getMessage());
            }
        }
    }
}
