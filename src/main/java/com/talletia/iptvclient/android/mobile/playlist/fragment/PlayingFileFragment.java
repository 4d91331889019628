/*
 * Shows the signed-in user's named movie lists in a grid, with up to six posters per list, and
 * lets the user create a new list from a pop-up. Every list lives in movieListMap, keyed by list
 * name in insertion order, and a null value marks a list with no videos. loadMovieList posts to
 * the server's getuserdata endpoint and hands the answer to PlayingFileQueryCallback.
 * Pull-to-refresh and three EventBus events also start loadMovieList. createNewList adds a name to
 * the map, then sends every list back to setuserdata as one URI-encoded JSON array built by
 * buildSaveJson. MovieListAdapter reads the same map for each cell, so the grid reflects the map's
 * contents after each reload.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.common.http.HttpRequest;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @brief 歌单
 */
public class PlayingFileFragment extends Fragment {
    /**
     * Kept from onCreateView so showNewListPopup can anchor its pop-up to this view.
     */
    private View rootView;

    /**
     * Set in onAttach; it supplies the context for the refresh header and footer, the pop-up, the
     * adapter's inflater and Glide.
     */
    protected SupportActivity activity;
    /**
     * 电影列表
     */
    GridView gridView;
    /**
     * Reads movieListMap directly, so the map, not this adapter, is the source of the grid's data.
     */
    MovieListAdapter adapter;

    /**
     * 刷新组件
     */
    SmartRefreshLayout refreshLayout;

    /**
     * 关闭按钮
     */
    private ImageView closeButton;
    /**
     * 新建列表
     */
    private ImageView addButton;
    /**
     * 设置按钮
     */
    private ImageView settingButton;

    /**
     * 列表名字
     */
    EditText nameEditText;
    /**
     * The text last submitted from the pop-up; createNewList overwrites it on every confirm, even
     * when the text is empty.
     */
    String listName;
    /**
     * 电影列表Map
     */
    LinkedHashMap<String, ArrayList<VideoDetailBean>> movieListMap;

    /**
     * 提交列表名称按钮
     */
    private Button confirmButton;
    /**
     * 关闭弹窗按钮
     */
    private ImageView closePopupButton;
    private ImageView emptyImage;

    /**
     * 新建列表弹窗
     */
    PopupWindow popupWindow;

    private ArrayList<ArrayList<String>> nameGroups = new ArrayList<>();

    /**
     * 电影列表名称
     */
    ArrayList<String> listNames = new ArrayList<>();
    private ArrayList<String> tempNames = new ArrayList<>();

    /**
     * 绑定点击事件
     */
    private View.OnClickListener clickListener = new PlayingFileClickListener(this);

    /**
     * Casting to SupportActivity throws ClassCastException if the fragment is attached to any
     * other kind of Activity, so the host must be a SupportActivity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SupportActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_movie_file, container, false);

        // initViews must run before bindClickListeners, because the listeners are set on the views
        // that initViews looks up.
        initViews(rootView);
        bindClickListeners();

        // 注册EventBus事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check stops a second registration when onCreateView runs again for
            // a recreated view while the fragment instance lives on, since EventBus rejects a
            // subscriber that is already registered; onDestroy unregisters it.
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onAttach and onCreateView, so activity and refreshLayout are already set when
        // the first load and the refresh listener are set up here.
        super.onActivityCreated(savedInstanceState);

        //获取列表数据
        loadMovieList();
        //设置下拉刷新
        setRefreshListener();
    }

    /**
     * 获取列表数据
     */
    final void loadMovieList() {
        // Both endpoints share the UPS server base URL; only the last path segment tells loading
        // (getuserdata) from saving (setuserdata).
        final String url = ServerAddress.getInstance().getUpsServer() + "/getuserdata";
        // The lists of the last load stay until an answer replaces them (PlayingFileQueryCallback),
        // so a list made while this load is pending or after it fails is saved with the others.

        HttpRequest httpRequest = new HttpRequest();
        // With an empty dataValue the body carries only the user code and the list type, for
        // example {"usercode":"<UserID>","datatype":6}, so the server is asked for what it holds
        // rather than sent anything to store.
        httpRequest.setBody(buildQueryJson("").toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type", "application/json");
        // The request returns before the answer arrives; the map and the grid change only when
        // PlayingFileQueryCallback runs.
        httpRequest.send(url, "POST", new PlayingFileQueryCallback(this));
    }

    /**
     * 下拉刷新
     */
    private void setRefreshListener() {
        // Set after the first load has started, so a pull gesture cannot start before the
        // fragment's first request is sent.
        refreshLayout.setOnRefreshListener(new PlayingFileRefreshListener(this));
    }

    /**
     * 初始化控件
     */
    private void initViews(View rootView) {
        // This TextView pads the top of the layout to the status bar's height so the header sits
        // below the bar.
        TextView textView = (TextView) rootView.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // A height of zero or less means the status bar height could not be read, so 60 px is used
        // instead of collapsing the spacer.
        statusBarHeight = (statusBarHeight <= 0 ? 60 : statusBarHeight);
        textView.setHeight(statusBarHeight);

        closeButton = (ImageView) rootView.findViewById(R.id.iv_close_movie_file);
        addButton = (ImageView) rootView.findViewById(R.id.iv_add_movie_file);
        settingButton = (ImageView) rootView.findViewById(R.id.iv_setting_movie_file);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_movie_file);

        gridView = (GridView) rootView.findViewById(R.id.rv_movie_file);

        // Each header button and the grid go through ViewUtils.adaptView before use, as the pop-up
        // views do later in showNewListPopup.
        ViewUtils.adaptView(closeButton);
        ViewUtils.adaptView(addButton);
        ViewUtils.adaptView(settingButton);
        ViewUtils.adaptView(gridView);

        //设置下拉刷新头尾部样式
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        // The header and footer are built with the host activity as context, which is why onAttach
        // must have run first.
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));

        //设置高度
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));

        // Tablets get the larger _hd header height; both branches convert the dimension from
        // pixels with the same px2dip call as the footer.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // The footer reports that no more data exists and auto load-more is turned off, so only
        // the pull-down refresh ever starts a load; the map is never loaded in pages.
        refreshLayout.setNoMoreData(true);
        //禁止加载更多
        refreshLayout.setEnableAutoLoadMore(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // eventbus订阅者，线程模式为在主线程中订阅消息
    public void onEventMainThread(EventBusMessage.RefreshEvent event) {
        // Any of these events simply reloads every list from the server; none of them edits
        // movieListMap in place.
        loadMovieList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // eventbus订阅者，线程模式为在主线程中订阅消息
    public void onEventMainThread(EventBusMessage.ListEvent event) {
        // Handled the same way as RefreshEvent, on the main thread, so the grid can be updated
        // from the callback without switching threads.
        loadMovieList();
    }

    /** A list was edited (programmes added or removed, a list deleted): the lists are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.PlayListUpdatedEvent event) {
        // Reloads rather than patching the map, so the grid shows whatever the server stored after
        // the edit.
        loadMovieList();
    }

    /**
     * 绑定监听事件
     */
    private void bindClickListeners() {
        // The three header buttons and the pop-up's controls all share one clickListener instance,
        // built with this fragment.
        closeButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);

        // Grid taps go to a separate listener; the cell position is the list's index in
        // movieListMap's key order, as in the adapter.
        gridView.setOnItemClickListener(new PlayingFileItemClickListener(this));
    }

    /**
     * 创建新的电影列表
     */
    final void createNewList() {
        // nameEditText exists only after showNewListPopup has run, so this method is meant to be
        // reached from the pop-up's confirm button.
        listName = nameEditText.getText().toString();
        // TextUtils.isEmpty accepts a single space, so a name made only of spaces is still stored
        // as a list name.
        if (!TextUtils.isEmpty(listName)) {

            // A null value marks a list with no videos yet. buildSaveJson sends it as "data": ""
            // and the adapter shows it with no posters. If the name already exists, it keeps its
            // place in the LinkedHashMap and its videos.
            if (!movieListMap.containsKey(listName)) {
                movieListMap.put(listName, null);
            }
            // movieListMap must already hold a map, loaded by an earlier query, before this call.
            // The whole map, with the new name last, is sent in one save; no single list is sent
            // alone.
            saveUserData(buildSaveJson().toString());

            // The pop-up closes as soon as the save is sent, before any answer; the grid itself
            // changes only when a later load replaces the map.
            popupWindow.dismiss();
        } else {
            // On an empty name the pop-up stays open and only a toast is shown, so the user can
            // type again.
            ToastHelper.getInstance().show(R.string.movies_list_cannot_be_empty);
        }
    }

    /**
     * 保存列表数据
     *
     * @param body
     */
    public void saveUserData(String body) {
        // The body is sent as given; callers pass the output of buildSaveJson().toString(), which
        // already holds every list.
        final String url = ServerAddress.getInstance().getUpsServer() +
                "/setuserdata";

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setBody(body);
        httpRequest.setCharset("UTF-8");
        // Unlike the query, this Content-Type names the charset as well, matching the UTF-8
        // charset set on the request.
        httpRequest.setHeader("Content-Type", "application/json;charset=UTF-8");
        // PlayingFileRequestListener receives the answer to this save and this fragment.
        httpRequest.send(url, "POST", new PlayingFileRequestListener(this));
    }

    /**
     * POST参数构建
     *
     * @return
     */
    public JSONObject buildSaveJson() {
        // JSONObject(Map) copies the entries of the map it is given; this map is empty, so the
        // object starts out with no keys.
        JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
        // The user ID from UiFrameConfig identifies the owner; buildQueryJson reads the same key,
        // so a load and a save refer to the same user's data.
        String userCode = UiFrameConfig.getValue("UserID");

        try {
            json.put("usercode", userCode);
            //添加列表类型传值为6
            json.put("datatype", 6);

            // Each element of this array is one list: {"listName": name, "data": "" or an array of
            // videos}.
            JSONArray jsonArray = new JSONArray();
            JSONObject object;
            // Lists are written in the map's insertion order, so the order the server stores is
            // the order the grid shows. For a map {"Fav": null, "Act": [v1]} the array becomes
            // [{"listName":"Fav","data":""},{"listName":"Act","data":[{"programcode":…,"programname":…,"normalposter":…}]}].
            for (int i = 0; i < movieListMap.size(); i++) {
                // listNames is rebuilt from the key set so that index i picks the i-th name in
                // insertion order; it is a field, so its contents stay behind after this method
                // returns.
                listNames.clear();
                listNames.addAll(movieListMap.keySet());
                object = new JSONObject();
                JSONArray jsonArray1 = new JSONArray();
                JSONObject jsonObject1;
                // A null value is a list with no videos; it is sent with data as an empty string
                // rather than an empty array.
                if (movieListMap.get(listNames.get(i)) == null) {
                    object.put("listName", listNames.get(i));
                    object.put("data", "");
                } else {
                    // The videos are copied to a new list before the loop, so the loop walks that
                    // copy rather than the list held in movieListMap.
                    ArrayList<VideoDetailBean> video = new ArrayList<>();
                    video.addAll(movieListMap.get(listNames.get(i)));
                    for (VideoDetailBean videoDetail : video) {
                        jsonObject1 = new JSONObject();
                        // Each video is stored with three fields only; the poster value is sent
                        // under the key normalposter, taken from getPosterfilelist.
                        jsonObject1.put("programcode", videoDetail.getProgramcode());
                        jsonObject1.put("programname", videoDetail.getProgramname());
                        jsonObject1.put("normalposter", videoDetail.getPosterfilelist());
                        //将每一个电影的数据添加到每一个列表中
                        jsonArray1.put(jsonObject1);
                    }
                    //将列表名与里面的电影数据存在object里
                    object.put("listName", listNames.get(i));
                    // A non-null list with no videos is also sent as "data": "", so the server
                    // sees the same form for both kinds of empty list.
                    if (jsonArray1.length() == 0) {
                        object.put("data", "");
                    } else {
                        object.put("data", jsonArray1);
                    }
                }
                //将每一个列表的数据添加到jsonArray
                jsonArray.put(object);
            }
            //将数据进行编码
            json.put("datavalue", Uri.encode(jsonArray.toString()));
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the object built so far is still
            // returned, so a caller can send a request that lacks some fields.
            e.printStackTrace();
        }
        // The datavalue field holds the list array as one string percent-encoded by Uri.encode, so
        // the server must decode it before parsing it as JSON.
        return json;
    }

    /**
     * POST参数构建
     *
     * @return
     */
    public JSONObject buildQueryJson(String dataValue) {
        // Built the same way as buildSaveJson, with usercode and datatype 6, so a query and a save
        // address the same stored data.
        JSONObject json = new JSONObject(new LinkedHashMap<String, Object>());
        String userCode = UiFrameConfig.getValue("UserID");

        try {
            json.put("usercode", userCode);
            //添加列表类型传值为6
            json.put("datatype", 6);
            // A null or empty dataValue leaves out datavalue entirely rather than sending an empty value.
            if (!TextUtils.isEmpty(dataValue)) {
                json.put("datavalue", dataValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 创建新的列表弹窗
     */
    final void showNewListPopup() {
        // Does nothing when the fragment is not attached, since the pop-up needs the activity for
        // its layout, its window and the dimming.
        if (activity != null) {
            // A new pop-up and new views are made on each call, so the name field starts empty and
            // the popupWindow and nameEditText fields always refer to the latest pop-up.
            View view = LayoutInflater.from(activity).inflate(R.layout.new_movie_file_list, null);
            popupWindow = new PopupWindow(activity);
            popupWindow.setContentView(view);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            // createNewList reads this field, so it must be set before the confirm button is
            // pressed.
            nameEditText = (EditText) view.findViewById(R.id.edit_new_movie_file);
            confirmButton = (Button) view.findViewById(R.id.btn_new_movie_file);
            closePopupButton = (ImageView) view.findViewById(R.id.iv_close_new_movie_list);
            emptyImage = (ImageView) view.findViewById(R.id.img_empty);

            ViewUtils.adaptView(emptyImage);
            ViewUtils.adaptView(closePopupButton);
            ViewUtils.adaptView(confirmButton);
            ViewUtils.adaptView(nameEditText);
            ViewUtils.adaptView(view.findViewById(R.id.hint));
            ViewUtils.adaptView(view.findViewById(R.id.layout));

            // The confirm button, the close icon and the empty-image view share the fragment-wide
            // clickListener.
            confirmButton.setOnClickListener(clickListener);
            closePopupButton.setOnClickListener(clickListener);
            emptyImage.setOnClickListener(clickListener);

            // PopupWindow needs a background drawable for outside-touch and back-key dismissal to
            // behave as configured; getResources requires the fragment to be attached, which the
            // check above ensures.
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.playlist_popup_bg));
            popupWindow.setOutsideTouchable(false);
            // Focusable lets the EditText receive keyboard input and lets the back key close the
            // pop-up; with outside touch turned off, taps outside do not dismiss it.
            popupWindow.setFocusable(true);
            // Anchored to rootView, so onCreateView must have run; Gravity.BOTTOM with offsets 0,0
            // places the full-width pop-up at the bottom of the window.
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

            // The activity window is dimmed to 70% opacity while the pop-up shows; the dismiss
            // listener is set only when the window exists, on the same path as the dimming.
            Window w = activity.getWindow();
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                lp.alpha = 0.7f;
                w.setAttributes(lp);

                popupWindow.setOnDismissListener(new PlayingFileDismissListener(this));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters in onDestroy, so EventBus stops calling the three handlers once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this); // eventbus取消订阅
        super.onDestroy();
    }

    /**
     * 拼接完整图片glide url
     *
     * @param posterPath
     * @return
     */
    private String buildPosterUrl(String posterPath) {
        // posterPath must be non-null, because contains is called on it. A value that contains "poster"
        // anywhere is used as a full path; otherwise the default poster directory is added. For
        // example, "a.jpg" becomes base + "/iptvepg/images/poster/a.jpg", while
        // "/images/poster/a.jpg" is only prefixed with the base URL.
        if (!posterPath.contains("poster")) {
            posterPath = "/iptvepg/images/poster/" + posterPath;
        }
        // The base comes from CookieHelper.getServerAddress, not from the UPS server address that
        // the list requests use.
        return CookieHelper.getServerAddress() + posterPath;
    }

    /**
     * Gridview适配器
     */
    public class MovieListAdapter extends BaseAdapter {
        /**
         * Rebuilt from movieListMap's key set on each getView call, so a cell's position always
         * maps to the current key order.
         */
        private ArrayList<String> keys = new ArrayList<>();

        private LayoutInflater inflater;
        private SupportActivity activity;

        /**
         * Takes the activity so LayoutInflater and Glide use the host's context;
         * Glide.with(activity) also ties the image requests to that activity's lifecycle.
         */
        public MovieListAdapter(SupportActivity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Returns 0 until movieListMap is set, which keeps getView from being called before
            // any data exists.
            return movieListMap == null ? 0 : movieListMap.size();
        }

        @Override
        public Object getItem(int position) {
            // Always null, so a click handler must turn the position into a list through
            // movieListMap's keys rather than through getItem.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The item ID is the position, so it changes whenever a list is inserted before it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A fresh cell gets a new ViewHolder, which tags itself onto the view; a recycled cell
            // gets its holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.movie_file_show, parent, false);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // keys is never null here after construction; clearing it first stops names from
            // piling up across calls.
            if (keys == null) {
                keys = new ArrayList<>();
            } else {
                keys.clear();
            }

            //每一个列表名称的集合
            keys.addAll(movieListMap.keySet());

            // A non-empty key set also means position is within range, since getCount returns the
            // map's size.
            if (keys.size() > 0) {
                //当前列表里电影数据的集合
                ArrayList<VideoDetailBean> valueList = movieListMap.get(keys.get(position));
                //当前列表没有数据时
                if (valueList == null) {
                    // INVISIBLE rather than GONE keeps the poster area's space, so cells line up
                    // whether or not they show posters.
                    viewHolder.posterLayout.setVisibility(View.INVISIBLE);
                    viewHolder.posterOne.setVisibility(View.INVISIBLE);
                    viewHolder.posterTwo.setVisibility(View.INVISIBLE);
                    viewHolder.posterThree.setVisibility(View.INVISIBLE);
                    viewHolder.posterFour.setVisibility(View.INVISIBLE);
                    viewHolder.posterFive.setVisibility(View.INVISIBLE);
                    viewHolder.posterSix.setVisibility(View.INVISIBLE);

                    viewHolder.titleText.setText(keys.get(position));
                    // A list with no videos shows the count as "0movies", the same text that
                    // valueList.size() + "movies" gives for zero.
                    viewHolder.countText.setText("0movies");
                } else if (valueList.size() == 1) {
                    // Each branch sets all seven visibilities again because convertView may be a
                    // recycled cell that showed a different number of posters.
                    viewHolder.posterLayout.setVisibility(View.VISIBLE);
                    viewHolder.posterOne.setVisibility(View.VISIBLE);
                    viewHolder.posterTwo.setVisibility(View.INVISIBLE);
                    viewHolder.posterThree.setVisibility(View.INVISIBLE);
                    viewHolder.posterFour.setVisibility(View.INVISIBLE);
                    viewHolder.posterFive.setVisibility(View.INVISIBLE);
                    viewHolder.posterSix.setVisibility(View.INVISIBLE);


                    // buildPosterUrl calls contains on this value, so a video with a null poster
                    // path would throw here.
                    String posterOne = valueList.get(0).getPosterfilelist();
                    posterOne = buildPosterUrl(posterOne);
                    // Each poster loads with full disk caching, the default thumbnail as
                    // placeholder and on error, and a 300 ms cross-fade; the same chain repeats
                    // for every poster slot below.
                    Glide.with(activity)
                            .load(posterOne)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterOne);

                    viewHolder.titleText.setText(keys.get(position));
                    // The count is the list's real size, for example "1movies" for a list with one
                    // video.
                    viewHolder.countText.setText(valueList.size() + "movies");
                } else if (valueList.size() == 2) {
                    // For n videos from one to five, exactly the first n poster views are shown
                    // and filled from valueList entries 0 to n−1; the rest stay invisible.
                    viewHolder.posterLayout.setVisibility(View.VISIBLE);
                    viewHolder.posterOne.setVisibility(View.VISIBLE);
                    viewHolder.posterTwo.setVisibility(View.VISIBLE);
                    viewHolder.posterThree.setVisibility(View.INVISIBLE);
                    viewHolder.posterFour.setVisibility(View.INVISIBLE);
                    viewHolder.posterFive.setVisibility(View.INVISIBLE);
                    viewHolder.posterSix.setVisibility(View.INVISIBLE);

                    String posterOne = valueList.get(0).getPosterfilelist();
                    String posterTwo = valueList.get(1).getPosterfilelist();
                    posterOne = buildPosterUrl(posterOne);
                    posterTwo = buildPosterUrl(posterTwo);

                    Glide.with(activity)
                            .load(posterOne)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterOne);
                    Glide.with(activity)
                            .load(posterTwo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterTwo);

                    viewHolder.titleText.setText(keys.get(position));
                    viewHolder.countText.setText(valueList.size() + "movies");
                } else if (valueList.size() == 3) {
                    viewHolder.posterLayout.setVisibility(View.VISIBLE);
                    viewHolder.posterOne.setVisibility(View.VISIBLE);
                    viewHolder.posterTwo.setVisibility(View.VISIBLE);
                    viewHolder.posterThree.setVisibility(View.VISIBLE);
                    viewHolder.posterFour.setVisibility(View.INVISIBLE);
                    viewHolder.posterFive.setVisibility(View.INVISIBLE);
                    viewHolder.posterSix.setVisibility(View.INVISIBLE);

                    String posterOne = valueList.get(0).getPosterfilelist();
                    String posterTwo = valueList.get(1).getPosterfilelist();
                    String posterThree = valueList.get(2).getPosterfilelist();

                    posterOne = buildPosterUrl(posterOne);
                    posterTwo = buildPosterUrl(posterTwo);
                    posterThree = buildPosterUrl(posterThree);

                    Glide.with(activity)
                            .load(posterOne)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterOne);
                    Glide.with(activity)
                            .load(posterTwo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterTwo);
                    Glide.with(activity)
                            .load(posterThree)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterThree);

                    viewHolder.titleText.setText(keys.get(position));
                    viewHolder.countText.setText(valueList.size() + "movies");
                } else if (valueList.size() == 4) {
                    viewHolder.posterLayout.setVisibility(View.VISIBLE);
                    viewHolder.posterOne.setVisibility(View.VISIBLE);
                    viewHolder.posterTwo.setVisibility(View.VISIBLE);
                    viewHolder.posterThree.setVisibility(View.VISIBLE);
                    viewHolder.posterFour.setVisibility(View.VISIBLE);
                    viewHolder.posterFive.setVisibility(View.INVISIBLE);
                    viewHolder.posterSix.setVisibility(View.INVISIBLE);

                    String posterOne = valueList.get(0).getPosterfilelist();
                    String posterTwo = valueList.get(1).getPosterfilelist();
                    String posterThree = valueList.get(2).getPosterfilelist();
                    String posterFour = valueList.get(3).getPosterfilelist();

                    posterOne = buildPosterUrl(posterOne);
                    posterTwo = buildPosterUrl(posterTwo);
                    posterThree = buildPosterUrl(posterThree);
                    posterFour = buildPosterUrl(posterFour);

                    Glide.with(activity)
                            .load(posterOne)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterOne);
                    Glide.with(activity)
                            .load(posterTwo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterTwo);
                    Glide.with(activity)
                            .load(posterThree)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterThree);
                    Glide.with(activity)
                            .load(posterFour)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterFour);

                    viewHolder.titleText.setText(keys.get(position));
                    viewHolder.countText.setText(valueList.size() + "movies");
                } else if (valueList.size() == 5) {
                    viewHolder.posterLayout.setVisibility(View.VISIBLE);
                    viewHolder.posterOne.setVisibility(View.VISIBLE);
                    viewHolder.posterTwo.setVisibility(View.VISIBLE);
                    viewHolder.posterThree.setVisibility(View.VISIBLE);
                    viewHolder.posterFour.setVisibility(View.VISIBLE);
                    viewHolder.posterFive.setVisibility(View.VISIBLE);
                    viewHolder.posterSix.setVisibility(View.INVISIBLE);

                    String posterOne = valueList.get(0).getPosterfilelist();
                    String posterTwo = valueList.get(1).getPosterfilelist();
                    String posterThree = valueList.get(2).getPosterfilelist();
                    String posterFour = valueList.get(3).getPosterfilelist();
                    String posterFive = valueList.get(4).getPosterfilelist();

                    posterOne = buildPosterUrl(posterOne);
                    posterTwo = buildPosterUrl(posterTwo);
                    posterThree = buildPosterUrl(posterThree);
                    posterFour = buildPosterUrl(posterFour);
                    posterFive = buildPosterUrl(posterFive);

                    Glide.with(activity)
                            .load(posterOne)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterOne);
                    Glide.with(activity)
                            .load(posterTwo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterTwo);
                    Glide.with(activity)
                            .load(posterThree)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterThree);
                    Glide.with(activity)
                            .load(posterFour)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterFour);
                    Glide.with(activity)
                            .load(posterFive)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterFive);

                    viewHolder.titleText.setText(keys.get(position));
                    viewHolder.countText.setText(valueList.size() + "movies");
                } else if (valueList.size() >= 6) {
                    // Six is the most this cell can show: a list of nine videos shows posters from
                    // entries 0 to 5 and the count "9movies".
                    viewHolder.posterLayout.setVisibility(View.VISIBLE);
                    viewHolder.posterOne.setVisibility(View.VISIBLE);
                    viewHolder.posterTwo.setVisibility(View.VISIBLE);
                    viewHolder.posterThree.setVisibility(View.VISIBLE);
                    viewHolder.posterFour.setVisibility(View.VISIBLE);
                    viewHolder.posterFive.setVisibility(View.VISIBLE);
                    viewHolder.posterSix.setVisibility(View.VISIBLE);

                    String posterOne = valueList.get(0).getPosterfilelist();
                    String posterTwo = valueList.get(1).getPosterfilelist();
                    String posterThree = valueList.get(2).getPosterfilelist();
                    String posterFour = valueList.get(3).getPosterfilelist();
                    String posterFive = valueList.get(4).getPosterfilelist();
                    // Entries past index 5 are never read for posters; only the count uses them.
                    String posterSix = valueList.get(5).getPosterfilelist();

                    posterOne = buildPosterUrl(posterOne);
                    posterTwo = buildPosterUrl(posterTwo);
                    posterThree = buildPosterUrl(posterThree);
                    posterFour = buildPosterUrl(posterFour);
                    posterFive = buildPosterUrl(posterFive);
                    posterSix = buildPosterUrl(posterSix);

                    Glide.with(activity)
                            .load(posterOne)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterOne);
                    Glide.with(activity)
                            .load(posterTwo)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterTwo);
                    Glide.with(activity)
                            .load(posterThree)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterThree);
                    Glide.with(activity)
                            .load(posterFour)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterFour);
                    Glide.with(activity)
                            .load(posterFive)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterFive);
                    Glide.with(activity)
                            .load(posterSix)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_poster_thumb)
                            .error(R.drawable.default_poster_thumb)
                            .crossFade(300)
                            .into(viewHolder.posterSix);

                    viewHolder.titleText.setText(keys.get(position));
                    // The title in each branch is the list name, taken from the same key that
                    // selected valueList.
                    viewHolder.countText.setText(valueList.size() + "movies");
                }
            }
            // The same convertView is returned whether it was new or recycled; its holder stays
            // attached through the tag.
            return convertView;
        }

        /**
         * Holds the views of one grid cell so getView can skip findViewById when a cell is reused.
         */
        class ViewHolder {
            //列表名
            public TextView titleText;
            //列表数量
            public TextView countText;
            //前六张图片
            public ImageView posterOne;
            public ImageView posterTwo;
            public ImageView posterThree;
            public ImageView posterFour;
            public ImageView posterFive;
            public ImageView posterSix;
            //图片layout布局
            private LinearLayout posterLayout;

            public ViewHolder(View view) {
                // Storing the holder as the view's tag is what lets getView find it again through
                // getTag for a recycled cell.
                view.setTag(this);

                titleText = (TextView) view.findViewById(R.id.tv_list_name_movie_file);
                countText = (TextView) view.findViewById(R.id.tv_list_num_movie_file);

                posterOne = (ImageView) view.findViewById(R.id.iv_file_one);
                posterTwo = (ImageView) view.findViewById(R.id.iv_file_two);
                posterThree = (ImageView) view.findViewById(R.id.iv_file_three);
                posterFour = (ImageView) view.findViewById(R.id.iv_file_four);
                posterFive = (ImageView) view.findViewById(R.id.iv_file_five);
                posterSix = (ImageView) view.findViewById(R.id.iv_file_six);
                // posterLayout wraps all six poster views; it is hidden only for a list with no
                // videos.
                posterLayout = (LinearLayout) view.findViewById(R.id.ll_all_play_list_image);
            }
        }
    }
}
