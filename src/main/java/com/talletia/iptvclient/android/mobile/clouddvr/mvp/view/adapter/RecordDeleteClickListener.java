/*
 * Forwards a tap on a recording row's delete area to the adapter's
 * ItemActionListener.onDeleteClick with the position fixed at bind time; nothing happens in edit
 * mode or with no listener set.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

/**
 * 录制文件列表 删除点击监听器
 */
 class RecordDeleteClickListener implements View.OnClickListener {

    /**
     *
     * 功能简述: 构造函数
     * @param position item position
     */
    RecordDeleteClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    int position;

    public void onClick(View v) {
        if (!adapter.editMode) {
            if (adapter.itemListener != null) {
                adapter.itemListener.onDeleteClick(position);
            }
        }
    }

    RecordingListAdapter adapter;
}
