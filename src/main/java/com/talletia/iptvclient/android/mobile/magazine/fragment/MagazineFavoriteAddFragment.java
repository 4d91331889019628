/*
 * Lets the user pick favorited videos to add, up to a limit passed in the arguments.
 * onActivityCreated builds two MagazineFavoriteView sections over thisWeekList and earlierList,
 * wires the listeners, attaches MagazineEditAdapter over selectedList and posts
 * FavoriteAddRefreshTask after 500 ms. loadFavorites clears the lists and requests favorites from
 * SDKFavoriteMgr through UserFavoriteListListener. splitFavoritesByDate sorts favoriteList into
 * the two sections, and onLoadFinished refreshes the headers and the empty view. toggleSelection
 * adds or removes ItemBeans keyed by program code and calls refreshCounts, which reads
 * favoriteViews at indexes 0 and 1, so initFavoriteViews must run before any selection.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.LoadingDialog;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.ItemBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.magazine.adapter.MagazineEditAdapter;
import com.talletia.iptvclient.android.mobile.magazine.request.ProgramCodeUtils;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 加入页面
 */
public class MagazineFavoriteAddFragment extends SupportFragment {

    private RecyclerView programEditList;
    private RelativeLayout closeLayout;
    private ImageView closeImage;
    private TextView tipsText;
    private TextView selectNumText;

    private SmartRefreshLayout refreshLayout;
    private LinearLayout containerLayout;
    private RelativeLayout emptyLayout;

    ArrayList<ItemBean> selectedList;//已选杂志列表
    TextView okText;

    /**
     * Full result of the last favorite load. splitFavoritesByDate copies each entry into exactly
     * one of thisWeekList or earlierList, and onLoadFinished uses its size to choose the empty
     * view.
     */
    ArrayList<VoDBean> favoriteList = null;
    /**
     * These two lists are the same objects handed to the section views in initFavoriteViews, so
     * loadFavorites clears them in place instead of replacing them.
     */
    private ArrayList<VoDBean> thisWeekList;
    private ArrayList<VoDBean> earlierList;

    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    private RelativeLayout loadingLayout;

    private LoadingDialog loadingDialog;

    private ArrayList<MagazineFavoriteView> favoriteViews;
    private MagazineEditAdapter adapter;

    /**
     * False from the start of loadFavorites until onLoadFinished, so reloadIfNeeded does not start
     * a second request while one is pending.
     */
    private boolean shouldLoad = true;
    private boolean loading = false;

    private int maxNum;//最多加入数
    private int maxEmpty;//最多加入空位数

    private int count = 0;

    private boolean isEditing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogEx.d("FavoriteMobileFragment", "FavoriteFragment create");

        favoriteList = new ArrayList<VoDBean>();
        thisWeekList = new ArrayList<>();
        earlierList = new ArrayList<>();

        // Without arguments both limits stay 0, and with maxNum 0 every attempt to add shows the
        // full toast.
        Bundle extras = getArguments();
        if (extras != null) {
            maxNum = extras.getInt("MaxNum", 0);
            maxEmpty = extras.getInt("MaxEmpty", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载根视图布局
        View rootView = inflater.inflate(R.layout.magazine_favorite_add_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        LogEx.d("FavoriteMobileFragment", "Favorite onDestroy");
        EventBus.getDefault().unregister(this);
        hideLoading();
        super.onDestroy();
    }

    /**
     * 初始化Views
     */
    public void initViews(View rootView) {
        //状态栏占位
        TextView statusBar = (TextView) rootView.findViewById(android.support.design.R.id.top);
        int barHeight = StatusBarUtil.getStatusBarHeight();
        // 无法获取状态栏高度时，增加占位块高度
        statusBar.setHeight(barHeight > 0 ? barHeight : 60);
        programEditList = (RecyclerView) rootView.findViewById(R.id.gv_program_edit);
        okText = (TextView) rootView.findViewById(R.id.txt_ok);
        okText.setText(StringResolver.getString(R.string.common_ok));
        closeImage = (ImageView) rootView.findViewById(R.id.img_close);
        tipsText = (TextView) rootView.findViewById(R.id.txt_tips);
        selectNumText = (TextView) rootView.findViewById(R.id.txt_select_num);
        closeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_close);
        // The initial texts assume nothing is selected: with MaxEmpty 10 and MaxNum 4 the tip
        // shows 4 and the added count shows 6, and refreshCounts later shifts both by
        // selectedList.size().
        tipsText.setText(String.format(StringResolver.getString(R.string.movie_can_be_add_at_most), maxNum + ""));
        selectNumText.setText(String.format(StringResolver.getString(R.string.magz_have_add), (maxEmpty - maxNum) + ""));
        ViewUtils.adaptView(selectNumText);
        ViewUtils.adaptView(closeImage);
        ViewUtils.adaptView(closeLayout);
        ViewUtils.adaptView(rootView.findViewById(R.id.rl_title));
        ViewUtils.adaptView(rootView.findViewById(R.id.txt_tips));
        ViewUtils.adaptView(programEditList);
        ViewUtils.adaptView(okText);
        TextView tv = (TextView) rootView.findViewById(R.id.txt_add_movie);
        tv.setText(StringResolver.getString(R.string.add_a_video));
        ViewUtils.adaptView(tv);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.fl_container);
        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // Dimensions are read in pixels and converted to dp before being passed to the refresh
        // layout; tablets use the larger _hd header height.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        // With no-more-data set and auto load-more off, pull-down refresh is left as the way to
        // reload the list.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
        loadingImage = (ImageView) rootView.findViewById(R.id.img_animation_loading);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_loading);
        ViewUtils.adaptView(loadingImage);
        ViewUtils.adaptView(loadingLayout);
        // The cast requires the loading image's drawable to be an AnimationDrawable; showLoading
        // skips when it is null.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initFavoriteViews();
        bindListeners();
        // The same list is handed to MagazineEditAdapter and later edited in place by
        // toggleSelection, after which refreshCounts notifies the adapter.
        selectedList = new ArrayList<>();
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        layout.setOrientation(LinearLayoutManager.HORIZONTAL); //设置为横向滑动
        programEditList.setLayoutManager(layout);
        adapter = new MagazineEditAdapter(activity, selectedList);
        programEditList.setAdapter(adapter);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.setRemoveListener(new FavoriteRemoveListener(this));
        }
        // The first load is deferred by 500 ms through FavoriteAddRefreshTask rather than started
        // here.
        refreshLayout.postDelayed(new FavoriteAddRefreshTask(this), 500);
    }

    public void initFavoriteViews() {
        // Chapter mode from the user profile selects grid or list layout in both sections.
        boolean isChapter = new UserProfile(activity).isChapterMode();
        favoriteViews = new ArrayList<>();

        MagazineFavoriteView thisWeekView = new MagazineFavoriteView(activity);
        // Each section is bound once to its list; later loads only refill those lists and call
        // updateHeader.
        thisWeekView.bindData(this, thisWeekList, StringResolver.getString(R.string.this_week), isChapter);
        containerLayout.addView(thisWeekView);

        MagazineFavoriteView earlierView = new MagazineFavoriteView(activity);
        earlierView.bindData(this, earlierList, StringResolver.getString(R.string.earlier), isChapter);
        containerLayout.addView(earlierView);

        // Order matters: refreshCounts and onLoadFinished treat index 0 as this week and index 1
        // as earlier.
        favoriteViews.add(thisWeekView);
        favoriteViews.add(earlierView);
    }

    /**
     * Compares each ItemBean label with the video's program code; on a match only that first entry
     * is removed and the method stops. Otherwise the video is added only while fewer than maxNum
     * are selected, e.g. with maxNum 3 and 3 already selected the toast is shown and nothing
     * changes.
     */
    public void toggleSelection(VoDBean vodBean) {
        if (selectedList != null) {
            //已选中则取消选中，否则加入
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).getLabel().equals(vodBean.getProgramcode())) {
                    selectedList.remove(i);
                    refreshCounts();
                    return;
                }
            }

            if (selectedList.size() >= maxNum) {
                ToastHelper.getInstance().show(StringResolver.getString(R.string.magz_add_complete_tips));
                return;
            } else {
                ItemBean vod = new ItemBean();
                vod.setTitle(vodBean.getProgramname());
                vod.setSubtitle(vodBean.getProgramtype());
                vod.setLabel(vodBean.getProgramcode());
                // The note carries the poster file list after ProgramCodeUtils.normalizeCodes.
                vod.setNote(ProgramCodeUtils.normalizeCodes(vodBean.getPosterfilelist()));
                selectedList.add(vod);
                refreshCounts();
            }
        }
    }

    public void showLoading() {
        if (loadingAnimation == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        loadingAnimation.start();
    }

    /**
     * Stops the animation only if it is running, but always hides the layout; also called from
     * onDestroy.
     */
    final void hideLoading() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * 事件监听回调
     */
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(new FavoriteRefreshListener(this));
        closeLayout.setOnClickListener(new FavoriteCloseClickListener(this));
        okText.setOnClickListener(new FavoriteAddClickListener(this));
    }

    /**
     * 获取列表信息
     */
    void fetchSeriesInfo(ArrayList<ItemBean> list) {

        // Joins the labels (program codes) with commas and no trailing comma: labels A, B, C give
        // "A,B,C", and an empty list gives an empty string.
        StringBuffer codelist = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            codelist.append(list.get(i).getLabel());
            if (i < list.size() - 1) {
                codelist.append(",");
            }
        }

        LogEx.d("FavoriteMobileFragment", "programecode = " + codelist.toString());
        //异步获取剧集头信息
        HashMap<String, String> map = new HashMap<>();
        map.put("programcode", codelist.toString());
        // The result arrives asynchronously at FavoriteAddSeriesHeadInfoListener after this method
        // returns.
        new SDKVodMgr().getSeriesHeadInfo(map, new FavoriteAddSeriesHeadInfoListener(this));
    }

    /**
     * Recomputes both counters from selectedList: with MaxEmpty 10, MaxNum 4 and two items
     * selected, the added count reads 8 and the remaining tip reads 2. It also notifies the edit
     * adapter and both sections so the selection marks redraw.
     */
    final void refreshCounts() {
        adapter.notifyDataSetChanged();
        favoriteViews.get(0).updateHeader(thisWeekList, StringResolver.getString(R.string.this_week));
        favoriteViews.get(1).updateHeader(earlierList, StringResolver.getString(R.string.earlier));
        selectNumText.setText(String.format(StringResolver.getString(R.string.magz_have_add), (maxEmpty - maxNum + selectedList.size()) + ""));
        tipsText.setText(String.format(StringResolver.getString(R.string.movie_can_be_add_at_most), (maxNum - selectedList.size()) + ""));
    }

    private void loadFavorites() {
        // Clearing before the request keeps a refresh from appending to the previous result.
        if (favoriteList != null)
            favoriteList.clear();
        if (thisWeekList != null)
            thisWeekList.clear();
        if (earlierList != null)
            earlierList.clear();

        // Blocks reloadIfNeeded until onLoadFinished sets it back.
        shouldLoad = false;

        //加载收藏
        HashMap<String, String> map = new HashMap<>();
        // Favorite types 1 and 4 are requested as one comma-separated value.
        map.put("favoritetype", "1,4");
        new SDKFavoriteMgr().getUserFavoriteList(map, new UserFavoriteListListener(this));
    }

    final void splitFavoritesByDate() {
        // Entries whose save time cannot be parsed go to earlierList, so every entry lands in one
        // section.
        for (int i = 0; i < favoriteList.size(); i++) {
            Date date = parseDate(favoriteList.get(i).getSavetime(), "yyyy.MM.dd HH:mm:ss");
            if (date != null) {
                if (isInCurrentWeek(date.getTime())) {
                    thisWeekList.add(favoriteList.get(i));
                } else {
                    earlierList.add(favoriteList.get(i));
                }
            } else {
                earlierList.add(favoriteList.get(i));
            }
        }
    }

    /**
     * Returns null when the text does not match the pattern, after only printing the
     * ParseException; a new formatter is built on each call.
     */
    public Date parseDate(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * The week numbers are compared, and the times must lie less than eight days apart, so the
     * same week number of another year does not count. Week boundaries follow the default
     * locale's first day of week.
     */
    private boolean isInCurrentWeek(Long time) {

        Calendar c1 = Calendar.getInstance();   //当前日期
        int week = c1.get(Calendar.WEEK_OF_YEAR);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(new Date(time));
        int week2 = c2.get(Calendar.WEEK_OF_YEAR);
        // Eight days is 691,200,000 ms here, and the absolute difference is used, so times after
        // now also count.
        if (week == week2 && Math.abs(c1.getTimeInMillis() - time) < 8L * 24 * 60 * 60 * 1000) {
            return true;
        }

        return false;
    }

    /**
     * Restores shouldLoad, ends the refresh animation and shows the empty view only when
     * favoriteList has no entries; section headers hide themselves when their own list is empty.
     */
    final void onLoadFinished() {
        //更新
        favoriteViews.get(0).updateHeader(thisWeekList, StringResolver.getString(R.string.this_week));
        favoriteViews.get(1).updateHeader(earlierList, StringResolver.getString(R.string.earlier));
        shouldLoad = true;
        refreshLayout.finishRefresh();
        if (favoriteList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a load only when none is pending, as tracked by shouldLoad.
     */
    public void reloadIfNeeded() {
        if (shouldLoad) {
            loadFavorites();
        }
    }

    /**
     * Uses the same label-to-program-code match as toggleSelection, so it reports exactly what
     * toggleSelection would remove.
     */
    public boolean isSelected(VoDBean vodBean) {
        for (ItemBean bean : selectedList) {
            if (bean.getLabel().equals(vodBean.getProgramcode())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The dialog is created on first use and reused afterwards; dismissAddDialog does nothing if
     * it was never created.
     */
    final void showAddDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    final void dismissAddDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
