/*
 * Forwards a home-column row click to the adapter's listener with the position and program
 * captured at bind time. The click is dropped when no listener is set or when
 * NetworkUtil.isOperateTooFrequent() returns true.
 */
package com.talletia.iptvclient.android.mobile.home.adapter;

import android.view.View;

import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;

class HomeColumnItemClickListener implements View.OnClickListener {
    final HomeColumnAdapter adapter;
    final int position;
final ProgramBean column;

    HomeColumnItemClickListener(HomeColumnAdapter adapter, int position, ProgramBean column) {
        this.adapter = adapter;
        this.position = position;
        this.column = column;
    }

    public void onClick(View v) {
        if (!  NetworkUtil.isOperateTooFrequent() &&  adapter.listener != null) {
            adapter.listener.onItemClick(position, column);
        }
    }
}
