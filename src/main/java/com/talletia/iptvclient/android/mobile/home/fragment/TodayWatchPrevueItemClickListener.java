/*
 * Decides what tapping one prevue row does by comparing the current time with the programme's UTC
 * start and end. A finished programme is sent for prevue playback, a running one selects its live
 * channel, and a future one only shows a toast. Both playback paths pop the list fragment and then
 * post events that switch to the TV tab. Each action is skipped when
 * NetworkUtil.isOperateTooFrequent() returns true.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.TimeUtil;
import com.talletia.iptvclient.android.common.javabean.TodayWatchPrevueBean;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.play.PlayPrevueEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;

class TodayWatchPrevueItemClickListener implements View.OnClickListener {
    final TodayWatchPrevueListFragment fragment;
    /**
     * The row this listener was built for. It stays fixed for the listener's lifetime.
     */
    final TodayWatchPrevueBean bean;

    TodayWatchPrevueItemClickListener(TodayWatchPrevueListFragment fragment, TodayWatchPrevueBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // This is the default when utcMode is empty. With mode "0" the same clock is read again,
        // and any other mode uses the system time.
        Date nowDate = TimeUtil.getNow();//添加设备date
        // "0" uses TimeUtil.getNow(), any other mode the system time
        if (!TextUtils.isEmpty(fragment.utcMode)) {
            if (fragment.utcMode.equals("0")) {
                nowDate = TimeUtil.getNow();
            } else {
                nowDate = TimeUtil.getSysTime();
            }
        }
        // A row missing either time does nothing on tap.
        if (!TextUtils.isEmpty(bean.getUtcStartTime()) && !TextUtils.isEmpty(bean.getUtcEndTime())) {
            try {
                // Both times are parsed as UTC from 14-digit yyyyMMddHHmmss text. A null result
                // from either parse ends the click silently.
                Date startDate = DateUtil.parseDateUtc(bean.getUtcStartTime(), "yyyyMMddHHmmss");
                Date endDate = DateUtil.parseDateUtc(bean.getUtcEndTime(), "yyyyMMddHHmmss");
                if (startDate == null || endDate == null) {
                    return;
                }
                // Example with start 8:00 and end 9:00. At 9:30 the programme is played back. At
                // 7:30 only the toast shows. At 8:30, or exactly at 8:00 or 9:00, the live channel
                // is selected, because both comparisons are strict.
                if (nowDate.getTime() > endDate.getTime()) {//回看
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        fragment.pop();
                        // pop() runs before the events are posted, and the prevue event is posted
                        // before the tab switch.
                        EventBus.getDefault().post(new PlayPrevueEvent(TodayWatchPrevueListFragment.toPrevue(fragment, bean)));
                        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                    }
                } else if (startDate.getTime() > nowDate.getTime()) {
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        ToastHelper.getInstance().show(R.string.today_watch_menu_no_exists);
                    }
                } else {//直播
                    if (!NetworkUtil.isOperateTooFrequent()) {
                        fragment.pop();
                        // The live path passes only the channel code. The programme's own times
                        // are not sent.
                        EventBus.getDefault().post(new ChannelSelectEvent(bean.getChannelCode()));
                        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                    }
                }
            } catch (Exception e) {
                // A parse exception is printed and swallowed, so the tap simply has no effect.
                e.printStackTrace();
            }
        }
    }
}
