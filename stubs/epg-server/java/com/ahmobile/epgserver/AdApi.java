package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in ad server: answers the ad XML set up in the data list "ads" ({type, contentcode, xml})
 * for a content, and nothing (no ad) otherwise. The shake advert: the portal gives a content's play
 * URL with the product that sells it (getvodurlbycontentcode.jsp), and the ad system answers the
 * adverts of that content for a shake, each shake kept in the list "shakeads".
 */
class AdApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/mad_interface/rest/ads/query", r -> {
            String type = r.param("type", "");
            String code = r.param("contentcode", "");
            for (JsonElement e : s.list("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (type.equals(ad.get("type").getAsString()) && code.equals(ad.get("contentcode").getAsString())) {
                    return new EpgServer.Reply(200, "text/xml", ad.get("xml").getAsString());
                }
            }
            return new EpgServer.Reply(200, "text/xml", "");
        });
        s.handle("/iptvepg/{frame}/getvodurlbycontentcode.jsp", r -> vodUrl(s, r.param("contentcode", "")));
        s.handle("/mad_interface/rest/ShakeAD/query", r -> shake(s, r.json()));
    }

    /** The play URL of a VOD or channel and the product that sells it; returncode 1 for an unknown code. */
    private static Object vodUrl(EpgServer s, String code) {
        synchronized (s.data()) {
            JsonObject content = s.find("vods", "programcode", code);
            if (content == null) {
                content = s.find("channels", "channelcode", code);
            }
            if (content == null) {
                return EpgServer.answer("1", "no content " + code);
            }
            JsonArray products = SdkContentApi.productsOf(s, code);
            String order = products.size() > 0 ? SdkContentApi.str(products.get(0).getAsJsonObject(), "productcode") : "";
            return EpgServer.answer("0", "", "contentcode", code, "ordercode", order, "url", content.get("playurl").getAsString());
        }
    }

    /** A shake ({contentcode, orderCode, userid}): kept, answered with the content's adverts of "ads". */
    private static Object shake(EpgServer s, JsonObject query) {
        String code = query.has("contentcode") ? query.get("contentcode").getAsString() : "";
        if (code.isEmpty()) {
            return EpgServer.answer("1", "no contentcode");
        }
        JsonArray ads = new JsonArray();
        synchronized (s.data()) {
            s.list("shakeads").add(query);
            for (JsonElement e : s.list("ads")) {
                if (code.equals(e.getAsJsonObject().get("contentcode").getAsString())) {
                    ads.add(e.getAsJsonObject().get("xml"));
                }
            }
        }
        return EpgServer.answer("0", "", "contentcode", code, "ads", ads);
    }
}
