/*
 * Click handler for a device row's unbind control. It asks the adapter to show the unbind
 * confirmation for holder.position as read at click time, so a recycled holder supplies the row it
 * is currently bound to.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class ConcurrencyUnbindClickListener implements View.OnClickListener {
    final TerminalConcurrencyAdapter adapter;
    final TerminalBindingViewHolder holder;

    ConcurrencyUnbindClickListener(TerminalConcurrencyAdapter terminalBindingAdapter, TerminalBindingViewHolder viewHolder) {
        this.adapter = terminalBindingAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        LogEx.d(adapter.logTag, "Unbunding onClick");
        adapter.showUnbindDialog(holder.position);
    }
}
