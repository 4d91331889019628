/*
 * Posted to the looper's own queue so the looper quits from its own thread, ending
 * LooperThread.run.
 */
package com.welleno.connector;

import android.os.Looper;

class QuitLooperTask implements Runnable {
    final TcpConnector.LooperThread thread;

    QuitLooperTask(TcpConnector.LooperThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Looper.myLooper().quit();
    }
}
