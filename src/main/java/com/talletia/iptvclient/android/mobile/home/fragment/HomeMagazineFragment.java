/*
 * Shows a magazine home tab: a pull-to-refresh page with a banner, a frame recommendation strip, a
 * list of magazine rows that may carry tag titles, a horizontal recommendation list and a
 * work-hall grid of tags. loadData runs once through lazyLoad and again on every pull-down. It
 * clears the row and title lists and starts separate POST requests to the PCT server, each
 * carrying the session cookie. The handlers written here read response.bodyobj, accept it only
 * when resultcode is "0", write into list fields the adapters hold by reference, and then notify.
 * Taps pass a shared one-second throttle, then either open HostActivity with a fragment type or
 * fetch a magazine or frame and show it in a preview.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.common.http.SDKNetHTTPRequest.IHttpRsp;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.view.listview.ScrollListView;
import com.talletia.iptvclient.android.common.customview.viewgroup.gridview.ScrollGridView;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.customview.viewgroup.scrollview.ScrollViewEx;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameBean;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameContentBean;
import com.talletia.iptvclient.android.common.javabean.MagazineFrameInfoBean;
import com.talletia.iptvclient.android.common.javabean.MagazineTagInfoBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.home.adapter.MagazineTagAdapter;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.HomeMagazineFrameBannerView;
import com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout.MagazineFrameRecommendView;
import com.talletia.iptvclient.android.mobile.magazine.bean.MagazineBean;
import com.talletia.iptvclient.android.mobile.magazine.ui.MagazinePreviewViewHolder;
import com.talletia.iptvclient.android.mobile.magazine.ui.RecommendMagazineView;
import com.talletia.iptvclient.android.mobile.magazine.ui.SpacingItemDecoration;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 杂志界面
 */

public class HomeMagazineFragment extends HomeTabBaseFragment {
    SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private ScrollListView magazineListView;

    private RelativeLayout recommendContainer;
    private RecommendMagazineView recommendListView;

    /**
     * Set right after the first loadData started by lazyLoad; pull-to-refresh calls loadData
     * directly and leaves this flag as it is.
     */
    private boolean loaded = false;

    /**
     * Time in ms of the last click accepted by isRapidOperation; starting at 0 lets the first
     * click pass, since the current time is far more than 1000 past it.
     */
    private long lastClickTime = 0;

    private RelativeLayout backButton;

    /**
     * 标签宫格
     */
    private ScrollGridView tagGridView;

    ArrayList<MagazineTagInfoBean> recommendTags;

    ArrayList<MagazineTagInfoBean> workTags;

    /**
     * Rows of magazineListView, one magazine list per row, read live by MagazineAdapter; a change
     * only reaches the screen after magazineAdapter.notifyDataSetChanged runs on the UI thread.
     */
    List<List<MagazineBean>> magazineGroups;

    /**
     * Handed by reference to recyclerAdapter and to recommendListView, so it is refilled with
     * clear and addAll rather than replaced by a new list.
     */
    ArrayList<MagazineBean> recommendMagazines;

    /**
     * 分类标签集合
     */
    List<MagazineTagInfoBean> sortedTags;

    private RelativeLayout bannerContainer;

    /**
     * Starts null and is kept across layouts; setupFrameRecommend compares its parent with the
     * current container to decide whether to build a new one.
     */
    MagazineFrameRecommendView frameRecommendView = null;

    private HomeMagazineFrameBannerView bannerView;

    private RelativeLayout frameRecommendContainer;

    private RelativeLayout recommendLayout;
    private RelativeLayout createButton;
    private TextView workHallTitle;

    private LinearLayout workHallLayout;
    MagazineAdapter magazineAdapter;
    /**
     * Replaced wholesale by each successful tag-type-1 response; no adapter holds this list, so
     * reassigning it detaches no view.
     */
    ArrayList<MagazineTagInfoBean> typeOneTags;
    private MagazineTagAdapter tagAdapter;
    ArrayList<MagazineTagInfoBean> cachedTags;
    com.talletia.iptvclient.android.mobile.home.adapter.MagazineAdapter recyclerAdapter;

    /**
     * All lists are created here, before onCreateView, so setupLists and the request callbacks
     * find them already built. workTags and recommendMagazines are later handed to adapters that
     * keep those exact instances.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.recommendTags = new ArrayList<>();
        this.workTags = new ArrayList<>();
        this.magazineGroups = new ArrayList<>();
        this.recommendMagazines = new ArrayList<>();
        this.sortedTags = new ArrayList<>();
        this.typeOneTags = new ArrayList<>();
        this.cachedTags = new ArrayList<>();
    }

    /**
     * The order matters: initViews must bind every view first, because bindListeners calls
     * lazyLoad and loadData, which at once use bannerContainer and frameRecommendContainer.
     * setupLists runs last, so on that first load magazineAdapter is still null when loadTagsType2
     * checks it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.home_magazine_fragment_layout, container, false);
        initViews(layout);
        bindListeners();
        setupLists();
        return layout;
    }

    /**
     * Binds each adapter to the list it shows: magazineAdapter reads magazineGroups, tagAdapter
     * wraps workTags and the horizontal recyclerAdapter wraps recommendMagazines, so later updates
     * only mutate those lists and notify.
     */
    private void setupLists() {
        magazineAdapter = new MagazineAdapter();
        magazineListView.setAdapter(magazineAdapter);
        tagAdapter = new MagazineTagAdapter(activity, workTags);
        tagGridView.setAdapter(tagAdapter);
        recyclerAdapter = new com.talletia.iptvclient.android.mobile.home.adapter.MagazineAdapter(activity, recommendMagazines, item -> {

        });
        LinearLayoutManager clipLinearLayoutManager = new LinearLayoutManager(activity);
        clipLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(clipLinearLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // The 10 dp gap between gallery items is converted to pixels for the current screen
        // density before it is given to the decoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtils.dip2px(activity, 10.f)));
    }

    /**
     * Assigns the view fields from this inflated layout and sets the fixed texts through
     * StringResolver; each call overwrites the fields, so after a new onCreateView they point at
     * the new layout's views.
     */
    private void initViews(View view) {
        TextView topTV = (TextView) view.findViewById(R.id.top);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight();

        // When the status bar height cannot be read (0 or negative), a fixed 60 px is used so the
        // top spacer still has a height.
        if (statusBarHeight <= 0) {
            statusBarHeight = 60;
        }
        topTV.setHeight(statusBarHeight);

        ScrollViewEx scrollViewEx = (ScrollViewEx) view.findViewById(R.id.scrollview);
        ViewTreeObserver vto2 = scrollViewEx.getViewTreeObserver();

        vto2.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            }
        });

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        bannerContainer = (RelativeLayout) view.findViewById(R.id.rl_banner);
        frameRecommendContainer = (RelativeLayout) view.findViewById(R.id.rl_frame_recommed);
        magazineListView = (ScrollListView) view.findViewById(R.id.listview_magazine);
        tagGridView = (ScrollGridView) view.findViewById(R.id.tag_grid_view);
        workHallLayout = (LinearLayout) view.findViewById(R.id.ll_work_hall);

        backButton = (RelativeLayout) view.findViewById(R.id.rl_back);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        recommendLayout = (RelativeLayout) view.findViewById(R.id.ll_recom);
        // The recommendation block starts hidden; nothing in this setup shows it.
        recommendLayout.setVisibility(View.GONE);
        createButton = (RelativeLayout) view.findViewById(R.id.rl_create_magz);
        recommendContainer = (RelativeLayout) view.findViewById(R.id.rl_recom_container);
        TextView title = (TextView) view.findViewById(R.id.txt_magz_title);
        title.setText(StringResolver.getString(R.string.home_magazine));
        TextView createMagazine = (TextView) view.findViewById(R.id.txt_create_magz);
        createMagazine.setText(StringResolver.getString(R.string.common_create_magazine));
        workHallTitle = (TextView) view.findViewById(R.id.txt_title);
        workHallTitle.setText(StringResolver.getString(R.string.magazine_work_hall));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(tagGridView);
        ViewUtils.adaptView(recyclerView);
        ViewUtils.adaptView(createButton);
        ViewUtils.adaptView(view.findViewById(R.id.line1));
        ViewUtils.adaptView(view.findViewById(R.id.line2));
        ViewUtils.adaptView(view.findViewById(R.id.txt_title));
        ViewUtils.adaptView(view.findViewById(R.id.rl_gridview));
        ViewUtils.adaptView(view.findViewById(R.id.ll_work_hall));
        ViewUtils.adaptView(view.findViewById(R.id.rl_title));
        ViewUtils.adaptView(view.findViewById(R.id.img_icon));
        ViewUtils.adaptView(view.findViewById(R.id.txt_magz_title));
        ViewUtils.adaptView(view.findViewById(R.id.txt_recom_title));
        ViewUtils.adaptView(view.findViewById(R.id.img_add));
        ViewUtils.adaptView(view.findViewById(R.id.txt_create_magz));
        ViewUtils.adaptView(view.findViewById(R.id.img_back));
        ViewUtils.adaptView(view.findViewById(R.id.img_bg));
        ViewUtils.adaptView(refreshLayout);
        ViewUtils.adaptView(bannerContainer);
        ViewUtils.adaptView(magazineListView);
        ViewUtils.adaptView(frameRecommendContainer);
        ViewUtils.adaptView(view.findViewById(R.id.ll_container));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));

        // These dimensions are read in pixels and converted to dp, the unit SmartRefreshLayout's
        // height setters take; tablets get the larger _hd header height.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // The footer is marked as having no more data and auto load-more is off, so pulling up
        // never starts a page load; only the header pull reloads.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }



    private void bindListeners() {
        lazyLoad();
        backButton.setOnClickListener(v -> {
            getActivity().finish();
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(100) closes the header 100 ms later and does not wait for the
                // requests loadData just started; their results land whenever they arrive.
                loadData();
                refreshlayout.finishRefresh(100);
            }
        });

        createButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            startHostFragment("magazinecreate", bundle);
        });

        tagGridView.setOnItemClickListener((parent, v, position, id) -> {
            if (isRapidOperation()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Any position at or past workTags.size() opens the create page, so a cell the adapter
            // shows beyond the tags acts as a create entry. Other positions open the
            // recommendation page at that tag with IS_RECOMMEND false and the whole tag list.
            if (position >= workTags.size()) {
                startHostFragment("magazinecreate", bundle);
            } else {
                bundle.putInt("POS", position);
                bundle.putBoolean("IS_RECOMMEND", false);
                bundle.putParcelableArrayList("MAGAZINE_TAGS", workTags);
                startHostFragment("magazinerecommend", bundle);
            }
        });
    }

    /**
     * Runs loadData only the first time; loadData returns as soon as its requests are started,
     * before any response, so the flag is set before any data arrives.
     */
    @Override
    public void lazyLoad() {
        if (!loaded) {
            loadData();
            loaded = true;
        }
    }

    /**
     * Clears the tag titles and the magazine rows, then starts five independent steps: the
     * selected list, the banner, the frame strip, the tag-type-2 chain and the tag-type-1 chain.
     * None waits for another, so rows appended by their callbacks follow the order the responses
     * arrive. The cleared rows reach the ListView at the notify in loadTagsType2.
     */
    final void loadData() {
        if (sortedTags != null) {
            sortedTags.clear();
        }
        if (this.magazineGroups != null) {
            magazineGroups.clear();
        }
        loadMagazineList();
        setupBanner();
        setupFrameRecommend();
        loadTagsType2();
        loadTagsType1();
    }

    /**
     * Requests page 1 with at most 4 magazines and, on resultcode "0", appends them as one more
     * row at the end of magazineGroups.
     */
    private void loadMagazineList() {
        String requestUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/query";
        LogEx.d("HomeMagazineFragment", "url = " + requestUrl);
        SDKNetHTTPRequest kappRequest = new SDKNetHTTPRequest();
        JSONObject requestBodyObj = new JSONObject();

        try {
            // Paging values are sent as JSON strings, not numbers.
            requestBodyObj.put("pageno", "1");
            requestBodyObj.put("pagesize", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        kappRequest.setBody(requestBodyObj.toString());
        // The cookie is read anew for each request rather than cached in this fragment.
        kappRequest.setHeader("Cookie", CookieHelper.getCookie());
        kappRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        kappRequest.startRequest(requestUrl, "POST", new IHttpRsp() {
            @Override
            public void OnRsp(final String s) {
                // The response is dropped when the fragment has no activity or it is finishing,
                // because the update below needs the activity to post to the UI thread.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The parse and the adapter update are posted to the UI thread, where ListView
                // data must change.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            if (responseObj != null) {
                                JSONObject bodyObj = responseObj.getJSONObject("bodyobj");
                                if (bodyObj != null) {
                                    if ((bodyObj.getString("resultcode").equals("0"))) {
                                        LogEx.d("HomeMagazineFragment", " loadSelectedMagazineList getMagzResult ");
                                        JSONArray resultbody = bodyObj.getJSONArray("resultbody");
                                        ArrayList<MagazineBean> magazineList = new ArrayList<MagazineBean>();
                                        // Each entry needs magzid, magzname, magzdesc, author and
                                        // posterurl; getString throws on any missing one, so one
                                        // bad entry discards the whole page into the catch. The
                                        // author is stored as the user name.
                                        for (int i = 0; i < resultbody.length(); i++) {
                                            JSONObject magazineObject = (JSONObject) resultbody.get(i);
                                            MagazineBean magazineBean = new MagazineBean();
                                            magazineBean.setMagzid(magazineObject.getString("magzid"));
                                            magazineBean.setMagzname(magazineObject.getString("magzname"));
                                            magazineBean.setMagzdesc(magazineObject.getString("magzdesc"));
                                            magazineBean.setUsername(magazineObject.getString("author"));
                                            magazineBean.setPosterurl(magazineObject.getString("posterurl"));
                                            magazineList.add(magazineBean);
                                        }
                                        // The row is added only after the loop completes, so a
                                        // partly parsed page never appears.
                                        magazineGroups.add(magazineList);
                                        magazineAdapter.notifyDataSetChanged();
                                    } else {
                                        LogEx.e("HomeMagazineFragment", "error:" + "resultobj fail");
                                    }
                                } else {
                                    LogEx.e("HomeMagazineFragment", "error:" + "bodyObj null");
                                }
                            } else {
                                LogEx.e("HomeMagazineFragment", "error:" + "responseObj null");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogEx.w("HomeMagazineFragment", "error:" + e.getMessage());
                        }

                    }
                });
            }

            @Override
            public void OnError(final int i) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed request only logs; no row is added and the screen stays as it was.
                LogEx.w("HomeMagazineFragment", "error:" + i);
            }
        });
    }

    /**
     * Queries page 1 and routes the result by mode. isRecommend goes to the recommendation gallery
     * callback, a non-null tag to the per-tag row callback, and the remaining case (tag null, as
     * loadTagsType1 calls it with isSort true) to the inline callback below, which appends one
     * row.
     */
    void loadMagazinesByTag(MagazineTagInfoBean tag, boolean isRecommend, boolean isSort) {
        String requestUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/query";
        LogEx.d("HomeMagazineFragment", "url = " + requestUrl);
        SDKNetHTTPRequest kappRequest = new SDKNetHTTPRequest();
        JSONObject requestBodyObj = new JSONObject();

        try {
            requestBodyObj.put("pageno", "1");
            // Asks for up to 7 magazines, though a row in MagazineAdapter draws only the first
            // three of a group.
            requestBodyObj.put("pagesize", "7");
            requestBodyObj.put("isrecommend", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // isRecommend is checked first, so it overrides isSort. The tagid is sent only when both
        // flags are false, and then tag must not be null because getTagid is called on it.
        if (isRecommend) {
            try {
                requestBodyObj.put("isrecommend", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (isSort){
            try {
                requestBodyObj.put("sorttype", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                requestBodyObj.put("tagid", tag.getTagid());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        kappRequest.setBody(requestBodyObj.toString());
        kappRequest.setHeader("Cookie", CookieHelper.getCookie());
        kappRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        if (isRecommend) {
            // the recommended magazines fill the looping gallery (showRecommendList)
            kappRequest.startRequest(requestUrl, "POST", new MagazineRecommendCallback(this));
            return;
        }
        if (tag != null) {
            // the latest and each tag's magazines: one row of the hall each, under its tag
            kappRequest.startRequest(requestUrl, "POST", new MagazineQueryCallback(this, false, tag));
            return;
        }
        // Reached only with isRecommend false and tag null, since both cases above return before
        // this point.
        kappRequest.startRequest(requestUrl, "POST", new IHttpRsp() {
            @Override
            public void OnRsp(final String s) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            if (responseObj != null) {
                                JSONObject bodyObj = responseObj.getJSONObject("bodyobj");
                                if (bodyObj != null) {
                                    if ((bodyObj.getString("resultcode").equals("0"))) {
                                        LogEx.d("HomeMagazineFragment", " loadSelectedMagazineList getMagzResult ");
                                        JSONArray resultbody = bodyObj.getJSONArray("resultbody");
                                        ArrayList<MagazineBean> magazineList = new ArrayList<MagazineBean>();
                                        for (int i = 0; i < resultbody.length(); i++) {
                                            JSONObject magazineObject = (JSONObject) resultbody.get(i);
                                            MagazineBean magazineBean = new MagazineBean();
                                            magazineBean.setMagzid(magazineObject.getString("magzid"));
                                            magazineBean.setMagzname(magazineObject.getString("magzname"));
                                            magazineBean.setMagzdesc(magazineObject.getString("magzdesc"));
                                            magazineBean.setUsername(magazineObject.getString("author"));
                                            magazineBean.setPosterurl(magazineObject.getString("posterurl"));
                                            magazineList.add(magazineBean);
                                        }
                                        if (isRecommend) {
                                            recommendMagazines.clear();
                                            recommendMagazines.addAll(magazineList);
                                            recyclerAdapter.notifyDataSetChanged();
                                        } else {
                                            // Appended after any rows already present; whether it
                                            // gets a title depends on its index against sortedTags
                                            // when the row is drawn.
                                            magazineGroups.add(magazineList);
                                            magazineAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        LogEx.e("HomeMagazineFragment", "error:" + "resultobj fail");
                                    }
                                } else {
                                    LogEx.e("HomeMagazineFragment", "error:" + "bodyObj null");
                                }
                            } else {
                                LogEx.e("HomeMagazineFragment", "error:" + "responseObj null");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogEx.w("HomeMagazineFragment", "error:" + e.getMessage());
                        }

                    }
                });
            }

            @Override
            public void OnError(final int i) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                LogEx.w("HomeMagazineFragment", "error:" + i);
            }
        });
    }

    /**
     * Orders tags by ascending numeric sortNum with a bubble sort and swaps the magazine groups at
     * the same indexes, so each tag keeps its own row. Only a strict greater-than swaps, so equal
     * sortNums keep their order. listMagazines needs at least as many groups as tags. Every
     * sortNum must parse as an int, or Integer.valueOf throws NumberFormatException. Groups past
     * the tag count are never moved.
     */
    void sortTagGroups(List<MagazineTagInfoBean> tags, List<List<MagazineBean>> listMagazines) {
        List<MagazineTagInfoBean> localTags;
        List<List<MagazineBean>> magazineGroups;
        // Works on copies so the fields change only once, at the end; the local magazineGroups
        // shadows the field, which is why the field is written through this.
        localTags = new ArrayList<>();
        magazineGroups = new ArrayList<>();

        magazineGroups.addAll(listMagazines);
        localTags.addAll(tags);

        LogEx.d("HomeMagazineFragment", "listMagazines = " + magazineGroups.size() + " tags = " + localTags.size());

        // bubble sort by tag sort number, moving each tag's magazine group along with it
        for (int i = 0; i < localTags.size() - 1; i++) {

            for (int j = 0; j < localTags.size() - 1 - i; j++) {

                int previousTagSortNum = Integer.valueOf(localTags.get(j).getSortNum());
                MagazineTagInfoBean nextTag = localTags.get(j + 1);
                int nextTagSortNum = Integer.valueOf(nextTag.getSortNum());
                // Trace for sortNums 3,1,2 with groups A,B,C: j=0 swaps 3 and 1, giving 1,3,2 and
                // B,A,C; j=1 swaps 3 and 2, giving 1,2,3 and B,C,A. The second pass compares 1 and
                // 2 and swaps nothing.
                if (previousTagSortNum > nextTagSortNum) {
                    MagazineTagInfoBean previousTag = localTags.get(j);

                    localTags.set(j, nextTag);
                    localTags.set(j + 1, previousTag);

                    List<MagazineBean> group = magazineGroups.get(j);
                    List<MagazineBean> group2 = magazineGroups.get(j + 1);

                    magazineGroups.set(j, group2);
                    magazineGroups.set(j + 1, group);

                }

            }

        }

        // Both fields are changed in place because magazineAdapter reads them live; this method
        // does not notify the adapter, so the caller must.
        this.sortedTags.clear();
        this.sortedTags.addAll(localTags);
        this.magazineGroups.clear();
        this.magazineGroups.addAll(magazineGroups);
    }

    /**
     * Clears the tag titles and redraws at once, so every row shows untitled until new titles
     * arrive. The request asks only for tag type 2.
     */
    private void loadTagsType2() {
        if (this.sortedTags != null) {
            this.sortedTags.clear();
        }
        // Null on the first load, which runs from bindListeners before setupLists builds the
        // adapter.
        if (magazineAdapter != null) {
            magazineAdapter.notifyDataSetChanged();
        }
        String requestUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/tag/query";
        LogEx.d("HomeMagazineFragment", "url = " + requestUrl);

        SDKNetHTTPRequest kappRequest = new SDKNetHTTPRequest();
        JSONObject kapp = new JSONObject();
        try {
            kapp.put("tagtype", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        kappRequest.setBody(kapp.toString());
        kappRequest.setHeader("Cookie", CookieHelper.getCookie());
        kappRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        // the magazine tags fill the work hall and start the recommended, latest and per-tag queries
        kappRequest.startRequest(requestUrl, "POST", new TagQueryCallback(this));
    }

    /**
     * Fetches tag type 1 and, on success, stores the tags in typeOneTags and starts the sorted
     * query. Each failure reached while the activity is alive, including a network error, hides
     * the tag grid and refreshes the work hall instead.
     */
    private void loadTagsType1() {
        if (typeOneTags != null) {
            typeOneTags.clear();
        }
        SDKNetHTTPRequest kappRequest = new SDKNetHTTPRequest();
        String requestUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/tag/query";
        LogEx.d("HomeMagazineFragment", "url = " + requestUrl);
        JSONObject kapp = new JSONObject();
        try {
            kapp.put("tagtype", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        kappRequest.setBody(kapp.toString());
        kappRequest.setHeader("Cookie", CookieHelper.getCookie());
        kappRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        kappRequest.startRequest(requestUrl, "POST", new IHttpRsp() {
            @Override
            public void OnRsp(final String s) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            JSONObject responseObj = jsonObject.getJSONObject("response");
                            if (responseObj != null) {
                                JSONObject bodyObj = responseObj.getJSONObject("bodyobj");
                                if (bodyObj != null) {
                                    if (bodyObj.getString("resultcode").equals("0")) {
                                        LogEx.d("HomeMagazineFragment", " loadSelectedMagazineList getTags_type1Result ");
                                        JSONArray resultbody = bodyObj.getJSONArray("resultbody");
                                        ArrayList<MagazineTagInfoBean> listTags_type1 = new ArrayList<MagazineTagInfoBean>();
                                        for (int i = 0; i < resultbody.length(); i++) {

                                            JSONObject magazineTagObject = (JSONObject) resultbody.get(i);
                                            MagazineTagInfoBean magazineTagBean = new MagazineTagInfoBean();
                                            magazineTagBean.setTagid(magazineTagObject.getString("tagid"));
                                            magazineTagBean.setTagtype(magazineTagObject.getString("tagtype"));
                                            magazineTagBean.setTagname(magazineTagObject.getString("tagname"));
                                            // The key is read as "Sortnum" with a capital S; an
                                            // entry lacking it makes getString throw, and the
                                            // catch then hides the grid.
                                            magazineTagBean.setSortNum(magazineTagObject.getString("Sortnum"));
                                            listTags_type1.add(magazineTagBean);
                                        }
                                        typeOneTags = listTags_type1;
                                        loadMagazinesByTag(null, false, true);
                                        // The grid's visibility follows this response, while its
                                        // cells come from workTags through tagAdapter;
                                        // updateWorkHall then decides from workTags whether the
                                        // whole hall shows.
                                        tagGridView.setVisibility(View.VISIBLE);
                                        updateWorkHall();
                                    } else {
                                        tagGridView.setVisibility(View.GONE);
                                        updateWorkHall();
                                        LogEx.e("HomeMagazineFragment", "error:" + "resultobj fail");
                                    }
                                } else {
                                    tagGridView.setVisibility(View.GONE);
                                    updateWorkHall();
                                    LogEx.e("HomeMagazineFragment", "error:" + "bodyObj null");
                                }
                            } else {
                                tagGridView.setVisibility(View.GONE);
                                updateWorkHall();
                                LogEx.e("HomeMagazineFragment", "error:" + "responseObj null");
                            }

                        } catch (JSONException e) {
                            tagGridView.setVisibility(View.GONE);
                            updateWorkHall();
                            LogEx.e("HomeMagazineFragment", "error:" + e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void OnError(final int i) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // This error handler changes views, so it posts to the UI thread first.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogEx.e("HomeMagazineFragment", "error:" + i);
                        tagGridView.setVisibility(View.GONE);
                        updateWorkHall();
                    }
                });
            }
        });
    }

    /**
     * Shows the work hall only when workTags holds at least one tag. The adapter is notified in
     * both branches, so the grid redraws from the current workTags even when the hall is hidden.
     */
    public void updateWorkHall() {
        if (workTags != null && workTags.size() > 0) {
            workHallLayout.setVisibility(View.VISIBLE);
            tagAdapter.notifyDataSetChanged();
        } else {
            tagAdapter.notifyDataSetChanged();
            workHallLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each load removes the old banner and adds a fresh one, so afterwards the container holds
     * only the new banner; its click listener is bound to this fragment.
     */
    private void setupBanner() {
        bannerContainer.removeAllViews();
        bannerView = new HomeMagazineFrameBannerView(activity, new MagazineBannerClickListener(this));
        bannerContainer.addView(bannerView);
    }


    /**
     * Builds the gallery once and adds it to recommendContainer; later calls only hand it
     * recommendMagazines again, so the container keeps a single gallery. A tap passes the
     * one-second throttle and then fetches that magazine's detail.
     */
    final void showRecommendList() {
        if (recommendListView == null) {
            recommendListView = new RecommendMagazineView(activity, item -> {
                if (isRapidOperation()) {
                    return;
                }
                loadMagazineDetail(item);
            });
            recommendListView.setMagazines(recommendMagazines);
            recommendContainer.addView(recommendListView);
        } else {
            recommendListView.setMagazines(recommendMagazines);
        }
    }

    /**
     * Fetches one magazine by id with no request body. On resultcode "0" it builds a
     * MagazineFrameBean from framecode, templatecode, the poster and the content URLs, and opens
     * it in MagazinePreviewViewHolder. Another result code or a JSON error shows nothing, and
     * OnError is empty, so a failed fetch leaves the screen as it was.
     */
    void loadMagazineDetail(MagazineBean magazine) {
        String requestUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/magazine/get/" + magazine.getMagzid();
        SDKNetHTTPRequest kappRequest = new SDKNetHTTPRequest();
        kappRequest.setHeader("Cookie", CookieHelper.getCookie());
        kappRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        kappRequest.startRequest(requestUrl, "POST", new IHttpRsp() {
            @Override
            public void OnRsp(String s) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject response = jsonObject.getJSONObject("response");
                    JSONObject bodyobj = response.getJSONObject("bodyobj");
                    if (bodyobj.getString("resultcode").equals("0")) {
                        JSONObject resultobj = bodyobj.getJSONObject("resultbody");
                        MagazineFrameBean magazine = new MagazineFrameBean();
                        magazine.setFramecode(resultobj.getString("framecode"));
                        magazine.setTemplatecode(resultobj.getString("templatecode"));
                        // posterurl is optional and falls back to an empty string; every other
                        // field read here is required, and a missing one throws into the catch.
                        if (resultobj.has("posterurl")) {
                            magazine.setPosterurl(resultobj.getString("posterurl"));
                        } else {
                            magazine.setPosterurl("");
                        }
                        JSONArray contentlist = resultobj.getJSONArray("contentlist");
                        if (contentlist != null) {
                            List<MagazineFrameContentBean> list = new ArrayList<MagazineFrameContentBean>();
                            for (int j = 0; j < contentlist.length(); j++) {
                                JSONObject contentjson = contentlist.getJSONObject(j);
                                MagazineFrameContentBean content = new MagazineFrameContentBean();
                                content.setContentUrl(contentjson.getString("contenturl"));
                                // Every content entry is typed 1; only its URL is read from the
                                // response.
                                content.setContentType(1);
                                list.add(content);
                            }
                            magazine.setContentlist(list);
                        }


                        MagazinePreviewViewHolder mprdelegate = new MagazinePreviewViewHolder(activity,
                                activity, magazine);
                        mprdelegate.showPage();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnError(int i) {

            }
        });
    }

    /**
     * Follows the same flow as loadMagazineDetail for a frame code, but reads framecodestr and
     * distributioncount and no poster.
     */
    void loadFrameDetail(MagazineFrameInfoBean frame) {
        String requestUrl = ServerAddress.getInstance().getPctServer() + "/pct_interface/rest/magz/frame/get/" + frame.getFramecode();
        SDKNetHTTPRequest kappRequest = new SDKNetHTTPRequest();
        kappRequest.setHeader("Cookie", CookieHelper.getCookie());
        kappRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
        kappRequest.startRequest(requestUrl, "POST", new IHttpRsp() {
            @Override
            public void OnRsp(String s) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject response = jsonObject.getJSONObject("response");
                    JSONObject bodyobj = response.getJSONObject("bodyobj");
                    if (bodyobj.getString("resultcode").equals("0")) {
                        JSONObject resultobj = bodyobj.getJSONObject("resultbody");
                        MagazineFrameBean frame = new MagazineFrameBean();
                        frame.setFramecode(resultobj.getString("framecode"));
                        frame.setFramecodestr(resultobj.getString("framecodestr"));
                        // getInt accepts a number or a numeric string; anything else, or a missing
                        // key, throws, and the preview is then not shown.
                        frame.setDistributioncount(resultobj.getInt("distributioncount"));
                        frame.setTemplatecode(resultobj.getString("templatecode"));

                        JSONArray contentlist = resultobj.getJSONArray("contentlist");
                        if (contentlist != null) {
                            List<MagazineFrameContentBean> list = new ArrayList<MagazineFrameContentBean>();
                            for (int j = 0; j < contentlist.length(); j++) {
                                JSONObject contentjson = contentlist.getJSONObject(j);
                                MagazineFrameContentBean content = new MagazineFrameContentBean();
                                content.setContentUrl(contentjson.getString("contenturl"));
                                content.setContentType(1);
                                list.add(content);
                            }
                            frame.setContentlist(list);
                        }
                        MagazinePreviewViewHolder mprdelegate = new MagazinePreviewViewHolder(activity,
                                activity, frame);
                        mprdelegate.showPage();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnError(int i) {

            }
        });
    }

    /**
     * Draws one row per magazineGroups entry: an optional tag title and up to three magazine
     * slots, each loading its poster with Glide and opening the magazine's detail on tap. getCount
     * and getItem read the field live, so the row count follows magazineGroups after each
     * notifyDataSetChanged.
     */
    class MagazineAdapter extends BaseAdapter {

        private LayoutInflater inflater = null;

        final HomeMagazineFragment fragment = HomeMagazineFragment.this;

        public MagazineAdapter() {
            super();
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            if (magazineGroups != null) {
                return magazineGroups.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (magazineGroups != null) {
                return magazineGroups.get(position);
            } else {
                return null;
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its views are cached in a
            // MagazineViewHolder stored as the view tag; a reused row takes its holder back from
            // the tag, so only data binding happens below.
            MagazineViewHolder holder = null;
            if (convertView == null) {
                holder = new MagazineViewHolder();
                convertView = inflater.inflate(R.layout.home_magazine_recommend_item, null);
                holder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.title);
                holder.tagNameView = (TextView) convertView.findViewById(R.id.tag_name);
                holder.moreButton = (RelativeLayout) convertView.findViewById(R.id.more_btn);
                holder.image1 = (ImageView) convertView.findViewById(R.id.magazine_image_1);
                holder.image2 = (ImageView) convertView.findViewById(R.id.magazine_image_2);
                holder.image3 = (ImageView) convertView.findViewById(R.id.magazine_image_3);
                holder.magazineName1 = (TextView) convertView.findViewById(R.id.magz_name_1);
                holder.magazineName2 = (TextView) convertView.findViewById(R.id.magz_name_2);
                holder.magazineName3 = (TextView) convertView.findViewById(R.id.magz_name_3);
                holder.userName1 = (TextView) convertView.findViewById(R.id.user_name_1);
                holder.userName2 = (TextView) convertView.findViewById(R.id.user_name_2);
                holder.userName3 = (TextView) convertView.findViewById(R.id.user_name_3);
                TextView moreText = (TextView) convertView.findViewById(R.id.more_text);
                moreText.setText(StringResolver.getString(R.string.more));
                ViewUtils.adaptView(holder.titleLayout);
                ViewUtils.adaptView(holder.tagNameView);
                ViewUtils.adaptView(holder.moreButton);
                ViewUtils.adaptView(holder.image1);
                ViewUtils.adaptView(holder.image2);
                ViewUtils.adaptView(holder.image3);
                ViewUtils.adaptView(holder.magazineName1);
                ViewUtils.adaptView(holder.magazineName2);
                ViewUtils.adaptView(holder.magazineName3);
                ViewUtils.adaptView(holder.userName1);
                ViewUtils.adaptView(holder.userName2);
                ViewUtils.adaptView(holder.userName3);
                ViewUtils.adaptView(convertView.findViewById(R.id.tag_img));
                ViewUtils.adaptView(convertView.findViewById(R.id.more_text));
                ViewUtils.adaptView(convertView.findViewById(R.id.more_icon));
                ViewUtils.adaptView(convertView.findViewById(R.id.magazine_layout));
                ViewUtils.adaptView(convertView.findViewById(R.id.commend_layout_1));
                ViewUtils.adaptView(convertView.findViewById(R.id.commend_layout_2));
                ViewUtils.adaptView(convertView.findViewById(R.id.commend_layout_3));
                ViewUtils.adaptView(convertView.findViewById(R.id.line1));
                ViewUtils.adaptView(convertView.findViewById(R.id.line2));
                convertView.setTag(holder);
            } else {
                holder = (MagazineViewHolder) convertView.getTag();
            }

            List<MagazineBean> listMagazine = magazineGroups.get(position);
            // Tag and group are read at the same index: the tagged groups come first, in step with
            // sortedTags (loadData clears both together, sortTagGroups swaps them in step), and the
            // untagged groups (the selected list and the sorted list) follow them without a title.
            boolean tagged = position < sortedTags.size();
            holder.titleLayout.setVisibility(tagged ? View.VISIBLE : View.GONE);
            // Untagged rows get an empty name, which clears any name a recycled row still carries.
            String tagname = tagged ? sortedTags.get(position).getTagname() : "";
            holder.tagNameView.setText(tagname);

            if (listMagazine != null) {
                // a recycled row keeps the slots of the group it showed last: a slot past this group's end shows nothing
                convertView.findViewById(R.id.commend_layout_1).setVisibility(listMagazine.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                convertView.findViewById(R.id.commend_layout_2).setVisibility(listMagazine.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                convertView.findViewById(R.id.commend_layout_3).setVisibility(listMagazine.size() > 2 ? View.VISIBLE : View.INVISIBLE);

                if (listMagazine.size() > 0) {
                    // Slots are filled only up to the group's size, and magazines past the third
                    // are not drawn. Example: a group of 2 fills slots 1 and 2 and leaves slot 3
                    // invisible; a group of 4 from loadMagazineList shows its first three.
                    MagazineBean magazine = listMagazine.get(0);
                    holder.magazineName1.setText(magazine.getMagzname());
                    holder.userName1.setText(magazine.getUsername());
                    // The poster path from the response is appended to the resource server
                    // address, not to the query server address.
                    String posterUrl = ServerAddress.getInstance().getPctResourceServer() + magazine.getPosterurl();
                    // Glide is started only while the activity is alive; a row bound during
                    // teardown starts no new image load.
                    if (activity != null && !activity.isFinishing()) {
                        com.bumptech.glide.Glide.with(activity).load(posterUrl).placeholder(R.drawable.default_magz_poster)
                                .error(R.drawable.default_magz_poster).crossFade(300).into(holder.image1);
                    }

                    // The listener is set again on every bind, so a recycled slot opens the
                    // magazine it now shows rather than the one it showed before.
                    holder.image1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isRapidOperation()) {
                                return;
                            }
                            loadMagazineDetail(magazine);
                        }
                    });
                }
                if (listMagazine.size() > 1) {
                    MagazineBean magazine = listMagazine.get(1);
                    holder.magazineName2.setText(magazine.getMagzname());
                    holder.userName2.setText(magazine.getUsername());
                    String posterUrl = ServerAddress.getInstance().getPctResourceServer() + magazine.getPosterurl();
                    if (activity != null && !activity.isFinishing()) {
                        com.bumptech.glide.Glide.with(activity).load(posterUrl).placeholder(R.drawable.default_magz_poster)
                                .error(R.drawable.default_magz_poster).crossFade(300).into(holder.image2);
                    }
                    holder.image2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isRapidOperation()) {
                                return;
                            }
                            loadMagazineDetail(magazine);
                        }
                    });
                }
                if (listMagazine.size() > 2) {
                    MagazineBean magazine = listMagazine.get(2);
                    holder.magazineName3.setText(magazine.getMagzname());
                    holder.userName3.setText(magazine.getUsername());
                    String posterUrl = ServerAddress.getInstance().getPctResourceServer() + magazine.getPosterurl();
                    if (activity != null && !activity.isFinishing()) {
                        com.bumptech.glide.Glide.with(activity).load(posterUrl).placeholder(R.drawable.default_magz_poster)
                                .error(R.drawable.default_magz_poster).crossFade(300).into(holder.image3);
                    }
                    holder.image3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isRapidOperation()) {
                                return;
                            }
                            loadMagazineDetail(magazine);
                        }
                    });
                }

                // The title listener is set on every row, but the title is visible only for rows
                // below sortedTags.size() at bind time. It sends the tag's own position field as
                // POS, not the row index, with IS_RECOMMEND true and a copy of sortedTags, so
                // later clearing or sorting of the field does not change what was sent.
                holder.titleLayout.setOnClickListener(v -> {
                            if (isRapidOperation()) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("fragmenttype", "magazinerecommend");
                            bundle.putInt("POS", sortedTags.get(position).getPosition());
                            bundle.putBoolean("IS_RECOMMEND", true);
                            bundle.putParcelableArrayList("MAGAZINE_TAGS", new ArrayList<>(sortedTags));
                            Intent intent = new Intent(getActivity(), HostActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                );
            }
            return convertView;
        }

        /**
         * Caches one row's views so findViewById runs only when a row is first inflated; slots
         * numbered 1 to 3 match group indexes 0 to 2.
         */
        class MagazineViewHolder {
            private RelativeLayout titleLayout;
            private TextView tagNameView;
            private RelativeLayout moreButton;
            private ImageView image1;
            private ImageView image2;
            private ImageView image3;
            private TextView magazineName1;
            private TextView magazineName2;
            private TextView magazineName3;
            private TextView userName1;
            private TextView userName2;
            private TextView userName3;
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden create button also gives up its space.
     */
    void setCreateVisible(boolean b) {
        if (b) {
            createButton.setVisibility(View.VISIBLE);
        } else {
            createButton.setVisibility(View.GONE);
        }
    }

    /**
     * Created and added once per container. Later loads only ask it to refresh, so it never enters
     * the container twice.
     */
    private void setupFrameRecommend() {
        // The parent check catches a view left in an older container: when onCreateView inflates a
        // new layout while this fragment keeps its fields, the old view is not under the new
        // frameRecommendContainer, so a new one is made and added.
        if (frameRecommendView == null || frameRecommendView.getParent() != frameRecommendContainer) {
            frameRecommendView = new MagazineFrameRecommendView(activity);
            frameRecommendContainer.addView(frameRecommendView);
        } else {
            // An existing view already in the current container only re-requests its list.
            frameRecommendView.requestRecommendList();
        }
    }

    /**
     * 开启新页页
     */
    void startHostFragment(String type, Bundle bundle) {
        // 传值到hostActivity
        if (bundle == null) {
            // A null bundle is replaced, so callers may pass none; the type is then written under
            // fragmenttype, overwriting any value the caller put there.
            bundle = new Bundle();
        }
        bundle.putString("fragmenttype", type);
        Intent intent = new Intent(getActivity(), HostActivity.class);
        intent.putExtras(bundle);
        // getActivity() is dereferenced directly, so this must run only while the fragment is
        // attached.
        getActivity().startActivity(intent);
    }

    /**
     * Shared one-second click throttle for every tap handler in this fragment, since all of them
     * read and write the single lastClickTime. A rejected click does not move lastClickTime, so
     * the window runs from the last accepted click. Example: a click accepted at 5000 ms, a tap at
     * 5800 is rejected (gap 800) and a tap at 6001 passes (gap 1001).
     */
    final boolean isRapidOperation() {

        long curTime = System.currentTimeMillis();
        // The bound is inclusive: a gap of exactly 1000 ms is still rejected.
        if ((curTime - lastClickTime) <= 1000) {
            LogEx.w("UseeTv", "Operate limit,less than 1000(ms)!");
            return true;
        }
        lastClickTime = curTime;
        return false;
    }
}
