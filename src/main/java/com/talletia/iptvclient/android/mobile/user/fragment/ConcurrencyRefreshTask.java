/*
 * Runnable that calls refreshConcurrency on the given TerminalConcurrency, so a refresh can be
 * posted or scheduled as a task.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

class ConcurrencyRefreshTask implements Runnable {
    final TerminalConcurrency concurrency;

    ConcurrencyRefreshTask(TerminalConcurrency terminalConcurrency) {
        super();
        this.concurrency = terminalConcurrency;
    }

    @Override
    public void run() {
        concurrency.refreshConcurrency();
    }
}
