/*
 * Runnable that, when it runs, stores the seek bar's on-screen coordinates into the layout's
 * shared screenLocation array.
 */
package com.talletia.iptvclient.android.mobile.remote.listeners;

class ScreenLocationTask implements Runnable {
    final RemotePlayControlLayout layout;

    ScreenLocationTask(RemotePlayControlLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.seekBar.getLocationOnScreen(layout.screenLocation);
    }
}
