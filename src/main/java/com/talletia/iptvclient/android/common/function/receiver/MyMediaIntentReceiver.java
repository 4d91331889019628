/*
 * Extends the Cast framework's media notification receiver, keeping the inherited handling of all
 * other actions.
 */
package com.talletia.iptvclient.android.common.function.receiver;

import android.content.Intent;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

/**
 * Media notification receiver that ignores toggle-playback and custom actions.
 */
public class MyMediaIntentReceiver extends MediaIntentReceiver {

    /**
     * An empty override drops any action the base class passes on as unrecognized.
     */
    @Override
    protected void onReceiveOtherAction(String action, Intent intent) {

    }

    /**
     * An empty override replaces the inherited play/pause toggle, so that notification action
     * leaves the session unchanged.
     */
    @Override
    protected void onReceiveActionTogglePlayback(Session session) {

    }

}
