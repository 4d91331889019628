/*
 * Shows the user's play lists, fetched from the user-data service, as rows with a video count and
 * a delete button. The lists live in movieLists, which the adapter reads directly. loadMovieLists
 * empties it and asks /getuserdata for data type 6, and PlayFileSettingQueryListener receives the
 * answer. buildMovieListsJson turns the map back into a request body, and saveMovieLists posts
 * that body to /setuserdata. refreshList posts a DataChangeEvent and finishes the activity.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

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
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @brief 投屏歌单设置: the play lists shown on the set-top box, each of which can be deleted.
 */
public class PlayFileSettingFragment extends SupportFragment {
    ListView listView;
    SmartRefreshLayout refreshLayout;
    PlayFileSettingAdapter adapter;
    /**
     * Insertion order decides both the row positions and the order lists are saved in. A list's
     * value may be null or empty, and both are saved the same way.
     */
    LinkedHashMap<String, ArrayList<VideoDetailBean>> movieLists = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playing_file_setting, container, false);
        listView = (ListView) rootView.findViewById(R.id.lv_movie_file_setting);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_movie_file_setting);
        rootView.findViewById(R.id.iv_close_movie_file_setting).setOnClickListener(new PlayFileSettingRefreshClickListener(this));
        rootView.findViewById(R.id.tv_complete_movie_file_setting).setOnClickListener(new PlayFileSettingSaveClickListener(this));
        refreshLayout.setOnRefreshListener(new PlayFileSettingRefreshListener(this));
        loadMovieLists();
        return rootView;
    }

    final void loadMovieLists() {
        // The map is emptied, and the adapter notified if it exists, so old rows disappear while
        // the request is out.
        movieLists.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("usercode", UiFrameConfig.getValue("UserID"));
            // Data type 6 is also used by buildMovieListsJson and PlaySortFragment, so loading and
            // saving address the same stored data.
            json.put("datatype", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(json.toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.send(ServerAddress.getInstance().getUpsServer() + "/getuserdata", "POST",
                new PlayFileSettingQueryListener(this));
    }

    /**
     * 关闭设置: the lists page reloads on DataChangeEvent.
     */
    final void refreshList() {
        EventBus.getDefault().post(new EventBusMessage.DataChangeEvent());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    final JSONObject buildMovieListsJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("usercode", UiFrameConfig.getValue("UserID"));
            json.put("datatype", 6);
            JSONArray array = new JSONArray();
            for (String name : movieLists.keySet()) {
                JSONObject object = new JSONObject();
                object.put("listName", name);
                List<VideoDetailBean> videos = movieLists.get(name);
                // A list with no videos is stored with "data" set to "" rather than an empty
                // array. PlaySortFragment.finishSort uses the same convention.
                if (videos == null || videos.isEmpty()) {
                    object.put("data", "");
                } else {
                    JSONArray data = new JSONArray();
                    for (VideoDetailBean video : videos) {
                        JSONObject item = new JSONObject();
                        item.put("programcode", video.getProgramcode());
                        item.put("programname", video.getProgramname());
                        item.put("normalposter", video.getPosterfilelist());
                        data.put(item);
                    }
                    object.put("data", data);
                }
                array.put(object);
            }
            // The whole array is sent as a URI-encoded string, not as nested JSON, so readers must
            // decode it with Uri.decode before parsing. For example, one empty list "A" becomes
            // the encoded form of [{"listName":"A","data":""}].
            json.put("datavalue", Uri.encode(array.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    final void saveMovieLists(String body) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(body);
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpRequest.send(ServerAddress.getInstance().getUpsServer() + "/setuserdata", "POST",
                new PlayFileSettingDeleteListener(this));
    }

    class PlayFileSettingAdapter extends BaseAdapter {
        /**
         * Refers to the enclosing fragment, so code holding only the adapter can still reach it.
         */
        final PlayFileSettingFragment fragment = PlayFileSettingFragment.this;
        final List<String> names = new ArrayList<>();
        private final LayoutInflater inflater;

        PlayFileSettingAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return movieLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Names are rebuilt from the map's current keys on each call, so a position always
            // maps to the current key order. A position at or past the map size throws
            // IndexOutOfBoundsException.
            names.clear();
            names.addAll(movieLists.keySet());
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_movie_file_setting, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = (String) getItem(position);
            List<VideoDetailBean> videos = movieLists.get(name);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.nameView.setText(name);
            // A null list counts as 0. For example, three videos show "3movies".
            holder.countView.setText((videos == null ? 0 : videos.size()) + "movies");
            // A new listener is made on every bind, so a recycled row's delete button always
            // carries the position and holder of its latest bind.
            holder.deleteView.setOnClickListener(new PlayFileSettingItemDeleteListener(this, position, holder));
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView countView;
            ImageView deleteView;

            ViewHolder(View view) {
                // The holder is stored as the view's tag, so a recycled convertView gives it back
                // in getView.
                view.setTag(this);
                nameView = (TextView) view.findViewById(R.id.tv_name_movie_file_setting);
                countView = (TextView) view.findViewById(R.id.tv_num_movie_file_setting);
                deleteView = (ImageView) view.findViewById(R.id.iv_delete_movie_file_setting);
            }
        }
    }
}
