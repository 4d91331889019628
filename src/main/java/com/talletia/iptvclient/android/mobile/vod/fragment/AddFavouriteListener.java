/*
 * Handles the SDK reply to an add-favourite request from the movie detail screen. On return code
 * "0" it marks vodBean as favourited, appends the item to this user's favourite list in
 * SDKCacheMgr, updates the detail view and posts FavoriteChangedEvent so other screens can reload;
 * any other code only shows a failure toast.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangedEvent;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class AddFavouriteListener implements SDKFavoriteMgr.OnAddFavoriteReturnListener {
    final DetailMovieInfoFragment fragment;

    AddFavouriteListener(DetailMovieInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddFavoriteReturn(String returnCode, String errorMsg) {
        // TextUtils.equals is null-safe, so a null return code falls through to the failure toast.
        if (TextUtils.equals(returnCode, "0")) {
            LogEx.d("DetailMovieInfoFragment", "add favourite success");
            this.fragment.vodBean.favorited = true;
            // The favourite cache key is the prefix plus the user id. The entry added is a new
            // VoDBean built from vodBean.
            ArrayList arrayList = (ArrayList) SDKCacheMgr.getAsObject(AppKeys.favoriteListKey + this.fragment.user.getUserId());
            if (arrayList != null) {
                // Nothing is appended when no list is cached for this user yet.
                arrayList.add(this.fragment.toVoDBean());
            }
            // The key is rebuilt the same way so the list is written back under the key it was
            // read from.
            SDKCacheMgr.put(AppKeys.favoriteListKey + this.fragment.user.getUserId(), arrayList);
            this.fragment.showFavouriteAdded();
            EventBus.getDefault().post(new FavoriteChangedEvent());
            return;
        }
        ToastHelper.getInstance().show(StringResolver.getString(R.string.add_favourite_msg5));
    }
}
