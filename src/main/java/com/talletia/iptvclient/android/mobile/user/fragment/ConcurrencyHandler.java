/*
 * Handler that redraws TerminalConcurrency's device list when a message arrives. A message with
 * what 0 also rewrites the total-count text from totalCount, what 1 or 2 only refreshes the
 * adapter, and other codes get only the normal dispatch.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

import android.os.Handler;
import android.os.Message;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ConcurrencyHandler extends Handler {
    final TerminalConcurrency concurrency;

    ConcurrencyHandler(TerminalConcurrency terminalConcurrency) {
        super();
        this.concurrency = terminalConcurrency;
    }

    @Override
    public void dispatchMessage(Message message) {
        // The base dispatch runs first, so a posted Runnable or handleMessage executes before the
        // screen refresh.
        super.dispatchMessage(message);
        if (message.what == 0) {
            LogEx.d(TerminalConcurrency.TAG, "notifyDataSetChanged");
            concurrency.totalText.setText(String.format(StringResolver.getString(R.string.terminal_concurrency_total), String.valueOf(concurrency.totalCount)));
            // The adapter can be null, and the list refresh is then skipped while the total text
            // is still updated.
            if (concurrency.concurrencyAdapter != null) {
                concurrency.concurrencyAdapter.notifyDataSetChanged();
            }
        } else if (message.what == 1 || message.what == 2) {
            if (concurrency.concurrencyAdapter != null) {
                concurrency.concurrencyAdapter.notifyDataSetChanged();
            }
        }
    }
}
