/*
 * Fills the current programme names into one page of the full-screen channel list, then redraws
 * it. A page is 20 rows, so page 1 covers rows 20 to 39.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import android.text.TextUtils;

import com.talletia.iptvclient.common.prevue.PrevueBatchManager;
import com.talletia.iptvclient.common.prevue.PrevueItem;

import java.util.List;

/**
 * Current programmes of one page (20 rows) of the full-screen channel list: each row shows its
 * channel's programme.
 */
class ChannelPrevueCallback implements PrevueBatchManager.PrevueBatchCallback {
    final PlayerFragment fragment;
    final int page;

    ChannelPrevueCallback(PlayerFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResult(int returnCode, String errorMsg, List<PrevueItem> prevues) {
        if (prevues != null) {
            int first = page * 20;
            // This stops at the end of the answer or the end of the list, whichever comes first.
            // On the last, short page, extra results are ignored.
            for (int i = 0; i < prevues.size() && first + i < fragment.channelList.size(); i++) {
                String name = prevues.get(i).getPrevueName();
                // An empty name or the literal text "null" shows as a blank row.
                fragment.channelList.get(first + i).setPrevuename(TextUtils.isEmpty(name) || "null".equals(name) ? "" : name);
            }
        }
        // This redraws even when the answer held no programmes.
        fragment.refreshView();
    }
}
