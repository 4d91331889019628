/*
 * Reports a schedule row's checkbox change to the adapter's ItemActionListener.onCheckedChanged
 * with the bound position. Unlike the click listeners it also fires in edit mode, including when
 * onBindViewHolder's setChecked changes the state after attaching it.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.widget.CompoundButton;

/**
 * 定时录制 编辑界面 item监听器
 */
 class ScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     *
     * 功能简述: 构造函数
     * @param position item position
     */
    ScheduleCheckListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    int position;

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onCheckedChanged(position, isChecked);
        }
    }

    RecordingListAdapter adapter;
}
