/*
 * Keeps the playing-row highlight in the queue list in step with the receiver. On status, preload
 * and outgoing-request callbacks it re-reads the cast manager's current item. When both the
 * adapter and that item exist, it hands the item to the adapter and redraws. Metadata and
 * queue-status callbacks do nothing.
 */
package com.talletia.iptvclient.android.common.googlecast.ui;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;

class StatusListener implements RemoteMediaClient.Listener {
    final MediaQueueActivity activity;

    StatusListener(MediaQueueActivity activity) {
        this.activity = activity;
    }

    public void onStatusUpdated() {
        // The adapter is null until loadQueueItems finds a queue, so earlier callbacks are
        // ignored; a null current item leaves the previous highlight in place.
        if (this.activity.adapter != null) {
            this.activity.currentItem = GoogleCastManager.getInstance().getCurrentItem();
            if (this.activity.currentItem != null) {
                this.activity.adapter.setPlayingItem(this.activity.currentItem);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public void onMetadataUpdated() {
    }

    public void onQueueStatusUpdated() {
    }

    public void onPreloadStatusUpdated() {
        if (this.activity.adapter != null) {
            this.activity.currentItem = GoogleCastManager.getInstance().getCurrentItem();
            if (this.activity.currentItem != null) {
                this.activity.adapter.setPlayingItem(this.activity.currentItem);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public void onSendingRemoteMediaRequest() {
        if (this.activity.adapter != null) {
            this.activity.currentItem = GoogleCastManager.getInstance().getCurrentItem();
            if (this.activity.currentItem != null) {
                this.activity.adapter.setPlayingItem(this.activity.currentItem);
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
