/*
 * A Runnable that sets the fragment's resumeAllowed flag to true when run; nothing in this class
 * ever clears it.
 */
package com.talletia.iptvclient.android.common.player.fragment;

class ResumeFlagRunnable implements Runnable {
    final PlayerFragment fragment;

    ResumeFlagRunnable(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.resumeAllowed = true;
    }
}
