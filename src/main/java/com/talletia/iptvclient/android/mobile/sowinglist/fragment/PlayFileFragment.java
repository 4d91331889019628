/*
 * Shows the signed-in user's named movie lists as a grid and lets the user add a new list from a
 * bottom popup. loadMovieLists posts a query to the user-data server and hands the answer to
 * PlayFileQueryListener; onActivityCreated, pull-to-refresh and two EventBus events all go through
 * it. The shared state is movieLists, a LinkedHashMap from list name to its videos, with null
 * meaning no videos. MovieListAdapter draws one cell per key in map order, and addNewList adds a
 * key and sends the whole map back through saveMovieLists. Clicks from the header buttons and from
 * the popup all go to one shared listener object.
 */
package com.talletia.iptvclient.android.mobile.sowinglist.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportActivity;
import com.talletia.fragmentlib.SupportFragment;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayFileFragment extends SupportFragment {
    private ImageView closeButton;
    private ImageView addButton;
    private ImageView settingButton;
    /**
     * Points at the name box of the newest popup; it stays null until showNewListPopup has run,
     * and addNewList reads it.
     */
    EditText nameInput;
    private Button confirmButton;
    private ImageView closeNewListButton;
    private ImageView emptyImage;
    /**
     * Replaced on each showNewListPopup call, so addNewList dismisses whichever popup was shown
     * last.
     */
    PopupWindow popupWindow;
    /**
     * Set in onAttach; showNewListPopup does nothing while it is null.
     */
    SupportActivity activity;
    private View rootView;
    /**
     * Holds the last text read by addNewList, whether or not that text was accepted.
     */
    String newListName;
    private ArrayList<ArrayList<String>> nestedNames = new ArrayList<>();
    GridView gridView;
    PlayFileFragment.MovieListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Null until a query answer fills it. Keys keep insertion order, which fixes both the grid
     * position of each list and the order in which lists are saved; a null value stands for a list
     * with no videos.
     */
    LinkedHashMap<String, ArrayList<VideoDetailBean>> movieLists;
    /**
     * Scratch copy of the keys that buildMovieListsJson refills so it can look lists up by index.
     */
    ArrayList<String> listNames = new ArrayList<>();
    /**
     * One listener instance serves the close, add and setting buttons and also the popup's
     * confirm, close and empty-image views.
     */
    private View.OnClickListener clickListener = new PlayFileClickListener(this);

    /**
     * The host must be a SupportActivity; any other activity makes the cast throw a
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (SupportActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before bindListeners, because bindListeners registers on the views
        // that initViews looks up.
        rootView = inflater.inflate(R.layout.fragment_movie_file,container,false);
        initViews(rootView);
        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so refreshLayout has already been found when
        // initRefreshListener uses it.
        loadMovieLists();
        initRefreshListener();
    }

    /**
     * Pull-to-refresh is handled by RefreshListener, which is built with this fragment.
     */
    private void initRefreshListener() {
           refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Posts usercode and datatype 6, with no datavalue, to /getuserdata and returns at once;
     * PlayFileQueryListener handles the answer.
     */
    final void loadMovieLists(){
        // movieLists keeps the last load's lists until an answer replaces them (PlayFileQueryListener),
        // so a list made while this load is pending or after it fails is saved with the others.
        String requestUrl = ServerAddress.getInstance().getUpsServer() + "/getuserdata";
        HttpRequest httpRequest = new HttpRequest();
        // An empty name makes buildRequestJson leave datavalue out, so the body holds only
        // usercode and datatype.
        JSONObject postParams = buildRequestJson("");
        httpRequest.setBody(postParams.toString());
        httpRequest.setCharset("UTF-8");
        httpRequest.setHeader("Content-Type","application/json");
        httpRequest.send(requestUrl,"POST",new PlayFileQueryListener(this));
    }

    /**
     * Builds the query body from the UserID value in UiFrameConfig as usercode, datatype 6, and a
     * datavalue only when listName has text. A JSONException is printed, and the partly filled
     * object is still returned.
     */
    public JSONObject buildRequestJson(String listName){
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<String, String>());
        String usercode = UiFrameConfig.getValue("UserID");
        try {
            jsonObject.put("usercode",usercode);
            jsonObject.put("datatype", 6);
            // TextUtils.isEmpty treats null and zero-length alike, so either one leaves datavalue
            // out.
            if (!TextUtils.isEmpty(listName)){
                jsonObject.put("datavalue", listName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void initViews(View rootView) {
        //设置状态栏高度
        TextView statusBarTV = (TextView) rootView.findViewById(R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // StatusBarUtil can report zero or less; the spacer then falls back to 60 pixels so it
        // still has a height.
        if (height <= 0){
            height = 60;
        }
        statusBarTV.setHeight(height);
        closeButton = rootView.findViewById(R.id.iv_close_movie_file);
        addButton = rootView.findViewById(R.id.iv_add_movie_file);
        settingButton = rootView.findViewById(R.id.iv_setting_movie_file);
        refreshLayout = rootView.findViewById(R.id.refresh_movie_file);
        gridView = rootView.findViewById(R.id.rv_movie_file);
        ViewUtils.adaptView(closeButton);
        ViewUtils.adaptView(addButton);
        ViewUtils.adaptView(settingButton);
        ViewUtils.adaptView(gridView);
        refreshLayout.setRefreshHeader( new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter( new DefaultRefreshFooter(activity));
        // The dimen resource is read in pixels and converted to dp with px2dip before it reaches
        // SmartRefreshLayout's height setter.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity,activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        // Tablets use a separate header-height dimen, while the footer height is the same on every
        // device.
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity,activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity,activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        refreshLayout.setNoMoreData(true);//开启下拉刷新
        // Loading more never starts on its own when the grid is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so a RefreshEvent posted from any thread
     * reloads the lists on the thread that owns the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.RefreshEvent refreshEvent){
        loadMovieLists();
    }

    /**
     * A DataChangeEvent is handled the same way: the whole set of lists is fetched again rather
     * than patched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.DataChangeEvent dataChangeEvent){
        loadMovieLists();
    }

    private void bindListeners() {
        closeButton.setOnClickListener(clickListener);
        addButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        // Grid taps go to a separate item listener built with this fragment; because getItem
        // returns null, the tapped list has to be found from movieLists by position.
        gridView.setOnItemClickListener(new PlayFileItemClickListener(this));
    }

    /**
     * Reads the popup's text, adds it to movieLists when it is new, then sends every list to the
     * server. Precondition: showNewListPopup has set nameInput and popupWindow, and movieLists is
     * non-null, which means a query answer has already arrived.
     */
    final void addNewList(){
        newListName = nameInput.getText().toString();
        // Only an empty string is refused. A name made of spaces, such as " ", passes
        // TextUtils.isEmpty and is saved as it is.
        if (!TextUtils.isEmpty(newListName)){
            // A name that is already present keeps its position and its videos. A new name is
            // appended at the end of the grid order.
            if (!movieLists.containsKey(newListName)) {
                // Example: with A and B present, typing C gives the order A, B, C with C mapped to
                // null, which buildMovieListsJson sends with data "".
                movieLists.put(newListName, null);
            }
            JSONObject postParams = buildMovieListsJson();
            saveMovieLists(postParams.toString());
            // The popup closes as soon as the save is sent; PlayFileAddListener handles the save
            // answer, not this method.
            popupWindow.dismiss();
        }else {
            // An empty name keeps the popup open so the user can type again.
            ToastHelper.getInstance().show(R.string.movies_list_cannot_be_empty);
        }
    }

    /**
     * Posts an already built JSON string to /setuserdata. The caller chooses the body, and
     * PlayFileAddListener gets the answer.
     */
    public void saveMovieLists(String postParams) {
      String requestUrl = ServerAddress.getInstance().getUpsServer() + "/setuserdata";
      HttpRequest httpRequest = new HttpRequest();
      httpRequest.setBody(postParams);
      httpRequest.setCharset("UTF-8");
      // Unlike the query, the save names the charset in Content-Type as well as through
      // setCharset.
      httpRequest.setHeader("Content-Type","application/json;charset=UTF-8");
      httpRequest.send(requestUrl,"POST",new PlayFileAddListener(this));
    }

    /**
     * Serialises all of movieLists, in key order, into one body with the same usercode and
     * datatype as the query. Each list becomes {listName, data}, where data is an array of
     * {programcode, programname, normalposter}, or the string "" when the list is null or empty.
     * The array is turned into text and percent-encoded before it goes into datavalue, so
     * datavalue is a string, not nested JSON.
     */
    public JSONObject buildMovieListsJson(){
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<String, String>());
        String usercode = UiFrameConfig.getValue("UserID");
        try {
            jsonObject.put("usercode", usercode);
            jsonObject.put("datatype", 6);
            JSONArray listDatas = new JSONArray();
            // The loop counts up to the map's size and looks keys up by i, so listNames must hold
            // the keys in map order; it is refilled from keySet on every pass.
            for (int i = 0; i < movieLists.size();i++){
                listNames.clear();
                listNames.addAll(movieLists.keySet());
                JSONObject listData = new JSONObject();
                JSONArray data = new JSONArray();
                // Example: a null list named B gives {"listName":"B","data":""}.
                if (movieLists.get(listNames.get(i)) == null){
                    listData.put("listName", listNames.get(i));
                    listData.put("data","");
                }else {
                    ArrayList<VideoDetailBean> listItem = new ArrayList<>();
                    // Works on a copy of the stored list, so the list inside the map is only read.
                    listItem.addAll(movieLists.get(listNames.get(i)));
                    for (VideoDetailBean item : listItem) {
                        JSONObject files = new JSONObject();
                        files.put("programcode", item.getProgramcode());
                        files.put("programname", item.getProgramname());
                        // normalposter carries the raw poster value, not the full URL that
                        // buildPosterUrl makes for display.
                        files.put("normalposter", item.getPosterfilelist());
                        data.put(files);
                    }
                    listData.put("listName", listNames.get(i));
                    // A list that is present but has no videos is sent the same way as a null one,
                    // with data "".
                    if (data.length() == 0){
                        listData.put("data","");
                    }else{
                        listData.put("data",data);
                    }
                }
                listDatas.put(listData);
            }
            // Uri.encode keeps letters, digits and a few marks such as - _ . ~ and escapes the
            // rest, so a body starting [{"listName" is sent as %5B%7B%22listName.
            jsonObject.put("datavalue", Uri.encode(listDatas.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Builds and shows a new bottom popup for naming a list on each call, and lowers the activity
     * window's alpha while the popup is open.
     */
    final void showNewListPopup() {
        if (activity != null) {
            // Inflated with no parent, so the width and height set on the popup below decide its
            // size.
            View popupView = LayoutInflater.from(activity).inflate(R.layout.new_movie_file_list, null);
            popupWindow = new PopupWindow(activity);
            popupWindow.setContentView(popupView);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            nameInput = popupView.findViewById(R.id.edit_new_movie_file);
            confirmButton = popupView.findViewById(R.id.btn_new_movie_file);
            closeNewListButton = popupView.findViewById(R.id.iv_close_new_movie_list);
            emptyImage = popupView.findViewById(R.id.img_empty);
            // The popup's confirm, close and empty-image views share the fragment's click listener
            // with the header buttons.
            confirmButton.setOnClickListener(clickListener);
            closeNewListButton.setOnClickListener(clickListener);
            emptyImage.setOnClickListener(clickListener);
            ViewUtils.adaptView(emptyImage);
            ViewUtils.adaptView(closeNewListButton);
            ViewUtils.adaptView(confirmButton);
            ViewUtils.adaptView(nameInput);
            ViewUtils.adaptView(popupView.findViewById(R.id.hint));
            ViewUtils.adaptView(popupView.findViewById(R.id.layout));
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.playlist_popup_bg));
            popupWindow.setOutsideTouchable(false);
            // Focusable lets the name box take keyboard input, and taps outside the popup do not
            // close it.
            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            Window window = activity.getWindow();
            if (window != null){
                WindowManager.LayoutParams lp = window.getAttributes();
                // A window alpha of 0.7 makes the whole activity window partly see-through behind
                // the popup.
                lp.alpha = 0.7f;
                window.setAttributes(lp);
                // The dismiss listener is given the window whose alpha was lowered, and it is only
                // set when a window exists.
                popupWindow.setOnDismissListener(new PlayFileDismissListener(this, window));
            }
        }
    }

    /**
     * Draws one grid cell per key of the fragment's movieLists, reading the map afresh on each
     * call. Its own listNames and activity fields hide the fragment's fields of the same names.
     */
    public class MovieListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private SupportActivity activity;
        private ArrayList<String> listNames = new ArrayList<>();

        public MovieListAdapter(SupportActivity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Gives zero cells before the first query answer, since movieLists is still null then.
            return movieLists == null ? 0 : movieLists.size();
        }

        @Override
        public Object getItem(int position) {
            // Cells carry no item object; callers map a position back to a list through
            // movieLists.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row builds a ViewHolder, which stores itself as the view's tag; a recycled row
            // gets its holder back from getTag.
            if (convertView == null) {
                convertView =  inflater.inflate(R.layout.movie_file_show,parent,false);
                holder = new ViewHolder(convertView);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            //填充数据
            if (listNames == null){
                listNames = new ArrayList<>();
            }else{
                listNames.clear();
            }
            // Keys are copied in map order, so position n shows the n-th inserted list, which is
            // the same order buildMovieListsJson saves.
            listNames.addAll(movieLists.keySet());
            if (listNames.size() >0){
                ArrayList<VideoDetailBean> listItem = movieLists.get(listNames.get(position));
                if (listItem == null) {
                    // INVISIBLE rather than GONE keeps each poster slot's space, so every cell
                    // stays the same size whatever its count. Each branch sets all seven views,
                    // because a recycled row may still show another list's posters.
                    holder.allPlayLayout.setVisibility(View.INVISIBLE);
                    holder.fileOne.setVisibility(View.INVISIBLE);
                    holder.fileTwo.setVisibility(View.INVISIBLE);
                    holder.fileThree.setVisibility(View.INVISIBLE);
                    holder.fileFour.setVisibility(View.INVISIBLE);
                    holder.fileFive.setVisibility(View.INVISIBLE);
                    holder.fileSix.setVisibility(View.INVISIBLE);
                    holder.listNameView.setText(listNames.get(position));
                    // A null list shows the count text 0movies; the other branches build it the
                    // same way, so 3 videos gives 3movies.
                    holder.listCountView.setText("0" + "movies");
                } else if (listItem.size() == 1) {
                    holder.allPlayLayout.setVisibility(View.VISIBLE);
                    holder.fileOne.setVisibility(View.VISIBLE);
                    holder.fileTwo.setVisibility(View.INVISIBLE);
                    holder.fileThree.setVisibility(View.INVISIBLE);
                    holder.fileFour.setVisibility(View.INVISIBLE);
                    holder.fileFive.setVisibility(View.INVISIBLE);
                    holder.fileSix.setVisibility(View.INVISIBLE);
                    //添加数据图片
                    String posterUrl = buildPosterUrl(listItem.get(0).getPosterfilelist());
                    // Glide caches the poster on disk, shows the default thumbnail while loading
                    // or when loading fails, and fades the image in over 300 ms.
                    com.bumptech.glide.Glide.with(activity).load(posterUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileOne);

                    holder.listNameView.setText(listNames.get(position));
                    holder.listCountView.setText(listItem.size() + "movies");
                } else if (listItem.size() == 2) {
                    holder.allPlayLayout.setVisibility(View.VISIBLE);
                    holder.fileOne.setVisibility(View.VISIBLE);
                    holder.fileTwo.setVisibility(View.VISIBLE);
                    holder.fileThree.setVisibility(View.INVISIBLE);
                    holder.fileFour.setVisibility(View.INVISIBLE);
                    holder.fileFive.setVisibility(View.INVISIBLE);
                    holder.fileSix.setVisibility(View.INVISIBLE);
                    //添加数据图片
                    String posterUrl1 = buildPosterUrl(listItem.get(0).getPosterfilelist());
                    String posterUrl2 = buildPosterUrl(listItem.get(1).getPosterfilelist());
                    com.bumptech.glide.Glide.with(activity).load(posterUrl1).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileOne);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl2).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileTwo);

                    holder.listNameView.setText(listNames.get(position));
                    holder.listCountView.setText(listItem.size() + "movies");
                } else if (listItem.size() == 3) {
                    holder.allPlayLayout.setVisibility(View.VISIBLE);
                    holder.fileOne.setVisibility(View.VISIBLE);
                    holder.fileTwo.setVisibility(View.VISIBLE);
                    holder.fileThree.setVisibility(View.VISIBLE);
                    holder.fileFour.setVisibility(View.INVISIBLE);
                    holder.fileFive.setVisibility(View.INVISIBLE);
                    holder.fileSix.setVisibility(View.INVISIBLE);
                    //添加数据图片
                    String posterUrl1 = buildPosterUrl(listItem.get(0).getPosterfilelist());
                    String posterUrl2 = buildPosterUrl(listItem.get(1).getPosterfilelist());
                    String posterUrl3 = buildPosterUrl(listItem.get(2).getPosterfilelist());
                    com.bumptech.glide.Glide.with(activity).load(posterUrl1).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileOne);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl2).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileTwo);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl3).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileThree);
                    holder.listNameView.setText(listNames.get(position));
                    holder.listCountView.setText(listItem.size() + "movies");
                } else if (listItem.size() == 4) {
                    holder.allPlayLayout.setVisibility(View.VISIBLE);
                    holder.fileOne.setVisibility(View.VISIBLE);
                    holder.fileTwo.setVisibility(View.VISIBLE);
                    holder.fileThree.setVisibility(View.VISIBLE);
                    holder.fileFour.setVisibility(View.VISIBLE);
                    holder.fileFive.setVisibility(View.INVISIBLE);
                    holder.fileSix.setVisibility(View.INVISIBLE);
                    //添加数据图片
                    String posterUrl1 = buildPosterUrl(listItem.get(0).getPosterfilelist());
                    String posterUrl2 = buildPosterUrl(listItem.get(1).getPosterfilelist());
                    String posterUrl3 = buildPosterUrl(listItem.get(2).getPosterfilelist());
                    String posterUrl4 = buildPosterUrl(listItem.get(3).getPosterfilelist());
                    com.bumptech.glide.Glide.with(activity).load(posterUrl1).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileOne);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl2).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileTwo);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl3).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileThree);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl4).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileFour);
                    holder.listNameView.setText(listNames.get(position));
                    holder.listCountView.setText(listItem.size() + "movies");
                } else if (listItem.size() == 5) {
                    holder.allPlayLayout.setVisibility(View.VISIBLE);
                    holder.fileOne.setVisibility(View.VISIBLE);
                    holder.fileTwo.setVisibility(View.VISIBLE);
                    holder.fileThree.setVisibility(View.VISIBLE);
                    holder.fileFour.setVisibility(View.VISIBLE);
                    holder.fileFive.setVisibility(View.VISIBLE);
                    holder.fileSix.setVisibility(View.INVISIBLE);
                    //添加数据图片
                    String posterUrl1 = buildPosterUrl(listItem.get(0).getPosterfilelist());
                    String posterUrl2 = buildPosterUrl(listItem.get(1).getPosterfilelist());
                    String posterUrl3 = buildPosterUrl(listItem.get(2).getPosterfilelist());
                    String posterUrl4 = buildPosterUrl(listItem.get(3).getPosterfilelist());
                    String posterUrl5 = buildPosterUrl(listItem.get(4).getPosterfilelist());
                    com.bumptech.glide.Glide.with(activity).load(posterUrl1).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileOne);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl2).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileTwo);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl3).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileThree);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl4).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileFour);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl5).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileFive);
                    holder.listNameView.setText(listNames.get(position));
                    holder.listCountView.setText(listItem.size() + "movies");
                } else if (listItem.size() >= 6) {
                    holder.allPlayLayout.setVisibility(View.VISIBLE);
                    holder.fileOne.setVisibility(View.VISIBLE);
                    holder.fileTwo.setVisibility(View.VISIBLE);
                    holder.fileThree.setVisibility(View.VISIBLE);
                    holder.fileFour.setVisibility(View.VISIBLE);
                    holder.fileFive.setVisibility(View.VISIBLE);
                    holder.fileSix.setVisibility(View.VISIBLE);
                    //添加数据图片
                    String posterUrl1 = buildPosterUrl(listItem.get(0).getPosterfilelist());
                    String posterUrl2 = buildPosterUrl(listItem.get(1).getPosterfilelist());
                    String posterUrl3 = buildPosterUrl(listItem.get(2).getPosterfilelist());
                    String posterUrl4 = buildPosterUrl(listItem.get(3).getPosterfilelist());
                    String posterUrl5 = buildPosterUrl(listItem.get(4).getPosterfilelist());
                    String posterUrl6 = buildPosterUrl(listItem.get(5).getPosterfilelist());
                    com.bumptech.glide.Glide.with(activity).load(posterUrl1).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileOne);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl2).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileTwo);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl3).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileThree);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl4).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileFour);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl5).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileFive);
                    com.bumptech.glide.Glide.with(activity).load(posterUrl6).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_poster_thumb).error(R.drawable.default_poster_thumb).crossFade(300).into(holder.fileSix);
                    holder.listNameView.setText(listNames.get(position));
                    holder.listCountView.setText(listItem.size() + "movies");
                }
            }
            return convertView;
        }

        /**
         * Holds the views of one cell so that getView finds them without calling findViewById on
         * every bind.
         */
        class ViewHolder {
            public TextView listNameView;
            public TextView listCountView;
            public ImageView fileOne, fileTwo, fileThree, fileFour,fileFive,fileSix;
            private LinearLayout allPlayLayout;

            public ViewHolder(View convertView) {
                // Tagging the row here is what lets getView's recycled branch read the holder
                // back.
                convertView.setTag(this);
                listNameView = convertView.findViewById(R.id.tv_list_name_movie_file);
                listCountView = convertView.findViewById(R.id.tv_list_num_movie_file);
                fileOne = convertView.findViewById(R.id.iv_file_one);
                fileTwo = convertView.findViewById(R.id.iv_file_two);
                fileThree = convertView.findViewById(R.id.iv_file_three);
                fileFour = convertView.findViewById(R.id.iv_file_four);
                fileFive = convertView.findViewById(R.id.iv_file_five);
                fileSix = convertView.findViewById(R.id.iv_file_six);
                allPlayLayout = convertView.findViewById(R.id.ll_all_play_list_image);
            }
        }
    }

    /**
     * Turns a poster value into a full URL based on the CookieHelper server address; uri must not
     * be null. Example: abc.jpg becomes the server address plus /iptvepg/images/poster/abc.jpg,
     * while a value that already contains poster, such as /img/poster/abc.jpg, only gets the
     * server address in front.
     */
    private String buildPosterUrl(String uri) {
       if (!uri.contains("poster")){
           uri = "/iptvepg/images/poster/" + uri;
       }
       return CookieHelper.getServerAddress() + uri;
    }
}
