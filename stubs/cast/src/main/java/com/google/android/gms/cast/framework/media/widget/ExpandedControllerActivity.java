package com.google.android.gms.cast.framework.media.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

/**
 * Stand-in for Google Cast's full-screen controller page: shows what the stand-in receiver plays now.
 */
public class ExpandedControllerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Cast SDK's page shows artwork and playback controls, whereas this stub shows only
        // one line of text naming the current item's content id.
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(nowPlaying());
        setContentView(view);
    }

    private String nowPlaying() {
        CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        MediaStatus status = session == null || session.getRemoteMediaClient() == null
                ? null : session.getRemoteMediaClient().getMediaStatus();
        MediaQueueItem item = status == null ? null : status.getQueueItemById(status.getCurrentItemId());
        return item == null || item.getMedia() == null ? "Nothing is casting" : "Casting " + item.getMedia().getContentId();
    }
}
