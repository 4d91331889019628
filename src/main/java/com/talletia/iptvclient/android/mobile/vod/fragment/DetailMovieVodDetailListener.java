/*
 * Parses the VOD detail response for the phone detail screen and fills the fragment with it. Each
 * entry becomes a VideoDetailBean that is bound to the fragment, flagged for VIP and appended to
 * videoList, while definitions are mapped to play URLs. Once videoList is non-empty, playback may
 * start. The first bean then receives the URL map and a default expiry, and the fragment displays
 * and refreshes that bean.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailMovieVodDetailListener implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final DetailMovieFragment fragment;

    DetailMovieVodDetailListener(DetailMovieFragment detailMovieFragment) {
        this.fragment = detailMovieFragment;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returncode, String errormsg, String data) {
        LogEx.d("DetailMovieFragment", "returncode : " + returncode + ", errormsg : " + errormsg + ",data : " + data);
        JSONArray arry;
        // A return code other than "0" leaves the fragment untouched.
        if (TextUtils.equals(returncode, "0")) {
            try {

                // Removes a comma before the closing bracket so the data array ends on its last
                // object before parsing.
                if (data.contains("},]}")) {
                    data = data.replace("},]}", "}]}");

                }
                JSONObject result = new JSONObject(data);
                arry = result.getJSONArray("data");
                HashMap<String, String> mp = new HashMap<>();
                for (int i = 0; i < arry.length(); i++) {
                    JSONObject obj = arry.getJSONObject(i);
                    VideoDetailBean bean = VideoDetailBean.getVideoDetailBeanFromJSon(obj);
                    if (bean != null) {
                        // bindVideoDetail runs for every bean, before the VIP flag below is set.
                        fragment.bindVideoDetail(bean);
                        mp.put(bean.getDefinition(), bean.getPlayurl());
                        bean.setProductVIP("0");
                        if (obj.has("productlist")) {
                            JSONArray productlistArr = obj.getJSONArray("productlist");
                            for (int j = 0; j < productlistArr.length(); j++) {
                                String productname = productlistArr.getJSONObject(j).optString("productname");
                                // The VIP flag becomes "1" at the first product name containing
                                // "VIP", and the scan stops there.
                                if (productname == null || !productname.contains("VIP")) {
                                } else {
                                    bean.setProductVIP("1");
                                    break;
                                }
                            }
                        }
                        fragment.videoList.add(bean);
                    }
                }


                if (fragment.videoList.size() > 0) {
                    // Playback starts only when the config property isShow reads exactly "1". It
                    // starts before the download map and expiry are set on the first bean.
                    if ("1".equals(ConfigMgr.readPropertie("isShow"))) {
                        LogEx.d("DetailMovieFragment", "startPlay mingvewPlay startPlay()");
                        fragment.startPlay();
                    }
                    VideoDetailBean bean = fragment.videoList.get(0);

                    bean.setDownloadURL(mp);
                    if (TextUtils.isEmpty(bean.getExpiredtime())) {
                        bean.setExpiredtime("2099.01.01 00:00:00");
                    }
                    // applyVideoDetail is skipped only when isShow is "1" and the activity is in
                    // portrait; showVideoDetail and refreshDetail run in every case.
                    if (!("1".equals(ConfigMgr.readPropertie("isShow")) && BaseApp.isPortrait(fragment.activity))) {
                        DetailMovieFragment.applyVideoDetail(fragment, bean);
                    }
                    fragment.showVideoDetail(bean);
                    fragment.refreshDetail();

                }
            } catch (Exception e) {
                // A malformed response is only logged; beans already bound and added remain.
                LogEx.e("DetailMovieFragment", e.getMessage());
            }
        }
    }
}
