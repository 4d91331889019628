/*
 * Sends an edit tap on a scheduled-recording row to ItemActionListener.onEditClick with the
 * position captured at bind time. The call goes through only when
 * NetworkUtil.isOperateTooFrequent() returns false, the adapter is not in edit mode, and a
 * listener is set.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 定时录制预约编辑事件
 */
 class ScheduleEditClickListener implements View.OnClickListener {

    int position;

    /**
     * <br>功能简述:构造方法
     * @param position 选中项
     */
    ScheduleEditClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * <br>功能简述:recordingItemEdit
     * @param v v
     */
    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isOperateTooFrequent()) {
            if (!adapter.editMode) {
                if (adapter.itemListener != null) {
                    adapter.itemListener.onEditClick(position);
                }
            }
        }
    }

    RecordingListAdapter adapter;
}
