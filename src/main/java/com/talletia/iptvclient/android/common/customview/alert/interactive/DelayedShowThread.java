/*
 * Waits one second on its own thread and then posts message 0 to the dialog's handler, which shows
 * the popup. An interrupt only cuts the wait short, and the message is still sent.
 */
package com.talletia.iptvclient.android.common.customview.alert.interactive;

class DelayedShowThread extends Thread{
    DelayedShowThread(KeyboardUtil keyboardUtil) {
        this.dialog = keyboardUtil;
    }
    @Override
    public void run() {
        try {
            sleep(1000L);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
        dialog.handler.sendEmptyMessage(0);
    }
    final KeyboardUtil dialog;
}
