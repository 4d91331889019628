/*
 * Unbind button handler: when clicked, reads the bind id stored in the row button's tag and asks
 * the adapter for the confirm dialog. Reading the tag at click time picks up whatever row the
 * recycled holder shows now.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.view.View;

import com.video.androidsdk.log.LogEx;

class UnbindClickListener implements View.OnClickListener {

    final TerminalBindingAdapter.TerminalViewHolder holder;
    final TerminalBindingAdapter adapter;

    UnbindClickListener(TerminalBindingAdapter adapter, TerminalBindingAdapter.TerminalViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

    }

    @Override
    public void onClick(View view) {
        LogEx.d(this.adapter.tag, "Unbunding onClick");
        this.adapter.showUnbindDialog((String) this.holder.unbindButton.getTag());
    }

}
