/*
 * Handles the SDK reply to a remove-favourite request: on return code "0" it clears the favourited
 * flag, drops the item from the cached favourite list, updates the view and posts
 * FavoriteChangedEvent.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangedEvent;

import org.greenrobot.eventbus.EventBus;

class DelFavouriteListener implements SDKFavoriteMgr.OnDelFavoriteReturnListener {
    final DetailMovieInfoFragment fragment;

    DelFavouriteListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelFavoriteReturn(String returnCode, String errorMsg) {
        // Any other code is ignored silently, unlike the add path, which shows a toast.
        if (TextUtils.equals(returnCode, "0")) {
            this.fragment.vodBean.favorited = false;
            // The cached entry is removed by program code.
            DetailMovieInfoFragment.removeFromFavouriteCache(this.fragment, this.fragment.vodBean.getProgramCode());
            this.fragment.showFavouriteRemoved();
            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
    }
}
