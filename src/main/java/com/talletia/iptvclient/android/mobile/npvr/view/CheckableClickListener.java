/*
 * Row click handler that branches on the adapter's checkMode. In selection mode it flips the row's
 * CheckBox. Otherwise it reports a click for its fixed position to the adapter's item listener,
 * subject to a rate check.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import android.view.View;

import com.talletia.iptvclient.android.common.util.NetworkUtil;

/**
 * 列表Item点击监听：选择模式下切换CheckBox的选中状态，否则通知Item点击事件
 */
class CheckableClickListener implements View.OnClickListener {

    final RecordingsAdapter adapter;

    final RecordingsAdapter.ViewHolder holder;

    /**
     * Position captured when the listener was built; it is passed unchanged to onItemClick.
     */
    final int position;

    CheckableClickListener(RecordingsAdapter adapter, RecordingsAdapter.ViewHolder holder,
                           int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    /**
     * @param v 被单击的控件实例
     */
    @Override
    public void onClick(View v) {
        if (adapter.checkMode) {
            boolean selected = holder.checkBox.isChecked();
            holder.checkBox.setChecked(!selected);
        } else if (!NetworkUtil.isOperateTooFrequent() && adapter.itemActionListener != null) {
            adapter.itemActionListener.onItemClick(position);
        }
    }
}
