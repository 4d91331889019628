/*
 * Handles a tap on a column list item by marking the tapped position selected in both the adapter
 * and ColumnSortFragment, then asking the fragment to rebuild its column list.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 事件侦听
 *
 */

class ColumnItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 大组件
     */
    final ColumnSortFragment fragment;

    /**
     * 构造函数
     */
    ColumnItemClickListener(ColumnSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.setSelectedPosition(position);
        fragment.selectedPosition = position;
        fragment.refreshColumnList();
    }
}
