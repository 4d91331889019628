package com.ahmobile.epgserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * Stand-in endpoints of the orders part (reminders, online subscriptions, phone-bill ordering).
 * Orders themselves are in SdkUserApi. The operator's billing is not rebuilt: phone-bill orders
 * always answer unpaid; only a test may put an order into a user's
 * "orders" list.
 * - series reminders, kept in the user object as "seriesreminders" ({seriescode, seriesname,
 *   channelname, begintime}): /iptvepg/datasource/seriesreminderlist.jsp -> {reminders[]},
 *   /iptvepg/datasource/seriesreminder.jsp?action=add|del&amp;seriescode=...
 * - the coming VODs the user subscribed to ("upcomingorders" of the user: programme codes):
 *   {home}sdk_upcomingorderlist.jsp -> {data[{programcode, contentcode, name, date}]},
 *   {home}sdk_upcomingcancel.jsp?programcode=...
 * - phone-bill orders: /iptvepg/datasource/phoneorder_getvalidate.jsp (JSON body: phoneno; the code
 *   is kept in the user's "ordercodes" by phone number), phoneorder_confirm.jsp (phoneno,
 *   validatecode: a wrong code is refused, a right one answers unpaid).
 */
class OrdersApi implements EpgServer.Api {
    static final String NOT_PAID = "9";

    @Override
    public void register(EpgServer s) {
        s.handle("/iptvepg/datasource/seriesreminderlist.jsp", r -> withUser(s, r, u ->
                EpgServer.answer("0", "", "reminders", SdkUserApi.arr(u, "seriesreminders").deepCopy())));
        s.handle("/iptvepg/datasource/seriesreminder.jsp", r -> withUser(s, r, u -> {
            JsonArray list = SdkUserApi.arr(u, "seriesreminders");
            String code = r.param("seriescode", "");
            if ("del".equals(r.param("action", ""))) {
                return remove(list, "seriescode", code) ? EpgServer.answer("0", "") : EpgServer.answer("1", "no such reminder");
            }
            JsonObject o = new JsonObject();
            for (String f : new String[] {"seriescode", "seriesname", "channelname", "begintime"}) {
                o.addProperty(f, r.param(f, ""));
            }
            remove(list, "seriescode", code);
            list.add(o);
            return EpgServer.answer("0", "");
        }));
        s.handle("/iptvepg/{frame}/sdk_upcomingorderlist.jsp", r -> withUser(s, r, u -> {
            JsonArray data = new JsonArray();
            for (JsonElement code : SdkUserApi.arr(u, "upcomingorders")) {
                JsonObject o = new JsonObject();
                String c = code.getAsString();
                o.addProperty("programcode", c);
                o.addProperty("contentcode", c);
                o.addProperty("name", c);
                o.addProperty("date", "");
                for (JsonObject v : SdkContentApi.allVods(s)) {
                    if (c.equals(SdkContentApi.str(v, "programcode")) || c.equals(SdkContentApi.str(v, "seriesprogramcode"))) {
                        o.addProperty("name", SdkContentApi.str(v, "programname"));
                        o.addProperty("date", SdkContentApi.str(v, "onlinetime").replaceAll("[^0-9]", ""));
                    }
                }
                data.add(o);
            }
            return EpgServer.answer("0", "", "totalcount", data.size(), "data", data);
        }));
        s.handle("/iptvepg/{frame}/sdk_upcomingcancel.jsp", r -> withUser(s, r, u -> {
            String code = r.param("programcode", "");
            for (Iterator<JsonElement> it = SdkUserApi.arr(u, "upcomingorders").iterator(); it.hasNext();) {
                if (code.equals(it.next().getAsString())) {
                    it.remove();
                    return EpgServer.answer("0", "");
                }
            }
            return EpgServer.answer("1", "no such subscription");
        }));
        s.handle("/iptvepg/datasource/phoneorder_getvalidate.jsp", r -> withUser(s, r, u -> {
            String phone = r.json() == null ? "" : SdkContentApi.str(r.json(), "phoneno");
            if (phone.isEmpty()) {
                return EpgServer.answer("1", "no phone number");
            }
            // the stand-in SMS gateway keeps the code in the user ("ordercodes") instead of sending it:
            // the data file's "smstestcode" when it sets one (walks from the start type it)
            String test = SdkContentApi.str(s.data(), "smstestcode");
            SdkUserApi.obj(u, "ordercodes").addProperty(phone, !test.isEmpty() ? test
                    : String.format("%06d", Math.abs((phone + System.nanoTime()).hashCode()) % 1000000));
            return EpgServer.answer("0", "");
        }));
        s.handle("/iptvepg/datasource/phoneorder_confirm.jsp", r -> withUser(s, r, u -> {
            JsonObject body = r.json();
            String code = SdkContentApi.str(SdkUserApi.obj(u, "ordercodes"), SdkContentApi.str(body, "phoneno"));
            if (code.isEmpty() || !code.equals(SdkContentApi.str(body, "validatecode"))) {
                return EpgServer.answer("1", "wrong validation code");
            }
            return EpgServer.answer(NOT_PAID, "order not paid");
        }));
    }

    interface UserAnswer {
        Object answer(JsonObject user);
    }

    private static Object withUser(EpgServer s, EpgServer.Request r, UserAnswer a) {
        JsonObject user = r.user();
        if (user == null) {
            return EpgServer.answer("2", "not logged in");
        }
        synchronized (s.data()) {
            return a.answer(user);
        }
    }

    private static boolean remove(JsonArray array, String field, String value) {
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext();) {
            JsonElement e = it.next();
            if (e.isJsonObject() && value.equals(SdkContentApi.str(e.getAsJsonObject(), field))) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
