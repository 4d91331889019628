/*
 * Shows the video-on-demand column tabs: a ViewPager holding one column page per configured
 * column, a MagicIndicator tab strip above it, and a top nav bar whose search keyword follows the
 * selected column. onActivityCreated creates the empty page list, hooks up the sort entry,
 * registers on EventBus and calls loadColumns. loadColumns reads the column list from
 * ColumnListStore and either builds the pages and keyword map or, when the list is empty, asks the
 * store to query it. columnFragments and columnNames are filled together and share indices, and
 * currentPosition indexes both. A successful login reloads the columns, and filter events either
 * reselect the column after a delay or open the filter page.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.CategoryTabHorizontalScrollTabView;
import com.talletia.iptvclient.android.common.data.ColumnListStore;
import com.talletia.iptvclient.android.common.eventbus.SkinChangedEvent;
import com.talletia.iptvclient.android.common.eventbus.filter.FilterEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.javabean.column.ColumnBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.fragment.CommonAnhuiTopNavBarFragment;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends SupportFragment implements CategoryTabHorizontalScrollTabView.OnTabSelectedListener
{
    /**
     * Kept across onCreateView calls so the layout and the nav bar child fragment are created only
     * once per fragment instance.
     */
    private View rootView;
    private LinearLayout viewMoreLayout;
    private MagicIndicator magicIndicator;
    private ViewPager contentPager;
    private MyFragmentPagerAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * Pages in tab order, one for each column that has both a name and a code; buildPages clears
     * and refills this same list, which the pager adapter also holds.
     */
    ArrayList<CommonVideoColumnFragment> columnFragments;
    private int queryIndex = 1;
    /**
     * Index of the selected page into columnFragments and columnNames; set by onTabSelected and
     * read by selectColumn, openFilterActivity and the filter event handler.
     */
    int currentPosition = 0;
    private ArrayList<ColumnBean> columns;
    ArrayList<String> columnNames;
    private CommonAnhuiTopNavBarFragment topNavBarFragment;
    /**
     * Maps column code to search keyword and is filled by loadSearchKeywords; it is never cleared,
     * so a later load only adds or overwrites entries.
     */
    private HashMap<String, String> keywordMap = new HashMap<>();
    private boolean dataLoaded = false;
    /**
     * Counts loadColumns calls that found no columns; it is never reset, so the store is queried
     * at most twice over this fragment's life.
     */
    private int retryCount = 0;
    private boolean needRefresh = false;
    /**
     * Keyword sent to the nav bar when the current column has no entry in keywordMap.
     */
    private String defaultKeyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only on the first call; later calls return the same view, so the
        // nav bar fragment is not added again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.video_new_fragment, container, false);
            initViews(rootView);

            topNavBarFragment = new CommonAnhuiTopNavBarFragment();
            topNavBarFragment.setMode(1);
            addFragment(R.id.frame_top_navbar, topNavBarFragment, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LogEx.d("VideoFragment", "onActivityCreated");
        // Must run before loadColumns, because buildPages adds no pages and sets no adapter while
        // columnFragments is null.
        initFragmentList();

        bindClickListeners();

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        loadColumns();
    }

    /**
     * Rebuilds every page and tab from columns, which must be non-null. Example: columns A (name
     * and code), B (no code) and C give columnNames [A, C] and two pages, and only A's page gets
     * AutoLoadData true.
     */
    private void buildPages() {
        // The sort entry shows only when there are columns and the isShow property is not "1";
        // with no columns it is hidden.
        if (columns.size() > 0) {
            if (!"1".equals(ConfigMgr.readPropertie("isShow"))) {
                viewMoreLayout.setVisibility(View.VISIBLE);
            }
        } else {
            viewMoreLayout.setVisibility(View.GONE);
        }

        if (columnFragments != null) {
            if (columnFragments.size() > 0) {
                columnFragments.clear();
            }
        }

        // The adapter holds this same list, so after the clear it reports zero pages; notifying it
        // lets the pager drop the old pages before the new adapter is set.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }

        columnNames = new ArrayList<String>();

        for (int i = 0; i < columns.size(); i++) {
            // Columns lacking a name or a code are skipped, so page indices can differ from
            // indices in columns.
            if (!TextUtils.isEmpty(columns.get(i).getColumnName()) && !TextUtils.isEmpty(columns.get(i).getColumnCode())) {
                columnNames.add(columns.get(i).getColumnName());

                // IsSupportVODPCT set to "1" selects the PCT page type; both branches pass the
                // same arguments.
                if (TextUtils.equals("1", ConfigMgr.readPropertie("IsSupportVODPCT", "0"))) {
                    PCTVideoColumnViewFragment fragment = new PCTVideoColumnViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Columncode", columns.get(i).getColumnCode());
                    bundle.putString("SubeExit", columns.get(i).getSubexist());

                    // True only for the first accepted column, which is not necessarily index 0 of
                    // columns.
                    if (columnNames.size() == 1) {
                        bundle.putBoolean("AutoLoadData", true);
                    } else {
                        bundle.putBoolean("AutoLoadData", false);
                    }

                    fragment.setArguments(bundle);

                    if (columnFragments != null) {
                        columnFragments.add(fragment);
                    }
                } else {
                    VideoColumnViewFragment fragment = new VideoColumnViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Columncode", columns.get(i).getColumnCode());
                    bundle.putString("SubeExit", columns.get(i).getSubexist());

                    if (columnNames.size() == 1) {
                        bundle.putBoolean("AutoLoadData", true);
                    } else {
                        bundle.putBoolean("AutoLoadData", false);
                    }

                    fragment.setArguments(bundle);

                    if (columnFragments != null) {
                        columnFragments.add(fragment);
                    }
                }
            }
        }

        if (columnFragments != null) {
            this.contentPager.removeAllViewsInLayout();
            this.pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), columnFragments);
            this.contentPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so every page stays alive once created.
            this.contentPager.setOffscreenPageLimit(columnFragments.size());
        }

        // The navigator and its binding to the pager are created once; later rebuilds only replace
        // its adapter.
        if (navigator == null) {
            navigator = new CommonNavigator(this.activity);
            navigator.setScrollPivotX(0.35f);
            navigator.setSkimOver(true);
            navigator.setBackgroundColor(activity.getResources().getColor(R.color.vod_pagerindicator_bg));

            magicIndicator.setNavigator(navigator);
            ViewPagerHelper.bind(magicIndicator, contentPager);
        }

        // A fresh tab adapter is set on each rebuild so the tab strip rebuilds its tabs from this
        // fragment's new state.
        bindIndicatorListener();

        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs navigator to exist, which buildPages ensures; setting a new adapter makes the tab
     * strip rebuild its tabs, both after a page rebuild and on a skin change.
     */
    private void bindIndicatorListener()
    {
        navigator.setAdapter(new VideoPagerAdapter(this));
    }

    private void initViews(View v) {
        TextView tvTop = (TextView)v.findViewById(R.id.top);
        int height = StatusBarUtil.getStatusBarHeight();
        // Sizes the spacer to the status bar height, falling back to 60 when the reported height
        // is zero or negative.
        tvTop.setHeight(height > 0 ? height : 60);
        viewMoreLayout = (LinearLayout) v.findViewById(R.id.ll_viewmore);
        contentPager = (ViewPager) v.findViewById(R.id.video_view_vpager);
        magicIndicator = (MagicIndicator) v.findViewById(R.id.magic_indicator);

        TextView sortTxt = (TextView)v.findViewById(R.id.sort_txt);
        sortTxt.setText(StringResolver.getString(R.string.column_sort_txt));

        if (BaseApp.isTablet(activity)) {
            TextView navbar_txt = (TextView)v.findViewById(R.id.top_navbar_title_txt);
            navbar_txt.setText(StringResolver.getString(R.string.series_vod));
        }
        ViewUtils.adaptView(contentPager);
        ViewUtils.adaptView(magicIndicator);
        ViewUtils.adaptView(viewMoreLayout);
        ViewUtils.adaptView(v.findViewById(R.id.view_more));
        ViewUtils.adaptView(v.findViewById(R.id.sort_txt));
        ViewUtils.adaptView(v.findViewById(R.id.ll_nav_bar));
        ViewUtils.adaptView(v.findViewById(R.id.ll_nav));
        ViewUtils.adaptView(v.findViewById(R.id.top_navbar_logo_img));
        ViewUtils.adaptView(v.findViewById(R.id.top_navbar_rl));

        // Hidden until buildPages decides whether there are columns.
        viewMoreLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the "result" string from the returned extras when present, whatever the request and
     * result codes are.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result");
                if (result != null) {
                    DensityUtils.showMessage(activity, result);
                }
            }
        }
    }

    private void initFragmentList() {
        columnFragments = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onActivityCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Jumps without animation to currentPosition and updates the search keyword. The page lookup
     * runs before the adapter bound check, so currentPosition must already be a valid page index.
     */
    private void selectColumn() {
        if (!TextUtils.isEmpty(columnCodeAt(currentPosition)) &&
                currentPosition < contentPager.getAdapter().getCount()) {
            LogEx.d("VideoFragment", "sdkQueryVideoByColumnCode for=" + queryIndex);

            if (columnFragments.get(currentPosition) != null) {
                contentPager.setCurrentItem(currentPosition, false);
                updateTopNavKeyword(currentPosition);
            }
        }
    }

    /**
     * Out-of-range positions are ignored. Otherwise this records the selection and asks that page
     * to load its data; it does not move the pager or change the keyword.
     */
    @Override
    public void onTabSelected(int pos) {
        if (pos < contentPager.getAdapter().getCount()) {
            currentPosition = pos;

            if (columnFragments.get(pos) != null) {
                columnFragments.get(pos).loadData();
            }
        }
    }

    /**
     * Serves pages straight from the list it was given; since that list is columnFragments itself,
     * getCount follows any change to it.
     */
    public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<CommonVideoColumnFragment> fragments;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<CommonVideoColumnFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getItemPosition(Object object)   // 重写此方法使fragment实时更新有效
        {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returning null hands no saved page state back to the ViewPager, so none is restored from
         * it.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }


        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Runs selectColumn only once columns have been loaded; the pages must also have been built
     * from them.
     */
    final void reselectColumnIfReady() {
        if (columns != null && columns.size() > 0) {
            selectColumn();
        }
    }

    /**
     * Example of the miss path: the first and second calls that find no columns each start a store
     * query with a callback bound to this fragment, and the third only logs failure. The PCT query
     * is used when IsSupportVODPCT is "1".
     */
    final void loadColumns() {
        columns = ColumnListStore.getInstance().getVideoColumnList();

        if (columns != null && columns.size() > 0) {
            buildPages();

            loadSearchKeywords();
        } else {
            ++retryCount;
            if (retryCount < 3) {
                LogEx.d("VideoFragment", "getVideoColumnList isnull,sdkQueryVideoColumnList ");
                if (TextUtils.equals("1", ConfigMgr.readPropertie("IsSupportVODPCT", "0")))
                    ColumnListStore.getInstance().sdkQueryPctVideoColumnList(new VideoColumnDataBackListener(VideoFragment.this));
                else {
                    ColumnListStore.getInstance().sdkQueryVideoColumnList(new VodColumnListCallback(VideoFragment.this));
                }
            } else {
                LogEx.e("VideoFragment", "getVideoColumnList is faild");
            }
        }
    }

    /**
     * 栏目不同搜索关键字会不同
     * 格式：Movie_Search_Default_Keyword_With_Column=ColumnCode1,Keyword1;ColumnCode2,Keyword2;ColumnCode3,Keyword3
     */
    private void loadSearchKeywords() {
        // Example: "c1,Drama;;x" splits into "c1,Drama", "" and "x". c1 maps to Drama, and the
        // empty part stores defaultKeyword under "default". "x" does not have exactly two comma
        // parts, so it then replaces that entry, meaning later malformed parts win under
        // "default".
        String key = "Movie_Search_Default_Keyword_With_Column";
        String keyWords = UiFrameConfig.getValue(key);

        // Read on every call, even when no per-column keywords are configured.
        defaultKeyword = ServerAddress.getInstance().getConfigValue(StringResolver.getString(R.string.search_default));

        if (!TextUtils.isEmpty(keyWords)) {
            LogEx.d("VideoFragment", "keyWords=" + keyWords + "  " + keyWords);
            String[] keyWordsList = keyWords.split(";");
            if (keyWordsList != null) {
                for (int i = 0; i < keyWordsList.length; i++) {
                    if (TextUtils.isEmpty(keyWordsList[i])) {
                        keywordMap.put("default", defaultKeyword);
                    } else {
                        LogEx.d("VideoFragment", " keyWordsList[i]" + keyWordsList[i]);
                        String[] mKeyWords = keyWordsList[i].split(",");

                        if (mKeyWords.length != 2) {
                            // 不规范的结构，2个元素
                            keywordMap.put("default", keyWordsList[i]);
                        } else {
                            LogEx.d("VideoFragment", " mKeyWords[0].toString() " + mKeyWords[0] + "  " + mKeyWords[1]);
                            keywordMap.put(mKeyWords[0], mKeyWords[1]);
                        }
                    }
                }
            }
        }
    }

    private void bindClickListeners() {
        viewMoreLayout.setOnClickListener(new VideoColumnSortClickListener(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    /**
     * Looks up the page's column code in keywordMap and sends that keyword, or else
     * defaultKeyword, to the nav bar; cPos must index both columnFragments and columnNames.
     */
    private void updateTopNavKeyword(int cPos)
    {
        String columnCode = columnCodeAt(cPos);
        if (keywordMap.containsKey(columnCode)) {
            if (topNavBarFragment != null) {
                LogEx.d("VideoFragment", columnCode + "  " + columnNames.get(cPos));
                topNavBarFragment.setKeyword(keywordMap.get(columnCode));
            }
        } else {
            if (topNavBarFragment != null) {
                topNavBarFragment.setKeyword(defaultKeyword);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkinChangedEvent event) {
        bindIndicatorListener();
    }


    /**
     * Only result code "0" reloads the columns; if the store is still empty, that reload uses up
     * one of the limited queries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event) {
        if (TextUtils.equals(event.getResultCode(), "0")) {
            loadColumns();

            needRefresh = true;
        }
        LogEx.d("VideoFragment","------------recv LoginReturnEvent----------");
    }

    /** The column code that the page at this index was built for. */
    private String columnCodeAt(int page) {
        // Every page from buildPages has arguments carrying this key, so only an out-of-range
        // index fails here.
        return columnFragments.get(page).getArguments().getString("Columncode");
    }

    /**
     * Opens HostActivity showing the filter page for the current column; currentPosition must
     * index into the pages.
     */
    private void openFilterActivity() {
        String columnCode = columnCodeAt(currentPosition);
        // columnNames shares indices with columnFragments because buildPages adds to both for the
        // same columns.
        String columnName = columnNames.get(currentPosition);

        Bundle bundle = new Bundle();
        bundle.putString("ColumnCode", columnCode);
        bundle.putString("mColumnName", columnName);

        Intent intent = new Intent(getActivity(), HostActivity.class);
        bundle.putString("fragmenttype", "filter");

        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterEvent event) {
        // Tags are matched case-insensitively, and events with any other tag are ignored.
        if (event.getTag().equalsIgnoreCase("VideoFragment")) {
            boolean isSortByDate = event.isSortByDate();
            int sortMethod = event.getSortMethod();

            String sortBy = columnNames.get(currentPosition);
            // The Handler is created on the main thread, where this subscriber runs, so the
            // runnable runs there 300 ms later with the sort options.
            new Handler().postDelayed(
                    new SelectColumnRunnable(this, isSortByDate, sortMethod, event), 300);
        } else if (event.getTag().equalsIgnoreCase("VideoNewFragmentFilter")) {
            openFilterActivity();
        }
    }
}
