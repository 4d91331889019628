/*
 * Handles the reply to a remove-favorite request for the current channel, mirroring the add
 * handler but without a success toast. On success the channel is marked "0", the button gets the
 * normal artwork and the fragment refreshes its favorite state.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import skin.loader.base.core.manager.ThemeManager;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

class LiveTVDelFavoriteListener implements SDKFavoriteMgr.OnDelFavoriteReturnListener {
    final LiveTVFragment fragment;

    LiveTVDelFavoriteListener(LiveTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelFavoriteReturn(String strReturnCode, String strErrormsg) {
        LogEx.d(fragment.TAG, " del favorite channel , returncode : " + strReturnCode + ", errormsg : " + strErrormsg);
        // Any code other than "0", null included, leaves the channel flag and the button as they
        // were.
        if (!TextUtils.equals(strReturnCode, "0")) {
            LogEx.w(fragment.TAG, strErrormsg);
            ToastHelper.getInstance().show(R.string.del_favorite_channel_fail);
            return;
        }
        fragment.currentChannel.setIsfavourite("0");
        if (fragment.favoriteButton != null) {
            Drawable drawable = ThemeManager.getInstance().getDrawable(R.drawable.function_fav_normal);
            fragment.favoriteButton.setBackground(drawable);
            // Registered so that a skin change redraws the button with the normal, unselected
            // drawable.
            fragment.activity.registerThemeAttr(fragment.favoriteButton, "background", R.drawable.function_fav_normal);
        }
        fragment.refreshFavoriteState();
    }
}
