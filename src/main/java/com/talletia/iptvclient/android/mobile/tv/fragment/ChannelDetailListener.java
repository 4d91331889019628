/*
 * Handles the channel detail response. Each entry of the "data" array is parsed into a
 * ChannelBean, flagged VIP when any product name contains "VIP", and appended to the fragment's
 * channelList. It then requests the current prevue for the same channel codes. PrevueListener
 * finishes the chain by calling onDetailLoaded; a parse failure here calls onDetailLoaded directly
 * instead.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDetailListener implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    final TvFragmentHD fragment;
    /**
     * These codes are passed through unchanged as the "channelcodes" form value of the follow-up
     * prevue request.
     */
    final String channelCodes;

    ChannelDetailListener(TvFragmentHD fragment, String channelCodes) {
        this.fragment = fragment;
        this.channelCodes = channelCodes;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String resultMsg, String errMsg, String msg) {
        LogEx.d(this.fragment.tag, "getChannelDetailWithURl returncode= " + resultMsg + "  errmsg " + errMsg + "  msg " + msg);
        // Any result other than "0" ends here without calling onDetailLoaded.
        if ("0".equals(resultMsg)) {
            try {
                JSONObject json = new JSONObject(msg);
                JSONArray jsonArray = json.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonChannel = jsonArray.getJSONObject(i);
                    ChannelBean channelTmp = ChannelBean.fromJson(jsonChannel);
                    // Entries for which fromJson returns null are skipped and not added.
                    if (channelTmp != null) {
                        // The default of "0" means that a channel with no productList, or with no
                        // matching product, stays non-VIP.
                        channelTmp.setVip("0");
                        if (jsonChannel.has("productList")) {
                            JSONArray productList = jsonChannel.getJSONArray("productList");
                            for (int j = 0; j < productList.length(); j++) {
                                String name = productList.getJSONObject(j).optString("productname");
                                // Example: product names "Basic" and "VIP Sports" set the channel
                                // to "1" at the second entry, and the break stops the scan there.
                                if (name != null && name.contains("VIP")) {
                                    channelTmp.setVip("1");
                                    break;
                                }
                            }
                        }
                        // Channels are appended without clearing the list, so a repeated response
                        // adds them again.
                        this.fragment.channelList.add(channelTmp);
                    }
                }
                HashMap<String, String> form = new HashMap<>();
                form.put("channelcodes", this.channelCodes);
                new SDKPrevueMgr().getCurrentPrevue(form, new PrevueListener(this));
            } catch (Exception e) {
                LogEx.e(this.fragment.tag, "onChannelDetailWithUrlReturn" + e.getMessage());
                // Channels parsed before the failure stay in channelList.
                this.fragment.onDetailLoaded();
            }
        }
    }
}
