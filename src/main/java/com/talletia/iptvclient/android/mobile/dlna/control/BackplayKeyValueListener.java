package com.talletia.iptvclient.android.mobile.dlna.control;

/** Turns the box's "backplayposition" config value into the bean its listener hears (null when none). */
class BackplayKeyValueListener implements DlnaManager.KeyValueListener {
    final DlnaManager.BackplayPositionListener listener;

    BackplayKeyValueListener(DlnaManager.BackplayPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onKeyValueResult(String keyValue) {
        listener.onBackplayPosition(DlnaManager.parseBackplay(keyValue));
    }
}
