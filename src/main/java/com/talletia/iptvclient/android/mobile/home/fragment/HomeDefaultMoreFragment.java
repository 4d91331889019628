/*
 * Shows the full contents of one home card as a three-column grid under a title bar, on a page
 * that can be closed by swiping back. The card and an optional list of its data items arrive as
 * fragment arguments in onCreate. onCreateView builds the views and the grid adapter, and
 * onActivityCreated fills the grid through populateVideos, which refresh() and the pull-to-refresh
 * listener can run again. populateVideos relies on the list created in setupRecyclerView, so it
 * must not run before onCreateView.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.decoration.GridSpaceItemDecoration;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.javabean.CardBean;
import com.talletia.iptvclient.android.common.javabean.CardElementDataBean;
import com.talletia.iptvclient.android.common.swipeback.SwipeBackLayout;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.android.mobile.home.adapter.HomeMoreCardAdapter;

import java.util.ArrayList;

public class HomeDefaultMoreFragment extends SupportFragment  {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Card passed as a Serializable under "CardBean"; its type chooses how populateVideos builds
     * the grid.
     */
    private CardBean card;
    private String tag = HomeDefaultMoreFragment.class.getSimpleName();
    private long lastUpdateTime = 0;


    /**
     * Items shown in the grid. The list is created in setupRecyclerView and shared with the
     * adapter, so it is only changed in place.
     */
    private ArrayList<CardElementDataBean> videoList;
    /**
     * Full data list passed under "CardBeanDataList" and read only for the "2_1A3+3A" card type.
     */
    private ArrayList<CardElementDataBean> cardBeanDataList;
    HomeMoreCardAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            card = (CardBean) bundle.getSerializable("CardBean");
            cardBeanDataList = bundle.getParcelableArrayList("CardBeanDataList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_default_more_layout, container, false);
        initViews(view);
        setupRecyclerView();
        return attachSwipeBackWithLevel(view, SwipeBackLayout.EdgeLevel.MED);

    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        populateVideos();
    }

    /**
     * Rebuilds videoList from the card. Other card types add the first data item of each element
     * and skip elements with an empty data list, so elements holding 3, 0 and 2 items give 2
     * entries. For type "2_1A3+3A" the passed list is copied and its first two items removed, so 5
     * items give 3, and fewer than 2 leave the grid empty. With no card or no elements the list
     * keeps its old content; either way the adapter is notified and any refresh animation stops.
     */
    private void populateVideos(){
        if(card!=null && card.getElement()!=null) {
            videoList.clear();
            if (!TextUtils.equals(card.getType(), "2_1A3+3A")) {
                // take the first data item of every element
                for (int i = 0; i < card.getElement().size(); i++) {
                    if (card.getElement().size() > i
                            && card.getElement().get(i).getDataList().size() > 0) {
                        CardElementDataBean dataBean = card.getElement().get(i).getDataList().get(0);
                        videoList.add(dataBean);
                    }
                }
            } else {
                if (cardBeanDataList != null && cardBeanDataList.size() > 1) {
                    videoList.addAll(cardBeanDataList);
                    videoList.remove(0);
                    videoList.remove(0);
                }
            }
        }
        LogEx.d(tag, "mListVideoAll=" + videoList.size());
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    private void initViews(View view) {
        TextView top_bar = view.findViewById(android.support.design.R.id.top);
        // The top spacer takes the status bar height so the title bar sits below it, or 60 pixels
        // when the reported height is zero or less.
        int statusbar_height = StatusBarUtil.getStatusBarHeight();
        if (statusbar_height > 0) {
            top_bar.setHeight(statusbar_height);
        } else {
            top_bar.setHeight(60);
        }
        top_bar.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.recycle_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity)) {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        } else {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setNoMoreData(false);


        Button backBtn = view.findViewById(R.id.btn_back);
        TextView titleView = view.findViewById(R.id.title_txt);

        if(card != null) {
            titleView.setText(card.getTitle());
        }
        refreshLayout.setOnRefreshListener(new HomeDefaultMoreRefreshListener(this));

        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(backBtn);
        ViewUtils.adaptView(titleView);
        backBtn.setOnClickListener(new HomeMoreClickListener(this));
    }

    private void setupRecyclerView(){
        // The list is created only once, so a recreated view keeps the same items and the new
        // adapter shows them.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        adapter = new HomeMoreCardAdapter(activity, videoList);
        // Three spans per row. HomeMoreSpanSizeLookup receives this fragment and the manager to
        // decide how many spans each item takes, and the item decoration spaces the items for the
        // same three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setSpanSizeLookup(new HomeMoreSpanSizeLookup(this,layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration
                (3, DensityUtils.px2dip(activity,6.0F), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }




    @Override
    public void onDestroy() {
        if(adapter!=null){
            adapter = null;
        }
        if (videoList != null) {
            videoList.clear();
            videoList = null;
        }
        if (card != null) {
            card = null;
        }

        if(cardBeanDataList != null) {
            cardBeanDataList = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the grid from the card arguments already held; no new data is fetched.
     */
    public void refresh(){
        populateVideos();
    }
}
