/*
 * Shows a two-column poster grid of recommendations for one title, switched between two tabs.
 * onCreate takes the title, or builds one from its program code, and prepares three list slots.
 * onCreateView wires the two tab views, the grid and its adapter. onActivityCreated sends two
 * CollaborateRankManager requests and shows tab 0 at once, which stays empty until something is
 * stored in it. updateRecommendList stores a list per tab. showRecommendTab is the single display
 * path: it marks the tab and copies its slot into the adapter's list.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.ServerAddress;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;

import java.util.ArrayList;

/**
 * Right pane of the tablet detail pages: recommendations by the same actor (tab 0) and "you may
 * also like" (tab 2) from the collaborative rank list; a poster opens its detail page.
 */
public class DetailRecommendFragment_HD extends SupportFragment {

    private VideoDetailBean videoDetail;
    private final ArrayList<ArrayList<ProgramBean>> recommendLists = new ArrayList<ArrayList<ProgramBean>>();
    private final ArrayList<ProgramBean> shownList = new ArrayList<ProgramBean>();
    private VideoPosterAdapter adapter;
    private TextView[] tabViews;
    int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        videoDetail = args == null ? null : (VideoDetailBean) args.getSerializable("VodDetailBean");
        // Without a serialized bean, a bare VideoDetailBean carrying only the program code is sent
        // with the requests. With no arguments at all, that code is the empty string.
        if (videoDetail == null) {
            videoDetail = new VideoDetailBean();
            videoDetail.setProgramcode(args == null ? "" : args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, ""));
        }
        // Three slots, so tab indexes 0 to 2 are all valid for get and set. Slot 1 has no tab view
        // and stays empty unless updateRecommendList stores into it.
        for (int i = 0; i < 3; i++) {
            recommendLists.add(new ArrayList<ProgramBean>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_recommend_fragment_hd, container, false);
        // Index 1 is null so that array positions match the tab numbers used by recommendLists;
        // showRecommendTab skips the null entry.
        tabViews = new TextView[]{(TextView) layout.findViewById(R.id.recommend_tab_actor), null,
                (TextView) layout.findViewById(R.id.recommend_tab_like)};
        tabViews[0].setOnClickListener(new RecommendActorTabClickListener(this));
        tabViews[2].setOnClickListener(new RecommendLikeTabClickListener(this));
        RecyclerView grid = (RecyclerView) layout.findViewById(R.id.recommend_grid);
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new VideoPosterAdapter(activity, shownList);
        adapter.setClickListener(new RecommendItemClickListener(this));
        grid.setAdapter(adapter);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String server = ServerAddress.getInstance().getRecommendServer();
        activity.showLoading();
        // Both requests use the same recommend server address and the same title. Each callback is
        // handed this fragment.
        new CollaborateRankManager(activity, server, videoDetail, new RecommendActorCallback(this)).requestRecommend(1);
        new CollaborateRankManager(activity, server, videoDetail, new RecommendVodListCallback(this)).requestRecommend(0);
        // This runs after onCreateView, so tabViews and adapter already exist. The grid starts on
        // tab 0 with its still-empty slot.
        showRecommendTab(0);
    }

    final void updateRecommendList(int tab, ArrayList<ProgramBean> list) {
        // The slot takes the given list object itself. A tab that is not on screen is only stored,
        // and appears when showRecommendTab later picks it.
        recommendLists.set(tab, list);
        if (tab == currentTab) {
            showRecommendTab(tab);
        }
    }

    final void showRecommendTab(int tab) {
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] != null) {
                tabViews[i].setSelected(i == tab);
            }
        }
        // shownList is the list the adapter was built with, so clearing and refilling it, then
        // calling notifyDataSetChanged, redraws the grid. For example, choosing tab 2 deselects
        // tab 0 and passes over the null slot.
        shownList.clear();
        shownList.addAll(recommendLists.get(tab));
        adapter.notifyDataSetChanged();
    }
}
