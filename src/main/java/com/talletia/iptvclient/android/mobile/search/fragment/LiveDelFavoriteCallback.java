/*
 * Handles the server's answer to a remove-favourite request for a live channel in search results.
 * On success it stores "0" in the channel's cover URL field, restores the normal icon and posts a
 * FavoriteChangeEvent, with no toast. On failure it shows a toast that appends the server's error
 * message.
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
 * 取消收藏的回调
 *
 */
class LiveDelFavoriteCallback implements SDKFavoriteMgr.OnDelFavoriteReturnListener {
    final SearchLiveFragment fragment;
    final ChannelDetail channel;
    final ImageView favoriteIcon;

    LiveDelFavoriteCallback(SearchLiveFragment fragment, ChannelDetail channel,
            ImageView icon)
    {
        this.fragment = fragment;
        this.channel = channel;
        this.favoriteIcon = icon;
    }

    @Override
    public void onDelFavoriteReturn(String returncode, String errormsg) {
        LogEx.d("BaseDAO", errormsg);
        // Any code other than "0", null included, fails; the flag stays "1", so the row still
        // counts as a favourite.
        if (!TextUtils.equals(returncode, "0")) {
            LogEx.w("BaseDAO", errormsg);
            ToastHelper
                    .getInstance().show(
                            StringResolver.getString(R.string.del_favourite_msg)
                                    + " " + errormsg);
        } else {
            // With "0", LiveFavoriteClickListener chooses add on the next tap.
            channel.setCoverUrl("0");
            // Resources come from the fragment's context field here.
            favoriteIcon.setImageDrawable(fragment.context.getResources().getDrawable(
                    R.drawable.video_detail_bottombtn_fav_normal));
            // 发出收藏已经改变事件
            EventBus.getDefault().post(new FavoriteChangeEvent());
        }
    }
}
