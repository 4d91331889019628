/*
 * Toggles a live channel's favourite state when its favourite button is tapped. A logged-out user
 * gets a login dialog instead, and taps rejected by the fragment's operate limit are dropped.
 * Otherwise the channel's cover URL flag chooses between SearchLiveFragment.removeFavorite and
 * addFavorite, whose callbacks then update that flag and the holder's icon.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
 * 直播收藏/取消收藏按钮点击监听器
 * 
 */
class LiveFavoriteClickListener implements View.OnClickListener
{
    final SearchLiveFragment.LiveCallback callback;
    final ChannelDetail channel;
    final SearchLiveFragment.LiveViewHolder holder;

    LiveFavoriteClickListener(SearchLiveFragment.LiveCallback callback, ChannelDetail channel,
            SearchLiveFragment.LiveViewHolder holder)
    {
        this.callback = callback;
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean isLoggedIn = LoginManager.isLoggedIn();
        // Logged-out taps never reach a favourite request; the login dialog opens only when
        // NetworkUtil does not report the operation as too frequent.
        if (!isLoggedIn) {
            boolean isOperationFrequent = NetworkUtil.isOperateTooFrequent();
            if (!isOperationFrequent) {
                AlertDialogs.showLoginDialog(callback.fragment.context, false);
            }
            return;
        }
        // Checked after the login test, so logged-out taps never call isOperateLimited.
        if (SearchLiveFragment.isOperateLimited(callback.fragment, 1000)) {
            return;
        }
        String favStatus = channel.getCoverUrl();
        // Only an exact "1" means favourite; null, "0" or any other value leads to an add.
        if (TextUtils.equals(favStatus, "1")) {
            SearchLiveFragment.removeFavorite(callback.fragment, channel, holder.favoriteIcon);
        } else {
            SearchLiveFragment.addFavorite(callback.fragment, channel, holder.favoriteIcon);
        }
    }
}
