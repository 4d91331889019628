/*
 * Callback for a series head info request. On result code "0" it parses the response JSON, builds
 * a SeriesHeadBean from the first entry of the "data" array and picks a poster URL. When the
 * layout's seriesType is "2" and a context exists, it loads that poster into posterView with
 * Glide. Any exception during parsing or loading is caught and logged, and other result codes are
 * ignored.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.SeriesHeadBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SeriesHeadCallback implements SDKVodMgr.OnSeriesHeadInfoReturnListener {
    final RemotePlayControlLayout layout;

    SeriesHeadCallback(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSeriesHeadInfoReturn(String resultCode, String desc, String responseString) {
        if (TextUtils.equals(resultCode, "0")) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // An empty data array leaves the poster unchanged.
                if (jsonArray.length() > 0) {
                    SeriesHeadBean seriesHead = SeriesHeadBean.getSeriesHeadBeanFromJSon(jsonArray.getJSONObject(0));
                    if (seriesHead != null) {
                        String url = DensityUtils.getPosterUrl(3, seriesHead.getPosterfilelist());
                        if (!TextUtils.isEmpty(url)) {
                            // The part of the URL from the first "/image" onward is appended to
                            // the image server URL; for example, "a/b/image/p.jpg" gives the base
                            // plus "/image/p.jpg". If "/image" is absent, indexOf returns -1 and
                            // substring throws, and the catch block logs the error.
                            int start = url.indexOf("/image", 0);
                            final String path = CookieHelper.getImageServerUrl() + url.substring(start);
                            if ("2".equals(layout.seriesType)) {
                                if (layout.context != null) {
                                    com.bumptech.glide.Glide.with(layout.context)
                                            .load(path)
                                            .error(R.drawable.default_poster_thumb)
                                            .crossFade(300)
                                            .into(layout.posterView);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LogEx.e("RemotePlayControlLayout", e.getMessage());
            }
        }
    }
}
