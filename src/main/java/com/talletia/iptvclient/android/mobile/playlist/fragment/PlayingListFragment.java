/*
 * Shows the items of one named playlist in a list view and keeps the user's playlists in sync with
 * a user-data server. currentList is both the fragment's working list and the adapter's backing
 * list, so clearing it or appending to it and then calling notifyDataSetChanged redraws the rows.
 * Event-bus messages drive the flow. A list switch, a finished sort or a delete clears the view
 * and requests all playlists again, while an incoming batch of programs is appended to the
 * selected list and the whole playlist map is serialized and posted back. Response and click
 * handling go to separate listener classes that are given this fragment.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayingListFragment extends Fragment {
    private ImageView closeButton;
    private TextView nameText;
    private TextView addText;
    private TextView orderText;
    private TextView emptyText;
    private ListView listView;

    private SupportActivity mActivity;

    PlayingListAdapter adapter;

    /**
     * The same object that initViews hands to the adapter, so the rows shown are exactly this
     * list's items; it is emptied before every server reload.
     */
    ArrayList<VideoDetailBean> currentList = new ArrayList<>();
    /**
     * Every playlist is keyed by its name, in insertion order; the save builders write them in
     * that order, and requestUserData replaces the map with a fresh empty one before each load.
     */
    LinkedHashMap<String,ArrayList<VideoDetailBean>> playLists = new LinkedHashMap<>();

    LinkedHashMap<String,ArrayList<VideoDetailBean>> savedLists = new LinkedHashMap<>();

    private ArrayList<VideoDetailBean> loadedBeans;
    /**
     * The save builders and the PlaylistEvent handler refill this from the key order of playLists,
     * so selectedIndex can be turned into a list name.
     */
    ArrayList<String> listNames = new ArrayList<>();
    /**
     * Taken from the "index" entry of a ListSwitchEvent bundle; it must be below the number of
     * playlists when a PlaylistEvent arrives, or listNames.get throws.
     */
    int selectedIndex;
    private String listName;
    /**
     * the root layout
     */
    private RelativeLayout playListLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored as SupportActivity; initViews later gives it to the adapter as its Context, and
        // the adapter casts that Context back to Activity to check isFinishing before loading
        // posters.
        mActivity = (SupportActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playing_list, container, false);
        // initViews must run first, because bindClickListeners attaches listeners to the views it
        // looks up, and those fields stay null until then.
        initViews(view);
        bindClickListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus throws if one subscriber is registered twice, so a repeated call here skips
        // registration; onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.ListSwitchEvent listSwitchEvent) {
        // A switch without a bundle is ignored; otherwise the index and name of the chosen list
        // are stored before reloading, because later saves look up the list through selectedIndex.
        if(listSwitchEvent.getBundle()!=null){
            Bundle bundle = listSwitchEvent.getBundle();
            selectedIndex = bundle.getInt("index");
            listName = bundle.getString("name");
            nameText.setText("");
            nameText.setText(listName);
            reloadData();
        }
    }

    private void reloadData(){
        //request playlist data from server
        requestUserData();
    }

    private void requestUserData() {
        // Clearing the shared list and notifying at once empties the screen while the request is
        // in flight, and the playlist map is dropped so nothing from the previous load remains in
        // it.
        currentList.clear();
        adapter.notifyDataSetChanged();
        playLists.clear();
        playLists = new LinkedHashMap<>();

        String url = ServerAddress.getInstance().getUpsServer() + "/getuserdata";

        HttpRequest httpRequest = new HttpRequest();
        // An empty dataValue leaves out the datavalue key, so this body carries only the user code
        // and data type 6; the reply goes to PlayingListDataListener with this fragment.
        httpRequest.setBody(buildUserDataRequest("").toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json");
        httpRequest.send(url, "POST", new PlayingListDataListener(this));
    }

    /**
     * requests the basic info of the programs in the current list by their program codes
     * */
    final void fetchVodInfo() {
        // Sends the session cookie held by CookieHelper with this request.
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        StringBuilder sb = new StringBuilder();
        sb.append("http://{ipadd:port}/iptvepg/datasource/getvodinfobyprogramcode.jsp");
        sb.replace(0, 19, CookieHelper.getServerAddress());
        // Program codes are joined with commas after a single programcode parameter: codes A, B
        // and C give "?programcode=A,B,C", and an empty list sends the path with no query.
        if (currentList != null && currentList.size() > 0) {
            sb.append("?programcode=").append(currentList.get(0).getProgramcode());
            for (int i=1;i<currentList.size();i++){
                sb.append(",").append(currentList.get(i).getProgramcode());
            }
        }
        request.startRequest(sb.toString(), "GET",
                new PlayingListBasicInfoListener(this));
    }

    /**
     * the body for request playlist from server
     * */
    public JSONObject buildUserDataRequest(String dataValue){
        // The user code comes from the "UserID" value of UiFrameConfig; if a put fails, the
        // exception is only printed and the body is returned with the keys already set.
        JSONObject body = new JSONObject();
        // 构建json参数
        String usercode = UiFrameConfig.getValue("UserID");
        try {
            body.put("usercode", usercode);
            body.put("datatype", 6);
            if (!TextUtils.isEmpty(dataValue)) {
                body.put("datavalue", dataValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * the body for save playlist to server
     * */
    public JSONObject buildPlayListJson(){
        // Builds the same body as buildSavePayload, statement for statement; both walk playLists
        // in insertion order.
        JSONObject body = new JSONObject();
        // 构建json参数
        String usercode = UiFrameConfig.getValue("UserID");
        try {
            body.put("usercode", usercode);
            body.put("datatype", 6);
            JSONArray listArray = new JSONArray();
            // listNames is refilled from the key set on each pass, so after the loop it matches
            // the keys of playLists; with an empty map the loop never runs and listNames keeps its
            // old contents.
            for(int i=0;i<playLists.size();i++) {
                listNames.clear();
                listNames.addAll(playLists.keySet());
                JSONObject listObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // A null list and an empty list both end up as an empty string in "data", not an
                // empty array; a non-empty list becomes an array of objects holding programcode,
                // programname and the poster path under "normalposter".
                if(playLists.get(listNames.get(i))==null){
                    listObject.put("listName", listNames.get(i));
                    listObject.put("data",  "");
                }else {
                    ArrayList<VideoDetailBean> result = new ArrayList<>();
                    result.addAll(playLists.get(listNames.get(i)));
                    for (VideoDetailBean resultEntity : result) {
                        JSONObject json = new JSONObject();
                        json.put("programcode", resultEntity.getProgramcode());
                        json.put("programname", resultEntity.getProgramname());
                        json.put("normalposter", resultEntity.getPosterfilelist());
                        jsonArray.put(json);
                    }
                    listObject.put("listName", listNames.get(i));
                    if (jsonArray.length() == 0) {
                        listObject.put("data", "");
                    } else {
                        listObject.put("data", jsonArray);
                    }
                }
                listArray.put(listObject);
            }
            // The list array is serialized and then percent-encoded with Uri.encode, so datavalue
            // is one encoded string; for example, [{"listName":"a","data":""}] is sent with its
            // brackets, braces and quotes escaped.
            body.put("datavalue", Uri.encode(listArray.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.PlaylistEvent event) {
        if(event.getPlaylist()!=null) {
            // The incoming programs are appended to the shown list, so after notifyDataSetChanged
            // they appear below the existing rows.
            loadedBeans = event.getPlaylist();
            listNames.clear();
            // Refreshed from the current map keys before the lookup below, since a reload may have
            // replaced playLists since the last refill.
            listNames.addAll(playLists.keySet());
            if (currentList == null) {
                currentList = loadedBeans;
            } else {
                currentList.addAll(loadedBeans);
            }
            adapter.notifyDataSetChanged();
            // Putting an existing key again in a LinkedHashMap keeps its position, so the updated
            // list keeps its place in the saved order; the map then holds currentList itself.
            playLists.put(listNames.get(selectedIndex), currentList);
            // All playlists are written back, not only the changed one, because the body carries
            // every list in a single datavalue.
            saveUserDataDirect(buildSavePayload().toString());
        }
    }

    /**
     * Same URL, headers and charset as saveUserData; the only difference is the response listener,
     * PlayingListRefreshListener here and PlayingListReloadListener there.
     */
    public void saveUserDataDirect(String body){
        String url = ServerAddress.getInstance().getUpsServer() + "/setuserdata";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(body);
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpRequest.send(url, "POST", new PlayingListRefreshListener(this));
    }

    /**
     * saves the playlist to the server
     * */
    public void saveUserData(String body){
        String url = ServerAddress.getInstance().getUpsServer() + "/setuserdata";

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(body);
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpRequest.send(url, "POST", new PlayingListReloadListener(this));
    }

    /** The sort page saved a new order: the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.PlayListSortedEvent event) {
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.DeleteCompleteEvent deleteCompleteEvent) {
        // Reloads this fragment's data and also posts a ReloadEvent for any other subscriber that
        // must refresh after a delete.
        reloadData();
        EventBus.getDefault().post(new EventBusMessage.ReloadEvent());

    }

    /*---------------start build save json----------------*/
    public JSONObject buildSavePayload(){
        // Used by the PlaylistEvent handler to build the setuserdata body; besides building the
        // JSON, it leaves listNames equal to the keys of playLists.
        JSONObject body = new JSONObject();
        // 构建json参数
        String usercode = UiFrameConfig.getValue("UserID");
        try {
            body.put("usercode", usercode);
            body.put("datatype", 6);
            JSONArray listArray = new JSONArray();
            for(int i=0;i<playLists.size();i++) {
                listNames.clear();
                listNames.addAll(playLists.keySet());
                JSONObject listObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                if(playLists.get(listNames.get(i))==null){
                    listObject.put("listName", listNames.get(i));
                    listObject.put("data",  "");
                }else {
                    ArrayList<VideoDetailBean> result = new ArrayList<>();
                    result.addAll(playLists.get(listNames.get(i)));
                    for (VideoDetailBean resultEntity : result) {
                        JSONObject json = new JSONObject();
                        json.put("programcode", resultEntity.getProgramcode());
                        json.put("programname", resultEntity.getProgramname());
                        json.put("normalposter", resultEntity.getPosterfilelist());
                        jsonArray.put(json);
                    }
                    listObject.put("listName", listNames.get(i));
                    if (jsonArray.length() == 0) {
                        listObject.put("data", "");
                    } else {
                        listObject.put("data", jsonArray);
                    }
                }
                listArray.put(listObject);
            }
            body.put("datavalue", Uri.encode(listArray.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
    /*---------------end save json----------------*/

    /*--------------start adapter-------------------*/
    public class PlayingListAdapter extends BaseAdapter {
        final PlayingListFragment fragment = PlayingListFragment.this;
        private ArrayList<VideoDetailBean> beans = new ArrayList<>();
        private Context context;

        public PlayingListAdapter(Context context, ArrayList<VideoDetailBean> beans) {
            this.context = context;
            // Keeps the caller's list reference, so changes made through currentList show up after
            // notifyDataSetChanged.
            this.beans = beans;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, which makes the list view show its empty view.
            return beans == null ? 0 : beans.size();
        }

        @Override
        public Object getItem(int position) {
            return beans.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, so they shift when rows are removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its child views looked up once, then
            // cached in a ViewHolder tag and reused for later positions.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.movie_list, parent, false);
                holder.orderNumText = (TextView) convertView.findViewById(R.id.tv_order_num_movie_list);
                holder.posterImage = (ImageView) convertView.findViewById(R.id.iv_image_movie_list);
                holder.programNameText = (TextView) convertView.findViewById(R.id.tv_program_name_movie_list);
                holder.programTimeText = (TextView) convertView.findViewById(R.id.tv_program_time_movie_list);
                holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete_movie_list);
                holder.selectButton = (ImageView) convertView.findViewById(R.id.iv_select_movie_list);
                holder.playButton = (ImageView) convertView.findViewById(R.id.iv_play_list);
                holder.timeOneText = (TextView) convertView.findViewById(R.id.tv_time_one);
                holder.seekBar = (SeekBar) convertView.findViewById(R.id.seek_bar);
                holder.prevImage = (ImageView) convertView.findViewById(R.id.iv_pre_image);
                holder.nextImage = (ImageView) convertView.findViewById(R.id.iv_next_image);
                holder.controlLayout = (RelativeLayout) convertView.findViewById(R.id.rl_play_list_contronl);
                holder.nowTimeText = (TextView) convertView.findViewById(R.id.tv_now_time);
                holder.totalTimeText = (TextView) convertView.findViewById(R.id.tv_total_time_one);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Name, time, number, poster and delete listener are set on every call, because a
            // recycled row still holds the values of the position it showed before; the delete
            // listener is rebuilt with the current position for the same reason.
            holder.programNameText.setText(beans.get(position).getProgramname());
            holder.programTimeText.setText(beans.get(position).getElapsedtime());
            // The first nine rows get a padded number: position 0 shows "01", position 8 shows "09".
            // Later positions show the plain number, so position 9 shows "10".
            if (position < 9) {
                holder.orderNumText.setText("0" + (position + 1));
            } else {
                holder.orderNumText.setText("" + (position + 1));
            }
            String posterFilelist = beans.get(position).getPosterfilelist();
            // Bare file names go under the poster folder: "abc.jpg" becomes
            // "/iptvepg/images/poster/abc.jpg", while a value already containing "poster" is kept
            // as is, and the server address is put in front either way.
            if (!posterFilelist.contains("poster")) {
                posterFilelist = "/iptvepg/images/poster/" + posterFilelist;
            }
            String url = CookieHelper.getServerAddress() + posterFilelist;
            // Glide starts only while the hosting activity is not finishing; otherwise the
            // recycled image view is left as it was.
            if (context != null && !((Activity) context).isFinishing()) {
                com.bumptech.glide.Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).crossFade(300)
                        .error(R.drawable.default_poster_thumb).into(holder.posterImage);
            }
            //删除对应位置的影片
            holder.deleteButton.setOnClickListener(new PlayingListItemRemoveListener(this, position));
            return convertView;
        }

        /**
         * Caches the child views of one row so findViewById runs once per inflated row; getView
         * fills only some of these fields.
         */
        class ViewHolder {
            public TextView orderNumText; //index
            public ImageView posterImage;//poster
            public TextView programNameText;
            public TextView programTimeText;
            public ImageView deleteButton;
            public ImageView selectButton;
            public ImageView playButton;
            public TextView timeOneText;
            public SeekBar seekBar;
            public ImageView prevImage;
            public ImageView nextImage;
            public RelativeLayout controlLayout;
            public TextView nowTimeText;
            public TextView totalTimeText;

        }
    }
    /*--------------end adapter-------------------*/


    /*-----------------------init views-----------------------------------*/
    private void initViews(View view) {
        playListLayout = (RelativeLayout) view.findViewById(R.id.rl_play_list_tv);

        // Every child is looked up inside the root relative layout rather than in the whole
        // inflated view.
        closeButton = (ImageView) playListLayout.findViewById(R.id.iv_movie_list_close);
        nameText = (TextView) playListLayout.findViewById(R.id.tv_name_movie_list);
        addText = (TextView) playListLayout.findViewById(R.id.tv_add_movie_list);
        orderText = (TextView) playListLayout.findViewById(R.id.tv_order_movie_list);
        emptyText = (TextView) playListLayout.findViewById(R.id.tv_empty_movie_list);
        listView = (ListView) playListLayout.findViewById(R.id.rv_movie_list);
        // With this empty view set, emptyText replaces the list whenever the adapter reports zero
        // rows, for example while a reload is pending.
        listView.setEmptyView(emptyText);

        // mActivity must already be set by onAttach, which runs before onCreateView; the adapter
        // gets currentList itself, so both share one list.
        adapter = new PlayingListAdapter(mActivity, currentList);
        listView.setAdapter(adapter);
    }
    /*-----------------------end init views-----------------------------------*/


    /*-----------------------bind clickListeners-----------------------------------*/
    private View.OnClickListener clickListener = new PlayingListClickListener(this);

    private void bindClickListeners() {
        // One listener instance, created with the fragment before any view exists, serves the
        // close, add and order views.
        closeButton.setOnClickListener(clickListener);
        addText.setOnClickListener(clickListener);
        orderText.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new PlayingListItemClickListener(this));

    }

    void openHostActivity(Bundle bundle) {
        // The bundle's entries become the extras of the started HostActivity.
        Intent intent = new Intent(getActivity(), HostActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /*-----------------------end bind clickListeners-----------------------------------*/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that no event handler runs on a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

}
