/*
 * Moves the single selection of a SelectableListAdapter to the tapped row, refreshes both the old
 * and the new row with a "payload" argument, then tells the adapter's listener through
 * onItemSelected.
 */
package com.talletia.iptvclient.android.mobile.clouddvr.mvp.view.adapter;

import android.view.View;

/**
 * 列表中选中项的点击监听
 */
class SelectItemClickListener implements View.OnClickListener {
    /**
     * 选中位置
     */
    int position;

    /**
     * <br>功能简述: 构造函数
     * @param position  选中位置
     */
    SelectItemClickListener(SelectableListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * <br>功能简述: 选中处理
     * @param v view
     */
    @Override
    public void onClick(View v) {
        int oldPos = adapter.selectedPosition;
        adapter.selectedPosition = position;

        // selectedPosition is updated before either refresh, so both rows see the new selection;
        // tapping the already selected row refreshes it twice.
        adapter.refresh(oldPos, "payload");
        adapter.refresh(adapter.selectedPosition, "payload");

        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
    }

    SelectableListAdapter adapter;
}
