package com.ahmobile.epgserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the portal's "back-play info" of the remote page: what the set-top box reports it
 * plays (push type and content id) is turned into the content the phone can play.
 * pushtype 0 = channel, 1 = VOD (or episode), 2 = programme of a channel.
 * Also the boxes' remote-client TCP server ({@link BoxPeer}): its port is each box's config value "tcpport".
 */
class RemoteApi implements EpgServer.Api {
    @Override
    public void register(EpgServer s) {
        int tcpPort = BoxPeer.start();
        synchronized (s.data()) {
            for (JsonElement box : s.list("stbdevices")) {
                SdkUserApi.obj(box.getAsJsonObject(), "config").addProperty("tcpport", String.valueOf(tcpPort));
            }
        }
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

    /**
     * Stand-in for the set-top box's remote-client TCP server (one per JVM, a free port of 127.0.0.1):
     * each frame (0xff 0xfe, length little-endian, JSON {action, requesttype, value, sessionid}) is
     * kept in the running server's "stbtcpmessages" (what the box was told) and answered with a frame
     * {action, sessionid, errorcode 0}.
     */
    static final class BoxPeer implements Runnable {
        private static ServerSocket listener;
        private final Socket client;

        private BoxPeer(Socket client) {
            this.client = client;
        }

        static synchronized int start() {
            try {
                if (listener == null) {
                    listener = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
                    daemon(new BoxPeer(null));
                }
                return listener.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException("box TCP server could not start", e);
            }
        }

        private static void daemon(Runnable r) {
            Thread t = new Thread(r, "BoxPeer");
            t.setDaemon(true);
            t.start();
        }

        /**
         * Each frame is only recorded and acknowledged with errorcode 0; nothing is carried out,
         * and no error is ever reported, whereas a real set-top box acts on the requested action
         * and can answer with a failure.
         */
        @Override
        public void run() {
            try {
                if (client == null) {
                    while (true) {
                        daemon(new BoxPeer(listener.accept()));
                    }
                }
                DataInputStream in = new DataInputStream(client.getInputStream());
                OutputStream out = client.getOutputStream();
                while (true) {
                    if (in.readUnsignedByte() != 0xff || in.readUnsignedByte() != 0xfe) {
                        continue;
                    }
                    byte[] len = new byte[4];
                    in.readFully(len);
                    byte[] data = new byte[(len[0] & 0xff) | (len[1] & 0xff) << 8 | (len[2] & 0xff) << 16 | (len[3] & 0xff) << 24];
                    in.readFully(data);
                    String text = new String(data, StandardCharsets.UTF_8);
                    if (Boolean.getBoolean("epgserver.log")) {
                        System.out.println("EpgServer: box TCP " + text);
                    }
                    JsonObject request = JsonParser.parseString(text).getAsJsonObject();
                    EpgServer server = EpgServer.current();
                    if (server != null) {
                        synchronized (server.data()) {
                            server.list("stbtcpmessages").add(request);
                        }
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("action", request.get("action"));
                    answer.add("sessionid", request.get("sessionid"));
                    answer.addProperty("errorcode", 0);
                    byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
                    out.write(new byte[] {(byte) 0xff, (byte) 0xfe, (byte) body.length, (byte) (body.length >> 8),
                            (byte) (body.length >> 16), (byte) (body.length >> 24)});
                    out.write(body);
                    out.flush();
                }
            } catch (IOException e) {
                // the phone closed the link
            }
        }
    }
}
