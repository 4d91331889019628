/*
 * Orders AlarmVideoBean objects by their online time for a raw Comparator. Both time strings are
 * parsed with the same pattern and the resulting dates are compared, so an earlier online time
 * sorts first.
 */
package com.talletia.iptvclient.android.common.reminder;

import com.video.androidsdk.log.LogEx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * 时间比较器
 * 
 */
class OnLineTimeComparator implements Comparator
{
    final VodReminderManager manager;

    OnLineTimeComparator(VodReminderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        AlarmVideoBean alarm1 = (AlarmVideoBean) o1;
        AlarmVideoBean alarm2 = (AlarmVideoBean) o2;
        int flag = compareOnLineTime(alarm1, alarm2);
        return flag;
    }

    public int compareOnLineTime(AlarmVideoBean alarm1, AlarmVideoBean alarm2)
    {
        int flag = 0;
        String onLineTime1 = alarm1.getOnLineTime();
        String onLineTime2 = alarm2.getOnLineTime();
        // A new formatter is built on every call rather than shared, so each comparison has its
        // own parser state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try
        {
            Date date1 = sdf.parse(onLineTime1);
            Date date2 = sdf.parse(onLineTime2);
            // This is negative when the first time is earlier, zero when the times are equal and
            // positive when it is later.
            flag = date1.compareTo(date2);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            LogEx.e("VodReminderManager", "TimeFormate Exception");
            // A string that does not fit the pattern, such as one without seconds, makes the two
            // beans compare as equal instead of stopping the sort.
            flag = 0;
        }
        return flag;

    }

}
