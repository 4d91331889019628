package com.talletia.iptvclient.android.mobile.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.manager.ChannelDataManager;
import com.talletia.iptvclient.android.common.manager.ChannelSortDataManager;
import com.talletia.iptvclient.android.mobile.tv.adapter.ChannelSortAdapter;
import com.talletia.iptvclient.android.mobile.tv.event.PlayerRefreshEvent;
import com.talletia.iptvclient.android.mobile.tv.ui.DragListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Channel sort screen: the channels of the column chosen in the TV list (or a list handed over,
 * such as the favourites) are dragged by their handle into a new order; "save" stores that order
 * in the channel cache, which the TV list shows from then on.
 */
public class ChannelSortActivity extends SupportActivity {
    final ArrayList<Channel> channels = new ArrayList<Channel>();
    ChannelSortAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.channel_sort_activity);
        List<Channel> given = ChannelSortDataManager.getInstance().takeChannels();
        if (given != null) {
            channels.addAll(given);
        } else {
            String columnCode = ChannelDataManager.getInstance().getCurrentCode();
            ArrayList<Channel> all = TextUtils.isEmpty(columnCode) ? ChannelCache.getInstance().getChannelList()
                    : ChannelCache.getInstance().getChannels();
            if (all != null) {
                for (Channel channel : all) {
                    if (TextUtils.isEmpty(columnCode) || TextUtils.equals(columnCode, channel.getColumncode())) {
                        channels.add(channel);
                    }
                }
            }
        }
        adapter = new ChannelSortAdapter(this, channels);
        DragListView listView = (DragListView) findViewById(R.id.channel_sort_list);
        listView.setAdapter(adapter);
        listView.setDragCallback(new ChannelSortDragCallback(this));
        findViewById(R.id.channel_sort_back).setOnClickListener(new SortBackClickListener(this));
        findViewById(R.id.channel_sort_save).setOnClickListener(new ChannelSortSaveClickListener(this));
    }

    /** Puts the sorted channels, in their new order, into the places they held in the cache. */
    void saveOrder() {
        ArrayList<Channel> all = ChannelCache.getInstance().getChannels();
        if (all != null) {
            ArrayList<Channel> reordered = new ArrayList<Channel>(all);
            int next = 0;
            for (int i = 0; i < reordered.size() && next < channels.size(); i++) {
                if (channels.contains(reordered.get(i))) {
                    reordered.set(i, channels.get(next++));
                }
            }
            ChannelCache.getInstance().setChannels(reordered);
            EventBus.getDefault().post(new PlayerRefreshEvent()); // the TV list shows the new order
        }
        finish();
    }
}
