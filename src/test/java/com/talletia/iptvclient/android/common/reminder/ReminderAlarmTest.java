/*
 * Booking a TV programme or a VOD title schedules an alarm through AlarmManager, and firing that
 * alarm in Robolectric shows the reminder dialog. The test instance registers on the default
 * EventBus to catch the ChannelEvent that the dialog's play button posts. The static VOD reminder
 * list is cleared before each test because it outlives test instances.
 */
package com.talletia.iptvclient.android.common.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.eventbus.ChannelEvent;
import com.talletia.iptvclient.android.common.function.receiver.TvAlarmReceiver;
import com.talletia.iptvclient.android.common.function.receiver.VodAlarmReceiver;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.mobile.tv.TvTestSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A booked programme's alarm shows the reminder, whose "play" switches to the channel. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    /**
     * Test support whose activity serves as the Context for the reminder manager and the alarm
     * service.
     */
    private final TvTestSupport t = new TvTestSupport();
    /**
     * The last ChannelEvent received. It stays null until the play button posts one.
     */
    private ChannelEvent played;

    /**
     * EventBus calls this for each ChannelEvent posted while the instance is registered, from
     * setUp to tearDown.
     */
    @Subscribe
    public void on(ChannelEvent event) {
        played = event;
    }

    @Before
    public void setUp() throws Exception {
        t.reset();
        t.startMain();
        EventBus.getDefault().register(this);
        // reminderDataList is static, so entries left by an earlier test would change which alarm
        // comes next and how many reminders remain.
        VodReminderManager.reminderDataList.clear();
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance after the test ends.
        EventBus.getDefault().unregister(this);
        t.stop();
    }

    @Test
    public void tvAlarmShowsReminderAndPlayGoesToTheChannel() throws Exception {
        // TV begin times use dots in the date. One hour ahead keeps the alarm in the future.
        String begin = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + 3600 * 1000L));
        PrevueBean prevue = PrevueBean.getPrevueBeanFromJSon(new JSONObject()
                .put("prevuecode", "ch001_evening").put("prevuename", "Evening News")
                .put("channelcode", "ch001").put("begintime", begin));
        VodReminderManager.getInstance(t.activity).addTvReminder(prevue);
        AlarmManager alarms = (AlarmManager) t.activity.getSystemService(Context.ALARM_SERVICE);
        // Looks at the earliest pending alarm without removing it. Its saved intent must target
        // TvAlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(TvAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        shadowOf(alarms).fireAlarm(alarm);
        // The short wait lets the receiver's work reach the dialog before the test reads it.
        t.driver.waitMs(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Evening News", ((TextView) dialog.findViewById(R.id.reminder_title)).getText().toString());
        // The play click should post a ChannelEvent carrying the booked programme's channel code.
        dialog.findViewById(R.id.reminder_play).performClick();
        assertEquals("ch001", played.getChannelCode());
    }

    @Test
    public void vodAlarmsFireInOnlineOrder() throws Exception {
        // VOD online times use dashes, unlike the TV format above.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        AlarmVideoBean later = video("vod002", format.format(new Date(System.currentTimeMillis() + 7200 * 1000L)));
        AlarmVideoBean sooner = video("vod001", format.format(new Date(System.currentTimeMillis() + 3600 * 1000L)));
        VodReminderManager manager = VodReminderManager.getInstance(t.activity);
        // Added later-first, so the check proves that order follows online time rather than
        // insertion order: vod001 at +1 h comes before vod002 at +2 h.
        manager.addReminder(later);
        manager.addReminder(sooner);
        AlarmManager alarms = (AlarmManager) t.activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(VodAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        shadowOf(alarms).fireAlarm(alarm);
        t.driver.waitMs(50);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("vod001", ((TextView) dialog.findViewById(R.id.reminder_title)).getText().toString());
        // After the first alarm fires, only the vod002 reminder is left in the list.
        assertEquals(1, VodReminderManager.reminderDataList.size());
        assertEquals("vod002", VodReminderManager.reminderDataList.get(0).getProgramName());
    }

    /**
     * The name is set equal to the code, so the dialog title can be compared with the code
     * directly.
     */
    private static AlarmVideoBean video(String code, String onLine) {
        AlarmVideoBean bean = new AlarmVideoBean();
        bean.setProgramCode(code);
        bean.setProgramName(code);
        bean.setProgramType("1");
        bean.setOnLineTime(onLine);
        return bean;
    }
}
