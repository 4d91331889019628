/*
 * Receives the programme-guide reply for the watch history and fills each history entry's note
 * with a programme name and its tag with the fragment's formatted time. On an errcode of "0" it
 * parses the "data" array of the prog JSON into PrevueBean objects, then pairs them with history
 * entries by channel code. In every case, including a non-zero code or a parse error, it then
 * refreshes the list and ends loading on the fragment.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PrevueListListener implements SDKPrevueMgr.OnPrevueListReturnListener {

    final LastWatchFragment fragment;

    PrevueListListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrevueListReturn(String errcode, String ret, String prog) {
        if (TextUtils.equals(errcode, "0")) {
            try {
                JSONObject js = new JSONObject(prog);
                JSONArray jsonProgramsList = js.getJSONArray("data");
                int length = jsonProgramsList.length();
                List<PrevueBean> previews = new ArrayList<>();
                for (int j = 0; j < length; ++j) {
                    PrevueBean p = PrevueBean.getPrevueBeanFromJSon(
                            jsonProgramsList.getJSONObject(j));
                    previews.add(p);
                }
                int historySize = fragment.historyList.size();
                int PrevEntySize = previews.size();
                // 为每条观看记录匹配对应频道的节目，匹配后移出候选列表
                for (int i = 0; i < historySize; i++) {
                    for (int j = 0; j < PrevEntySize; j++) {
                        if (previews.get(j).getChannelcode()
                                .equals(fragment.historyList.get(i).getCode())) {
                            PrevueBean p = previews.get(j);
                            fragment.historyList.get(i).setNote(p.getPrevuename());
                            fragment.historyList.get(i).setTag(fragment.formatPrevueTime(p));
                            previews.remove(j);
                            // Shrinking the bound keeps it equal to previews.size() after the
                            // removal.
                            PrevEntySize--;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sits outside the errcode check, so the list refreshes and loading ends even on failure.
        fragment.updateList();// 处理完毕
        fragment.finishLoading();
    }
}
