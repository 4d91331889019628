/*
 * Sends a delete tap on a scheduled-recording row to the adapter's
 * ItemActionListener.onDeleteClick with its bound position. Three gates must all pass:
 * NetworkUtil.isOperateTooFrequent() must return false, the adapter must not be in edit mode, and
 * a listener must be set.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 定时录制预约删除事件
 */
 class ScheduleDeleteClickListener implements View.OnClickListener {

    int position;

    /**
     * <br>功能简述:构造方法
     * @param position 选中项
     */
    ScheduleDeleteClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * <br>功能简述:recordingItemDelete
     * @param v v
     */
    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isOperateTooFrequent()) {
            if (!adapter.editMode) {
                if (adapter.itemListener != null) {
                    adapter.itemListener.onDeleteClick(position);
                }
            }
        }
    }

    RecordingListAdapter adapter;
}
