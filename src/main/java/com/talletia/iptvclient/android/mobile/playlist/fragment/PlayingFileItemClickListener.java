/*
 * Turns a tap on a playlist grid item into two EventBus posts. The first is a ListSwitchEvent
 * carrying the tapped index and list name; the second is a PageSwitchEvent for page 1.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PlayingFileItemClickListener implements AdapterView.OnItemClickListener {
    final PlayingFileFragment fragment;

    PlayingFileItemClickListener(PlayingFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.listNames.clear();
        // Names come in movieListMap's key order, which PlayingFileQueryCallback fills as a
        // LinkedHashMap in answer order. The grid position is used as an index into that order.
        fragment.listNames.addAll(fragment.movieListMap.keySet());
        fragment.listName = fragment.listNames.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        bundle.putString("name", fragment.listName);
        EventBusMessage.ListSwitchEvent msg = new EventBusMessage.ListSwitchEvent(bundle);
        EventBus.getDefault().post(msg);
        // Posted after the list switch, so receivers on the same thread get the chosen list before
        // the page change.
        EventBus.getDefault().post(new EventBusMessage.PageSwitchEvent(1));
    }
}
