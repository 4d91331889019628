/*
 * Lists the user's messages and opens one on tap. onResume calls loadMessages, which GETs
 * /mes/querymsglist from the EPG server with the session cookie. showMessages parses the JSON,
 * fills messages and the adapter row for row, and updates the unread counter. openMessage posts
 * /mes/setmsgread without waiting for it, marks the JSON read locally and starts HostActivity with
 * the detail fragment type and the message fields as extras.
 */
package com.talletia.iptvclient.android.mobile.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.UnreadCounter;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre (HostActivity "messagecenter"): the user's messages from the message server,
 * unread ones marked; a tap opens the detail (web page when the message has a url) and marks it read.
 */
public class MessageCenterFragment extends SupportFragment {
    static final String TAG = "MessageCenterFragment";
    /**
     * Parallel to the adapter rows: row i shows messages.get(i), which the item click relies on.
     */
    final List<JsonObject> messages = new ArrayList<JsonObject>();
    ArrayAdapter<String> adapter;
    TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_message_center, container, false);
        ListView list = (ListView) root.findViewById(R.id.message_list);
        emptyText = (TextView) root.findViewById(R.id.message_empty);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMessage(messages.get(position));
            }
        });
        root.findViewById(R.id.message_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up read states after returning from a detail page.
        loadMessages();
    }

    void loadMessages() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.startRequest(SDKLoginMgr.getInstance().getEPGServer() + "/mes/querymsglist", "GET",
                new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
                    @Override
                    public void onDataReturn(String data) {
                        showMessages(data);
                    }

                    @Override
                    public void onFailReturn(int errorCode, String errorMsg) {
                        LogEx.w(TAG, "message list failed " + errorCode);
                        // A failed request is shown as an empty list, while the unread count stays
                        // as it was.
                        showMessages(null);
                    }
                });
    }

    void showMessages(String data) {
        // The answer can arrive after the fragment is detached; then the views are not touched.
        if (!isAdded()) {
            return;
        }
        // Both lists are cleared together to keep their positions aligned.
        messages.clear();
        adapter.clear();
        int unread = 0;
        boolean loaded = false;
        try {
            JsonObject json = data == null ? null : JsonParser.parseString(data).getAsJsonObject();
            // Only returncode "0" with data present counts as loaded; a missing returncode, a body
            // that is not an object or data that is not an array throws, is caught below and
            // leaves loaded false.
            if (json != null && "0".equals(json.get("returncode").getAsString()) && json.has("data")) {
                JsonArray array = json.getAsJsonArray("data");
                for (JsonElement e : array) {
                    JsonObject msg = e.getAsJsonObject();
                    messages.add(msg);
                    // Any message whose read field is missing or is not "1" counts as unread.
                    boolean read = msg.has("read") && "1".equals(msg.get("read").getAsString());
                    if (!read) {
                        unread++;
                    }
                    // An unread message titled "News" at time "10:00" becomes "● News  10:00"; a
                    // read one has no dot.
                    adapter.add((read ? "" : "\u25CF ") + str(msg, "title") + "  " + str(msg, "time"));
                }
                loaded = true;
            }
        } catch (RuntimeException e) {
            LogEx.w(TAG, "bad message list: " + e);
        }
        // The global counter changes only when the list was parsed, so a failure does not reset it
        // to zero.
        if (loaded) {
            UnreadCounter.getInstance().setCount(unread);
        }
        emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static String str(JsonObject o, String key) {
        // A missing key or a JSON null gives an empty string instead of a failure.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    void openMessage(JsonObject msg) {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", "JSESSIONID=" + SDKLoginMgr.getInstance().getHTTPSessionID());
        request.setParam("msgid", str(msg, "msgid"));
        request.startRequest(SDKLoginMgr.getInstance().getEPGServer() + "/mes/setmsgread", "POST",
                new SDKNetHTTPRequest.IHTTPRequestReturnListener() {
                    @Override
                    public void onDataReturn(String data) {
                    }

                    @Override
                    public void onFailReturn(int errorCode, String errorMsg) {
                    }
                });
        // The message is marked locally at once, so its JSON shows it as read until the next
        // reload replaces it.
        msg.addProperty("read", "1");
        Intent intent = new Intent(getActivity(), HostActivity.class);
        String url = str(msg, "url");
        // An empty or missing url picks the text detail, and any other url picks the web detail.
        intent.putExtra("fragmenttype", TextUtils.isEmpty(url) ? "messagecenter_detail_info"
                : "messagecenter_detail_web");
        intent.putExtra("title", str(msg, "title"));
        intent.putExtra("content", str(msg, "content"));
        intent.putExtra("time", str(msg, "time"));
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
