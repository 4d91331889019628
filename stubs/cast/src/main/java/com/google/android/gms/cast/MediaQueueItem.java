// Stand-in for Google Cast's MediaQueueItem (com.google.android.gms.cast, Play services, not
// served by Maven Central): one entry of the receiver's queue.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaQueueItem {
    /** The id of an item the receiver has not queued yet (it gives queued items their ids). */
    public static final int INVALID_ITEM_ID = 0;

    private final int itemId;
    private final MediaInfo media;

    public MediaQueueItem(int itemId, MediaInfo media) {
        this.itemId = itemId;
        this.media = media;
    }

    public int getItemId() {
        return itemId;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public JSONObject toJson() {
        JSONObject out = new JSONObject();
        try {
            out.put("itemId", itemId);
            if (media != null) {
                out.put("media", media.toJson());
            }
        } catch (JSONException e) {
            // the values are plain numbers and objects
        }
        return out;
    }

    public static class Builder {
        private final MediaInfo media;

        public Builder(MediaInfo media) {
            this.media = media;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(INVALID_ITEM_ID, media);
        }
    }
}
