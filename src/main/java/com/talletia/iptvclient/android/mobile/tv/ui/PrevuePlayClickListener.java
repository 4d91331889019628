/*
 * Plays the current preview clip. It does nothing when NetworkUtil.isOperateTooFrequent() is true
 * or no preview is loaded. Otherwise it builds a PlayRequestEvent from the preview code, a play
 * type chosen by whether the channel is live, and the selected channel's mixno. It then hands the
 * event straight to the player fragment of the hosting MainActivity.
 */
package com.talletia.iptvclient.android.mobile.tv.ui;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.player.PlayRequestEvent;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.MainActivity;

/**
     * 预览播放的回调方法
     */
    class PrevuePlayClickListener implements View.OnClickListener {

        final TVScheduleFragment fragment;

        PrevuePlayClickListener(TVScheduleFragment fragment) {

            this.fragment = fragment;

        }

        @Override
        public void onClick(View view) {
            if (NetworkUtil.isOperateTooFrequent() || fragment.prevue == null) {
                return;
            }
            //调用播放的方法
            PlayRequestEvent event = new PlayRequestEvent();
            event.setPrevueCode(fragment.prevue.getPrevuecode());
            //预览视频
            if (fragment.isLiveChannel) {
                event.setPlayType("0");
            } else {
                event.setPlayType("5");
            }
            //通道号
            event.setMixno(fragment.selectedChannel.getMixno());
            // The host activity must be a MainActivity or the cast throws; with no player
            // fragment, the request is dropped.
            PlayerFragment playerFragment = ((MainActivity) fragment.activity).getPlayerFragment();
            if (playerFragment != null) {
                playerFragment.play(event);
            }
        }
    }
