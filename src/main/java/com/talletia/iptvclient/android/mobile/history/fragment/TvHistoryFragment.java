/*
 * Shows TV watch history in two sections, today and earlier, inside a pull-to-refresh layout, with
 * selection and deletion driven by HistoryFragment. When the activity is created it loads the list
 * from HistoryManager, builds the two HistoryView sections, and then requests the program list
 * from SDKPrevueMgr. If the list is null it skips the request and shows the empty state.
 * updateViews pushes both lists into the sections, ends the refresh, switches between content and
 * empty views, and makes the parent leave edit mode. Index 0 of historyViews is the today section
 * and index 1 the earlier section; most methods index them directly, so initHistoryViews must have
 * run first.
 */
package com.talletia.iptvclient.android.mobile.history.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.HistoryManager;
import com.talletia.iptvclient.android.common.javabean.models.CodeEntry;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.history.ui.HistoryView;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TvHistoryFragment extends SupportFragment {

    private RelativeLayout emptyLayout;
    private LinearLayout container;
    private TextView emptyText;
    SmartRefreshLayout refreshLayout;
    private List<CodeEntry> todayList;
    private List<CodeEntry> earlierList;
    private List<HistoryView> historyViews;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    boolean loading;

    /**
     * Set by HistoryFragment.initFragments; every parent call here uses it without a null check.
     */
    public HistoryFragment parentFragment;
    private HistoryView todayView;
    private HistoryView earlierView;

    public void setParentFragment(HistoryFragment fragment) {
        parentFragment = fragment;
    }

    /**
     * Null until loadHistoryItems runs. Null and empty both count as having no items, but only
     * null skips the program-list request.
     */
    List<CodeEntry> historyItems = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requestHistory needs the lists and sections that initHistoryViews creates, since its
        // null branch writes to them and calls updateViews, so the views must be built before the
        // request.
        initRefresh();
        // 加载历史记录
        loadHistoryItems();
        // 初始化显示viewholder
        initHistoryViews();
        // 查询节目单
        requestHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化列表view
     */
    public void initHistoryViews() {
        // Fresh lists are made on every call. The two HistoryView objects are created only once
        // and are re-initialised with the new lists.
        todayList = new ArrayList<>();
        earlierList = new ArrayList<>();
        historyViews = new ArrayList<>();

        // 本周 viewholder
        if (todayView == null) {
            todayView = new HistoryView(activity);
        }

        // 更早viewholder
        if (earlierView == null) {
            earlierView = new HistoryView(activity);
        }

        todayView.init(this, todayList, StringResolver.getString(R.string.this_week));
        earlierView.init(this, earlierList, StringResolver.getString(R.string.earlier));

        // Each section is detached from any earlier parent before addView, because Android throws
        // IllegalStateException when adding a view that already has a parent.
        if (todayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) todayView.getParent()).removeView(todayView);
        }
        if (earlierView.getParent() instanceof ViewGroup) {
            ((ViewGroup) earlierView.getParent()).removeView(earlierView);
        }
        container.addView(todayView);
        container.addView(earlierView);

        historyViews.clear();

        historyViews.add(todayView);
        historyViews.add(earlierView);
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
    }

    /**
     * Passes checked to selectAll on both sections, so the parent's calls with false clear both
     * sections.
     */
    public void setAllEditMode(boolean checked) {
        for (HistoryView view : historyViews) {
            view.selectAll(checked);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_history, null);
        findViews(view);
        return view;
    }

    private void findViews(View view) {

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
        container = (LinearLayout) view.findViewById(R.id.fl_container);

        ViewUtils.adaptView(refreshLayout);
        ViewUtils.adaptView(emptyLayout);
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(emptyLayout.findViewById(R.id.refresh_image));

        emptyLayout.setVisibility(View.GONE);

        emptyText = (TextView) emptyLayout.findViewById(R.id.txt_pullrefresh);
        emptyText.setText(activity.getString(R.string.no_watching_video));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        // The footer and header heights come from dimension resources in pixels and are converted
        // to dp before being set. Tablets use the hd header dimension.
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }

        // Marking no more data and turning off auto load-more keeps the footer from starting any
        // load.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);

        loadingImage = (ImageView) view.findViewById(R.id.img_animation_loading);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        ViewUtils.adaptView(loadingImage);
        ViewUtils.adaptView(loadingLayout);

        // The cast requires the image's drawable to be an AnimationDrawable; any other drawable
        // throws ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
    }

    /**
     * 是否有历史记录
     */
    /** Leaves edit mode before the page closes. */
    void close() {
        // Does nothing until initHistoryViews has filled both sections.
        if (historyViews != null && historyViews.size() == 2) {
            setEditing(false);
        }
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasHistoryItems() {
        return historyItems != null && historyItems.size() > 0;
    }

    public void refreshParentState() {
        parentFragment.refreshState();
    }

    void setEditing(boolean enabled) {
        if (enabled) {
            enableEditing();
        } else {
            disableEditing();
        }
    }

    /**
     * Sets loading to true and puts both sections into edit mode.
     */
    protected void enableEditing() {
        loading = true;
        historyViews.get(0).setEditMode(true);
        historyViews.get(1).setEditMode(true);

    }

    protected void disableEditing() {
        loading = false;
        historyViews.get(0).setEditMode(false);
        historyViews.get(1).setEditMode(false);
    }

    public void updateParentDeleteLayout() {
        parentFragment.updateDeleteLayout();
    }

    /**
     * True only when both sections report that all their items are selected.
     */
    public boolean areAllSelected() {
        return historyViews.get(0).isAllSelected() && historyViews.get(1).isAllSelected();
    }

    /**
     * Sums the selections of both sections, today plus earlier.
     */
    public int getSelectedCount() {
        int todayLeftCount = historyViews.get(0).getSelectedCount();
        int earlierLeftCount = historyViews.get(1).getSelectedCount();
        return todayLeftCount + earlierLeftCount;
    }

    /**
     * 重新加载数据
     */
    void refreshData() {
        // 删除选中的历史记录
        HistoryManager.deleteHistory(collectAllItems());
        // The selected items are collected and deleted before the reload, so the new list no
        // longer contains them.
        reloadData();
    }

    void reloadData() {
        // 加载历史记录
        loadHistoryItems();
        // 查询节目单
        requestHistory();

    }

    /**
     * 加载历史记录
     */
    private void loadHistoryItems() {
        // Replaces the reference with whatever HistoryManager returns, including null.
        historyItems = HistoryManager.getHistoryList();
    }

    /**
     * 查询正在播放内容
     */
    private void requestHistory() {

        // A null list clears both sections and shows the empty state without a request. Otherwise
        // the begin and end times are both the current time, in yyyy.MM.dd HH:mm:ss form, and
        // PrevueListCallback receives this fragment.
        if (historyItems == null) {
            todayList.clear();
            earlierList.clear();
            updateViews();
        } else {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("begintime", formatCurrentTime());
            paramsMap.put("endtime", formatCurrentTime());

            new SDKPrevueMgr().getPrevueList(paramsMap, new PrevueListCallback(this));
        }

    }

    /**
     * 更新历史记录视图
     */
    final void updateViews() {
        // 今天
        historyViews.get(0).setTitleAndData(todayList, StringResolver.getString(R.string.common_today));
        // 更早
        historyViews.get(1).setTitleAndData(earlierList, StringResolver.getString(R.string.earlier));

        // Ends any pull-to-refresh animation, whether the update came from a pull or from a direct
        // load.
        refreshLayout.finishRefresh();

        if (historyItems != null && historyItems.size() > 0) {
            container.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // 显示“无观看记录”字样
            container.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // The parent leaves edit mode after every view update.
        parentFragment.exitEditMode();
    }

    String formatCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String start = format.format(System.currentTimeMillis());
        return start;
    }

    private String formatTimeRange(PrevueBean bean) {
        // Characters 11 to 15 of each timestamp are taken; in yyyy.MM.dd HH:mm:ss form that is
        // HH:mm, so times ending 20:30:00 and 21:00:00 give "20:30-21:00". A value shorter than 16
        // characters throws StringIndexOutOfBoundsException.
        String errInfo = bean.getBegintime().substring(11, 16) + "-" + bean.getEndtime().substring(11, 16);
        return errInfo;
    }

    /**
     * Both lists are cleared first so repeated calls don't duplicate items. An item goes to
     * todayList only when its label exactly equals today's date formatted as yyyy.MM.dd; any other
     * label goes to earlierList. historyItems must be non-null here.
     */
    final void splitHistoryByDate() {
        todayList.clear();
        earlierList.clear();

        int size = historyItems.size();
        for (int i = 0; i < size; i++) {
            CodeEntry item = historyItems.get(i);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            boolean fileDate = TextUtils.equals(sdf.format(System.currentTimeMillis()), item.getLabel());
            if (fileDate) {
                todayList.add(item);
            } else {
                earlierList.add(item);
            }
        }

    }

    public void updateParentSelectedText() {
        parentFragment.updateSelectedText();
    }

    public void updateParentSelectAll() {
        parentFragment.updateSelectAllText();
    }

    /**
     * Selected items from the today section come first, followed by those from the earlier
     * section.
     */
    private List<CodeEntry> collectAllItems() {
        List<CodeEntry> entryList = new ArrayList<>();
        entryList.addAll(historyViews.get(0).getSelectedItems());
        entryList.addAll(historyViews.get(1).getSelectedItems());
        return entryList;

    }

}
