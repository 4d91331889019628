package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in endpoints of the VOD detail pages: star ratings of a content (a user's last score
 * counts; scores 1..10). Data key "ratings" [{contentcode, userid, starlevel}], made while it runs.
 */
class VodApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        String home = "/iptvepg/{frame}/";
        s.handle(home + "sdk_querystarrating.jsp", r -> rating(s, r.param("contentcode", "")));
        s.handle(home + "sdk_dostarrating.jsp", r -> {
            JsonObject user = r.user();
            if (user == null) {
                return EpgServer.answer("2", "not logged in");
            }
            String code = r.param("contentcode", "");
            int level;
            try {
                level = Integer.parseInt(r.param("starlevel", ""));
            } catch (NumberFormatException e) {
                level = 0;
            }
            if (code.isEmpty() || level < 1 || level > 10) {
                return EpgServer.answer("1", "bad rating");
            }
            synchronized (s.data()) {
                if (!s.data().has("ratings")) {
                    s.data().add("ratings", new JsonArray());
                }
                JsonArray ratings = s.list("ratings");
                String userId = user.get("userid").getAsString();
                JsonObject mine = null;
                for (JsonElement e : ratings) {
                    JsonObject o = e.getAsJsonObject();
                    if (code.equals(o.get("contentcode").getAsString()) && userId.equals(o.get("userid").getAsString())) {
                        mine = o;
                    }
                }
                if (mine == null) {
                    mine = new JsonObject();
                    mine.addProperty("contentcode", code);
                    mine.addProperty("userid", userId);
                    ratings.add(mine);
                }
                mine.addProperty("starlevel", level);
            }
            return EpgServer.answer("0", "");
        });
    }

    /** {returncode, ratingnum:[count], ratingsum:[sum]} of a content. */
    private static Object rating(EpgServer s, String code) {
        int num = 0;
        int sum = 0;
        synchronized (s.data()) {
            if (s.data().has("ratings")) {
                for (JsonElement e : s.list("ratings")) {
                    JsonObject o = e.getAsJsonObject();
                    if (code.equals(o.get("contentcode").getAsString())) {
                        num++;
                        sum += o.get("starlevel").getAsInt();
                    }
                }
            }
        }
        JsonArray ratingNum = new JsonArray();
        ratingNum.add(String.valueOf(num));
        JsonArray ratingSum = new JsonArray();
        ratingSum.add(String.valueOf(sum));
        return EpgServer.answer("0", "", "ratingnum", ratingNum, "ratingsum", ratingSum);
    }
}
