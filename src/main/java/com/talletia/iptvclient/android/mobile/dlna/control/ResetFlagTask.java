/*
 * Clears the manager's actionPending flag; InitDLNAListener posts it after the shared delay once
 * initialisation succeeds.
 */
package com.talletia.iptvclient.android.mobile.dlna.control;

class ResetFlagTask implements Runnable {
    final DlnaManager manager;

    ResetFlagTask(DlnaManager dlnaManager) {
        this.manager = dlnaManager;
    }

    @Override
    public void run() {
        this.manager.actionPending = false;
    }
}
