package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in player endpoints ({home} = /iptvepg/{frame}/): the play address of a channel, a
 * catch-up programme or a VOD; the user's resume point (kept by SdkUserApi's bookmarks) and recent
 * plays (list "recents" of the user); advert media addresses (data
 * list "admedia": {adid, url}; image adverts under /adimages/); a channel's stream, an HLS playlist of its
 * audio tracks (channel field "audiotracks"); push messages (data list "pushmessages": {timestamp, title, text}).
 */
class PlayerApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        s.handle(home + "sdk_getplayurl.jsp", r -> playUrl(s, r));
        s.handle(home + "sdk_querybookmark.jsp", r -> queryBookmark(s, r));
        s.handle(home + "sdk_addrecent.jsp", r -> addRecent(s, r));
        s.handle(home + "sdk_queryadurl.jsp", r -> adUrl(s, r));
        s.handle(home + "sdk_querypushmsg.jsp", r -> pushMessages(s, r));
        // the stand-in image adverts: one plain amber picture per address
        s.handle("/adimages/*", r -> new EpgServer.Reply(200, "image/png", adImage()));
        // a channel's .m3u8 stream is an HLS playlist: its audio renditions are the channel's
        // "audiotracks" ({language, name}), the audio tracks a device's player offers
        for (JsonElement e : s.list("channels")) {
            String code = str(e.getAsJsonObject(), "channelcode");
            String url = str(e.getAsJsonObject(), "playurl");
            if (url.startsWith(s.baseUrl() + "/media/") && url.endsWith(".m3u8")) {
                s.handle(url.substring(s.baseUrl().length()), r -> new EpgServer.Reply(200,
                        "application/vnd.apple.mpegurl", playlist(s, code)));
            }
        }
    }

    private static String playlist(EpgServer s, String code) {
        StringBuilder out = new StringBuilder("#EXTM3U\n");
        synchronized (s.data()) {
            JsonArray tracks = s.find("channels", "channelcode", code).getAsJsonArray("audiotracks");
            for (JsonElement e : tracks == null ? new JsonArray() : tracks) {
                JsonObject t = e.getAsJsonObject();
                out.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",LANGUAGE=\"").append(str(t, "language"))
                        .append("\",NAME=\"").append(str(t, "name")).append("\",URI=\"").append(code).append('_')
                        .append(str(t, "language")).append(".m3u8\"\n");
            }
        }
        return out.append("#EXT-X-STREAM-INF:BANDWIDTH=2000000,AUDIO=\"audio\"\n").append(code).append("_video.m3u8\n")
                .toString();
    }

    /**
     * Every address under /adimages/ gets the same plain 160x90 amber PNG, whatever the path,
     * where a real advert server returns each advert's own picture.
     */
    private static byte[] adImage() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xFFB300));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** playtype 2 live, 5 time shift, 4 catch-up (prevuecode), 1/10/14 VOD (contentcode). */
    private Object playUrl(EpgServer s, EpgServer.Request r) {
        if (r.session() == null) {
            return EpgServer.answer("2", "not logged in");
        }
        String code = r.param("contentcode", "");
        String type = r.param("playtype", "2");
        synchronized (s.data()) {
            JsonObject channel = s.find("channels", "channelcode", code);
            if (channel != null) {
                String url = str(channel, "playurl");
                if ("4".equals(type) && !r.param("prevuecode", "").isEmpty()) {
                    url = url + "?prevuecode=" + r.param("prevuecode");
                } else if ("5".equals(type)) {
                    if (!"1".equals(str(channel, "supporttimeshift"))) {
                        return EpgServer.answer("1", "no time shift");
                    }
                    url = url + "?timeshift=1";
                }
                return EpgServer.answer("0", "", "playurl", url);
            }
            JsonObject vod = s.find("vods", "programcode", code);
            if (vod != null) {
                return EpgServer.answer("0", "", "playurl", str(vod, "playurl"));
            }
            for (JsonElement e : s.list("series")) {
                JsonArray episodes = e.getAsJsonObject().getAsJsonArray("episodes");
                JsonObject episode = EpgServer.find(episodes, "programcode", code);
                if (episode != null) {
                    return EpgServer.answer("0", "", "playurl", str(episode, "playurl"));
                }
            }
        }
        return EpgServer.answer("1", "no such content");
    }

    private static JsonArray userList(JsonObject user, String name) {
        JsonArray list = user.getAsJsonArray(name);
        if (list == null) {
            list = new JsonArray();
            user.add(name, list);
        }
        return list;
    }

    /** The resume point kept by the bookmark endpoints (SdkUserApi), "0" when there is none. */
    private Object queryBookmark(EpgServer s, EpgServer.Request r) {
        if (r.user() == null) {
            return EpgServer.answer("2", "not logged in");
        }
        synchronized (s.data()) {
            return EpgServer.answer("0", "", "breakpoint", SdkUserApi.breakpointOf(s, r, r.param("contentcode", "")));
        }
    }

    private Object addRecent(EpgServer s, EpgServer.Request r) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        synchronized (s.data()) {
            JsonArray recents = userList(user, "recents");
            JsonObject old = EpgServer.find(recents, "contentcode", r.param("contentcode", ""));
            if (old != null) {
                recents.remove(old);
            }
            JsonObject item = new JsonObject();
            item.addProperty("contentcode", r.param("contentcode", ""));
            item.addProperty("columncode", r.param("columncode", ""));
            item.addProperty("contenttype", r.param("contenttype", ""));
            recents.add(item);
        }
        return EpgServer.answer("0", "");
    }

    private Object adUrl(EpgServer s, EpgServer.Request r) {
        synchronized (s.data()) {
            JsonObject ad = s.find("admedia", "adid", r.param("adid", ""));
            if (ad == null) {
                return EpgServer.answer("1", "no such ad");
            }
            JsonArray urls = new JsonArray();
            urls.add(str(ad, "url"));
            return EpgServer.answer("0", "", "url", urls);
        }
    }

    /** Messages whose timestamp (yyyyMMddHHmmss) is after the given one. */
    private Object pushMessages(EpgServer s, EpgServer.Request r) {
        String after = r.param("timestamp", "");
        JsonArray data = new JsonArray();
        synchronized (s.data()) {
            for (JsonElement e : s.list("pushmessages")) {
                if (str(e.getAsJsonObject(), "timestamp").compareTo(after) > 0) {
                    data.add(e);
                }
            }
        }
        return EpgServer.answer("0", "", "data", data);
    }
}
