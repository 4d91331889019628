/*
 * Closes the panel, if it is still showing, when PanelHandler runs it 500 ms after a recognition
 * error.
 */
package com.talletia.remoteclientsdk.voice.panel;

class ErrorDismissTask implements Runnable {
    final AsrPanel.PanelHandler handler;

    ErrorDismissTask(AsrPanel.PanelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(handler.panel.isShowing()){
            handler.panel.dismiss();
        }
    }
}
