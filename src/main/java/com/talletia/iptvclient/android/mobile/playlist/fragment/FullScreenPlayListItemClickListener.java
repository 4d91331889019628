/*
 * Handles a tap on a program in the full-screen play list. It records the tapped position, then
 * posts a PlayProgramEvent with the program code, list index and position. It then refreshes the
 * adapter, stores the program code and loads that program's details with loadVodDetail.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;

import org.greenrobot.eventbus.EventBus;

class FullScreenPlayListItemClickListener implements AdapterView.OnItemClickListener {
    final FullScreenPlayListFragment fragment;

    FullScreenPlayListItemClickListener(FullScreenPlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is stored first because the bundle below reads it back from fragment.position,
        // not from the callback argument.
        fragment.position = position;
        Bundle bundle = new Bundle();
        bundle.putString("programcode", fragment.programList.get(position).getProgramcode());
        bundle.putString("recommendType", "0");
        bundle.putInt("index", fragment.index);
        bundle.putInt("position", fragment.position);
        EventBus.getDefault().post(new EventBusMessage.PlayProgramEvent(bundle));//事件触发
        fragment.adapter.notifyDataSetChanged();
        // programCode is updated before loadVodDetail is called, so the fragment's stored code
        // matches the tapped item when the load starts.
        fragment.programCode = fragment.programList.get(position).getProgramcode();
        fragment.loadVodDetail();
    }
}
