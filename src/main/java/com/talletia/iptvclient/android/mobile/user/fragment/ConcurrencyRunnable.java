/*
 * Wraps TerminalConcurrency.updateConcurrency in a Runnable, so the update can be handed to
 * anything that accepts one.
 */
package com.talletia.iptvclient.android.mobile.user.fragment;

class ConcurrencyRunnable implements Runnable {

  final TerminalConcurrency concurrency;

  ConcurrencyRunnable(TerminalConcurrency concurrency) {
    this.concurrency = concurrency;
  }

  @Override
  public void run() {
    concurrency.updateConcurrency();
  }
}
