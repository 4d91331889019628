/*
 * Handles the reply to a delete-favorite request, the reverse of the add path. On a "0" code it
 * clears the favorited flag and passes the program code to deleleCacheInfo. It then restores the
 * normal favorite drawable and posts FavoriteChangedEvent.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangedEvent;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.manager.ThemeManager;

class DelFavoriteListener implements SDKFavoriteMgr.OnDelFavoriteReturnListener {
    private final DetailSeriesInfoFragment fragment;

    DelFavoriteListener(DetailSeriesInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelFavoriteReturn(String returnCode, String description) {
        if (TextUtils.equals(returnCode, "0")) {
            fragment.vodBean.favorited = false;
            fragment.deleleCacheInfo(fragment.vodBean.getProgramCode());
            fragment.favoriteButton.setBackground(ThemeManager.getInstance().getDrawable(
                    R.drawable.function_fav_normal));
            // The drawable is also registered as the button's "background" theme attribute, so the
            // activity's theming stays in step with the setBackground call just above.
            fragment.activity.registerThemeAttr(fragment.favoriteButton, "background",
                    R.drawable.function_fav_normal);
            EventBus.getDefault().post(new FavoriteChangedEvent());

        }
    }
}
