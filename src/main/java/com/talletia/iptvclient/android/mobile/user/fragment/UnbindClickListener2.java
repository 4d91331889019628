package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

/**
 * Unbind button click. The holder's position is read at click time, so a recycled holder reports
 * the entry it currently shows.
 */
class UnbindClickListener2 implements View.OnClickListener {
    final TerminalBindingAdapter2 adapter;
    final TerminalBindingViewHolder holder;

    UnbindClickListener2(TerminalBindingAdapter2 terminalBindingAdapter, TerminalBindingViewHolder viewHolder) {
        this.adapter = terminalBindingAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        LogEx.d(adapter.logTag, "Unbunding onClick");
        adapter.showUnbindDialog(holder.position);
    }
}
