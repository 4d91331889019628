package com.ahmobile.epgserver;

import com.google.gson.JsonObject;

/**
 * Stand-in usage data collection server: keeps each report (the agent's JSON body) in the list
 * "collectreports" of the data.
 */
class CollectApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/datacollect/report", r -> {
            JsonObject report = r.json();
            if (!report.has("public")) {
                return EpgServer.answer("1", "not a usage report");
            }
            synchronized (s.data()) {
                s.list("collectreports").add(report);
            }
            return EpgServer.answer("0", "");
        });
    }
}
