/*
 * First step of a two-request chain: parses the channel-detail response into
 * TvMainFragment.channelList, marking each channel VIP or not. It then requests the current
 * program for the given channel codes through CurrentPrevueCallback, which refreshes the fragment
 * with the stored autoPlay flag. A non-"0" return code does nothing, leaving the list untouched
 * with no refresh. A JSON error stops parsing, leaves the list cleared or partly filled, and skips
 * the program request.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 详细信息
 *
 */

class ChannelDetailWithPrevueCallback implements SDKChannelMgr.OnChannelDetailWithUrlReturnListener {
    /**
     * 主体
     */
    final TvMainFragment fragment;

    /**
     * 频道CODE
     */
    final String channelCodes;

    /**
     * 是否自动播放
     */
    final boolean autoPlay;

    /**
     * 构造函数
     */
    ChannelDetailWithPrevueCallback(TvMainFragment fragment, String channelCodes, boolean autoPlay) {
        this.fragment = fragment;
        this.channelCodes = channelCodes;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onChannelDetailWithUrlReturn(String returncode, String errormsg, String jsp) {
        LogEx.d(fragment.logTag, "getChannelDetailWithURl returncode= " + returncode + "  " +
                "errmsg " + errormsg + "  msg " + jsp);
        if ("0".equals(returncode)) {
            // The list is emptied before parsing so the response replaces, rather than appends to,
            // the previous channels.
            if (fragment.channelList != null) {
                fragment.channelList.clear();
            } else {
                fragment.channelList = new ArrayList<>();
            }

            try {
                JSONObject jsonObj = new JSONObject(jsp);
                JSONArray datas = jsonObj.getJSONArray("data");
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject js = datas.getJSONObject(i);
                    ChannelBean channel = ChannelBean.fromJson(js);
                    if (channel != null) {

                        // Each channel defaults to non-VIP ("0"). It becomes "1" as soon as one
                        // productList entry has a product name containing "VIP", such as "Sports
                        // VIP Pack", and the search stops at that first match.
                        channel.setVipFlag("0");

                        if (js.has("productList")) {
                            JSONArray products = js.getJSONArray("productList");

                            for (int j = 0; j < products.length(); j++) {
                                JSONObject product = products.getJSONObject(j);
                                String productName = product.optString("productname");
                                if (productName != null && productName.contains("VIP")) {
                                    channel.setVipFlag("1");
                                    break;
                                }
                            }
                        }

                        fragment.channelList.add(channel);
                    }
                }

                // The current-program request is sent only after the whole data array has parsed
                // without an exception.
                HashMap<String, String> params = new HashMap<>();
                params.put("channelcodes", channelCodes);
                new SDKPrevueMgr().getCurrentPrevue(params, new CurrentPrevueCallback(this));

            } catch (Exception e) {
                LogEx.e(fragment.logTag, e.getMessage());
            }
        }
    }
}
