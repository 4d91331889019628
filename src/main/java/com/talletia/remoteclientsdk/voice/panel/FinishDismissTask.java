/*
 * Closes the panel, if it is still showing, when PanelHandler runs it one second after a final
 * result.
 */
package com.talletia.remoteclientsdk.voice.panel;

class FinishDismissTask implements Runnable {
    final AsrPanel.PanelHandler handler;

    FinishDismissTask(AsrPanel.PanelHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if(handler.panel.isShowing()){
            handler.panel.dismiss();
        }
    }
}
