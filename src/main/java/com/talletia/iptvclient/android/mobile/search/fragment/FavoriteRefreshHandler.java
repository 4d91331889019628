/*
 * On message 0, once both the search and the favorite load have finished, clears isLoading, marks
 * search results that match a favorite channel and refreshes the adapter.
 */
package com.talletia.iptvclient.android.mobile.search.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.javabean.models.Channel;

import java.util.Iterator;

class FavoriteRefreshHandler extends Handler {
    final SearchLiveFragment fragment;

    FavoriteRefreshHandler(SearchLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message view) {
        // A set flag means a reply is still pending; each callback sends message 0 again after
        // clearing its flag, so the work runs once both are done.
        if (view.what != 0 || this.fragment.isSearching || this.fragment.isLoadingFavorites) {
            return;
        }
        this.fragment.isLoading = false;
        // Flag every search result whose code matches a favorite channel
        for (ChannelDetail result : this.fragment.searchResults) {
            Iterator<Channel> it = this.fragment.favoriteChannels.iterator();
            while (true) {
                if (it.hasNext()) {
                    // Result program codes are compared with channel codes: with favorites A and
                    // B, result A gets "1" and result C keeps its cover URL.
                    if (TextUtils.equals(result.getProgramCode(), it.next().getChannelcode())) {
                        result.setCoverUrl("1");
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
