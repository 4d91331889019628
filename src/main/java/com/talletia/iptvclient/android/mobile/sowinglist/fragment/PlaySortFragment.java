/*
 * Lets the user reorder the videos of one play list and saves the new order when the page closes.
 * onCreateView reads index and childIndex from the arguments and loads every list from
 * /getuserdata. onListLoaded keeps the whole decoded array in lists and copies only the entry at
 * index into the adapter. swapItems swaps two rows and sets changed. finishSort writes the
 * adapter's order back into that entry, posts the full array to /setuserdata and finishes the
 * activity without waiting for the answer. When the save succeeds, SortSaveListener posts a
 * ListChangedEvent and sends DLNA action 6.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.tv.ui.DragListView;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @brief 投屏歌单排序: the videos of the list at "index" are dragged into a new order and saved on close.
 */
public class PlaySortFragment extends SupportFragment {
    private static final String TAG = "PlaySortFragment";
    DragListView listView;
    SortAdapter sortAdapter;
    /** The lists as the server holds them; the one at index is the one being sorted. */
    JSONArray lists;
    /**
     * Defaults to 0 when no arguments are given, while childIndex defaults to -1.
     */
    int index;
    int childIndex;
    String listName = "";
    /**
     * Stays false until a swap succeeds, so closing without reordering posts nothing.
     */
    boolean changed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order, container, false);
        index = getArguments() == null ? 0 : getArguments().getInt("index", 0);
        childIndex = getArguments() == null ? -1 : getArguments().getInt("childIndex", -1);
        listView = (DragListView) rootView.findViewById(R.id.lv_order_fragment);
        sortAdapter = new SortAdapter(getActivity());
        listView.setAdapter(sortAdapter);
        listView.setDragCallback(new DragCallback(this));
        View.OnClickListener listener = new PlaySortClickListener(this);
        rootView.findViewById(R.id.iv_back_order_fragment).setOnClickListener(listener);
        rootView.findViewById(R.id.tv_complete_order_fragment).setOnClickListener(listener);
        loadList();
        return rootView;
    }

    private void loadList() {
        JSONObject json = new JSONObject();
        try {
            json.put("usercode", UiFrameConfig.getValue("UserID"));
            json.put("datatype", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(json.toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.send(ServerAddress.getInstance().getUpsServer() + "/getuserdata", "POST", new ListLoadListener(this));
    }

    /** Fills the adapter from the list at index of the getuserdata answer. */
    final void onListLoaded(String data) {
        try {
            JSONObject object = new JSONObject(data);
            // A missing resultcode reads as -1, so the answer is ignored and the adapter is left
            // unchanged.
            if (object.optInt("resultcode", -1) != 0) {
                return;
            }
            // datavalue is a URI-encoded JSON array, the form buildMovieListsJson produces. If it
            // is missing, parsing "" throws, the error is logged, and lists keeps its earlier
            // value.
            lists = new JSONArray(Uri.decode(object.optString("datavalue")));
            // Items are cleared before the range check, so an index outside the lists leaves the
            // page empty.
            sortAdapter.items.clear();
            if (index >= 0 && index < lists.length()) {
                listName = lists.getJSONObject(index).optString("listName");
                JSONArray items = lists.getJSONObject(index).optJSONArray("data");
                // An empty list is stored with "data" set to "", so optJSONArray returns null and
                // the loop adds nothing.
                for (int i = 0; items != null && i < items.length(); i++) {
                    sortAdapter.items.add(items.getJSONObject(i));
                }
            }
            sortAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            LogEx.e(TAG, "parse fail:" + e.getMessage());
        }
    }

    /**
     * 完成排序: a changed order is saved, then the page closes.
     */
    final void finishSort() {
        // Saving needs a real change, a loaded array and an index still inside it. Otherwise the
        // page just closes.
        if (changed && lists != null && index >= 0 && index < lists.length()) {
            try {
                JSONArray sorted = new JSONArray();
                for (JSONObject item : sortAdapter.items) {
                    sorted.put(item);
                }
                // The entry is changed in place inside lists, so every other list is posted back
                // as it was loaded. An emptied order is written as "", following the stored
                // convention.
                lists.getJSONObject(index).put("data", sorted.length() == 0 ? "" : sorted);
                JSONObject json = new JSONObject();
                json.put("usercode", UiFrameConfig.getValue("UserID"));
                json.put("datatype", 6);
                // Encoded the same way onListLoaded decodes it.
                json.put("datavalue", Uri.encode(lists.toString()));
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.setBody(json.toString());
                httpRequest.setCharset("UTF-8");
                httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
                httpRequest.send(ServerAddress.getInstance().getUpsServer() + "/setuserdata", "POST",
                        new SortSaveListener(this));
            } catch (JSONException e) {
                LogEx.e(TAG, "save fail:" + e.getMessage());
            }
        }
        // The page closes right after the request is sent. SortSaveListener keeps its own
        // reference to the fragment, so it can still read index, childIndex and listName when the
        // answer arrives.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** A saved order is announced to the other pages and to the set-top box playing the list. */
    static class SortSaveListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
        final PlaySortFragment fragment;

        SortSaveListener(PlaySortFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDataReturn(String data) {
            LogEx.d(TAG, "return:" + data);
            EventBus.getDefault().post(new EventBusMessage.ListChangedEvent());
            // childIndex is -1 here when the page was opened without one.
            DlnaManager.getInstance().sendCommand(1, fragment.index, fragment.childIndex, 6, fragment.listName);
        }

        @Override
        public void onFailReturn(int errorCode, String errMsg) {
            LogEx.d(TAG, "fail:" + errMsg);
        }
    }

    static class ListLoadListener implements SDKNetHTTPRequest.IHTTPRequestReturnListener {
        final PlaySortFragment fragment;

        ListLoadListener(PlaySortFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDataReturn(String data) {
            // An empty answer is dropped without touching the adapter.
            if (!TextUtils.isEmpty(data)) {
                fragment.onListLoaded(data);
            }
        }

        @Override
        public void onFailReturn(int errorCode, String errMsg) {
            LogEx.d(TAG, "load fail:" + errMsg);
        }
    }

    class SortAdapter extends BaseAdapter {
        final List<JSONObject> items = new ArrayList<>();
        private final LayoutInflater inflater;

        SortAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /** Swaps the two rows while dragging. */
        boolean swapItems(int from, int to) {
            // An out-of-range position returns false and leaves both the order and changed
            // untouched.
            if (from < 0 || to < 0 || from >= items.size() || to >= items.size()) {
                return false;
            }
            // For example, items [a, b, c] with swapItems(0, 2) become [c, b, a].
            Collections.swap(items, from, to);
            changed = true;
            notifyDataSetChanged();
            return true;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The text is set on every bind, so a recycled row never shows an old name. A missing
            // programname shows as "".
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_fragment, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_name_order_fragment)).setText(items.get(position).optString("programname"));
            return convertView;
        }
    }
}
