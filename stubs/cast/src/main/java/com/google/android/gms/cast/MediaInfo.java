// Stand-in for Google Cast's MediaInfo (com.google.android.gms.cast, Play services, not served by
// Maven Central): the media a queue item plays.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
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
}
