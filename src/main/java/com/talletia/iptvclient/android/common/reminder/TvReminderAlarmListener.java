/*
 * Forwards a fired TV alarm to VodReminderManager, using the prevue code that the alarm intent
 * carries.
 */
package com.talletia.iptvclient.android.common.reminder;

import android.content.Context;
import android.content.Intent;

import com.talletia.iptvclient.android.common.function.receiver.TvAlarmReceiver;

/**
 * Shows the dialog of the booked TV programme whose alarm fired.
 */
class TvReminderAlarmListener implements TvAlarmReceiver.TvAlarmCallback {
    final VodReminderManager manager;

    TvReminderAlarmListener(VodReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAlarm(Context context, Intent intent) {
        // A missing extra is null, which handleTvReminder treats as no reminder, so nothing is
        // shown.
        manager.handleTvReminder(intent.getStringExtra(VodReminderManager.EXTRA_PREVUE_CODE));
    }
}
