/*
 * Shows a program's detail and the user's playlist in a full-screen-styled dialog pinned to the
 * top-right of the screen. After the activity is created, it starts two requests: a VOD detail
 * query for programCode and a getuserdata POST for saved list data. Their callbacks receive this
 * fragment and work on its shared state: detail, which bindDetail draws, and programList and
 * groupedPrograms, which the adapter and the JSON builders read. loadVodInfo asks for data on
 * every code in programList. buildPlayListJson plus postUserData write the grouped lists back. The
 * position field marks which row is drawn as playing.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏播放列表对话框
 *
 */
public class FullScreenPlayListFragment extends DialogFragment {
    // 影片名称
    private TextView titleView;

    // 导演
    private TextView directorView;

    private ImageView posterView;
    private ListView listView;


    /**
     * Host activity, stored on attach. The adapter's inflater, the window service lookup and Glide
     * all use it, so it must be set before onCreateView runs.
     */
    private Activity activity;

    String programCode ;
    int index;
    /**
     * Index of the playlist row drawn as playing. getView compares it with each row's index to
     * swap the order number for the animated icon.
     */
    int position;
    VideoDetailBean detail;
    private final int pageSize = 32;
    private int recommendType = 0;
    private boolean loading = false;

    ProgramListAdapter adapter;


    /**
     * Rows shown by the adapter and the program codes that loadVodInfo sends. requestUserData
     * clears it before each new fetch.
     */
    ArrayList<VideoDetailBean> programList = new ArrayList<VideoDetailBean>();
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // With no arguments, programCode stays null and recommendType, index and position stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            programCode = bundle.getString("ProgramCode");
            recommendType = bundle.getInt("recommendType");
            index = bundle.getInt("index");
            position = bundle.getInt("position");
        }
        // True only when the config property equals "1". A missing property gives false, because
        // "1".equals(null) is false.
        isShowBlockTitle = "1"
                .equals(ConfigMgr.readPropertie("IsShowBlockTitle"));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_screen_sowing_list, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both requests start together and finish in any order through their own callbacks.
        // Nothing here waits for either one.
        loadVodDetail();
        requestUserData();
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        posterView = (ImageView) view.findViewById(R.id.iv_image_movie_details);
        titleView = (TextView) view.findViewById(R.id.tv_title_movie_details_new);
        directorView = (TextView) view.findViewById(R.id.tv_director_movie_details_new);
        actorView = (TextView) view.findViewById(R.id.tv_actor_movie_details_new);
        listView = (ListView) view.findViewById(R.id.lv_movie_details);

        // The adapter keeps no copy of the data and reads programList on every call. Changes to
        // the list show only once the adapter is told to refresh.
        adapter = new ProgramListAdapter(activity);
        listView.setAdapter(adapter);
        ViewUtils.adaptView(posterView);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(directorView);
        ViewUtils.adaptView(actorView);
        ViewUtils.adaptView(listView);

        // Clears the window background and decor padding, sizes the window to its content width
        // and full height, and anchors it top-right so the list appears as a side panel.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        dialogWindow.setAttributes(lp);

        getDialog().setCanceledOnTouchOutside(true);
        // Hides the status bar on the host activity. onDestroyView turns it back on.
        StatusBarUtil.hideStatusBar(activity);
        listView.setOnItemClickListener(new FullScreenPlayListItemClickListener(this));
    }


    @Override
    public void onDestroyView() {
        // Clears FLAG_FULLSCREEN on the host activity's window and shows the status bar again,
        // undoing the hiding done in initViews. super.onDestroyView runs only inside this non-null
        // branch.
        Window window = getActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags = params.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(params);
            StatusBarUtil.showStatusBar(getActivity());
            super.onDestroyView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Maps playlist names to their programs. LinkedHashMap keeps insertion order, and that order
     * sets the order of the listName entries that buildPlayListJson writes.
     */
    LinkedHashMap<String,
            ArrayList<VideoDetailBean>> groupedPrograms = new LinkedHashMap<String, ArrayList<VideoDetailBean>>();
    ArrayList<String> listNames =  new ArrayList<String>();

    private void requestUserData(){
        // Empties both collections before the new response arrives, so old rows are not mixed with
        // the new ones. The map is also swapped for a fresh instance.
        programList.clear();
        groupedPrograms.clear();
        groupedPrograms = new LinkedHashMap<String, ArrayList<VideoDetailBean>>();
        String url = ServerAddress.getInstance().getUpsServer() + "/getuserdata";
        HttpRequest httpRequest = new HttpRequest();
        // Passing an empty string leaves out datavalue, so the body carries only usercode and
        // datatype 6, which makes this a read request.
        httpRequest.setBody(buildUserDataRequest("").toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.addHeader("Content-Type", "application/json");
        httpRequest.send(url, "POST", new FullScreenPlayListDataListener(this));
    }


    final void loadVodInfo() {
        SDKNetHTTPRequest req = new SDKNetHTTPRequest();
        req.setHeader("Cookie", CookieHelper.getCookie());
        StringBuilder sb = new StringBuilder("http://{ipadd:port}/iptvepg/datasource/getvodinfobyprogramcode.jsp");
        // 用实际服务器地址替换 "http://{ipadd:port}"
        sb = sb.replace(0, 19, CookieHelper.getServerAddress());
        // Codes are joined with commas after a single programcode parameter. For example, codes A1
        // and B2 give "?programcode=A1,B2". An empty list sends the URL with no query string.
        if (programList != null && programList.size() > 0) {
            sb.append("?programcode=").append(programList.get(0).getProgramcode());
            for (int i = 1; i < programList.size(); i++) {
                sb.append(",").append(programList.get(i).getProgramcode());
            }
        }
        req.startRequest(sb.toString(), "GET", new PlaylistElapsedTimeCallback(this));
    }

    /**
     * build request object for getuserdata
     */
    public JSONObject buildUserDataRequest(String userData) {
        // On a JSONException the stack trace is printed and the partly filled object is still
        // returned.
        JSONObject params = new JSONObject();
        String userCode = UiFrameConfig.getValue("UserID");

        try {
            params.put("usercode", userCode);
            params.put("datatype", 6);
            if (!TextUtils.isEmpty(userData)) {
                params.put("datavalue", userData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    public void  postUserData(String userData){
        String url = ServerAddress.getInstance().getUpsServer() + "/setuserdata";
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(userData);
        httpRequest.setCharset("UTF-8");
        httpRequest.addHeader("Content-Type", "application/json;charset=UTF-8");
        // The body is sent as given; callers pass already-serialized JSON, such as the text form
        // of buildPlayListJson's result.
        httpRequest.send(url, "POST", new PlaylistDeleteCallback(this));
    }
    public JSONObject buildPlayListJson(){
        JSONObject params = new JSONObject();
        String userCode = UiFrameConfig.getValue("UserID");
        try {
            params.put("usercode", userCode);
            params.put("datatype", 6);
            JSONArray list = new JSONArray();
            // Makes one entry per group. listNames is refilled from the key set on each pass, so
            // index i matches the map's insertion order. For example, {"A":[p1], "B":[]} gives
            // [{"listName":"A","data":[{p1 fields}]},{"listName":"B","data":""}].
            for(int i=0;i<groupedPrograms.size();i++){
                listNames.clear();
                listNames.addAll(groupedPrograms.keySet());
                JSONObject object = new JSONObject();
                JSONArray data = new JSONArray();
                if(groupedPrograms.get(listNames.get(i)) == null){
                    object.put("listName",listNames.get(i));
                    object.put("data","");
                }else{
                    // Loops over a copy of the group's list rather than the stored list.
                    ArrayList<VideoDetailBean> list1 = new ArrayList<VideoDetailBean>();
                    list1.addAll(groupedPrograms.get(listNames.get(i)));
                    for (VideoDetailBean myProgramInfo : list1) {
                        JSONObject object1 = new JSONObject();
                        object1.put("programcode", myProgramInfo.getProgramcode());
                        object1.put("programname", myProgramInfo.getProgramname());
                        object1.put("normalposter", myProgramInfo.getPosterfilelist());
                        data.put(object1);
                    }
                    object.put("listName",listNames.get(i));
                    // An empty group writes data as an empty string rather than an empty array,
                    // the same as a null group.
                    if(data.length()==0){
                        object.put("data","");
                    }else{
                        object.put("data",data);
                    }
                }
                list.put(object);
            }
            // The whole array is turned into JSON text, then percent-encoded with Uri.encode, and
            // stored as the datavalue string.
            params.put("datavalue", Uri.encode(list.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;

    }


    final void loadVodDetail() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("programcode", programCode);
        // recommendType is sent as text, so the default 0 becomes "0".
        param.put("recommendtype", "" + recommendType);
        SDKVodMgr mgr = new SDKVodMgr();
        mgr.getVodDetailWithUrl(param, new PlaylistVodDetailCallback(this));
    }


    /**
     * Requires detail to be non-null; every line below dereferences it. The text fields are filled
     * even when the activity is finishing. Only the poster load is skipped then.
     */
    final void bindDetail() {

        actorView.setText("");
        titleView.setText("");
        directorView.setText("");

        titleView.setText(detail.getProgramname());
        actorView.setText(StringResolver.getString(R.string.fav_poster_actor) + "\t" + detail.getActor());
        directorView.setText(StringResolver.getString(R.string.common_director) + "\t" + detail.getDirector());
        if (activity == null || activity.isFinishing())
            return;

        // The same default thumbnail shows while the poster loads and if it fails. crossFade fades
        // the image in over 300 ms.
        Glide.with(activity).load(DensityUtils.getPosterUrl(3, detail.getPosterfilelist()))
                .placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb)
                .crossFade(300).into(posterView);


    }

    private TextView actorView;
    boolean isShowBlockTitle = false;

    public class ProgramListAdapter extends BaseAdapter {
        final FullScreenPlayListFragment fragment = FullScreenPlayListFragment.this;
        private LayoutInflater inflater;
        private Activity context;

        public ProgramListAdapter(Activity context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Returns 0 rows for a null list, so an unset list draws as an empty list.
            return programList == null ? 0 : programList.size();
        }

        @Override
        public Object getItem(int position) {
            return programList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // ViewHolder pattern: each inflated row looks up its views once and caches them in the
            // tag. The playing GIF is also loaded only once per inflated row, with the source data
            // kept in Glide's disk cache.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.full_screen_item, parent, false);
                holder.orderNumView = (TextView) convertView.findViewById(R.id.tv_order_num_movie_full_screen);
                holder.selectIconView = (ImageView) convertView.findViewById(R.id.iv_select_movie_full_screen);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_program_name_movie_full_screen);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_program_time_movie_full_screen);
                holder.deleteIconView = (ImageView) convertView.findViewById(R.id.iv_delete_movie_full_screen);
                Glide.with(context).load(R.drawable.channellist_playing).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.selectIconView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (programList != null) {
                // The parameter hides the fragment field of the same name, so the outer position
                // is reached through FullScreenPlayListFragment.this.
                if (FullScreenPlayListFragment.this.position == position) {
                    holder.orderNumView.setVisibility(View.GONE);
                    holder.selectIconView.setVisibility(View.VISIBLE);
                } else {
                    holder.orderNumView.setVisibility(View.VISIBLE);
                    holder.selectIconView.setVisibility(View.GONE);
                }
                holder.nameView.setText(programList.get(position).getProgramname());
                // Order numbers are at least two digits: positions 0–8 become "01"–"09" (4 gives
                // "05"), and later positions show position + 1 (9 gives "10").
                if (position < 9) {
                    holder.orderNumView.setText("0" + (position + 1));
                } else {
                    holder.orderNumView.setText((position + 1) + "");
                }
                holder.timeView.setText(programList.get(position).getElapsedtime());
            }
            // A new listener is set on every bind, because a recycled row may now stand for a
            // different position.
            holder.deleteIconView.setOnClickListener(new PlaylistItemRemoveClickListener(this, position));
            return convertView;
        }


        class ViewHolder {
            TextView nameView;
            TextView orderNumView;
            ImageView selectIconView;
            TextView timeView;
            ImageView deleteIconView;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getDialog() != null) {
            getDialog().cancel();
        }

    }
}
