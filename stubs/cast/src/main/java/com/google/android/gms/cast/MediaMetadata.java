// Stand-in for Google Cast's MediaMetadata (com.google.android.gms.cast, Play services, not served
// by Maven Central): the title and other named values shown for a media item.
package com.google.android.gms.cast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";

    private final int mediaType;
    private final Map<String, String> values = new LinkedHashMap<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** The receiver's form: the title under "title", the app's own keys under their names. */
    JSONObject toJson() {
        JSONObject out = new JSONObject();
        try {
            out.put("metadataType", mediaType);
            for (Map.Entry<String, String> e : values.entrySet()) {
                out.put(KEY_TITLE.equals(e.getKey()) ? "title" : e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            // the values are plain strings
        }
        return out;
    }
}
