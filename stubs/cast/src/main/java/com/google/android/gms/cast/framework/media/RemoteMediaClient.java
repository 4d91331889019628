// Stand-in for Google Cast's RemoteMediaClient (com.google.android.gms.cast.framework.media, Play
// services, not served by Maven Central): the stand-in receiver's queue. Loading, inserting or
// jumping to an item makes it current and tells the listeners.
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
    private int nextItemId = 1;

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

    /** Replaces the queue with items (the receiver gives them their ids) and plays the one at startIndex. */
    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        queue.clear();
        for (MediaQueueItem item : items) {
            queue.add(queued(item));
        }
        currentItemId = queue.isEmpty() ? 0 : queue.get(Math.max(0, Math.min(startIndex, queue.size() - 1))).getItemId();
        notifyQueue();
    }

    /** Queues item before the item insertBeforeItemId (at the end when that is not queued) and plays it. */
    public void queueInsertAndPlayItem(MediaQueueItem item, int insertBeforeItemId, JSONObject customData) {
        MediaQueueItem added = queued(item);
        int at = queue.size();
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getItemId() == insertBeforeItemId) {
                at = i;
            }
        }
        queue.add(at, added);
        currentItemId = added.getItemId();
        notifyQueue();
    }

    private MediaQueueItem queued(MediaQueueItem item) {
        return new MediaQueueItem(nextItemId++, item.getMedia());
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
