/*
 * Parses the SDK's program-detail reply into ChannelProgramBean entries. Each entry is marked VIP
 * when any of its products has "VIP" in its name, and all entries are appended to a list supplied
 * by the caller. When that list is non-empty, it goes to the helper's processTvodPlayback together
 * with the fragment and detail bean captured at construction. The owner activity's loading
 * indicator is hidden after every reply, whether parsing succeeded, was skipped or threw.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.player.fragment.SinglePlayerFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TvodQueryCallback implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {
    final MultiPlayHelper owner;
    /**
     * Owned by the caller and only appended to, so entries already present also count toward the
     * non-empty check.
     */
    final ArrayList results;
    final SinglePlayerFragment fragment;
    final DetailBean programInfo;

    TvodQueryCallback(MultiPlayHelper helper, ArrayList list, SinglePlayerFragment playerFragment,
                      DetailBean playInfo) {
        owner = helper;
        results = list;
        fragment = playerFragment;
        programInfo = playInfo;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String returnCode, String url, String jsonData) {
        LogEx.d(MultiPlayHelper.TAG, "sdkQueryTvodById:  onDataReturn,arg0= " + jsonData);
        // A returnCode other than "0" skips parsing and goes straight to hiding the loading
        // indicator.
        if (TextUtils.equals(returnCode, "0")) {
            try {
                JSONObject json = new JSONObject(jsonData);
                JSONArray arrayObject = json.getJSONArray("data");
                for (int i = 0; i < arrayObject.length(); i++) {
                    JSONObject item = arrayObject.getJSONObject(i);
                    if (item != null) {
                        final ChannelProgramBean bean = ChannelProgramBean.fromJson(item);
                        // Defaults to non-VIP; the product scan below can raise it to "1".
                        bean.setVip("0");
                        if (item.has("productList")) {
                            JSONArray productlist = item.getJSONArray("productList");
                            for (int j = 0; j < productlist.length(); j++) {
                                JSONObject product = productlist.getJSONObject(j);
                                String productname = product.optString("productname");
                                // Uses a substring match, so a name like "VIP Monthly" sets "1",
                                // and the break stops at the first match.
                                if (productname != null && productname.contains("VIP")) {
                                    bean.setVip("1");
                                    break;
                                }
                            }
                        }
                        results.add(bean);
                    }
                }
                if (!results.isEmpty()) {
                    owner.processTvodPlayback(results, fragment, programInfo);
                }

            } catch (Exception e) {
                // A JSON error ends the loop early. Beans added before it stay in results, but
                // processTvodPlayback is not called.
                e.printStackTrace();
                LogEx.e(MultiPlayHelper.TAG, e.getMessage());
            }
        }
        ((SupportActivity) owner.activity).hideLoading();
    }
}
