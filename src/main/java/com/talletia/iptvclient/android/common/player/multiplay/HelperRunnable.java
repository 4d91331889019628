/*
 * Runnable that asks the held helper to refreshPanel each time it runs.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

class HelperRunnable implements Runnable {
    final MultiScreenInteractionHelper helper;

    HelperRunnable(MultiScreenInteractionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.refreshPanel();
    }
}
