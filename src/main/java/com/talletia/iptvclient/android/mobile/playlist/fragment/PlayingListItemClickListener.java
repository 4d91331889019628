/*
 * Starts playback of a tapped program from the current play list by posting two EventBus events in
 * turn. First comes a PageSwitchEvent with argument 2. Then comes a PlayProgramEvent whose bundle
 * carries the program code, recommendType "0", the selected list index and the row position.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import org.greenrobot.eventbus.EventBus;

class PlayingListItemClickListener implements AdapterView.OnItemClickListener {
    final PlayingListFragment fragment;

    PlayingListItemClickListener(PlayingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes currentList directly, so the list view's rows must match currentList
        // one for one.
        bundle.putString("programcode", fragment.currentList.get(position).getProgramcode());
        bundle.putString("recommendType", "0");
        bundle.putInt("index", fragment.selectedIndex);
        bundle.putInt("position", position);
        //页面事件
        EventBus.getDefault().post(new EventBusMessage.PageSwitchEvent(2));
        //事件触发
        EventBus.getDefault().post(new EventBusMessage.PlayProgramEvent(bundle));
    }
}
