/*
 * Turns a click on a prevue item into a channel request. It posts a ChannelEvent built from the
 * bean's channel code and rating id on the default EventBus, then closes the reminder dialog.
 */
package com.talletia.iptvclient.android.common.reminder;

import android.view.View;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.eventbus.ChannelEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Prevue点击监听器
 *
 */
class PrevueClickListener implements View.OnClickListener
{
    final ReminderDialog dialog;
    final PrevueBean bean;

    PrevueClickListener(ReminderDialog dialog, PrevueBean bean)
    {
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(View view)
    {
        // The event is posted before the dialog closes, so subscribers get the request even though
        // the dialog goes away right after.
        EventBus.getDefault().post(new ChannelEvent(bean.getChannelcode(),bean.getRatingid()));
        dialog.dismiss();
        LogEx.d(ReminderDialog.TAG, "play click event");
    }

}
