// Stand-in for Google Cast's MediaQueueItem (com.google.android.gms.cast, Play services, not
// served by Maven Central): one entry of the receiver's queue.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaQueueItem {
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
}
