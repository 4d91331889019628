/*
 * Handles a tap on a schedule row's play control. Each tap first posts a BackPressedEvent. It then
 * gives the tap to the adapter's intercept handler, drops it while MainActivity blocks clicks, or
 * plays the program.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.multi.BackPressedEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放节目点击事件监听器
 */
class ProgramPlayClickListener implements View.OnClickListener {

    private final TvScheduleAdapter adapter;
    private final PrevueBean prevue;
    private final TvScheduleAdapter.ProgramViewHolder holder;

    ProgramPlayClickListener(TvScheduleAdapter adapter,
                             PrevueBean prevue,
                             TvScheduleAdapter.ProgramViewHolder holder) {
        this.adapter = adapter;
        this.prevue = prevue;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new BackPressedEvent());
        
        // Interception is checked before the click block, so an intercepted tap is handled even
        // while MainActivity blocks clicks.
        if (adapter.interceptClick) {
            adapter.onInterceptedClick(prevue, holder);
        } else if (adapter.context instanceof MainActivity && ((MainActivity) adapter.context).isClickBlocked()) {

        } else {
            adapter.playProgram(view, prevue, holder);
        }
    }
}
