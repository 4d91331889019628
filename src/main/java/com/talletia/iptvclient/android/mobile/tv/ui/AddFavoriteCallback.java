/*
 * Handles the result of an add-favorite request for the fragment's selected channel. Only a return
 * code of exactly "0" counts as success; anything else, including null, is treated as failure. On
 * success it flags the channel as favorited, switches whichever favorite icons exist to their
 * selected look, shows a success toast and reloads the live channel list.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import skin.loader.base.core.manager.ThemeManager;

    /**
     * 添加收藏
     */
    class AddFavoriteCallback implements SDKFavoriteMgr.OnAddFavoriteReturnListener {

        final TVScheduleFragment fragment;

        AddFavoriteCallback(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }


        @Override
        public void onAddFavoriteReturn(String returncode, String errormsg) {
            // Logged before branching, so both outcomes leave a trace with the raw code and
            // message.
            LogEx.d(fragment.TAG, "onAddFavoriteReturn returncode=" + returncode + " errormsg=" + errormsg);
            if (!TextUtils.equals(returncode, "0")) {
                LogEx.w(fragment.TAG, errormsg);
                ToastHelper.getInstance().show(R.string.add_favourite_msg5);
            } else {
                // The "1" flag is what FavoriteClickListener reads to decide that the next click
                // removes the favorite instead of adding it.
                fragment.selectedChannel.setIsfavourite("1");
                // Either view may be absent, so each is null-checked on its own and only the
                // present ones are updated.
                if (fragment.favoriteButton != null) {
                    fragment.favoriteButton.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.function_fav_selected));
                }
                if (fragment.favoriteImageView != null) {
                    fragment.favoriteImageView.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.video_detail_bottombtn_fav_focus));
                }
                ToastHelper.getInstance().show(R.string.channel_favorite_success);
                fragment.loadLiveChannels();
            }
        }
    }
