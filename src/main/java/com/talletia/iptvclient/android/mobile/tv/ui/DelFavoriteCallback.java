/*
 * Handles the result of a remove-favorite request for the selected channel, mirroring
 * AddFavoriteCallback: only a return code of exactly "0" is success. Success clears the channel's
 * favorite flag to "0", returns whichever favorite icons exist to their normal look, and reloads
 * the live list. Failure logs the message and shows a failure toast. Unlike the add path, success
 * shows no toast.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import skin.loader.base.core.manager.ThemeManager;

    /**
     * 取消收藏
     */
    class DelFavoriteCallback implements SDKFavoriteMgr.OnDelFavoriteReturnListener {

        final TVScheduleFragment fragment;

        DelFavoriteCallback(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void onDelFavoriteReturn(String returncode, String errormsg) {
            LogEx.d(fragment.TAG, " del favorite channel , returncode : " + returncode + ", errormsg : " + errormsg);
            if (!TextUtils.equals(returncode, "0")) {
                LogEx.w(fragment.TAG, errormsg);
                ToastHelper.getInstance().show(R.string.del_favorite_channel_fail);
            } else {
                // With "0", FavoriteClickListener adds the channel again on the next click instead
                // of removing it.
                fragment.selectedChannel.setIsfavourite("0");
                if (fragment.favoriteButton != null) {
                    fragment.favoriteButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.function_fav_normal));
                }
                if (fragment.favoriteImageView != null) {
                    fragment.favoriteImageView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.video_detail_bottombtn_fav_normal));
                }
                fragment.loadLiveChannels();
            }
        }
    }
