package com.ahmobile.epgserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the portal's "back-play info" of the remote page: what the set-top box reports it
 * plays (push type and content id) is turned into the content the phone can play.
 * pushtype 0 = channel, 1 = VOD (or episode), 2 = programme of a channel.
 */
class RemoteApi implements EpgServer.Api {
    @Override
    public void register(EpgServer s) {
        s.handle("/iptvepg/{frame}/sdk_getbackplayinfo.jsp", r -> {
            if (r.session() == null) {
                return EpgServer.answer("2", "not logged in");
            }
            String type = r.param("pushtype", "");
            String id = r.param("programid", "");
            synchronized (s.data()) {
                if ("0".equals(type)) {
                    JsonObject channel = EpgServer.find(s.list("channels"), "channelcode", id);
                    return channel == null ? EpgServer.answer("1", "no such channel")
                            : EpgServer.answer("0", "", "channelcode", id, "programname", str(channel, "channelname"));
                }
                if ("1".equals(type)) {
                    JsonObject vod = EpgServer.find(s.list("vods"), "programcode", id);
                    if (vod == null) {
                        vod = episode(s, id);
                    }
                    return vod == null ? EpgServer.answer("1", "no such programme")
                            : EpgServer.answer("0", "", "programcode", id, "programname", str(vod, "programname"));
                }
                if ("2".equals(type)) {
                    for (java.util.Map.Entry<String, JsonElement> e : s.data().getAsJsonObject("programmes").entrySet()) {
                        JsonObject p = EpgServer.find(e.getValue().getAsJsonArray(), "prevuecode", id);
                        if (p != null) {
                            return EpgServer.answer("0", "", "channelcode", e.getKey(), "programcode", id,
                                    "programname", str(p, "prevuename"));
                        }
                    }
                }
                return EpgServer.answer("1", "nothing to play");
            }
        });
    }

    private static JsonObject episode(EpgServer s, String code) {
        for (JsonElement series : s.list("series")) {
            JsonElement episodes = series.getAsJsonObject().get("episodes");
            if (episodes != null && episodes.isJsonArray()) {
                JsonObject e = EpgServer.find(episodes.getAsJsonArray(), "programcode", code);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
