package com.ahmobile.epgserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in ad server: answers the ad XML set up in the data list "ads" ({type, contentcode, xml})
 * for a content, and nothing (no ad) otherwise.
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
    }
}
