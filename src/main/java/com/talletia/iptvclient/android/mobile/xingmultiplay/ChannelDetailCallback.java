/*
 * Turns a channel-detail reply from the channel SDK into ChannelBean entries and hands them to the
 * controller's showChannels. Each element of the reply's "data" array becomes one bean. Its VIP
 * flag comes from its product list, and it is appended to the results list the caller supplied.
 * The fragment and program are only carried through to showChannels. The activity's loading
 * indicator is hidden after every reply, whether it succeeded, failed or threw while parsing.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailCallback implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final XingMultiPlayController owner;
    /**
     * Supplied by the caller and only appended to here, so anything already in it is shown along
     * with the new beans.
     */
    final ArrayList results;
    final XingSinglePlayerFragment fragment;
    final DetailBean program;

    ChannelDetailCallback(final XingMultiPlayController owner, final ArrayList results, final XingSinglePlayerFragment fragment, final DetailBean program) {
        this.owner = owner;
        this.results = results;
        this.fragment = fragment;
        this.program = program;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returnCode, String errorMsg, String msg) {
        LogEx.d(XingMultiPlayController.TAG, "returncode= " + returnCode + "  errmsg " + errorMsg + "  msg " + msg);
        if ("0".equals(returnCode)) {
            try {
                JSONObject jobj = new JSONObject(msg);
                JSONArray jarray = jobj.getJSONArray("data");

                for (int ii = 0; ii < jarray.length(); ++ii) {
                    JSONObject json = jarray.getJSONObject(ii);
                    if (json != null) {
                        ChannelBean tempBean = ChannelBean.fromJson(json);
                        String projectString = "";
                        // 处理vipFlag
                        tempBean.setVipFlag("0");
                        if (json.has("productList")) {
                            JSONArray productList = json.getJSONArray("productList");
                            for (int j = 0; j < productList.length(); ++j) {
                                JSONObject product = productList.getJSONObject(j);
                                projectString = product.optString("productname");
                                if (projectString != null && projectString.contains("VIP")) {
                                    tempBean.setVipFlag("1");
                                    break;
                                }
                            }
                        }
                        this.results.add(tempBean);
                    }
                }

                // Shown only when non-empty. If parsing throws partway, this step is skipped and
                // the beans already added stay in results without being shown.
                if (this.results.size() > 0) {
                    this.owner.showChannels(this.results, this.fragment, this.program);
                }
            } catch (Exception e1) {
                LogEx.e(XingMultiPlayController.TAG, e1.getMessage());
            }
        } else {
            // On failure, hand over a placeholder channel with the http protocol
            ChannelBean tempBean = new ChannelBean();
            tempBean.setProtocol("http");
            results.add(tempBean);
            this.owner.showChannels(this.results, this.fragment, this.program);
        }

        ((SupportActivity) owner.activity).hideLoading();
    }
}
