/*
 * Lets the user view and delete their named movie lists, which are stored on the UPS server as one
 * user-data record of datatype 6. refreshData empties dataMap and posts getuserdata;
 * PlayingFileSettingDataListener receives the answer. The adapter shows one row per list name with
 * its movie count, and each row's delete icon gets its own PlayingFileSettingItemDeleteListener.
 * buildJson turns dataMap back into the stored array of {listName, data} objects, and saveData
 * posts it URL-encoded to setuserdata, with PlayingFileSettingDeleteListener receiving the answer.
 * The close and complete buttons and pull-to-refresh go through their own listener classes.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @brief 电影列表设置: shows the user's named movie lists and lets each be deleted.
 */
public class PlayingFileSettingFragment extends SupportFragment {
    Context context;
    ListView listView;
    SmartRefreshLayout refreshLayout;
    /**
     * This fragment never assigns the adapter itself, so refreshData checks for null before
     * notifying it.
     */
    PlayingFileSettingAdapter adapter;
    /**
     * 列表名 -> 列表中的电影 (null for an empty list)
     */
    LinkedHashMap<String, List<VideoDetailBean>> dataMap = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_playing_file_setting, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_movie_file_setting);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_movie_file_setting);
        rootView.findViewById(R.id.iv_close_movie_file_setting).setOnClickListener(new PlayingFileSettingClickListener(this));
        rootView.findViewById(R.id.tv_complete_movie_file_setting).setOnClickListener(new PlayingFileSettingAltClickListener(this));
        refreshLayout.setOnRefreshListener(new PlayingFileSettingRefreshListener(this));
        refreshData();
        return rootView;
    }

    /**
     * 重新获取列表数据
     */
    final void refreshData() {
        // The map is cleared and the adapter notified before the request, so old rows disappear
        // while the new data loads.
        dataMap.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("usercode", UiFrameConfig.getValue("UserID"));
            // saveData and PlayingSortFragment send the same usercode and datatype pair, so
            // reading and writing reach the same record.
            json.put("datatype", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(json.toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.send(ServerAddress.getInstance().getUpsServer() + "/getuserdata", "POST",
                new PlayingFileSettingDataListener(this));
    }

    /**
     * 列表数据转换为保存格式
     */
    final JSONArray buildJson() {
        JSONArray array = new JSONArray();
        try {
            for (String name : dataMap.keySet()) {
                JSONObject object = new JSONObject();
                object.put("listName", name);
                List<VideoDetailBean> videos = dataMap.get(name);
                // A list with no movies is stored as an empty string, not an empty array.
                // PlayingSortFragment.close writes empty lists the same way, and its optJSONArray
                // read turns that string into no rows.
                if (videos == null || videos.isEmpty()) {
                    object.put("data", "");
                } else {
                    JSONArray data = new JSONArray();
                    for (VideoDetailBean video : videos) {
                        JSONObject item = new JSONObject();
                        item.put("programcode", video.getProgramcode());
                        item.put("programname", video.getProgramname());
                        // The poster list is stored under the key "normalposter".
                        item.put("normalposter", video.getPosterfilelist());
                        data.put(item);
                    }
                    object.put("data", data);
                }
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * 保存列表数据
     */
    final void saveData(String lists) {
        JSONObject json = new JSONObject();
        try {
            json.put("usercode", UiFrameConfig.getValue("UserID"));
            json.put("datatype", 6);
            // The whole JSON text is URL-encoded into one string. Readers of this record, such as
            // PlayingSortFragment.onListLoaded, decode it with Uri.decode before parsing.
            json.put("datavalue", Uri.encode(lists));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(json.toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpRequest.send(ServerAddress.getInstance().getUpsServer() + "/setuserdata", "POST",
                new PlayingFileSettingDeleteListener(this));
    }

    /**
     * 关闭设置页
     */
    final void dismissPopup() {
        // Closing the page finishes its host activity. Before the fragment is attached, or after
        // it is detached, nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    class PlayingFileSettingAdapter extends BaseAdapter {
        /**
         * Exposes the outer fragment to the per-row delete listener, which receives this adapter.
         */
        final PlayingFileSettingFragment fragment = PlayingFileSettingFragment.this;
        final List<String> keys = new ArrayList<>();
        private final LayoutInflater inflater;

        PlayingFileSettingAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataMap.size();
        }

        @Override
        public Object getItem(int position) {
            // The key list is rebuilt from the map on every call, so it always matches the current
            // dataMap. The position must be below getCount.
            keys.clear();
            keys.addAll(dataMap.keySet());
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the ViewHolder that its constructor stored as the row view's
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_movie_file_setting, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = (String) getItem(position);
            List<VideoDetailBean> videos = dataMap.get(name);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.valueView.setVisibility(View.VISIBLE);
            holder.nameView.setText(name);
            // The count is joined to the word with no space, so a list with three movies shows
            // "3movies". A list mapped to null counts as 0.
            holder.valueView.setText((videos == null ? 0 : videos.size()) + "movies");
            // A new listener is attached on every bind, so a recycled row's delete icon always
            // carries the position it is showing now.
            holder.deleteView.setOnClickListener(new PlayingFileSettingItemDeleteListener(this, position, holder));
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView valueView;
            ImageView deleteView;

            ViewHolder(View view) {
                // The tag is stored first so that getView can fetch the holder from a recycled
                // row.
                view.setTag(this);
                nameView = (TextView) view.findViewById(R.id.tv_name_movie_file_setting);
                valueView = (TextView) view.findViewById(R.id.tv_num_movie_file_setting);
                deleteView = (ImageView) view.findViewById(R.id.iv_delete_movie_file_setting);
            }
        }
    }
}
