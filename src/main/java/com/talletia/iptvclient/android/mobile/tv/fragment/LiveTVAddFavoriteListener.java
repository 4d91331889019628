/*
 * Handles the reply to an add-favorite request for the live TV fragment's current channel. On
 * success it marks the channel as a favorite, switches the favorite button to its selected
 * artwork, shows a toast and asks the fragment to refresh its favorite state; on failure it only
 * logs and shows an error toast.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class LiveTVAddFavoriteListener implements SDKFavoriteMgr.OnAddFavoriteReturnListener {
    final LiveTVFragment fragment;

    LiveTVAddFavoriteListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddFavoriteReturn(String strReturnCode, String strErrormsg) {
        LogEx.d(fragment.TAG, "onAddFavoriteReturn returncode=" + strReturnCode + " errormsg=" + strErrormsg);
        // A return code of "0" means success; TextUtils.equals treats a null code as failure, so
        // the channel and button stay unchanged.
        if (TextUtils.equals(strReturnCode, "0")) {
            fragment.currentChannel.setIsfavourite("1");
            if (fragment.favoriteButton != null) {
                Drawable drawable = ThemeManager.getInstance().getDrawable(R.drawable.function_fav_selected);
                fragment.favoriteButton.setBackground(drawable);
                // Registering the theme attribute makes a later skin change reapply the selected
                // drawable instead of reverting the button.
                fragment.activity.registerThemeAttr(fragment.favoriteButton, "background", R.drawable.function_fav_selected);
            }
            ToastHelper.getInstance().show(R.string.channel_favorite_success);
            fragment.refreshFavoriteState();
        } else {
            LogEx.w(fragment.TAG, strErrormsg);
            ToastHelper.getInstance().show(R.string.add_favourite_msg5);
        }
    }
}
