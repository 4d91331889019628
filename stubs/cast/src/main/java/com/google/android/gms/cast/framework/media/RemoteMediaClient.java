// Stand-in for Google Cast's RemoteMediaClient (com.google.android.gms.cast.framework.media, Play
// services, not served by Maven Central): the stand-in receiver's queue. Jumping to an item makes
// it current and tells the listeners.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Listener> listeners = new ArrayList<>();
    private final List<MediaQueueItem> queue = new ArrayList<>();
    private int currentItemId;

    public MediaStatus getMediaStatus() {
        return queue.isEmpty() ? null : new MediaStatus(queue, currentItemId);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, JSONObject customData) {
        queue.clear();
        for (MediaQueueItem item : items) {
            queue.add(item);
        }
        currentItemId = queue.isEmpty() ? 0 : queue.get(Math.max(0, Math.min(startIndex, queue.size() - 1))).getItemId();
        notifyQueue();
    }

    public void queueJumpToItem(int itemId, JSONObject customData) {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onSendingRemoteMediaRequest();
        }
        for (MediaQueueItem item : queue) {
            if (item.getItemId() == itemId) {
                currentItemId = itemId;
                break;
            }
        }
        for (Listener l : new ArrayList<>(listeners)) {
            l.onStatusUpdated();
        }
    }

    private void notifyQueue() {
        for (Listener l : new ArrayList<>(listeners)) {
            l.onQueueStatusUpdated();
            l.onStatusUpdated();
        }
    }

    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();

        void onQueueStatusUpdated();

        void onPreloadStatusUpdated();

        void onSendingRemoteMediaRequest();
    }
}
