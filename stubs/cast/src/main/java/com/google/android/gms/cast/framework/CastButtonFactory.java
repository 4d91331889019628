// Stand-in for Google Cast's CastButtonFactory (com.google.android.gms.cast.framework, Play
// services, not served by Maven Central): ties a route button to the shared session manager.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.support.v7.app.MediaRouteButton;
import android.view.View;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        final SessionManager manager = CastContext.getSharedInstance(context).getSessionManager();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap connects to the stand-in receiver, the next disconnects.
                if (manager.getCurrentCastSession() == null) {
                    manager.startSession();
                } else {
                    manager.endCurrentSession(true);
                }
            }
        });
    }
}
