/*
 * Fills in poster URLs for the fragment's schedules from the cached channel list, then, only if at
 * least one schedule matched, posts an IconUpdateNotifier to the schedule list view so the adapter
 * refresh runs on that view's UI thread.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view;

import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.mobile.clouddvr.mvp.model.bean.ScheduleBean;

import java.util.ArrayList;

class ChannelIconUpdater implements Runnable {

    final CloudDvrSchedulesFragment fragment;

    ChannelIconUpdater(CloudDvrSchedulesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean find = false;
        // Nothing is matched when either the cached channel list or the fragment's schedules are
        // null, and then no refresh is posted.
        ArrayList<Channel> channels = ChannelCache.getInstance().getChannelList();
        if (channels != null && fragment.schedules != null) {
            for (ScheduleBean bean : fragment.schedules) {
                for (Channel c : channels) {
                    // A channel matches when its code ends with the schedule's channel id, so for
                    // id "12" both codes "CH0012" and "12" match. Every channel is checked, so
                    // when several match, the last one in the list sets the icon.
                    if (c.getChannelcode().endsWith(bean.getChannelid())) {
                        bean.setIconurl(c.getPosterimage());
                        find = true;
                    }
                }
            }
        }

        // notify to update icon
        if (find) {
            fragment.scheduleListView.post(new IconUpdateNotifier(this));
        }
    }
}
