/*
 * Receives the SDK's home banner result and parses its "data" array into the view's shared banners
 * list, keeping at most 10 BannerBean entries. It then passes the list to updateBanners and calls
 * the view's listener. These last two steps run whatever the outcome. After a non-zero code the
 * earlier list contents stay; after a parse error the list holds what was parsed before the error.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.homepage.SDKHomePageMgr;
import com.talletia.iptvclient.android.common.javabean.models.BannerBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerReturnListener implements SDKHomePageMgr.OnHomeBannerReturnListener {
    final HomeHorizontalBigBannerView bannerView;

    BannerReturnListener(HomeHorizontalBigBannerView view) {
        bannerView = view;
    }

    @Override
    public void onHomeBannerReturn(String resultCode, String resultDes, String dataBans) {
        // Only result code "0" counts as success; TextUtils.equals also copes with a null code.
        if (TextUtils.equals("0", resultCode)) {
            JSONArray items;
            try {
                JSONObject bannerItems = new JSONObject(dataBans);
                items = bannerItems.getJSONArray("data");
                LogEx.d("HomeHorizontalBigBannerView", "sdkQueryBannerData bannerItem=" + items.toString());

                // The existing list object is reused, so anything bound to it keeps the same
                // reference. It is emptied, and the adapter is told at once, before the refill.
                if(bannerView.banners != null){
                    bannerView.banners.clear();
                    if(bannerView.bannerAdapter != null){
                        bannerView.bannerAdapter.notifyDataSetChanged();
                    }
                }
                else{
                    bannerView.banners = new ArrayList<BannerBean>();
                }

                // Parsing stops at the tenth banner, e.g. with 15 items in "data" only items 0 to
                // 9 are kept. An item that fails to parse throws and ends the loop, and the items
                // added before it stay.
                int length = items.length();
                for (int i=0; i<length; i++) {
                    JSONObject itemTmp = items.getJSONObject(i);
                    BannerBean bannerTmp = BannerBean.fromJson(itemTmp);
                    //show 10 banners
                    if(bannerView.banners != null){
                        bannerView.banners.add(bannerTmp);
                        if(bannerView.banners.size() >= 10){
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            LogEx.e("HomeHorizontalBigBannerView", "onHomeBannerReturn fiald errorcode=" + resultCode + " ErrorMsg=" + resultDes);
        }

        // When the query failed and no list existed yet, an empty one is made, so updateBanners
        // always gets a non-null list.
        if(bannerView.banners == null){
            bannerView.banners = new ArrayList<BannerBean>();
        }

        bannerView.updateBanners(bannerView.banners);

        // The listener is called after every result, success or failure, so it works as a
        // completion signal.
        if (bannerView.listener != null){
            bannerView.listener.onBannersLoaded();
        }
    }
}
