/*
 * Lets the user search for programs to add to a magazine, showing search history, hot words and
 * suggestions above a pager of result pages. The lifecycle order matters: onCreate reads the
 * arguments, onCreateView inflates the layout and styles it in initViews, and onActivityCreated
 * then runs initData, bindListeners and setupViewPager before focusing the search box. A search
 * fills the box, posts a SearchEvent on the EventBus for the result pages, switches to the results
 * view and records the keyword in a comma-joined history string persisted through UserProfile. In
 * edit mode the pager holds only the VOD page plus a bar of selected programs; otherwise it shows
 * VOD, replay and live tabs, with the replay tab only when a search server address is configured.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.search.SDKSearchMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.LoadingDialog;
import com.talletia.iptvclient.android.common.customview.alert.interactive.KeyboardUtil;
import com.talletia.iptvclient.android.common.customview.viewgroup.gridview.LineGridView;
import com.talletia.iptvclient.android.common.customview.viewpager.CustomViewPage;
import com.talletia.iptvclient.android.common.eventbus.page.FinishEvent;
import com.talletia.iptvclient.android.common.eventbus.search.SearchEvent;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;
import com.talletia.iptvclient.android.mobile.search.adapter.HistorySearchAdapter;
import com.talletia.iptvclient.android.mobile.search.adapter.HotSearchAdapter;
import com.talletia.iptvclient.android.mobile.search.adapter.SearchResultAdapter;
import com.talletia.iptvclient.android.mobile.search.bean.ChannelInfo;
import com.talletia.iptvclient.android.mobile.search.fragment.SearchLiveFragment;
import com.talletia.iptvclient.android.mobile.search.fragment.SearchTvodFragment;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

import skin.loader.base.core.manager.ThemeManager;

/**
 * Description: 杂志添加节目的搜索界面
 */
public class MagazineSearchAddFragment extends SupportFragment implements View.OnTouchListener {
    /**
     * Kept as a field because initViews recolors the root in dark theme, and it is assigned before
     * initViews runs.
     */
    View rootView;
    private ArrayList<Fragment> fragments;

    private MagazineSearchVodFragment vodFragment;
    private SearchTvodFragment tvodFragment;
    private SearchLiveFragment liveFragment;

    /**
     * Threshold for updateHistoryVisibility: 1 to 8 entries show no "more" button, 9 or more show
     * it.
     */
    private final int maxHistorySize = 8;//历史超过8个时显示更多按钮
    private LinearLayout searchLayout;
    private ImageView searchIcon;
    EditText searchEdit;
    private Button backButton;
    private LineGridView historyGrid;
    private LinearLayout historyClearLayout;
    Button moreHistoryButton;
    private LinearLayout hotLayout;
    private LineGridView hotGrid;//热门搜索列表
    private ScrollView scrollView;
    private LinearLayout historyLayout;
    private LinearLayout resultLayout;
    ListView lenovoList; //联想框列表
    private TextView clearAllText;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    CustomViewPage viewPager;
    private ImageView clearImage; //搜索框清除键
    /**
     * Comma-joined history, newest first, mirroring what historyStore holds; saveSearchHistory
     * rebuilds it and loadSearchHistory splits it back into searchHistory.
     */
    private String historyText = "";
    ArrayList<String> searchHistory,//历史搜索列表
            hotWords;//热门搜索数据源
    ArrayList<ChannelInfo> searchResults;//联想搜索数据源
    ArrayList<ItemBean> selectedPrograms;//剧集已选
    HotSearchAdapter hotAdapter;//热门搜索适配器
    SearchResultAdapter resultAdapter;
    HistorySearchAdapter historyAdapter;
    private UserProfile historyStore;//搜索记录保存
    /**
     * Set by applySearchWord while it writes a keyword into the box, so onSearchTextChanged does
     * not request suggestions for that text; onSearchDone clears it.
     */
    boolean searching = false;//是否正在执行搜索
    private MyFragmentPagerAdapter pagerAdapter;
    ArrayList<String> tabTitles;
    private LinearLayout programEditLayout;
    RecyclerView programEditRecycler;
    TextView okText;
    //是否需要编辑点播节目
    private boolean isEditMode = true;
    private boolean darkTheme = false;
    /**
     * Timestamp of the last click accepted by isFrequentClick; starts at 0, so the first click is
     * always accepted.
     */
    private long lastClickTime = 0;  //记录上次点击时间，防止过于频繁操作
    boolean fullScreen = false;//表示，是否全屏状态,全屏状态，需要增加点击返回按钮需要进行关闭操作
    MagazineEditAdapter programEditAdapter;
    private TextView tipsText;
    private ImageView closeImage;
    private RelativeLayout closeLayout;
    private TextView selectNumText;
    /**
     * Starts as VOD, matching the pager's first page; setSearchType compares against it to skip
     * switching when the tab is unchanged.
     */
    private SearchTab currentTab = SearchTab.VOD;//记录当前tab是多少

    private LoadingDialog loadingDialog;

    /**
     * Mapped to pager positions through vodIndex, tvodIndex and liveIndex rather than ordinal(),
     * because the TVOD page is absent when there is no search server.
     */
    enum SearchTab {
        VOD, TVOD, LIVE
    }


    /**
     * When true, the next onSearchTextChanged calls showKeywordHint and resets it; clearSearch
     * also resets it once the history adapter exists.
     */
    boolean needsHintReset = false;
    /** Set once a search ran; cleared when the box is emptied. */
    boolean hasSearched = false;
    /** The suggested keyword searched when the box is empty. */
    String hintKeyword = "";

    /**
     * Read from the "InitCondition" argument and used only as the search box hint; null or empty
     * falls back to the default hint.
     */
    String initCondition = "";

    /**
     * Pager positions of each tab; the defaults fit the three-tab layout, and initData reassigns
     * them for the two-tab layout without a search server.
     */
    int vodIndex = 0;
    int tvodIndex = 1;
    int liveIndex = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read here, before onCreateView, because initViews already needs darkTheme,
        // initCondition, maxNum and maxEmpty. Without a bundle the defaults stand: edit mode on,
        // light theme, not full screen, both limits 0.
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            initCondition = bundle.getString("InitCondition");
            isEditMode = bundle.getBoolean("MagazineEdit", true);
            darkTheme = bundle.getBoolean("DarkTheme", false);
            fullScreen = bundle.getBoolean("IsFullScreen", false); //增加是否是全屏的标识符
            maxNum = bundle.getInt("MaxNum", 0);
            maxEmpty = bundle.getInt("MaxEmpty", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before initViews is called, since the dark-theme branch there checks rootView.
        rootView = inflater.inflate(R.layout.magazine_search_add_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must come first: it creates the lists, adapters, child fragments and tab titles
        // and sets hasSearchServer, all of which setupViewPager reads.
        initData();/**初始化数据*/
        bindListeners();/**添加事件监听*/
        setupViewPager();
        // ADJUST_NOTHING keeps the keyboard from resizing or panning this layout; onBackPressed
        // switches back to ADJUST_PAN. With a null window the method returns early and the box is
        // not focused.
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        // Focusing the box and opening the keyboard lets the user type at once.
        searchEdit.requestFocus();
        showSoftInput(searchEdit);
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        // A spacer view at the top: hidden in dark theme, otherwise sized to the status bar
        // height, or 60 pixels when the utility reports 0 or less.
        TextView top = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        if (darkTheme) {
            top.setVisibility(View.GONE);
        } else {
            top.setHeight(statusBarHeight <= 0 ? 60 : statusBarHeight);
        }
        searchLayout = view.findViewById(R.id.search_layout);
        searchEdit = view.findViewById(R.id.edtSearch);
        // Caps the search text at 100 characters.
        searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        if (!TextUtils.isEmpty(initCondition)) {
            //添加默认信息设置
            searchEdit.setHint(initCondition);
        } else {
            searchEdit.setHint(StringResolver.getString(R.string.default_search_hint));
        }

        KeyboardUtil.attachEditText(activity.getApplicationContext(), searchEdit);
        searchIcon = view.findViewById(R.id.search_image);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setText(StringResolver.getString(R.string.common_cancel_lower));
        historyGrid = view.findViewById(R.id.search_history_lv);
        historyClearLayout = view.findViewById(R.id.ll_search_history_clear);
        moreHistoryButton = view.findViewById(R.id.search_history_more_btn);
        moreHistoryButton.setText(StringResolver.getString(R.string.more_history));
        hotLayout = view.findViewById(R.id.most_searched_llayout);
        hotGrid = view.findViewById(R.id.most_searched_lv);
        scrollView = view.findViewById(R.id.re_scro_view);
        historyLayout = view.findViewById(R.id.search_history_layout);
        resultLayout = view.findViewById(R.id.search_result_layout);
        lenovoList = view.findViewById(R.id.search_lenovo_lv);
        clearAllText = view.findViewById(R.id.search_history_clear_all);
        clearAllText.setText(StringResolver.getString(R.string.clear_all_history));
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewpager);
        clearImage = view.findViewById(R.id.search_clear_iv);
        programEditLayout = view.findViewById(R.id.ll_multiscreen_program_edit_view);
        programEditRecycler = view.findViewById(R.id.gv_program_edit);
        okText = view.findViewById(R.id.txt_ok);
        okText.setText(StringResolver.getString(R.string.common_ok));

        closeImage = view.findViewById(R.id.img_close);
        selectNumText = view.findViewById(R.id.txt_select_num);
        closeLayout = view.findViewById(R.id.rl_close);

        tipsText = view.findViewById(R.id.txt_tips);
        // Both labels start from the arguments: with maxEmpty 10 and maxNum 3 the tips show 3
        // still addable and the counter shows 10 - 3 = 7 already added; refreshSelection later
        // updates both from selectedPrograms.
        tipsText.setText(String.format(StringResolver.getString(R.string.movie_can_be_add_at_most), "" + maxNum));
        selectNumText.setText(String.format(StringResolver.getString(R.string.magz_have_add), "" + (maxEmpty - maxNum)));
        ViewUtils.adaptView(selectNumText);
        ViewUtils.adaptView(closeImage);
        ViewUtils.adaptView(closeLayout);

        View handBar = view.findViewById(R.id.rl_title);
        ViewUtils.adaptView(handBar);
        TextView tv_add_movie = view.findViewById(R.id.txt_add_movie);
        tv_add_movie.setText(StringResolver.getString(R.string.add_a_video));
        ViewUtils.adaptView(tv_add_movie);

        TextView search_history_txt = view.findViewById(R.id.search_history_txt);
        search_history_txt.setText(StringResolver.getString(R.string.search_history));
        ViewUtils.adaptView(search_history_txt);

        TextView hotTxt = view.findViewById(R.id.most_searched_des_txt);
        hotTxt.setText(StringResolver.getString(R.string.most_searched));
        ViewUtils.adaptView(view.findViewById(R.id.most_searched_des_txt));

        ViewUtils.adaptView(view.findViewById(R.id.header_clear_line));
        ViewUtils.adaptView(view.findViewById(R.id.buttom_clear_line));
        ViewUtils.adaptView(view.findViewById(R.id.hot_buttom_line));

        ViewUtils.adaptView(view.findViewById(R.id.title_llayout));
        ViewUtils.adaptView(view.findViewById(R.id.ll_search_edit_layout));
        ViewUtils.adaptView(searchLayout);
        ViewUtils.adaptView(searchIcon);
        ViewUtils.adaptView(searchEdit);
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(hotLayout);
        ViewUtils.adaptView(historyGrid);
        ViewUtils.adaptView(hotGrid);
        ViewUtils.adaptView(scrollView);
        ViewUtils.adaptView(historyLayout);
        ViewUtils.adaptView(historyClearLayout);
        ViewUtils.adaptView(moreHistoryButton);
        ViewUtils.adaptView(clearAllText);
        ViewUtils.adaptView(magicIndicator);
        ViewUtils.adaptView(viewPager);
        ViewUtils.adaptView(resultLayout);
        ViewUtils.adaptView(lenovoList);
        ViewUtils.adaptView(clearImage);
        ViewUtils.adaptView(programEditLayout);
        ViewUtils.adaptView(view.findViewById(R.id.ll_program_edit_main));
        ViewUtils.adaptView(programEditRecycler);
        ViewUtils.adaptView(okText);
        ViewUtils.adaptView(view.findViewById(R.id.txt_tips));


        // Dark theme pairs most color settings with activity.registerThemeAttr on the same view,
        // attribute name and resource; the text colors set from getResources further down are not
        // registered.
        if (darkTheme) {
            if (rootView != null) {
                rootView.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color_small_trance));
                activity.registerThemeAttr(rootView, "backgroundColor", R.color.search_view_main_theme_color_small_trance);
            }
            lenovoList.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color_small));
            activity.registerThemeAttr(lenovoList, "backgroundColor", R.color.search_view_main_theme_color_small);
            lenovoList.setDividerHeight(1);
            lenovoList.setDivider(new ColorDrawable(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_dividerline_dark)));
            activity.registerThemeAttr(lenovoList, "divider", R.color.multiplayer_theme_dividerline_dark);
            hotGrid.setBackground(null);
            hotGrid.setDividerColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_dividerline_dark));
            activity.registerThemeAttr(hotGrid, "divider", R.color.multiplayer_theme_dividerline_dark);

            View buttomLine = view.findViewById(R.id.buttom_clear_line);
            buttomLine.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_dividerline_dark));
            activity.registerThemeAttr(buttomLine, "backgroundColor", R.color.multiplayer_theme_dividerline_dark);

            View headerLine = view.findViewById(R.id.header_clear_line);
            headerLine.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_dividerline_dark));
            activity.registerThemeAttr(headerLine, "backgroundColor", R.color.multiplayer_theme_dividerline_dark);

            View hotBottonLinr = view.findViewById(R.id.hot_buttom_line);
            hotBottonLinr.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_dividerline_dark));
            activity.registerThemeAttr(hotBottonLinr, "backgroundColor", R.color.multiplayer_theme_dividerline_dark);

            LinearLayout searchEditLayout = (LinearLayout) view.findViewById(R.id.ll_search_edit_layout);
            searchEditLayout.setBackground(ThemeManager.getInstance().getDrawable(R.drawable.search_edit_bg_small));
            activity.registerThemeAttr(searchEditLayout, "background", R.drawable.search_edit_bg_small);

            RelativeLayout history_str_layout = (RelativeLayout) view.findViewById(R.id.ll_search_history_text);
            history_str_layout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_history_bg_color_small));
            activity.registerThemeAttr(history_str_layout, "backgroundColor", R.color.search_history_bg_color_small);

            LinearLayout hot_str_layout = (LinearLayout) view.findViewById(R.id.ll_search_mosted_text);
            hot_str_layout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_history_bg_color_small));
            activity.registerThemeAttr(hot_str_layout, "backgroundColor", R.color.search_history_bg_color_small);

            TextView tv = view.findViewById(R.id.search_history_txt);
            tv.setTextColor(ThemeManager.getInstance().getColor(R.color.search_small_color));
            activity.registerThemeAttr(tv, "textColor", R.color.search_small_color);

            clearAllText = view.findViewById(R.id.search_history_clear_all);
            clearAllText.setText(StringResolver.getString(R.string.clear_all_history));
            clearAllText.setTextColor(activity.getResources().getColor(R.color.search_small_color));
            hotTxt.setTextColor(activity.getResources().getColor(R.color.search_small_color));
            clearAllText.setTextColor(activity.getResources().getColor(R.color.search_small_color));
            backButton.setTextColor(activity.getResources().getColor(com.talletia.libstbsdk.R.color.white));
            searchEdit.setTextColor(activity.getResources().getColor(R.color.search_small_color));
            view.findViewById(R.id.multiscreen_program_edit_view_top).setBackgroundColor(activity.getResources().getColor(R.color.multiplayer_theme_dividerline_dark));
            programEditLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.multiplayer_theme_bg_dark));
            activity.registerThemeAttr(programEditLayout, "backgroundColor", R.color.multiplayer_theme_bg_dark);
        } else {
            // Light theme gives every container the same main theme background, each registered
            // the same way.
            searchLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(searchLayout, "backgroundColor", R.color.search_view_main_theme_color);

            RelativeLayout serachLayout = view.findViewById(R.id.rl_search_layout);
            serachLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(serachLayout, "backgroundColor", R.color.search_view_main_theme_color);

            viewPager.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(viewPager, "backgroundColor", R.color.search_view_main_theme_color);

            resultLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(resultLayout, "backgroundColor", R.color.search_view_main_theme_color);

            historyLayout.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(historyLayout, "backgroundColor", R.color.search_view_main_theme_color);

            scrollView.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(scrollView, "backgroundColor", R.color.search_view_main_theme_color);

            historyGrid.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(historyGrid, "backgroundColor", R.color.search_view_main_theme_color);

            lenovoList.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(lenovoList, "backgroundColor", R.color.search_view_main_theme_color);

            hotGrid.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.search_view_main_theme_color));
            activity.registerThemeAttr(hotGrid, "backgroundColor", R.color.search_view_main_theme_color);
        }
    }

    /**
     * 初始化data
     */
    private void initData() {
        // hasSearchServer becomes true only for a non-empty search server address, and that flag
        // decides the tabs, the pages and whether hot words are loaded.
        String searchServerAddr = ServerAddress.getInstance().getSearchServer();
        if (!TextUtils.isEmpty(searchServerAddr)) {
            hasSearchServer = true;
        }
        LogEx.d("SearchFragmentNew", "SearchServer is exit=" + searchServerAddr);
        historyStore = new UserProfile(activity);
        /*已经选择的部分*/
        selectedPrograms = new ArrayList<>();
        hotWords = new ArrayList<>();
        // Each adapter receives the list it shows, and later code clears and refills these same
        // list objects before notifyDataSetChanged, so the lists must stay the same instances.
        hotAdapter = new HotSearchAdapter(activity, hotWords);
        hotAdapter.setSmallMode(darkTheme);
        hotGrid.setAdapter(hotAdapter);
        searchResults = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(activity, searchResults);
        resultAdapter.setSmallMode(darkTheme);
        lenovoList.setAdapter(resultAdapter);
        searchHistory = new ArrayList<>();
        historyAdapter = new HistorySearchAdapter(activity, searchHistory);
        historyAdapter.setSmallMode(darkTheme);
        historyGrid.setAdapter(historyAdapter);

        vodFragment = new MagazineSearchVodFragment();
        tvodFragment = new SearchTvodFragment();
        liveFragment = new SearchLiveFragment();

        tabTitles = new ArrayList<>();
        // With a search server there are three titles (VOD, replay, live) and hot words are
        // requested; without one there are two (VOD, live) and the hot section is hidden.
        if (hasSearchServer) {
            tabTitles.add(0, StringResolver.getString(R.string.common_vod));
            tabTitles.add(1, StringResolver.getString(R.string.search_btn_right));
            tabTitles.add(2, StringResolver.getString(R.string.common_live));

            vodIndex = 0;
            tvodIndex = 1;
            liveIndex = 2;

            loadHotWords();
        } else {
            tabTitles.add(0, StringResolver.getString(R.string.common_vod));
            tabTitles.add(1, StringResolver.getString(R.string.common_live));
            vodIndex = 0;
            liveIndex = 1;
            hotLayout.setVisibility(View.GONE);
        }

        // Fills searchHistory from storage and sets the visibility of the history section.
        loadSearchHistory();
    }

    private void setupViewPager() {
        // Never true after initData, which always adds at least two titles.
        if (tabTitles.size() == 0) return;
        // The list is reused so that pagerAdapter, which holds this same list, sees the new pages.
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new ArrayList<>();
        }
        // Edit mode shows only the VOD page, wired to selectedPrograms and a selection listener,
        // with the selected-program bar visible and the tab indicator hidden.
        if (isEditMode) {
            /*如果是编辑模式*/
            vodFragment.setSelectedList(selectedPrograms);
            fragments.add(vodFragment);
            vodFragment.setListener(new SearchVodSelectListener(this));
            programEditLayout.setVisibility(View.VISIBLE);
            // post defers the runnable until the view's message queue runs, after the bar has been
            // attached and laid out.
            programEditLayout.post(new InitAdapterRunnable(this));
            magicIndicator.setVisibility(View.GONE);
        } else {
            magicIndicator.setVisibility(View.VISIBLE);
            programEditLayout.setVisibility(View.GONE);
            if (hasSearchServer) {
                fragments.add(vodFragment);
                fragments.add(tvodFragment);
                fragments.add(liveFragment);
                // The offscreen limit equals the page count, so every page stays alive while the
                // user switches tabs.
                viewPager.setOffscreenPageLimit(3);
            } else {
                fragments.add(vodFragment);
                fragments.add(liveFragment);
                viewPager.setOffscreenPageLimit(2);
            }
        }
        // Created once; later calls rely on notifyDataSetChanged because the adapter shares the
        // fragments list.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments);
        }
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The navigator is built and bound to the pager only once, but it gets a fresh
        // SearchTabAdapter on every call so it reflects the current titles.
        if (commonNavigator == null) {/*首次创建导航器并绑定到ViewPager*/
            commonNavigator = new CommonNavigator(activity);
            commonNavigator.setScrollPivotX(0.35f);
            commonNavigator.setSkimOver(true);
            commonNavigator.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.common_column_background));
            activity.registerThemeAttr(commonNavigator, "backgroundColor", R.color.common_column_background);
            commonNavigator.setAdjustMode(true);
            magicIndicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }
        commonNavigator.setAdapter(new SearchTabAdapter(this));
    }

    /**
     * Called from onBackPressed, when set, before the host activity is finished.
     */
    public interface OnExitListener {
        void onExit();
    }

    OnExitListener exitListener;

    /**
     * 刷新选择情况,数量
     */
    final void refreshSelection() {
        /*刷新点播列表*/
        vodFragment.refreshAdapter();
        /*刷新已选列表*/
        if (programEditAdapter != null) programEditAdapter.notifyDataSetChanged();
        selectNumText.setText(String.format(StringResolver.getString(R.string.magz_have_add),
                "" + (maxEmpty - maxNum + selectedPrograms.size())));
        tipsText.setText(String.format(StringResolver.getString(R.string.movie_can_be_add_at_most),
                "" + (maxNum - selectedPrograms.size())));
    }

    /**
     * Set from the "MaxNum" argument: how many programs may still be added when the screen opens.
     */
    int maxNum;
    /**
     * Set from the "MaxEmpty" argument; maxEmpty - maxNum is shown as the count already added.
     */
    private int maxEmpty;

    /**
     * 绑定事件监听
     */
    private void bindListeners() {
        // Each listener receives this fragment; the four content containers share onTouch so that
        // touching them hides the keyboard.
        closeLayout.setOnClickListener(new CloseClickListener(this));
        okText.setOnClickListener(new SubmitClickListener(this));
        // 联想搜索
        lenovoList.setOnItemClickListener(new HintItemClickListener(this));
        //历史搜索
        historyGrid.setOnItemClickListener(new HistoryItemClickListener(this));
        //热门
        hotGrid.setOnItemClickListener(new SearchAddItemClickListener(this));
        backButton.setOnClickListener(new SearchAddClickListener(this));
        clearImage.setOnClickListener(new ClearSearchClickListener(this));
        searchIcon.setOnClickListener(new SearchClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        /*监听输入法选中*/
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        moreHistoryButton.setOnClickListener(new ExpandToggleClickListener(this));
        clearAllText.setOnClickListener(new ResetSearchClickListener(this));
        scrollView.setOnTouchListener(this);
        historyLayout.setOnTouchListener(this);
        hotLayout.setOnTouchListener(this);
        resultLayout.setOnTouchListener(this);
    }

    /**
     * 加载获取剧集信息
     */
    void loadSeriesHeadInfo(ArrayList<ItemBean> itemBeans) {
        StringBuffer tempBuffer = new StringBuffer();
        for (int i = 0; i < itemBeans.size(); i++) {
            tempBuffer.append(itemBeans.get(i).getLabel());
            if (i < itemBeans.size() - 1) {
                tempBuffer.append(",");
            }
        }
        LogEx.d("SearchFragmentNew", "programecode = " + tempBuffer.toString());
        SDKVodMgr vodMgr = new SDKVodMgr();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("programcode", tempBuffer.toString());
        vodMgr.getSeriesHeadInfo(requestMap, new SeriesHeadInfoListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN on any of the four containers hides the keyboard. Returning false leaves the
        // event unconsumed, so scrolling and child clicks still work.
        switch (v.getId()) {
            case R.id.re_scro_view:
            case R.id.search_result_layout:
            case R.id.search_history_layout:
            case R.id.most_searched_llayout:
                if (event.getAction() == MotionEvent.ACTION_DOWN && !(v instanceof EditText)) {
                    hideSoftInput();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /*清空历史搜索*/
    final void clearSearch() {
        // Empties both the in-memory list and the persisted string, so a reload also finds no
        // history.
        searchHistory.clear();
        historyText = "";
        historyStore.setSearchHistory(historyText);
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
            needsHintReset = false;
        }
        /*更新历史搜索行显示*/
        updateHistoryVisibility();
    }

    /**
     * 开始对特定关键字进行搜索
     *
     * @param keyWord   搜索关键字
     * @param triggered 是否将关键字填入搜索框
     */
    void applySearchWord(String keyWord, boolean triggered) {
        // When triggered is true the keyword is written into the box with the cursor at its end
        // ("news" puts it at 4), and searching stays true during that write so the text change
        // does not fetch suggestions. When it is false only focus is dropped and the box keeps its
        // text, which onSearchDone then records.
        hasSearched = true;
        lenovoList.setVisibility(View.GONE);
        /*发出事件eventbus*/
        EventBus.getDefault().post(new SearchEvent(keyWord));
        searching = triggered;
        if (null != searchEdit) {
            if (searching) {
                searchEdit.setText(keyWord);
                searchEdit.setSelection(keyWord.length());
            } else {
                //失去焦点，以保证键盘最终隐藏
                searchEdit.clearFocus();
            }
        }
        onSearchDone();
    }

    /**
     * 动作总结
     */
    private void onSearchDone() {
        // Resets the flag, hides the keyboard, shows the result pages and saves the box's current
        // text as history; saveSearchHistory ignores empty text.
        searching = false;
        hideSoftInput();
        showSearchResult();
        if (searchEdit != null) {
            saveSearchHistory(searchEdit.getText().toString());
        }
    }

    /**
     * 搜索栏，改变的时候，需要进行内容变化
     * 1.搜索历史行为的变化
     * 2.有搜索服务器时请求搜索联想词
     */
    final void onSearchTextChanged() {
        // Hands the current text to the suggestion adapter before anything else is updated.
        if (resultAdapter != null) {
            resultAdapter.setKeyword(searchEdit.getText().toString());
        }
        //当前文本框是否有内容
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            // Non-empty text requests suggestions only when a search server exists and no keyword
            // is being written by applySearchWord; it also shows the clear icon and reloads the
            // history.
            if (!searching) {
                if (hasSearchServer) {
                    loadSuggestions(searchEdit.getText().toString());
                }
            }
            clearImage.setVisibility(View.VISIBLE);
            reloadSearchHistory();
        } else {
            // Empty text hides the suggestions and the clear icon and brings back the history and
            // hot word view.
            lenovoList.setVisibility(View.GONE);
            clearImage.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
        if (needsHintReset) {
            showKeywordHint();
            needsHintReset = false;
        }
    }

    /*重新加载搜索历史*/
    private void reloadSearchHistory() {
        loadSearchHistory();
    }

    //根据历史记录数量更新历史搜索行的显示
    protected void updateHistoryVisibility() {
        LogEx.d("SearchFragmentNew", "mSearchHistoryList " + searchHistory.size());
        // Three cases by size: 0 hides the section; 1 to 8 show it without the "more" button; 9 or
        // more show the button with its icon and call setMoreEnabled(false) on the adapter.
        if (searchHistory.size() <= 0) {
            historyLayout.setVisibility(View.GONE);
        } else if (searchHistory.size() > 0 && searchHistory.size() <= maxHistorySize) {
            historyLayout.setVisibility(View.VISIBLE);
            historyClearLayout.setVisibility(View.VISIBLE);
            moreHistoryButton.setVisibility(View.GONE);
            clearAllText.setVisibility(View.VISIBLE);
        } else { // 超过8条时显示更多按钮
            historyLayout.setVisibility(View.VISIBLE);
            historyClearLayout.setVisibility(View.VISIBLE);
            moreHistoryButton.setVisibility(View.VISIBLE);
            clearAllText.setVisibility(View.VISIBLE);
            moreHistoryButton.setText(StringResolver.getString(R.string.more_history));
            Drawable drawable = getResources().getDrawable(R.drawable.detail_more_normal);
            // Bounds start at x = 5, offsetting the icon inside its compound drawable slot.
            drawable.setBounds(5, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            moreHistoryButton.setCompoundDrawables(null, null, drawable, null);
            if (historyAdapter != null) {
                historyAdapter.setMoreEnabled(false);
            }
        }
    }

    final void updateHotVisibility() {
        // The hot section is visible only while hotWords has entries.
        if (0 == hotWords.size()) {
            hotLayout.setVisibility(View.GONE);
        } else {
            hotLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showSearchResult() {
        // Switches from the history view to the results, and jumps to defaultPage without
        // animation.
        scrollView.setVisibility(View.GONE);
        lenovoList.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        clearImage.setVisibility(View.VISIBLE);
        /*设置跳转，使viewpager直接跳到默认页卡上*/
        viewPager.setCurrentItem(defaultPage, false);
    }

    /**
     * Page shown on each new result display; 0 is the VOD page in both layouts.
     */
    int defaultPage = 0;

    //选中点播
    private void selectVodTab() {
        viewPager.setCurrentItem(vodIndex, false);
    }

    //选中录播

    private void selectTvodTab() {
        viewPager.setCurrentItem(tvodIndex, false);
    }

    //选中直播
    private void selectLiveTab() {
        viewPager.setCurrentItem(liveIndex, false);
    }

    /**
     * Set only in initData, from whether a search server address is configured.
     */
    private boolean hasSearchServer = false;

    /*加载搜索联想搜索词语*/
    private void loadSuggestions(String keyword) {
        // Old suggestions are cleared first so they do not stay on screen while the new request is
        // pending.
        if (null != searchResults && null != resultAdapter) {
            searchResults.clear();
            resultAdapter.notifyDataSetChanged();
        }
        // The request parameters are fixed except the keyword: first page, 20 entries per page,
        // language from a string resource. The server domain is the bare search server address,
        // while loadHotWords appends a port.
        String searchType = "16|17|18";
        String platformID = "0";
        SDKSearchMgr sdkSearchMgr = new SDKSearchMgr();
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("condition", keyword);
        requestMap.put("conditiontype", searchType);
        requestMap.put("searchtype", "2");
        requestMap.put("platformid", platformID);
        requestMap.put("languagetype", StringResolver.getString(R.string.common_eng));
        requestMap.put("pageno", "1");//第一页进行
        requestMap.put("numperpage", "20");//每页20条
        requestMap.put("filtertype", "0");
        requestMap.put("sorttype", "0|1");
        String serverAddress = ServerAddress.getInstance().getSearchServer();
        sdkSearchMgr.setServerDomain(serverAddress);
        sdkSearchMgr.searchHintKeyWordList(requestMap, new SearchHintListener(this));
    }

    /*加载热门搜索*/
    private void loadHotWords() {
        // Cleared before the request; the results reach hotWords through SearchHotListener.
        if (null != hotWords) {
            hotWords.clear();
        }
        HashMap<String, String> requestMap = new HashMap<String, String>();
        String platformID = "0";
        requestMap.put("platformid", platformID);
        requestMap.put("languagetype", StringResolver.getString(R.string.common_eng));
        String cpCode = UiFrameConfig.getValue("Search_Server_CpCode");
        // An unset cpcode value is sent as an empty string.
        if (TextUtils.isEmpty(cpCode)) {
            cpCode = "";
        }
        requestMap.put("cpcode", cpCode);
        String searchServerAddr = ServerAddress.getInstance().getSearchServer();
        String serverPort = UiFrameConfig.getValue("Search_Server_Port");
        // Address and configured port joined as "address:port".
        String serverAddress = searchServerAddr + ":" + serverPort;
        SDKSearchMgr loadHotSearchMgr = new SDKSearchMgr();
        loadHotSearchMgr.setServerDomain(serverAddress);
        loadHotSearchMgr.searchHotList(requestMap, new SearchHotListener(this));
    }

    /*隐藏搜索结果，展示搜索历史界面*/
    private void showKeywordHint() {
        // Hides the results and suggestions, shows the history and hot word view, and reloads the
        // history from storage.
        resultLayout.setVisibility(View.GONE);
        lenovoList.setVisibility(View.GONE);
        LogEx.d("SearchFragmentNew", "mSearchKeyWordHintLv.setVisibility(View.GONE);");
        scrollView.setVisibility(View.VISIBLE);
        loadSearchHistory();
    }

    /**
     * 更换搜索tab
     */
    void setSearchType(SearchTab newTab) {
        // Suggestions are hidden on every call, but the pager moves only when the tab differs from
        // currentTab.
        lenovoList.setVisibility(View.GONE);
        if (newTab != currentTab) {
            currentTab = newTab;
            switch (newTab) {
                case VOD:
                    selectVodTab();
                    break;
                case TVOD:
                    selectTvodTab();
                    break;
                case LIVE:
                    selectLiveTab();
                    break;
                default:
                    break;
            }
        }
    }

    /*查询时候将搜索记录保存在本地*/
    private void saveSearchHistory(String searchResult) {
        // Keeps at most 10 keywords, newest first, with an exact-match duplicate moved to the
        // front. With historyText "a,b", saving "c" gives "c,a,b" and saving "b" gives "b,a". With
        // 10 stored, a new keyword drops the last one: "n" plus k1..k10 gives "n,k1,...,k9".
        if (TextUtils.isEmpty(searchResult)) return;
        if (searchHistory.size() < 10) {
            // This branch changes only historyText and storage; searchHistory catches up on the
            // next loadSearchHistory.
            if (!searchHistory.contains(searchResult)) {
                /*push进去*/
                if (!StringUtil.isEmptyString(historyText)) {
                    historyText = searchResult + "," + historyText;
                } else {
                    historyText = searchResult;
                }
            } else {//包含
                // The keyword is removed from the list and then written first, ahead of the
                // remaining entries.
                searchHistory.remove(searchResult);
                LogEx.d("SearchFragmentNew",
                        "removeStrAccountmaccountLoginedList=" + searchHistory.toString());
                historyText = "";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(searchResult).append(",");
                for (int i = 0; i < searchHistory.size(); i++) {
                    stringBuffer.append(searchHistory.get(i));
                    if (i != searchHistory.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                historyText = stringBuffer.toString();
                LogEx.d("SearchFragmentNew", "SavemStrSearchHistory=" + historyText);
            }
        } else {//已有10个及以上的情况
            //不包含：移除最后一条
            if (!searchHistory.contains(searchResult)) {
                // The oldest entry (last in the list) is dropped so the saved string keeps 10
                // entries.
                searchHistory.remove(searchHistory.size() - 1);
                historyText = "";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(searchResult).append(",");
                for (int i = 0; i < searchHistory.size(); i++) {
                    stringBuffer.append(searchHistory.get(i));
                    if (i != searchHistory.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                LogEx.d("SearchFragmentNew", "updateStorageSearchHistorydList="
                        + searchHistory.toString());
                historyText = stringBuffer.toString();
                LogEx.d("SearchFragmentNew", "SavemmcontainsSearchHistory=" + historyText);
            } else {//包含 并且大于9个
                searchHistory.remove(searchResult);
                LogEx.d("SearchFragmentNew",
                        "removemSearchHistoryListList=" + searchHistory);
                historyText = "";
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(searchResult).append(",");
                for (int i = 0; i < searchHistory.size(); i++) {
                    stringBuffer.append(searchHistory.get(i));
                    if (i != searchHistory.size() - 1) {
                        stringBuffer.append(",");
                    }
                }
                historyText = stringBuffer.toString();
                LogEx.d("SearchFragmentNew", "SaveSearchHistory=" + historyText);
            }
        }
        LogEx.d("SearchFragmentNew", "SaveSearchHistory=" + historyText);
        historyStore.setSearchHistory(historyText);
    }

    //加载搜索输入历史
    private void loadSearchHistory() {
        // Rebuilds the list from the stored string split on commas; a null or empty value leaves
        // it empty. Visibility and the adapter are refreshed afterwards in both cases.
        searchHistory.clear();//添加数据前先进行清空
        historyText = historyStore.getSearchHistory();
        LogEx.d("SearchFragmentNew", "getmStrSearchHistory=" + historyText);
        if (!TextUtils.isEmpty(historyText)) {
            String[] historys = historyText.split(",");
            if (historys.length > 0) {
                for (int i = 0; i < historys.length; i++) {
                    searchHistory.add(historys[i]);
                }
                LogEx.d("SearchFragmentNew", "mSearchHistoryListget=" + searchHistory.size());
            }
        }
        //更新历史搜索行显示
        updateHistoryVisibility();
        LogEx.d("getmSearchHistoryList", searchHistory.toString());
        if (historyAdapter != null) {
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pages come straight from the list passed in, which is the fragment's own fragments list, so
     * getCount follows that list after it is cleared and refilled.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }

    /**
     * Rejects a click that comes within 500 ms of the last accepted one, and only an accepted
     * click updates lastClickTime. With a last accepted click at 1000, a click at 1300 returns
     * true; one at 1600 returns false and becomes the new reference.
     */
    final boolean isFrequentClick() {
        long currentTime = System.currentTimeMillis();
        boolean result = false;
        if (currentTime - lastClickTime <= 500L) {
            LogEx.w("UseeTv", "Operate limit,less than 500(ms)!");
            result =true;
        } else {
            lastClickTime = currentTime;
            result =false;
        }
        return result;
    }

    @Override
    public boolean onBackPressed() {
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return false;
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        if (fullScreen) {
            /*发消息*/
            EventBus.getDefault().post(new FinishEvent(2));
        }
        if (exitListener != null) {
            exitListener.onExit();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }

        return true;
    }

    /**
     * 显示加载框
     */
    final void showLoadingDialog() {
        // The dialog is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    /**
     * 关闭加载框
     */
    final void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }
}
