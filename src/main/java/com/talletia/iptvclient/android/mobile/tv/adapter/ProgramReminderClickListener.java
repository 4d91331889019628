/*
 * Handles a tap on a schedule row's reminder control. If privacy protection is on, it shows the
 * privacy dialog; otherwise it gives the tap to the adapter's intercept handler, or drops it while
 * MainActivity blocks clicks. If neither applies, it compares the program's begin time with system
 * time: a future program gets a reminder booked and a started one is played.
 */
package com.talletia.iptvclient.android.mobile.tv.adapter;

import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.util.TimeUtil;
import com.talletia.iptvclient.android.common.eventbus.multi.BackPressedEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.setting.fragment.PrivacyDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约按钮点击事件监听器
 */
class ProgramReminderClickListener implements View.OnClickListener {

    private final TvScheduleAdapter adapter;
    private final PrevueBean prevue;
    private final TvScheduleAdapter.ProgramViewHolder holder;

    ProgramReminderClickListener(TvScheduleAdapter adapter,
                                 PrevueBean prevue,
                                 TvScheduleAdapter.ProgramViewHolder holder) {
        this.adapter = adapter;
        this.prevue = prevue;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new BackPressedEvent());
        
        // Only when both properties equal "1" is the privacy dialog shown, and the tap goes no
        // further; the BackPressedEvent has already been posted.
        if ("1".equals(ConfigMgr.readPropertie("isOpenPrivacyProtection")) && "1".equals(ConfigMgr.readPropertie("isPrivacyProtection"))) {
            PrivacyDialogs.showPrivacyDialog(adapter.context, "reminder");
            return;
        }

        if (adapter.interceptClick) {
            adapter.onInterceptedClick(prevue, holder);
        } else if (adapter.context instanceof MainActivity && ((MainActivity) adapter.context).isClickBlocked()) {

        } else {
            try {
                Date now = TimeUtil.getSysTime();
                long nowMillis = now.getTime();
                String s = prevue.getBegintime();

                // The begin time must match this pattern and is read in the device's default time
                // zone; text that does not parse throws, is caught below, and the tap does
                // nothing.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                Date playDate = sdf.parse(s);
                long playMillis = playDate.getTime();

                // Example: a program starting ten minutes after system time gives 600000 ms, so a
                // reminder is booked; zero or a negative value means it has begun and is played.
                long dMillis = playMillis - nowMillis;
                // 节目开始时间晚于当前时间
                if (dMillis > 0) {
                    adapter.bookReminder(view, prevue, holder);
                } else {
                    adapter.playProgram(view, prevue, holder);
                }
            } catch (Exception e) {
                // Any exception from parsing, booking or playing is printed and the tap ends
                // quietly.
                e.printStackTrace();
            }
        }
    }
}
