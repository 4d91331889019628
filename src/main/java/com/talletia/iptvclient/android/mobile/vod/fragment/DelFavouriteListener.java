package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the delete-favourite reply. Only code "0" changes state; any other code is ignored, with
 * no toast.
 */
class DelFavouriteListener implements SDKFavoriteMgr.OnDelFavoriteReturnListener {
    final DetailMovieInfoFragment fragment;

    DelFavouriteListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelFavoriteReturn(String str, String str1) {
        if (TextUtils.equals(str, "0")) {
            this.fragment.vodBean.setIsfavourite("0");
            // The cached entry is removed by program code, while the add side keys the list by VoD
            // id.
            DetailMovieInfoFragment.removeFromFavouriteCache(this.fragment, this.fragment.vodBean.getProgramcode());
            this.fragment.showFavouriteRemoved();
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
    }
}
