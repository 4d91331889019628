package com.ahmobile.epgserver;

import com.google.gson.JsonObject;

/**
 * Stand-in log server: file upload (smarttv/crash/upload.action?filename=) keeps the text under
 * "logfiles" and answers its url; the record (smarttv/rest/crashupload) is kept under "logrecords".
 * Uploaded files are served back at /smarttv/crash/files/NAME.
 */
class LogApi implements EpgServer.Api {

    @Override
    public void register(EpgServer s) {
        s.handle("/smarttv/crash/upload.action", r -> {
            String name = r.param("filename", "");
            if (name.isEmpty()) {
                return status("1", "no filename");
            }
            JsonObject file = new JsonObject();
            file.addProperty("filename", name);
            file.addProperty("content", r.body());
            synchronized (s.data()) {
                s.list("logfiles").add(file);
            }
            JsonObject answer = status("0", "");
            answer.addProperty("fileurl", s.baseUrl() + "/smarttv/crash/files/" + name);
            return answer;
        });
        s.handle("/smarttv/crash/files/{name}", r -> {
            JsonObject file = s.find("logfiles", "filename", r.pathParam("name"));
            return file == null ? new EpgServer.Reply(404, "text/plain", "")
                    : new EpgServer.Reply(200, "text/plain", file.get("content").getAsString());
        });
        s.handle("/smarttv/rest/crashupload", r -> {
            JsonObject record = r.json();
            if (!record.has("filename") || !record.has("fileurl")) {
                return status("1", "incomplete record");
            }
            synchronized (s.data()) {
                s.list("logrecords").add(record);
            }
            return status("0", "ok");
        });
    }

    private static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }
}
