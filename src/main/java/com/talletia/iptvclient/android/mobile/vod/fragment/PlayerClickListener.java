/*
 * On a play tap, builds a DataChangedEvent with the series content code and content type "2" and
 * hands it straight to the PlayerFragment found by tag. Taps that NetworkUtil flags as too
 * frequent are skipped.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 
 * 播放按钮
 *
 */
class PlayerClickListener implements View.OnClickListener 
{
	final DetailSeriesInfoFragment owner;

	PlayerClickListener(DetailSeriesInfoFragment fragment) {
      owner = fragment;
    }
	@Override
	public void onClick(View v) {
        if (NetworkUtil.isOperateTooFrequent())
        {
            return;
        }
        // 通知播放器数据改变
        com.talletia.iptvclient.android.common.eventbus.player.DataChangedEvent datachanged = new com.talletia.iptvclient.android.common.eventbus.player.DataChangedEvent();
        // With no series bean the event is still delivered, only without a content code or type.
        if (owner.seriesBean != null)
        {
            datachanged.setContentCode(owner.seriesBean.getContentcode());
            datachanged.setContentType("2");
        }
        // The lookup uses the tag "PlayerFragment"; if no such fragment is attached, the event is
        // dropped.
        PlayerFragment fragment = (PlayerFragment) owner.getFragmentManager().findFragmentByTag("PlayerFragment");
        if (fragment != null)
        {
            fragment.onDataChanged(datachanged);
        }
	}

};
