/*
 * Handles taps on today's prevue items by comparing the program's UTC start and end times with the
 * current time. A finished program is played back through a PlayPrevueEvent, and a running one
 * switches to its channel through a ChannelSelectEvent. Each of these also requests the TV tab. A
 * program not yet started only shows a toast.
 */
package com.talletia.iptvclient.android.mobile.home.ui.columnview;

import android.text.TextUtils;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.TimeUtil;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.play.PlayPrevueEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.TodayWatchPrevueBean;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 今日预告节目点击监听
 */
class PrevueItemClickListener implements AdapterView.OnItemClickListener
{
    private final TodayPrevueColumnView view;

    PrevueItemClickListener(TodayPrevueColumnView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view1, int position, long arg3)
    {
        // Only positions inside prevueItems are handled; other taps do nothing.
        if (position < view.prevueItems.size())
        {
            final TodayWatchPrevueBean bean = view.prevueItems.get(position);
            if (bean != null)
            {
                if (!NetworkUtil.isOperateTooFrequent())
                {
                    // The clock comes from TimeUtil.getNow unless the isUTCTime setting is present
                    // and not "0", in which case TimeUtil.getSysTime is used. An empty or missing
                    // setting keeps getNow.
                    String isUtc = UiFrameConfig.getValue("isUTCTime");
                    Date nowDate = TimeUtil.getNow();
                    if (!TextUtils.isEmpty(isUtc))
                    {
                        if (isUtc.equals("0"))
                        {
                            nowDate = TimeUtil.getNow();
                        }
                        else
                        {
                            nowDate = TimeUtil.getSysTime();
                        }

                    }
                    // Without both UTC times no decision can be made, so the tap is ignored
                    // silently.
                    if(TextUtils.isEmpty(bean.getUtcStartTime()) || TextUtils.isEmpty(bean.getUtcEndTime()))
                    {
                        return;
                    }

                    try
                    {
                        Date startDate = DateUtil.parseDateUtc(bean.getUtcStartTime(),
                                "yyyyMMddHHmmss");
                        Date endDate = DateUtil.parseDateUtc(bean.getUtcEndTime(),
                                "yyyyMMddHHmmss");
                        // Times that fail to parse show the same toast as a program that has not
                        // started yet.
                        if (startDate == null || endDate == null)
                        {
                            ToastHelper.getInstance().show(R.string.today_watch_menu_no_exists);
                            return;
                        }
                        // 已结束的节目回看，正在播放的节目切到对应频道
                        if (nowDate.getTime() > endDate.getTime())
                        {
                            EventBus.getDefault().post(
                                    new PlayPrevueEvent(view.toPrevueBean(bean)));
                            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                        }
                        else if (startDate.getTime() > nowDate.getTime())
                        {
                            ToastHelper.getInstance().show(R.string.today_watch_menu_no_exists);
                        }
                        else
                        {
                            EventBus.getDefault().post(new ChannelSelectEvent(bean.getChannelCode()));
                            EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
                        }
                    }
                    catch (Exception e)
                    {
                        // Exceptions from parsing or posting are only printed; the tap has no
                        // further effect.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
