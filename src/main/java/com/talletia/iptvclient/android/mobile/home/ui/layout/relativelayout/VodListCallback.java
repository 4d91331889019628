/*
 * Applies a VOD list reply to the home view: it parses the JSON with Gson into vodList, gives it
 * to the adapter and refreshes, shows the view only when the list has entries, then notifies the
 * load listener. The return code is only logged, so every reply takes the same path.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.relativelayout;

import android.view.View;

import com.google.gson.Gson;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.javabean.SubscribeListBean;

class VodListCallback implements SDKVodMgr.OnVodListReturnListener {
    final HomeNewVodSubscribeView homeView;

    VodListCallback(HomeNewVodSubscribeView view) {
        this.homeView = view;
    }

    @Override
    public void onVodListReturn(String returncode, String errormsg, String data) {
        LogEx.d("HomeNewVodSubscribeView", " returncode : " + returncode + ", errormsg : " + errormsg + " , data : "
                + data);

        Gson gson = new Gson();
        // Gson yields null for null or empty data, which hides the view below; malformed JSON
        // throws and ends this callback before the listener is notified.
        homeView.vodList = gson.fromJson(data, SubscribeListBean.class);

        homeView.adapter.setProductList(homeView.vodList);
        homeView.adapter.notifyDataSetChanged();

        // A null bean, a null list and an empty list all hide the view.
        if (homeView.vodList != null && homeView.vodList.getList() != null && homeView.vodList.getList().size() > 0) {
            homeView.setVisibility(View.VISIBLE);
        } else {
            homeView.setVisibility(View.GONE);
        }

        // Reached whether the view was shown or hidden.
        if (homeView.loadListener != null) {
            homeView.loadListener.onLoaded();
        }
    }
}
