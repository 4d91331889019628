/*
 * Handles the SDK's reply to an add-favorite request from the series detail page. On success it
 * marks the title as a favorite and appends it to the per-user favorite list in SDKCacheMgr. It
 * then switches the favorite button to its selected look and posts FavoriteChangedEvent so other
 * views can refresh. Any other return code changes nothing.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangedEvent;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.manager.ThemeManager;

class AddFavoriteListener implements SDKFavoriteMgr.OnAddFavoriteReturnListener {
    private final DetailSeriesInfoFragment fragment;

    AddFavoriteListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddFavoriteReturn(String returnCode, String description) {
        // TextUtils.equals is null-safe, so a null return code fails the check and does not throw.
        if (TextUtils.equals(returnCode, "0")) {
            fragment.vodBean.favorited = true;
            // The cache key is favoriteListKey followed by the user id, so each user keeps a
            // separate list, and the list is written back under that same key.
            @SuppressWarnings("unchecked")
            ArrayList<VoDBean> favoriteList = (ArrayList<VoDBean>) SDKCacheMgr
                    .getAsObject(AppKeys.favoriteListKey + fragment.user.getUserId());
            if (favoriteList != null) {
                favoriteList.add(fragment.toVoDBean());
            }
            SDKCacheMgr.put(AppKeys.favoriteListKey + fragment.user.getUserId(), favoriteList);

            fragment.favoriteButton.setBackground(ThemeManager.getInstance().getDrawable(
                    R.drawable.function_fav_selected));
            fragment.activity.registerThemeAttr(fragment.favoriteButton, "background", R.drawable.function_fav_selected);

            EventBus.getDefault().post(new FavoriteChangedEvent());
        }
    }
}
