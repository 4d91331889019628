/*
 * Handles the prevue detail result. On code "0", each item in "data" becomes a PrevueBean that is
 * posted as a PlayPrevueEvent. A failing code or a parse error shows the same query-failed toast.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.iptvclient.android.common.eventbus.play.PlayPrevueEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

class PrevueDetailListener implements SDKPrevueMgr.OnPrevueDetailWithUrlReturnListener {
    final HomeHorizontalBigBannerView bannerView;

    PrevueDetailListener(HomeHorizontalBigBannerView view) {
        bannerView = view;
    }

    @Override
    public void onPrevueDetailWithUrlReturn(String resultCode, String resultDes,
                                            String dataPrevues) {
        // TextUtils.equals copes with a null result code, which takes the toast branch.
        if (TextUtils.equals(resultCode, "0")) {
            JSONArray items;
            try {
                JSONObject jb = new JSONObject(dataPrevues);
                items = jb.getJSONArray("data");

                int length = items.length();
                // One event is posted per item, in array order. If the second of two items fails
                // to parse, the first item's event has already gone out and the toast still
                // appears.
                for (int i=0; i<length; i++) {
                    JSONObject itemTmp = items.getJSONObject(i);
                    PrevueBean prevueBean = PrevueBean.getPrevueBeanFromJSon(itemTmp);
                    EventBus.getDefault().post(new PlayPrevueEvent(prevueBean));
                }
            } catch (Exception e) {
                // Both the log and the toast run for any exception, including one thrown while
                // building a bean.
                LogEx.e("HomeHorizontalBigBannerView", e.getMessage());
                ToastHelper.getInstance()
                        .show(R.string.query_tvod_info_fail);
            }
        } else {
            ToastHelper.getInstance()
                    .show(R.string.query_tvod_info_fail);
        }
    }
}
