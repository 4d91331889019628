// Stand-in for Google Cast's MediaIntentReceiver (com.google.android.gms.cast.framework.media, Play
// services, not served by Maven Central): routes media notification actions to its hooks.
package com.google.android.gms.cast.framework.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;

public class MediaIntentReceiver extends BroadcastReceiver {
    public static final String ACTION_TOGGLE_PLAYBACK = "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK";
    public static final String ACTION_STOP_CASTING = "com.google.android.gms.cast.framework.action.STOP_CASTING";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        Session session = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        if (ACTION_TOGGLE_PLAYBACK.equals(action)) {
            onReceiveActionTogglePlayback(session);
        } else if (ACTION_STOP_CASTING.equals(action)) {
            CastContext.getSharedInstance(context).getSessionManager().endCurrentSession(true);
        } else {
            onReceiveOtherAction(action, intent);
        }
    }

    /**
     * This is empty in this stub, so a toggle does nothing unless a subclass overrides it, whereas
     * the Cast SDK's default toggles the current session's playback.
     */
    protected void onReceiveActionTogglePlayback(Session session) {
    }

    protected void onReceiveOtherAction(String action, Intent intent) {
    }
}
