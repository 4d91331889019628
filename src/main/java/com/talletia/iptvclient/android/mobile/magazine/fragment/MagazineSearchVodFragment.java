/*
 * Shows a grid of VOD search results for a keyword that arrives on the main thread through the
 * event bus, and lets each result be toggled into or out of a selection list. A keyword event
 * resets paging to page 1. It then issues either a keyword search against the configured search
 * server or, when no server address is set, an EPG search; both ask for 15 results per page and
 * pass the answer to listener objects built with this fragment. parseResult fills vodItems, which
 * is the same list the adapter reads, and updateEmptyView ends the pull animations and switches
 * between the grid and the empty view. The views and the adapter must exist before a keyword
 * arrives, because the search methods use refreshLayout and the adapter directly.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.eventbus.search.SearchEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelDetail;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.common.uiframe.BaseViewHolder;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import skin.loader.base.core.manager.ThemeManager;

/**
 * Displays VOD search results
 */
public class MagazineSearchVodFragment extends SupportFragment implements View.OnTouchListener {
    /**
     * Time in milliseconds of the last operation that isOperateLimited let through; because it
     * starts at 0, the first check passes.
     */
    private long lastOperateTime = 0;
    /**
     * Last non-empty keyword received; an event with an empty keyword leaves it unchanged, so
     * later refreshes and retries reuse it.
     */
    private String keyword = "";
    private GridView gridView;
    /**
     * Read from the IsShowBlockTitle setting each time a ViewHolder is created; when true,
     * child-lock blocked items show a generic block title instead of their name.
     */
    private boolean showBlockTitle;

    /**
     * Poster size in pixels, computed when the adapter is created and passed to Glide as the
     * decode size.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * 上下拉刷新
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * Shown instead of the grid when vodItems is empty after a search; its touch listener hides
     * the soft keyboard.
     */
    private RelativeLayout emptyLayout;
    /**
     * loading图标
     */
    private ImageView loadingImage;

    /**
     * loading动画
     */
    private AnimationDrawable loadingAnimation;
    private SearchVodAdapter adapter;
    /**
     * Shared by reference with the adapter, so whatever is cleared or added here is what the grid
     * shows after notifyDataSetChanged.
     */
    private ArrayList<ChannelDetail> vodItems = new ArrayList<>();
    /**
     * Items already chosen; isSelected reads it to decide between the remove icon and the add
     * icon.
     */
    private ArrayList<ItemBean> selectedList;

    /**
     * Page to request, starting at 1; refreshSearch resets it to 1, and a page-1 request clears
     * vodItems first while later pages append.
     */
    int pageNo = 1;
    /**
     * Set when a search request is issued, so retrySearch starts nothing once a search has gone
     * out.
     */
    boolean hasSearched = false;

    /**
     * Search server address read in onCreate; an empty value sends searches down the EPG path
     * instead.
     */
    String serverDomain = "";
    private RelativeLayout searchLayout;
    /**
     * Page count taken from the last parsed response.
     */
    int totalPages = 1;

    View rootView;
    /**
     * Set by the adapter constructor and used to inflate grid cells; it is a different inflater
     * from the one passed to onCreateView.
     */
    private LayoutInflater inflater = null;

    /**
     * Reads the server address before any view exists, so refreshSearch can already choose between
     * the two search paths.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        serverDomain = ServerAddress.getInstance().getSearchServer();
    }

    /**
     * Inflates the layout and wires the views; the adapter is attached later in onActivityCreated,
     * once the activity is available.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.search_vod_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Register event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (null != activity) {
            Window window = activity.getWindow();
            if (null == window) {
                return;
            }
            // Keeps the layout from resizing or panning when the keyboard opens, so the grid stays
            // in place. A null window returns early, before initAdapter runs.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Init adapter
        initAdapter();
    }

    /**
     * Receive search keyword
     *
     * @param event search event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // Empty keywords are ignored, so a blank query never clears the current results.
        if (!TextUtils.isEmpty(event.getKeyword())) {
            keyword = event.getKeyword();
            refreshSearch();
        }
    }

    /**
     * Redraws the grid so the add and remove icons follow the current selection list; does nothing
     * before the adapter exists.
     */
    public void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up in
     * isSelected on the next redraw.
     */
    public void setSelectedList(ArrayList<ItemBean> selectedList) {
        this.selectedList = selectedList;
    }

    /**
     * Restart the search from the first page
     */
    private void refreshSearch() {
        // Resets paging and re-enables load more, so a new keyword starts from page 1 even when
        // the previous keyword had reached its last page.
        pageNo = 1;
        refreshLayout.setNoMoreData(false);
        if (!TextUtils.isEmpty(serverDomain)) {
            searchByKeyword();
        } else {
            // Search epg
            searchByEpg();
        }
    }

    /**
     * Search with keyword
     */
    final void searchByKeyword() {
        // Does nothing for an empty keyword and leaves hasSearched false, so retrySearch can still
        // start a search later.
        if (!TextUtils.isEmpty(keyword)) {
            hasSearched = true;
            // Page 1 means a new search, so the old results are cleared and the grid redrawn
            // before the request; later pages keep them and append.
            if (null != vodItems && pageNo == 1) {
                vodItems.clear();
                adapter.notifyDataSetChanged();
            }

            // 设置搜索参数
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("condition", keyword);
            map.put("conditiontype", "16|17|18");
            // The SearchType_Chinese setting picks the searchtype code: "1" sends 0, and any other
            // value or a missing setting sends 2.
            if (null != ConfigMgr.readPropertie("SearchType_Chinese")
                    && ConfigMgr.readPropertie("SearchType_Chinese").equals("1")) {
                map.put("searchtype", "0");
            } else {
                map.put("searchtype", "2");
            }
            map.put("platformid", "0");
            map.put("languagetype", StringResolver.getString(R.string.common_eng));
            map.put("pageno", String.valueOf(pageNo));
            // Fifteen results per page, the same count parseResult caps each response at.
            map.put("numperpage", "15");
            map.put("contenttype", "0");
            map.put("subtype", "1|14");
            map.put("filtertype", "2|5");
            map.put("mediaservices", "2");
            // Builds a new manager for each request and points it at the configured server; the
            // response goes to a listener that holds this fragment.
            SDKSearchMgr m = new SDKSearchMgr();
            m.setServerDomain(serverDomain);
            SearchVodProgramListListener listListener = new SearchVodProgramListListener(this);
            m.searchProgramList(map, listListener);
        }
    }

    /**
     * Init views
     *
     * @param view root view
     */
    private void initViews(View view) {
        // Looks up every view the fragment uses later, so it must run before any search; each view
        // that needs screen scaling goes through ViewUtils.adaptView.
        searchLayout = (RelativeLayout) view.findViewById(R.id.search_vod_layout);
        gridView = (GridView) view.findViewById(R.id.search_vod_gv);
        ViewUtils.adaptView(gridView);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);


        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));

        ((TextView) emptyLayout.findViewById(R.id.txt_pullrefresh)).setText(StringResolver.getString(R.string.pull_to_refresh));
        // Hidden until updateEmptyView finds no results.
        emptyLayout.setVisibility(View.GONE);

        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));

        // Pixel dimensions are converted to dp because SmartRefreshLayout's height setters take dp
        // values.
        int footerHeight = DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height));
        refreshLayout.setFooterHeight(footerHeight);

        // Tablets get the larger HD header height; all other devices get the standard one.
        if (BaseApp.isTablet(activity)) {
            int headerHeightHD = DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd));
            refreshLayout.setHeaderHeight(headerHeightHD);
        } else {
            int headerHeightSD = DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height));
            refreshLayout.setHeaderHeight(headerHeightSD);
        }

        // Loading more needs an explicit pull up rather than happening when the list is scrolled
        // to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        ViewUtils.adaptView(loadingImage);

        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();

        refreshLayout.setOnLoadMoreListener(new SearchVodLoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new SearchVodRefreshListener(this));
        // The same touch handler on all three views hides the keyboard when the user taps the
        // results area.
        refreshLayout.setOnTouchListener(this);
        emptyLayout.setOnTouchListener(this);
        gridView.setOnTouchListener(this);
    }

    /**
     * Search with epg
     */
    final void searchByEpg() {
        // Unlike searchByKeyword, this sends the keyword without an emptiness check, sets no
        // server domain on the manager, and sends fewer parameters.
        hasSearched = true;
        if (null != vodItems && pageNo == 1) {
            vodItems.clear();
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("condition", keyword);
        map.put("conditiontype", "16|17|18");
        map.put("contenttype", "0");
        map.put("languagetype", StringResolver.getString(R.string.common_eng));
        map.put("pageno", String.valueOf(pageNo));
        map.put("numperpage", "15");
        SDKSearchMgr m = new SDKSearchMgr();
        SearchVodEpgListListener epgListener = new SearchVodEpgListListener(this);
        m.searchProgramListByEPG(map, epgListener);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Needs activity and gridView; the adapter receives vodItems itself, not a copy.
        if (null != activity) {
            adapter = new SearchVodAdapter(activity, vodItems);
            gridView.setAdapter(adapter);
        }
    }

    /**
     * parse search vod result
     *
     * @param result vod response data
     */
    void parseResult(String result) {
        // The response holds parallel arrays, one per field, and entry i of each array describes
        // result i. getInt throws when totalpages or totalcount is missing, which ends parsing
        // with only a log line.
        try {
            JSONObject json = new JSONObject(result);
            totalPages = json.getInt("totalpages");
            // optJSONArray returns null for an absent field, so a missing array simply leaves that
            // field unset on every item.
            JSONArray contentcode = json.optJSONArray("contentcode");
            JSONArray contenttype = json.optJSONArray("contenttype");
            JSONArray subtype = json.optJSONArray("subtype");
            JSONArray subjectcode = json.optJSONArray("subjectcode");
            JSONArray subjectname = json.optJSONArray("subjectname");
            JSONArray channelcode = json.optJSONArray("channelcode");
            JSONArray programcode = json.optJSONArray("programcode");
            JSONArray starttime = json.optJSONArray("starttime");
            JSONArray endtime = json.optJSONArray("endtime");
            JSONArray ratingid = json.optJSONArray("ratingid");
            JSONArray cpcode = json.optJSONArray("cpcode");
            JSONArray postfilelist = json.optJSONArray("postfilelist");
            JSONArray seriesnum = json.optJSONArray("seriesnum");
            JSONArray actor = json.optJSONArray("actor");
            JSONArray genre = json.optJSONArray("genre");
            JSONArray subgenre = json.optJSONArray("subgenre");
            JSONArray releasedate = json.optJSONArray("releasedate");
            JSONArray elapsedtime = json.optJSONArray("elapsedtime");
            JSONArray prevuecode = json.optJSONArray("prevuecode");
            JSONArray countryname = json.optJSONArray("countryname");
            JSONArray director = json.optJSONArray("director");
            JSONArray toppick = json.optJSONArray("toppick");

            JSONArray contentname = json.optJSONArray("contentname");
            JSONArray channelname = json.optJSONArray("channelname");
            JSONArray mediaservice = json.optJSONArray("mediaservice");
            JSONArray markfilename = json.optJSONArray("markfilename");
            JSONArray isfavorite = json.optJSONArray("isfavorite");

            // Capped at 15, the page size. For example, a totalcount of 40 reads entries 0 to 14,
            // and a totalcount of 7 reads entries 0 to 6.
            int totalcount = json.getInt("totalcount");
            if (totalcount > Integer.valueOf("15")) {
                totalcount = Integer.valueOf("15");
            }
            // Each value is read with get(i).toString(), so numbers and strings both become text,
            // and a JSON null becomes the text "null".
            for (int i = 0; i < totalcount; i++) {
                ChannelDetail p = new ChannelDetail();
                if (null != contentcode) {
                    p.setContentCode(contentcode.get(i).toString());
                }
                if (null != contentname) {
                    p.setContentName(contentname.get(i).toString());
                }
                if (null != contenttype) {
                    p.setContentType(contenttype.get(i).toString());
                }
                if (null != subtype) {
                    p.setSubType(subtype.get(i).toString());
                }
                if (null != subjectcode) {
                    p.setSubjectCode(subjectcode.get(i).toString());
                }
                if (null != subjectname) {
                    p.setSubjectName(subjectname.get(i).toString());
                }
                if (null != channelcode) {
                    p.setChannelCode(channelcode.get(i).toString());
                }
                if (null != programcode) {
                    p.setProgramCode(programcode.get(i).toString());
                }
                if (null != starttime) {
                    p.setStartTime(starttime.get(i).toString());
                }
                if (null != endtime) {
                    p.setEndTime(endtime.get(i).toString());
                }
                if (null != ratingid) {
                    p.setRatingId(ratingid.get(i).toString());
                }
                if (null != cpcode) {
                    p.setCpCode(cpcode.get(i).toString());
                }
                if (null != postfilelist) {
                    p.setPostFileList(postfilelist.get(i).toString());
                }
                if (null != seriesnum) {
                    p.setSeriesNum(seriesnum.get(i).toString());
                }
                if (null != actor) {
                    p.setActor(actor.get(i).toString());
                }
                if (null != genre) {
                    p.setGenre(genre.get(i).toString());
                }
                if (null != subgenre) {
                    p.setSubGenre(subgenre.get(i).toString());
                }
                if (null != releasedate) {
                    p.setReleaseDate(releasedate.get(i).toString());
                }
                if (null != elapsedtime) {
                    p.setElapsedTime(elapsedtime.get(i).toString());
                }
                if (null != prevuecode) {
                    p.setPrevueCode(prevuecode.get(i).toString());
                }
                if (null != countryname) {
                    p.setCountryName(countryname.get(i).toString());
                }
                if (null != director) {
                    p.setDirector(director.get(i).toString());
                }
                if (null != toppick) {
                    p.setTopPick(toppick.get(i).toString());
                }

                if (null != contentname) {
                    p.setContentName(contentname.get(i).toString());
                }

                if (null != channelname) {
                    p.setChannelName(channelname.get(i).toString());
                }
                if (null != mediaservice) {
                    p.setMediaService(mediaservice.get(i).toString());
                }
                if (null != markfilename) {
                    p.setMarkFileName(markfilename.get(i).toString());
                }
                if (null != isfavorite) {
                    p.setIsFavorite(isfavorite.get(i).toString());
                }
                // Appended, so on later pages the new results follow the ones already shown.
                vodItems.add(p);
            }
        } catch (Exception e) {
            // Any exception stops the loop; items added before it stay in vodItems.
            LogEx.e("SearchVodFragment", e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // 注销事件总线
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns false in every case, so the touched view still handles the event and scrolling and
     * pulling keep working.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.refreshLayout:
            case R.id.rl_empty:
            case R.id.search_vod_gv:
                LogEx.d("SearchVodFragment", "onTouch");
                // Only the first touch of a gesture hides the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!(v instanceof EditText)) {
                        hideSoftInput();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Does not consume the back press.
        return false;
    }

    /**
     * Finish refresh and load more, then show the grid or the empty view by data size
     */
    final void updateEmptyView() {
        // Ends both pull animations, whichever one is running. The adapter is notified before the
        // size check, so the grid is already current when it becomes visible.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (0 == vodItems.size()) {
            emptyLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 操作限制
     * <p>
     * 毫秒
     */
    boolean isOperateLimited(int time) {
        // For example, with time 500 and lastOperateTime 1000, a call at 1400 gives 400 <= 500 and
        // is limited without moving lastOperateTime. A call at 1600 gives 600, which passes and
        // records 1600.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastOperateTime <= time) {
            LogEx.w("UseeTv", "Operate limit,less than " + time + "(ms)!");
            return true;
        }
        lastOperateTime = currentTime;
        return false;
    }

    /**
     * Start a search if none has been made yet
     */
    final void retrySearch() {
        // Only starts a search when none has gone out yet, for example when the first keyword
        // arrived while the keyword was still empty.
        if (!hasSearched) {
            refreshSearch();
        }
    }

    /**
     * Scans selectedList once for each bound item, so the cost grows with the selection size.
     */
    private boolean isSelected(ChannelDetail cd) {
        // selectedList must be set through setSelectedList before the grid binds any item. An item
        // counts as selected when its label (the programme code) equals the content code.
        for (ItemBean item : selectedList) {
            if (item.getLabel().equals(cd.getContentCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows vodItems as poster cells, each with an add or remove icon based on isSelected, and
     * reuses recycled cells through a ViewHolder kept in the view tag.
     */
    class SearchVodAdapter extends BaseAdapter {
        final MagazineSearchVodFragment fragment = MagazineSearchVodFragment.this;

        private Context context;
        private ArrayList<ChannelDetail> items;

        public SearchVodAdapter(Context context, ArrayList<ChannelDetail> items) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The width is 114/480 of the screen and the height is 1.5 times the width. For
            // example, a 1080 px screen gives 1080*114/480 = 256 (integer division), and 256*3/2 =
            // 384.
            posterWidth = ViewUtils.getScreenWidth() * 114 / 480;
            posterHeight = posterWidth * 3 / 2;
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return null != items ? items.size() : 0;
        }

        /**
         * Returns the position itself, not the ChannelDetail at that position.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only a new cell is inflated, looked up and size-adapted; a recycled cell takes its
         * ViewHolder back from the tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.search_vod_item_layout, null);
                holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.video_item_fl1);
                holder.rating = (TextView) convertView.findViewById(R.id.rating_txt1);
                holder.seriesHint = (TextView) convertView.findViewById(R.id.txt_series_update_hint);
                holder.poster = (ImageView) convertView.findViewById(R.id.poster_img1);
                holder.title = (TextView) convertView.findViewById(R.id.title_txt1);

                holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_del_selected1);
                holder.deleteIcon = (ImageView) convertView.findViewById(R.id.img_del_selected1);

                TextView titleTextView = (TextView) convertView.findViewById(R.id.title_txt1);
                titleTextView.setSingleLine(true);

                ViewUtils.adaptView(holder.itemLayout);
                ViewUtils.adaptView(holder.rating);
                ViewUtils.adaptView(holder.title);
                ViewUtils.adaptView(holder.poster);
                ViewUtils.adaptView(holder.deleteLayout);
                ViewUtils.adaptView(holder.deleteIcon);
                ViewUtils.adaptView(convertView.findViewById(R.id.img_rlayout1));
                ViewUtils.adaptView(convertView.findViewById(R.id.rating_rl1));
                // The hint text does not depend on the item, so it is set once when the cell is
                // created.
                holder.seriesHint.setText(StringResolver.getString(R.string.series_update_hint));

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Binds only positions inside the list; any other position returns the cell unchanged.
            if (position < items.size()) {
                bindView(items.get(position), holder);
            }

            return convertView;
        }

        /**
         * Bind data to holder
         *
         * @param detail data
         * @param holder holder
         */
        private void bindView(ChannelDetail detail, ViewHolder holder) {
            // Every visible property is set on each bind, because a recycled cell may still show
            // another item's icon, title or poster.
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setBackgroundColor(activity.getResources().getColor(R.color.search_vod_select_bg));
            // A new click listener on each bind ties the cell to its current item rather than the
            // one it showed before recycling.
            holder.deleteLayout.setOnClickListener(new SearchVodItemClickListener(this, detail));

            // Selected items get the red close icon. Others get the themed add icon, registered
            // with the activity so a skin change updates it.
            if (isSelected(detail)) {
                holder.deleteIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.multiscreen_close_red));
            } else {
                holder.deleteIcon.setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.morescreen_icon_add_vod));
                activity.registerThemeAttr(holder.deleteIcon, "src", R.drawable.morescreen_icon_add_vod);
            }

            String name = detail.getContentName();
            // Title precedence: the block title when the setting is on and the child lock blocks
            // the rating, then the content name, then a single space when the name is empty.
            if (showBlockTitle
                    && ChildLockHelper.isBlocked(detail.getRatingId(), activity)) {
                holder.title.setText(R.string.common_blocktitle);
            } else if (!TextUtils.isEmpty(name)) {
                holder.title.setText(name);
            } else {
                holder.title.setText(" ");
            }
            holder.title.setTextColor(ThemeManager.getInstance().getColor(R.color.vod_programname_textcolor));
            activity.registerThemeAttr(holder.title, "textColor", R.color.vod_programname_textcolor);

            // DensityUtils picks the poster URL from the post file list, using argument 3. Glide
            // loads it at the poster size with a 300 ms cross-fade, and the load is skipped while
            // the activity is finishing. The context must be an Activity for the cast to succeed.
            String imgUrl = DensityUtils.getPosterUrl(3, detail.getPostFileList());
            if (null != context && !((Activity) context).isFinishing()) {
                com.bumptech.glide.Glide.with(context).load(imgUrl).override(posterWidth, posterHeight)
                        .placeholder(R.drawable.default_poster_thumb)
                        .error(R.drawable.default_poster_thumb).crossFade(300).into(holder.poster);
            }
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Holds the looked-up views of one grid cell so recycled cells skip findViewById.
         */
        private class ViewHolder extends BaseViewHolder {
            LinearLayout itemLayout;
            TextView rating, seriesHint, title;
            ImageView poster;
            RelativeLayout deleteLayout;
            ImageView deleteIcon;

            public ViewHolder() {
                // Each new cell re-reads the setting into the fragment-wide field, so a changed
                // setting takes effect when new cells are created.
                showBlockTitle = "1".equals(ConfigMgr.readPropertie("IsShowBlockTitle"));
            }
        }
    }

    /**
     * Callback for picking a search result; this class only stores it.
     */
    interface VodSelectListener {
        void onItemSelected(ChannelDetail channelDetail);
    }

    VodSelectListener listener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setListener(VodSelectListener listener) {
        this.listener = listener;
    }
}
