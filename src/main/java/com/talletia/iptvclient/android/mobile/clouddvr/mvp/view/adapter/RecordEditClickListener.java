/*
 * Passes a tap on a recording row's edit icon to the adapter's ItemActionListener.onEditClick with
 * the position captured when the row was bound; it is ignored in edit mode or with no listener
 * set.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

/**
 * 录制文件列表 编辑点击监听器
 */
 class RecordEditClickListener implements View.OnClickListener {

    /**
     *
     * 功能简述: 构造函数
     * @param position item position
     */
    RecordEditClickListener(RecordingListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    int position;

    public void onClick(View v) {
        if (!adapter.editMode) {
            if (adapter.itemListener != null) {
                adapter.itemListener.onEditClick(position);
            }
        }
    }

    RecordingListAdapter adapter;
}
