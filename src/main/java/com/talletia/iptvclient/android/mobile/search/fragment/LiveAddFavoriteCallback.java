/*
 * Handles the server's answer to an add-favourite request for a live channel shown in search
 * results. On success it marks the channel as a favourite by storing "1" in its cover URL field,
 * switches the row's icon to the focused favourite drawable, shows a success toast and posts a
 * FavoriteChangeEvent. On failure it only logs and shows an error toast.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.favorite.FavoriteChangeEvent;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加直播收藏的回调
 *
 */
class LiveAddFavoriteCallback implements SDKFavoriteMgr.OnAddFavoriteReturnListener {
    /**
     * The fragment supplies the resources for the icon drawable; the channel and icon are the row
     * that was tapped.
     */
    final SearchLiveFragment fragment;
    final ChannelDetail channel;
    final ImageView favoriteIcon;

    LiveAddFavoriteCallback(SearchLiveFragment fragment, ChannelDetail channel, ImageView icon) {
        this.fragment = fragment;
        this.channel = channel;
        this.favoriteIcon = icon;
    }

    @Override
    public void onAddFavoriteReturn(String returncode, String errormsg) {
        LogEx.d("BaseDAO", errormsg);
        // Any return code other than "0", null included, counts as failure; the flag and icon stay
        // unchanged, so the next tap tries to add again.
        if (!TextUtils.equals(returncode, "0")) {
            LogEx.w("BaseDAO", errormsg);
            ToastHelper
                    .getInstance().show(
                            StringResolver.getString(R.string.add_favourite_msg5));
        } else {
            // LiveFavoriteClickListener reads this field as the favourite flag, so "1" makes the
            // next tap remove the favourite.
            channel.setCoverUrl("1");
            favoriteIcon.setImageDrawable(fragment.getResources().getDrawable(
                    R.drawable.video_detail_bottombtn_fav_focus));
            ToastHelper.getInstance().show(
                    StringResolver
                            .getString(R.string.channel_favorite_success));
            // 发出收藏已经改变事件
            EventBus.getDefault().post(new FavoriteChangeEvent());
        }
    }
}
