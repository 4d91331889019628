// Stand-in for Google Cast's MediaInfo (com.google.android.gms.cast, Play services, not served by
// Maven Central): the media a queue item plays.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;

    private final String contentId;
    private final JSONObject json;

    public MediaInfo(String contentId, JSONObject json) {
        this.contentId = contentId;
        this.json = json;
    }

    public String getContentId() {
        return contentId;
    }

    public JSONObject toJson() {
        JSONObject out = new JSONObject();
        try {
            if (json != null) {
                out = new JSONObject(json.toString());
            }
            out.put("contentId", contentId);
        } catch (JSONException e) {
            // the values are plain strings and objects
        }
        return out;
    }

    /** Builds the media in the receiver's JSON form (stream type by name, duration in seconds). */
    public static class Builder {
        private final String contentId;
        private final JSONObject json = new JSONObject();

        public Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            return put("streamType", streamType == STREAM_TYPE_LIVE ? "LIVE" : streamType == STREAM_TYPE_BUFFERED ? "BUFFERED" : "NONE");
        }

        public Builder setMetadata(MediaMetadata metadata) {
            return put("metadata", metadata == null ? null : metadata.toJson());
        }

        public Builder setStreamDuration(long durationMs) {
            return put("duration", durationMs > 0 ? durationMs / 1000.0 : null);
        }

        public Builder setCustomData(JSONObject customData) {
            return put("customData", customData);
        }

        public MediaInfo build() {
            return new MediaInfo(contentId, json);
        }

        private Builder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException e) {
                // the values are plain strings, numbers and objects
            }
            return this;
        }
    }
}
