/*
 * A Runnable that, when run, calls refresh() on the fragment's screenController, read at that
 * moment rather than at construction.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class FragmentUpdateRunnable implements Runnable {
    final PlayerFragment fragment;

    FragmentUpdateRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.screenController.refresh();
    }
}
