/*
 * Parses the VOD detail response for the HD screen and builds its two child panes. Each JSON entry
 * becomes a VideoDetailBean appended to fragment.videoList, while a definition-to-play-URL map is
 * collected across all entries. The first bean in videoList then has its program name shown and
 * receives that map as download URLs plus a default expiry. It is stored in the shared arguments
 * bundle that both the left DetailMovieFragment and the right DetailRecommendFragment_HD are
 * given.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class DetailMovieHdVodDetailListener implements SDKVodMgr.OnVodDetailWithUrlReturnListener {
    final DetailMovieFragment_HD fragment;

    DetailMovieHdVodDetailListener(DetailMovieFragment_HD detailMovieFragment_HD) {
        this.fragment = detailMovieFragment_HD;
    }

    @Override
    public void onVodDetailWithUrlReturn(String returncode, String errormsg, String data) {
        LogEx.d("DetailMovieFragment_HD", "returncode = " + returncode + " errormsg = " + errormsg + " data = " + data);
        JSONArray arry;
        // Any return code other than "0" is ignored: nothing is shown and videoList is left as it
        // was.
        if (TextUtils.equals(returncode, "0")) {
            try {

                // Drops a comma left before the closing bracket of the data array, so that ...},]}
                // becomes ...}]} and the array ends on its last object before JSONObject parses
                // it.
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
                        // The map is keyed by definition, so two entries with the same definition
                        // keep only the later entry's URL.
                        mp.put(bean.getDefinition(), bean.getPlayurl());

                        bean.setProductVIP("0");
                        // VIP defaults to "0" and becomes "1" at the first product whose name
                        // contains "VIP"; the inner loop stops at that match.
                        if (obj.has("productlist")) {
                            JSONArray productlistArr = obj.getJSONArray("productlist");
                            for (int j = 0; j < productlistArr.length(); j++) {
                                String productname = productlistArr.getJSONObject(j).optString("productname");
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

                // videoList is appended to here and not cleared, so its first element may come
                // from an earlier response.
                if (fragment.videoList.size() > 0) {
                    VideoDetailBean bean = fragment.videoList.get(0);
                    String programname = bean.getProgramname();
                    fragment.programNameView.setText(programname);
                    bean.setDownloadURL(mp);
                    if (TextUtils.isEmpty(bean.getExpiredtime())) {
                        bean.setExpiredtime("2099.01.01 00:00:00");
                    }
                    fragment.arguments.putSerializable("VodDetailBean", bean);
                    fragment.movieFragment = new DetailMovieFragment();
                    fragment.movieFragment.setArguments(fragment.arguments);
                    fragment.replaceFragment(R.id.movie_left_fragment_container_hd, fragment.movieFragment);
                    fragment.recommendFragment = new DetailRecommendFragment_HD();
                    fragment.recommendFragment.setArguments(fragment.arguments);
                    fragment.replaceFragment(R.id.movie_right_fragment_container_hd, fragment.recommendFragment);
                }
                return;
            } catch (Exception e) {
                LogEx.e("DetailMovieFragment_HD", e.getMessage());
            }
        }
    }
}
