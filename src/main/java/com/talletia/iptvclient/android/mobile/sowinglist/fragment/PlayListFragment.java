/*
 * Shows one of the user's named video playlists, keeps every list in step with a user-data server,
 * and drives playback controls for the selected row over DLNA. onActivityCreated calls
 * requestUserData, which posts to /getuserdata and hands the reply to PlayListQueryListener. A
 * PlaylistEvent appends videos to the current list and sends every list back to /setuserdata
 * through buildSaveData. ListSwitchEvent and DeleteCompleteEvent reload the data. The fields
 * videos, listsByName, listNames and selectedPosition are shared by the adapter, the event
 * handlers and the listeners. findViews must create the adapter before requestUserData runs, and
 * the EventBus registration in onActivityCreated is undone in onDestroy.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import skin.loader.base.core.manager.ThemeManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayListFragment extends SupportFragment{

    /**
     * Message code sent to handler: startProgressUpdates queues it and stopProgressUpdates removes
     * it.
     */
    private static final int MSG_PROGRESS_UPDATE = 2;

    private ImageView closeButton;

    /**
     * A single listener instance serves the close, add and order buttons; bindListeners attaches
     * it to all three.
     */
    private View.OnClickListener clickListener =new PlayListClickListener(this);

    private ListView listView;
    TextView titleView;
    private TextView addButton;
    private TextView orderButton;
    /**
     * Index into the key order of listsByName; the PlaylistEvent handler uses it to pick which
     * named list gets new videos.
     */
    int listIndex;
    private String listName;
    String groupName;
    String currentTime;
    String totalTime;
    String playState;
    Handler handler = new PlayListHandler(this);
    ArrayList<VideoDetailBean>videos=new ArrayList<>();
    /**
     * Snapshot of the keys of listsByName, rebuilt before each lookup by index so that
     * listNames.get(i) is the i-th key in insertion order.
     */
    ArrayList<String>listNames=new ArrayList<>();
    /**
     * LinkedHashMap keeps insertion order, so list positions stay stable between listNames and the
     * array that buildSaveData writes.
     */
    LinkedHashMap<String,ArrayList<VideoDetailBean>>listsByName=new LinkedHashMap<>();
    MovieListAdapter adapter;
    private TextView emptyView;
    private ArrayList<VideoDetailBean>pageVideos;
    private String groupCode;
    /**
     * Row that is drawn expanded with playback controls; -1 means none, and in that case
     * startProgressUpdates sends nothing.
     */
    int selectedPosition;
    /**
     * Set by getView when it binds the selected row; updatePlayback writes into it, so it must be
     * non-null before playback values arrive.
     */
    MovieListAdapter.ViewHolder playingHolder;
    SupportActivity activity;

    /**
     * The system uses this no-argument constructor when it recreates the fragment; the fields are
     * then restored from the arguments in onCreate.
     */
    public PlayListFragment(){
    }

    /**
     * The values go in the arguments too, so a page that the system makes again (e.g. at a
     * rotation) with the constructor above gets them back in onCreate.
     */
    public PlayListFragment(int listIndex, int selecetdPosition,String groupCode,String groupName){
        this.listIndex=listIndex;
        this.selectedPosition=selecetdPosition;
        this.groupCode=groupCode;
        this.groupName=groupName;
        Bundle bundle=new Bundle();
        bundle.putInt("listIndex",listIndex);
        bundle.putInt("selectedPosition",selecetdPosition);
        bundle.putString("groupCode",groupCode);
        bundle.putString("groupName",groupName);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments overwrite the fields; without arguments the fields keep their defaults of 0
        // and null.
        Bundle bundle=getArguments();
        if(bundle!=null){
            listIndex=bundle.getInt("listIndex");
            selectedPosition=bundle.getInt("selectedPosition");
            groupCode=bundle.getString("groupCode");
            groupName=bundle.getString("groupName");
        }
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a SupportActivity or this cast throws ClassCastException; onAttach runs
        // before onCreateView, so findViews can hand this activity to the adapter.
        this.activity=(SupportActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view=inflater.inflate(R.layout.fragment_movie_list,container,false);
        findViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter already exists at this point because onCreateView ran first; requestUserData
        // calls notifyDataSetChanged on it right away.
        requestUserData();
        EventBus.getDefault().register(this);


    }




    public void requestUserData(){
        // The visible rows are emptied before the request is sent, and listsByName is cleared so
        // the reply can rebuild it from scratch.
        videos.clear();;
        adapter.notifyDataSetChanged();
        listsByName.clear();
        String url= ServerAddress.getInstance().getUpsServer()+"/getuserdata";
        HttpRequest httpRequest=new HttpRequest();
        // Passing an empty name makes buildUserRequest leave out datavalue, so the body carries
        // only usercode and datatype 6.
        httpRequest.setBody(buildUserRequest("").toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type","application/json");
        httpRequest.request(url,"POST",new PlayListQueryListener(this));

    }

    final void requestVodInfo() {
        SDKNetHTTPRequest networkRequest = new SDKNetHTTPRequest();
        networkRequest.setHeader("Cookie", CookieHelper.getCookie());
        StringBuilder requestString = new StringBuilder(
                "http://{ipadd:port}/iptvepg/datasource/getvodinfobyprogramcode.jsp");
        // swap the "http://{ipadd:port}" prefix for the real server address
        requestString.replace(0, 19,CookieHelper.getServerAddress());
        // Every program code in videos is joined with commas, so codes A, B and C give
        // "?programcode=A,B,C"; with no videos the URL has no query string.
        if(videos !=null && videos.size()>0){
            requestString.append("?programcode=")
                    .append(videos.get(0).getProgramcode());
            for (int i = 1; i < videos.size(); i++) {
                requestString.append(",").append(videos.get(i).getProgramcode());
            }
        }
        networkRequest.startRequest(requestString.toString(), "GET",
                new PlayListBasicInfoListener(this));

    }

    /**
     * Appends a page of videos to the current list, refreshes the rows, stores the list under the
     * name at listIndex and saves all lists. The keys are copied into listNames first so the index
     * lookup matches the map; an index outside the key range throws IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.PlaylistEvent event) {
        if(event.getVideos()!=null){
            pageVideos =event.getVideos();
            listNames.clear();
            listNames.addAll(listsByName.keySet());
            if(videos ==null){
                videos= pageVideos;
            }else {
                videos.addAll(pageVideos);
            }
            adapter.notifyDataSetChanged();
            // With keys [Fav, Later] and listIndex 1, put replaces the value stored under "Later"
            // with videos.
            listsByName.put(listNames.get(listIndex),videos);
            // The whole map is sent, not just the changed list, because buildSaveData writes every
            // entry.
            saveUserData(buildSaveData().toString());

        }
    }

    /**
     * The bundle carries "index" and "name". selectedPosition is reset to -1 so no row of the new
     * list is drawn expanded and startProgressUpdates sends nothing, then the data is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EventBusMessage.ListSwitchEvent event){
        if(event.getBundle()!=null){
           Bundle bundle=event.getBundle();
           listIndex=bundle.getInt("index");
           listName=bundle.getString("name");
            titleView.setText("");
            titleView.setText(listName);
            selectedPosition=-1;
            requestUserData();
        }
    }

    /**
     * datatype 6 is the same value buildSaveData writes. A JSONException is only logged, so a
     * partly filled object can be returned.
     */
    public JSONObject buildUserRequest(String listName){
        JSONObject jsonObject=new JSONObject();
        String userId = UiFrameConfig.getValue("UserID");
        try {
            jsonObject.put("usercode",userId);
            jsonObject.put("datatype",6);
            if (!TextUtils.isEmpty(listName)) {
                jsonObject.put("datavalue", listName);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Takes the row to select from the event (0 when the event is null), reloads the lists, then
     * posts a RefreshEvent so other subscribers refresh as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.DeleteCompleteEvent event) {
        if (event != null) {
            selectedPosition = event.getPosition();
        }else{
            selectedPosition=0;
        }
        requestUserData();
        EventBus.getDefault().post(new EventBusMessage.RefreshEvent());

    }



    /**
     * Each list becomes {listName, data}, where data is an array of {programcode, programname,
     * normalposter}, or "" when the list is null or empty. For example {Fav:[v1], Later:[]} gives
     * [{"listName":"Fav","data":[{…}]},{"listName":"Later","data":""}], which is then URI-encoded.
     */
    public JSONObject buildSaveData(){
        JSONObject jsonObject=new JSONObject();;
        String userId = UiFrameConfig.getValue("UserID");
        try {
            jsonObject.put("usercode",userId);
            jsonObject.put("datatype",6);
            JSONArray datavalue=new JSONArray();
            for(int i=0;i<listsByName.size();i++) {
                // The snapshot is rebuilt on every pass; the keys do not change inside the loop,
                // so listNames.get(i) stays the i-th key.
                listNames.clear();
                listNames.addAll(listsByName.keySet());
                JSONObject jsonObject1=new JSONObject();
                JSONArray data1=new JSONArray();
                if(listsByName.get(listNames.get(i))==null){
                    jsonObject1.put("listName",listNames.get(i));
                    jsonObject1.put("data","");
                }else {
                    // The entries are copied into a new list before iterating, and the JSON is
                    // built from that copy.
                    ArrayList<VideoDetailBean> videos1=new ArrayList<>();
                    videos1.addAll(listsByName.get(listNames.get(i)));
                    for (VideoDetailBean videoBean : videos1) {
                        JSONObject videoObject = new JSONObject();
                        videoObject.put("programcode", videoBean.getProgramcode());
                        videoObject.put("programname", videoBean.getProgramname());
                        videoObject.put("normalposter", videoBean.getPosterfilelist());
                        data1.put(videoObject);
                    }
                    jsonObject1.put("listName", listNames.get(i));
                    if(data1.length()==0){
                        jsonObject1.put("data","");
                    }else {
                        jsonObject1.put("data", data1);
                    }
                }
                datavalue.put(jsonObject1);

            }
            // Uri.encode percent-encodes the array text, so the server receives datavalue as one
            // encoded string rather than as nested JSON.
            jsonObject.put("datavalue", Uri.encode(datavalue.toString()));
        }catch(JSONException e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Builds the same body as buildSaveData; the empty LinkedHashMap given to the JSONObject
     * constructor adds no keys.
     */
    public JSONObject buildSaveDataMap(){
        LinkedHashMap<String,String>dataValue=new LinkedHashMap<>();
        JSONObject jsonObject=new JSONObject(dataValue);
        String userId = UiFrameConfig.getValue("UserID");
        try {
            jsonObject.put("usercode", userId);
            jsonObject.put("datatype", 6);
            JSONArray datavalue = new JSONArray();
            for (int i = 0; i < listsByName.size(); i++) {
                listNames.clear();
                listNames.addAll(listsByName.keySet());
                JSONObject jsonObject1 = new JSONObject();
                JSONArray data1 = new JSONArray();
                if (listsByName.get(listNames.get(i)) == null) {
                    jsonObject1.put("listName", listNames.get(i));
                    jsonObject1.put("data", "");
                } else {
                    ArrayList<VideoDetailBean> videos1 = new ArrayList<>();
                    videos1.addAll(listsByName.get(listNames.get(i)));
                    for (VideoDetailBean videoBean : videos1) {
                        JSONObject videoObject = new JSONObject();
                        videoObject.put("programcode", videoBean.getProgramcode());
                        videoObject.put("programname", videoBean.getProgramname());
                        videoObject.put("normalposter", videoBean.getPosterfilelist());
                        data1.put(videoObject);
                    }
                    jsonObject1.put("listName", listNames.get(i));
                    if (data1.length() == 0) {
                        jsonObject1.put("data", "");
                    } else {
                        jsonObject1.put("data", data1);
                    }
                }
                datavalue.put(jsonObject1);

            }
            jsonObject.put("datavalue", Uri.encode(datavalue.toString()));
        }catch(JSONException e){
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Posts a body built by buildSaveData to /setuserdata; PlayListSetListener receives the reply.
     */
    public void saveUserData(String body){
        String url= ServerAddress.getInstance().getUpsServer()+"/setuserdata";
        HttpRequest httpRequest=new HttpRequest();
        httpRequest.setBody(body);
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpRequest.request(url, "POST", new PlayListSetListener(this));
    }

    /**
     * Same endpoint and headers as saveUserData, but PlayListDeleteListener is built with
     * listIndex1 so the reply handler has the list index.
     */
    public void saveListData(String body,int listIndex1){
        String url= ServerAddress.getInstance().getUpsServer()+"/setuserdata";
        HttpRequest httpRequest=new HttpRequest();
        httpRequest.setBody(body);
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        httpRequest.request(url, "POST", new PlayListDeleteListener(this,listIndex1));
    }
    /**
     * Must run after findViews, because all these views are looked up there.
     */
    private void bindListeners(){
        closeButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
        orderButton.setOnClickListener(clickListener);
        // Row taps go to a separate listener that holds this fragment.
        listView.setOnItemClickListener(new PlayListItemClickListener(this));
    }

    private void findViews(View view){
        closeButton=(ImageView) view.findViewById(R.id.iv_movie_list_close);
        titleView=(TextView)view.findViewById(R.id.tv_name_movie_list);
        addButton=(TextView)view.findViewById(R.id.tv_add_movie_list);
        orderButton=(TextView)view.findViewById(R.id.tv_order_movie_list);
        emptyView=(TextView)view.findViewById(R.id.tv_empty_movie_list);
        listView=(ListView)view.findViewById(R.id.rv_movie_list);
        // The adapter reads the fragment's videos field directly, so a change to that list shows
        // on screen only after notifyDataSetChanged.
        adapter=new MovieListAdapter(activity);
        listView.setAdapter(adapter);
        if(adapter == null){
            listView.setEmptyView(emptyView);
        }
    }


    /**
     * Copies every entry of args into the Intent extras before it starts HostActivity.
     */
    void startHostActivity(Bundle args){
        Intent intent=new Intent(getActivity(), HostActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onActivityCreated, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks DlnaManager for the renderer's transport state, to be delivered to
     * TransportInfoCallback; only the immediate return value is logged. getView calls this each
     * time it binds the selected row.
     */
    public void queryTransportInfo(){
        LogEx.d("IPTVHttpRequest", "queryTransportInfo: result="
                + DlnaManager.getInstance().queryTransportInfo(new TransportInfoCallback(this)));
    }

    /**
     * Asks DlnaManager for the playback position through PositionInfoCallback, and logs the
     * immediate return value.
     */
    final void queryPlayPosition() {
        LogEx.d("IPTVHttpRequest", "querySTBPlayPosition result="
                + DlnaManager.getInstance().queryBackplayPosition(new PositionInfoCallback(this)));
    }

    /**
     * Copies playState, totalTime and currentTime into playingHolder, skipping each one that is
     * empty. The seek bar works in seconds through parseDuration, so a totalTime of "01:30:00"
     * sets a maximum of 5400.
     */
    final void updatePlayback() {
        if (!TextUtils.isEmpty(playState)) {
            // Only an exact match of this state string shows the pause icon; any other non-empty
            // state shows the play icon.
            if ("PLAYGING".equals(playState)) {
                if (activity != null) {
                    playingHolder.playPauseButton.setImageDrawable(ThemeManager.getInstance()
                            .getDrawable(R.drawable.icon_pausecontrolplay));

                    // Registering the attribute lets a later theme change apply the matching
                    // drawable again.
                    activity.registerThemeAttr(playingHolder.playPauseButton, "src", R.drawable.icon_pausecontrolplay);

                }
            } else {
                if (activity != null) {
                    playingHolder.playPauseButton.setImageDrawable(ThemeManager.getInstance()
                            .getDrawable(R.drawable.icon_player_control_play));

                    activity.registerThemeAttr(playingHolder.playPauseButton, "src", R.drawable.icon_player_control_play);
                }
            }
        }

        if (!TextUtils.isEmpty(totalTime)) {
            playingHolder.totalTimeText.setText(totalTime);
            playingHolder.seekBar.setMax(parseDuration(totalTime));
        }
        if (!TextUtils.isEmpty(currentTime)) {
            playingHolder.elapsedText.setText(currentTime);
            playingHolder.currentTimeText.setText(currentTime);
            playingHolder.seekBar.setProgress(parseDuration(currentTime));
        }
    }

    public void stopProgressUpdates() {
        if (handler.hasMessages(MSG_PROGRESS_UPDATE)) {
            handler.removeMessages(MSG_PROGRESS_UPDATE);
        }
    }

    public void startProgressUpdates() {
        // Removing pending messages first keeps repeated calls from stacking duplicate update
        // messages.
        stopProgressUpdates();
        if(selectedPosition!=-1){
            handler.sendEmptyMessage(MSG_PROGRESS_UPDATE);

        }
    }

    // converts an "hh:mm:ss" style string into a number of seconds
    private int parseDuration(String duration) {
        int d = 0;
        if (!TextUtils.isEmpty(duration)) {
            String[] data = duration.split(":");
            for (int i = 0, len = data.length; i < data.length; i++) {
                // Each field is weighted by a power of 60 from the right, so "01:02:03" gives 3600
                // + 120 + 3 = 3723 and "05:10" gives 310. A field that is not a number throws
                // NumberFormatException.
                d += Integer.parseInt(data[i]) * (int) Math.pow(60, (len - 1 - i));
            }
        }
        return d;
    }

    public String formatTime(long millis) {
        // The three fields are the value divided by 3600 mod 60, the value divided by 60 mod 60,
        // and the value mod 60, each padded to two digits; 3723 gives "01:02:03".
        long seconds = millis / 60 / 60 % 60;
        long minutes = millis / 60 % 60;
        long secs = millis % 60;
        String string = (seconds < 10) ? ("0" + seconds) : ("" + seconds);
        string += ":" + ((minutes < 10) ? ("0" + minutes) : ("" + minutes));
        string += ":" + ((secs < 10) ? ("0" + secs) : ("" + secs));
        return string;
    }
    /**
     * Draws one row per entry of the fragment's videos. The row at selectedPosition is expanded
     * with playback controls and recorded in playingHolder.
     */
    public class MovieListAdapter extends BaseAdapter{
        final PlayListFragment playListFragment = PlayListFragment.this;
        private SupportActivity activity;

        public MovieListAdapter(SupportActivity activity){
            this.activity=activity;
        }

        @Override
        public int getCount() {
            // A null list is shown as zero rows rather than causing an exception.
            return videos == null?0: videos.size();
        }

        @Override
        public Object getItem(int position) {
            return videos.get(position);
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
            // Row ids are positions, so an id changes when the list is reordered or shrinks.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row's views are looked up once and stored in its tag; recycled rows reuse
            // them.
            if(convertView == null){
                viewHolder=new ViewHolder();
                convertView= LayoutInflater.from(activity).inflate(R.layout.movie_list,parent,false);
                viewHolder.orderText=(TextView)convertView.findViewById(R.id.tv_order_num_movie_list);
                viewHolder.posterView=(ImageView)convertView.findViewById(R.id.iv_image_movie_list);
                viewHolder.nameText=(TextView)convertView.findViewById(R.id.tv_program_name_movie_list);
                viewHolder.timeText=(TextView)convertView.findViewById(R.id.tv_program_time_movie_list);
                viewHolder.deleteButton=(ImageView)convertView.findViewById(R.id.iv_delete_movie_list);
                viewHolder.selectIcon=(ImageView)convertView.findViewById(R.id.iv_select_movie_list);
                // The animated playing indicator is loaded once per created row; it is shown only
                // on the selected row.
                Glide.with(activity).load(R.drawable.channellist_playing).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewHolder.selectIcon);
                viewHolder.playIcon = (ImageView) convertView
                        .findViewById(R.id.iv_play_list);
                viewHolder.elapsedText = (TextView) convertView
                        .findViewById(R.id.tv_time_one);
                viewHolder.seekBar = (SeekBar) convertView
                        .findViewById(R.id.seek_bar);
                viewHolder.previousButton = (ImageView) convertView
                        .findViewById(R.id.iv_pre_image);
                viewHolder.nextButton = (ImageView) convertView
                        .findViewById(R.id.iv_next_image);
                viewHolder.controlLayout=(RelativeLayout)convertView
                        .findViewById(R.id.rl_play_list_contronl);
                viewHolder.currentTimeText = (TextView) convertView
                        .findViewById(R.id.tv_now_time);
                viewHolder.totalTimeText = (TextView) convertView
                        .findViewById(R.id.tv_total_time_one);
                viewHolder.playPauseButton = (ImageView) convertView
                        .findViewById(R.id.iv_play_iamge);
                ViewUtils.adaptView(viewHolder.selectIcon);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }

            viewHolder.nameText.setText(videos.get(position).getProgramname());
            viewHolder.timeText.setText(videos.get(position).getElapsedtime());
            // Position 0 shows "01", 8 shows "09", 9 shows "10" and later positions their number.
            if(position<9){
                viewHolder.orderText.setText("0"+(position+1));
            }else{
                viewHolder.orderText.setText((position+1)+"");
            }
            // posterfilelist must be non-null. A path without "poster" gets the default folder, so
            // "a.jpg" becomes server address + "/iptvepg/images/poster/a.jpg".
            String poster=videos.get(position).getPosterfilelist();
            String poster1;
            if(!poster.contains("poster")){
                poster1="/iptvepg/images/poster/"+poster;
            }else{
                poster1=poster;
            }
            String posterUrl= CookieHelper.getServerAddress()+poster1;

            // No poster load is started for an activity that is finishing.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(posterUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_poster_thumb)
                        .crossFade(300)
                        .error(R.drawable.default_poster_thumb)
                        .into(viewHolder.posterView);

            }
            // A new listener is attached on every bind so that a recycled row deletes its current
            // position, not the one it had before.
            viewHolder.deleteButton.setOnClickListener(new RemoveVideoClickListener(this,position));
            // Both branches set every visibility because a recycled row keeps whatever state its
            // previous row left.
            if(selectedPosition!=-1&&position==selectedPosition){
                viewHolder.orderText.setVisibility(View.GONE);
                viewHolder.selectIcon.setVisibility(View.VISIBLE);
                viewHolder.controlLayout.setVisibility(View.VISIBLE);
                // Records this holder as the target for updatePlayback; it is replaced whenever
                // the selected row is bound again.
                playingHolder=viewHolder;
                if (activity != null) {
                    Glide.with(activity).load(posterUrl)
                            .placeholder(R.drawable.default_poster_thumb).crossFade(300)
                            .error(R.drawable.default_poster_thumb)
                            .into(viewHolder.playIcon);
                }
                // The times show zero until the DLNA callbacks supply real values.
                viewHolder.elapsedText.setText("00:00:00");
                viewHolder.totalTimeText.setText("00:00:00");
                viewHolder.currentTimeText.setText("00:00:00");
                // Each bind of the selected row sends a new transport query.
                queryTransportInfo();
                // The seek bar, play, previous and next listeners are attached only on the
                // selected row, which is the only row whose controls are visible.
                viewHolder.seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this,viewHolder));
                viewHolder.playPauseButton.setOnClickListener(new PlayClickListener(this));
                viewHolder.previousButton.setOnClickListener(new StopClickListener(this));
                viewHolder.nextButton.setOnClickListener(new NextClickListener(this));

            }else{
                // The controls are collapsed and the order number shown again, for rows that are
                // not selected.
                viewHolder.controlLayout.setVisibility(View.GONE);
                viewHolder.orderText.setVisibility(View.VISIBLE);
                viewHolder.selectIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Holds the row's child views so getView avoids repeated findViewById calls; it is stored
         * as the row view's tag.
         */
        class ViewHolder{
            public TextView orderText;
            public ImageView posterView;
            public TextView nameText;
            public TextView timeText;
            public ImageView deleteButton;
            public ImageView selectIcon;
            public ImageView playIcon;
            public TextView elapsedText;
            public SeekBar seekBar;
            public ImageView previousButton;
            public ImageView nextButton;
            public ImageView playPauseButton;
            public RelativeLayout controlLayout;
            public TextView currentTimeText;
            public TextView totalTimeText;

        }
    }
}
