/*
 * Shows a ranking in a three-column grid under a title bar, inside a refresh layout that starts in
 * the no-more-data state. initData fills rankList with thirty numbered entries and starts a POST
 * request for ranking data before the view is inflated. onActivityCreated then builds the grid
 * adapter on that list. The refresh and back listeners receive this fragment, and the response
 * goes to SelectedRankDataListener.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshFooter;
import com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout.refresh.DefaultRefreshHeader;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.RankBean;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.vod.adapter.UserRankAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedRankListFragment extends SupportFragment {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created in initData, which runs before onActivityCreated builds the adapter on it; without
     * that order the adapter would receive null.
     */
    private List<RankBean> rankList;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so the network request has already started by the time the views
        // are built.
        initData();
        View view=inflater.inflate(R.layout.fragment_selected_rank_list,container,false);
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The grid places three entries per row, so the 30 initial entries fill 10 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        UserRankAdapter recyclerViewAdapter = new UserRankAdapter(activity, rankList);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    private void initViews(View view) {
        backButton=view.findViewById(R.id.btn_back);
        titleView=view.findViewById(R.id.tv_selected_ranking_tittle);
        titleView.setText("精选排行榜");

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);

        ViewUtils.adaptView(view.findViewById(R.id.ll_selected_rank_root));
        ViewUtils.adaptView(view.findViewById(R.id.rl_tittle));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(view.findViewById(R.id.ll_ranking));
        ViewUtils.adaptView(refreshLayout);
        ViewUtils.adaptView(view.findViewById(R.id.rl_refresh));
        ViewUtils.adaptView(recyclerView);
        ViewUtils.adaptView(view.findViewById(R.id.rl_empty));
        ViewUtils.adaptView(view.findViewById(R.id.ll_pullrefresh));
        ViewUtils.adaptView(view.findViewById(R.id.img_pullrefresh_icon));
        ViewUtils.adaptView(view.findViewById(R.id.txt_pullrefresh));
        ViewUtils.adaptView(view.findViewById(R.id.refresh_image));
        refreshLayout.setRefreshHeader(new DefaultRefreshHeader(activity));
        refreshLayout.setRefreshFooter(new DefaultRefreshFooter(activity));
        refreshLayout.setFooterHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_footer_height)));
        if (BaseApp.isTablet(activity))
        {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height_hd)));
        }
        else
        {
            refreshLayout.setHeaderHeight(DensityUtils.px2dip(activity, activity.getResources().getDimension(R.dimen.refresh_header_height)));
        }

        // Load-more is marked as exhausted from the start and is never triggered automatically,
        // which leaves only pull-to-refresh active.
        refreshLayout.setNoMoreData(true);
        refreshLayout.setEnableAutoLoadMore(false);
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new SelectedRankRefreshListener(this));
        backButton.setOnClickListener(new SelectedRankClickListener(this));
    }

    private void initData() {
        rankList=new ArrayList<>();
        // i runs from 1 to 30, giving entries labelled NO.1 to NO.30.
        for (int i = 1; i< 31; i++) {
            RankBean rankBean = new RankBean("NO."+i,"白鹿原"+i,"张三"+i);
            rankList.add(rankBean);
        }
        requestRankData();
    }

    /**
     * Each call builds a new request with the session cookie and a UTF-8 JSON body, so the refresh
     * listener can call it again.
     */
    public void requestRankData() {

        SDKNetHTTPRequest netHTTPRequest = new SDKNetHTTPRequest();
        netHTTPRequest.setHeader("Cookie", CookieHelper.getCookie());
        netHTTPRequest.setCharset("UTF-8");
        try {
            JSONObject json = new JSONObject();
            // All body values are sent as JSON strings, e.g. "topn":"10", not as numbers.
            json.put("topn", "10");
            json.put("granularity", "2");
            json.put("time", "201710");
            json.put("sid", "2");
            netHTTPRequest.setBody(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        netHTTPRequest.startRequest("http://10.47.222.238:8105/udas/rest/query/programordertop", "Post", new SelectedRankDataListener(this));
    }
}
