/*
 * Runs when the reminder alarm fires. It takes the head of the static reminder list shared through
 * VodReminderManager and passes it to the manager. It then asks the manager to refresh and posts a
 * NextReminderEvent.
 */
package com.talletia.iptvclient.android.common.reminder;

import android.content.Context;
import android.content.Intent;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.reminder.NextReminderEvent;
import com.talletia.iptvclient.android.common.function.receiver.VodAlarmReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * 闹钟监听器，当闹钟回调时，进行获取数据后的业务逻辑
 * 
 */
class ReminderAlarmReceiverListener implements VodAlarmReceiver.VodAlarmCallback
{

    final VodReminderManager manager;

    ReminderAlarmReceiverListener(VodReminderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onAlarm(Context context, Intent intent)
    {
        // A null or empty list means no reminder is pending, so the alarm is ignored.
        if (VodReminderManager.reminderDataList == null || VodReminderManager.reminderDataList.size() == 0)
        {
            return;
        }

        LogEx.d("VodReminderManager", "mReminderDataList.size=" + VodReminderManager.reminderDataList.size());
        // Removing the entry before handling it means each alarm uses up one reminder, and the
        // refresh below runs without that entry.
        AlarmVideoBean videoBean = VodReminderManager.reminderDataList.remove(0);
        manager.handleReminder(videoBean);
        manager.refreshReminders();
        EventBus.getDefault().post(new NextReminderEvent());

    }
}
