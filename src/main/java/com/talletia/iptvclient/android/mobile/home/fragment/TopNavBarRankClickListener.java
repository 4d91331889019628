package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.vod.fragment.PlayRankListFragment;
import com.talletia.iptvclient.android.mobile.vod.fragment.SelectedRankListFragment;

/**
 * The VOD bar's ranking entries: the play ranking lists (week / month / total), or the hand-picked
 * ranking list. The page becomes the bar's target and TopNavBarHandler opens it (message 0).
 */
class TopNavBarRankClickListener implements View.OnClickListener {
    final CommonAnhuiTopNavBarFragment owner;
    final boolean selected;

    TopNavBarRankClickListener(CommonAnhuiTopNavBarFragment owner, boolean selected) {
        this.owner = owner;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        owner.targetFragment = selected ? new SelectedRankListFragment() : new PlayRankListFragment();
        owner.handler.sendEmptyMessage(0);
    }
}
