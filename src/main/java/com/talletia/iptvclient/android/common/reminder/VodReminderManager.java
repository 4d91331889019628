package com.talletia.iptvclient.android.common.reminder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.function.receiver.TvAlarmReceiver;
import com.talletia.iptvclient.android.common.function.receiver.VodAlarmReceiver;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Schedules the reminder alarms. VOD reminders are kept sorted by their online time and only the
 * next one has an alarm (VodAlarmReceiver); when it fires its dialog is shown and the following
 * one is scheduled. Each booked TV programme gets its own alarm (TvAlarmReceiver) at its begin
 * time; when it fires the programme's dialog is shown.
 */
public class VodReminderManager {
    static final String TAG = "VodReminderManager";
    static final String EXTRA_PREVUE_CODE = "prevuecode";
    private static VodReminderManager instance;

    /** VOD reminders still to fire, the next one first. */
    static ArrayList<AlarmVideoBean> reminderDataList = new ArrayList<AlarmVideoBean>();
    /** Booked TV programmes by prevue code. */
    static final HashMap<String, PrevueBean> tvReminders = new HashMap<String, PrevueBean>();

    private Context context;

    private VodReminderManager(Context context) {
        this.context = context;
        VodAlarmReceiver.setCallback(new ReminderAlarmReceiverListener(this));
        TvAlarmReceiver.setCallback(new TvReminderAlarmListener(this));
    }

    /** context should be the main activity, on which the reminder dialogs are shown. */
    public static synchronized VodReminderManager getInstance(Context context) {
        if (instance == null) {
            instance = new VodReminderManager(context);
        } else if (context instanceof Activity) {
            instance.context = context;
        }
        return instance;
    }

    public void addReminder(AlarmVideoBean video) {
        reminderDataList.add(video);
        refreshReminders();
    }

    /** Sorts the VOD reminders and sets the alarm of the first one. */
    void refreshReminders() {
        if (reminderDataList.isEmpty()) {
            return;
        }
        Collections.sort(reminderDataList, new OnLineTimeComparator(this));
        Date at = parse(reminderDataList.get(0).getOnLineTime(), "yyyy-MM-dd HH:mm:ss");
        if (at != null) {
            setAlarm(new Intent(context, VodAlarmReceiver.class), 0, at.getTime());
        }
    }

    void handleReminder(AlarmVideoBean video) {
        LogEx.d(TAG, "vod reminder " + video.getProgramCode());
        new ReminderDialog(context, video).show();
    }

    /** Sets the alarm of a booked TV programme at its begin time ("yyyy.MM.dd HH:mm:ss"). */
    public void addTvReminder(PrevueBean prevue) {
        Date at = parse(prevue.getBegintime(), "yyyy.MM.dd HH:mm:ss");
        if (at == null) {
            return;
        }
        tvReminders.put(prevue.getPrevuecode(), prevue);
        Intent intent = new Intent(context, TvAlarmReceiver.class);
        intent.putExtra(EXTRA_PREVUE_CODE, prevue.getPrevuecode());
        setAlarm(intent, prevue.getPrevuecode().hashCode(), at.getTime());
    }

    public void removeTvReminder(String prevueCode) {
        if (tvReminders.remove(prevueCode) == null) {
            return;
        }
        Intent intent = new Intent(context, TvAlarmReceiver.class);
        intent.putExtra(EXTRA_PREVUE_CODE, prevueCode);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context, prevueCode.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    void handleTvReminder(String prevueCode) {
        PrevueBean prevue = prevueCode == null ? null : tvReminders.remove(prevueCode);
        if (prevue == null) {
            return;
        }
        LogEx.d(TAG, "tv reminder " + prevueCode);
        if (context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            LogEx.d(TAG, "tv reminder not shown, activity finished " + prevueCode);
            return;
        }
        new ReminderDialog(context, prevue).show();
    }

    private void setAlarm(Intent intent, int requestCode, long atMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, atMillis, pendingIntent);
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(time);
        } catch (ParseException e) {
            LogEx.e(TAG, "TimeFormate Exception " + time);
            return null;
        }
    }
}
