/*
 * Opens the tapped movie list. It finds the list name at the clicked position, stores it in the
 * fragment, and posts EventBus events that carry the index and name and ask for page 1.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

class PlayFileItemClickListener implements AdapterView.OnItemClickListener {
    final PlayFileFragment fragment;

    PlayFileItemClickListener(PlayFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A position maps to a name only through movieLists key order, so listNames is rebuilt
        // here first. Position 2 picks the third key.
        this.fragment.listNames.clear();
        this.fragment.listNames.addAll(this.fragment.movieLists.keySet());
        this.fragment.newListName = this.fragment.listNames.get(i);
        Bundle data = new Bundle();
        data.putInt("index", i);
        data.putString("name", this.fragment.newListName);
        EventBus.getDefault().post(new EventBusMessage.ListSwitchEvent(data));
        EventBus.getDefault().post(new EventBusMessage.PageSwitchEvent(1));
    }
}
