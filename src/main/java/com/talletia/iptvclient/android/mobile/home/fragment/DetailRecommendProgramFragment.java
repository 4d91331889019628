/*
 * Shows a three-column poster page for the VOD passed as the serializable argument
 * "VideoDetailBean". onCreate reads that argument, onCreateView builds the title bar, the grid and
 * the pull-down listener, and onActivityCreated starts the first request through reload. reload
 * sends the VOD and the recommend server address to CollaborateRankManager, and the answer goes to
 * DetailRecommendProgramDataListener, which holds this fragment. onLoadFinished ends the pull-down
 * spinner, and close leaves the page.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.vod.adapter.RecommendProgramAdapter;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;

/**
 * "Maybe you like" page of one VOD (argument "VideoDetailBean"): the recommend server's titles
 * watched by the viewers of that VOD, as a poster grid; pull down asks again.
 */
public class DetailRecommendProgramFragment extends SupportFragment {

    ArrayList<ProgramBean> programList = new ArrayList<ProgramBean>();
    RecommendProgramAdapter adapter;
    RecyclerView recyclerView;
    /**
     * reload sets this when a request starts; while it is true, further reloads only end the
     * spinner.
     */
    boolean isLoading = false;
    private SmartRefreshLayout refreshLayout;
    private VideoDetailBean videoDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key leaves videoDetail null, and reload then never sends a request.
            videoDetail = (VideoDetailBean) getArguments().getSerializable("VideoDetailBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_default_more_layout, container, false);
        View backButton = view.findViewById(R.id.btn_back);
        TextView title = (TextView) view.findViewById(R.id.title_txt);
        title.setText(StringResolver.getString(R.string.rec_may_likes));
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(title);
        backButton.setOnClickListener(new DetailRecommendProgramCloseClickListener(this));
        refreshLayout.setOnRefreshListener(new DetailRecommendProgramRefreshListener(this));
        // Only pull-down is offered; the page has no paging.
        refreshLayout.setEnableLoadMore(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView, so refreshLayout already exists when
        // onLoadFinished is reached.
        reload();
    }

    /** Asks the recommend server again for the titles of the VOD. */
    void reload() {
        // With a request in flight or no VOD, the spinner must still be stopped, or a pull-down
        // would keep spinning.
        if (isLoading || videoDetail == null) {
            onLoadFinished();
            return;
        }
        isLoading = true;
        new CollaborateRankManager(activity, ServerAddress.getInstance().getRecommendServer(), videoDetail,
                new DetailRecommendProgramDataListener(this)).requestRecommend(1);
    }

    void onLoadFinished() {
        // refreshLayout is null until onCreateView has run.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    void close() {
        pop();
    }
}
