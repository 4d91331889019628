package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.player.DataChangedEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.SeriesChildBean;
import com.talletia.iptvclient.android.common.javabean.models.SeriesHeadBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.util.AlertDialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 连续剧详情页 (phone): the series' head information (SDKVodMgr.getSeriesHeadInfo), its episodes
 * (SDKVodMgr.getSeriesChildList) as a grid, and the chosen episode played in the embedded player.
 */
public class DetailSeriesFragment extends SupportFragment {

    static final String TAG = "DetailSeriesFragment";

    /** Hears the episode groups and the list tabs of the page. */
    public interface EpisodeListener {
        void onNavTitlesLoaded(ArrayList<String> navTitles);

        void onTabListLoaded(ArrayList<ProgramBean> list, int tab);
    }

    public interface SeriesChildListener {
        void onSeriesChildListLoaded(ArrayList<String> navTitles);
    }

    public interface PlayerListener {
        void onPlayerClosed();
    }

    private static final int PAGE_SIZE = 50;

    String programCode = "";
    private String columnCode = "";
    SeriesHeadBean headInfo;
    boolean headInfoLoading;
    int seriesSerialNumInGroup = 0;
    Activity hostActivity;

    final ArrayList<SeriesChildBean> seriesChildList = new ArrayList<SeriesChildBean>();
    /** The episodes shown in the grid, in the server's order. */
    final ArrayList<ProgramBean> episodes = new ArrayList<ProgramBean>();
    final ArrayList<String> navTitles = new ArrayList<String>();
    final ArrayList<Integer> loadedPages = new ArrayList<Integer>();
    ArrayList<String> tabTitles = new ArrayList<String>();
    VideoDetailBean playRecord = new VideoDetailBean();
    EpisodeListener episodeListener;
    SeriesChildListener seriesChildListener;
    PlayerListener listener;
    boolean listLoaded;
    boolean loading;
    int currentPage = 0;
    int selectedEpisode = 0;

    PlayerFragment presenter;

    public PlayerFragment getPlayerFragment() {
        return presenter;
    }
    ImageView coverView;
    int coverWidth;
    int coverHeight;
    View playerContainer;
    View playerCover;
    boolean isPlayerShown;
    private TextView titleView;
    private TextView descriptionView;
    private GridView episodeGrid;
    private ArrayAdapter<String> episodeAdapter;
    private final ArrayList<String> episodeNames = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            programCode = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, "");
            columnCode = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, "");
            headInfo = (SeriesHeadBean) args.getSerializable("SeriesHeadBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_series_fragment, container, false);
        titleView = (TextView) layout.findViewById(R.id.series_title);
        descriptionView = (TextView) layout.findViewById(R.id.series_description);
        coverView = (ImageView) layout.findViewById(R.id.series_cover);
        playerCover = coverView;
        playerContainer = layout.findViewById(R.id.series_player_container);
        episodeGrid = (GridView) layout.findViewById(R.id.series_episode_grid);
        episodeAdapter = new ArrayAdapter<String>(inflater.getContext(), R.layout.series_episode_item, R.id.series_episode_txt, episodeNames);
        episodeGrid.setAdapter(episodeAdapter);
        episodeGrid.setOnItemClickListener(new SeriesEpisodeGridClickListener(this));
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new SeriesLayoutListener(this));
        layout.findViewById(R.id.series_back).setOnClickListener(new SeriesClickListener(this));
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headInfoLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        new SDKVodMgr().getSeriesHeadInfo(params, new SeriesHeadInfoListener(this));
    }

    final void showHeadInfo(SeriesHeadBean bean) {
        headInfoLoading = false;
        titleView.setText(bean.getProgramname());
        if (activity != null && !activity.isFinishing()) {
            String poster = StringUtil.getSplitedString(bean.getPosterfilelist(), ";", 3);
            String url = TextUtils.isEmpty(poster) ? "" : CookieHelper.getImageServerUrl() + "/images/poster/" + poster;
            Glide.with(activity).load(url).placeholder(R.drawable.default_poster_thumb)
                    .error(R.drawable.default_poster_thumb).into(coverView);
        }
    }

    /** Asks for the first page of episodes. */
    final void initSeriesViews() {
        seriesChildList.clear();
        episodes.clear();
        navTitles.clear();
        loadedPages.clear();
        currentPage = 0;
        requestEpisodes(1, 1);
    }

    final void loadPage(int page) {
        currentPage = page;
        requestEpisodes(page + 1, 2);
    }

    private void requestEpisodes(int pageNo, int mode) {
        if (loading) {
            return;
        }
        loading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        params.put("pageno", String.valueOf(pageNo));
        params.put("numperpage", String.valueOf(PAGE_SIZE));
        new SDKVodMgr().getSeriesChildList(params, new SeriesEpisodeListListener(this, mode));
    }

    final void refreshSeriesViews() {
        descriptionView.setText(headInfo == null ? "" : headInfo.getProgramname());
    }

    /** Shows the loaded episodes in the grid. */
    final void refreshEpisodes() {
        episodeNames.clear();
        for (ProgramBean episode : episodes) {
            episodeNames.add(episode.getProgramName());
        }
        episodeAdapter.notifyDataSetChanged();
    }

    /** Marks episode n (from 1) as the one to play first. */
    final void selectEpisode(int n) {
        selectedEpisode = n;
    }

    final void loadRecommendations() {
        LogEx.d(TAG, "loadRecommendations " + columnCode);
    }

    /** The embedded player, created on first use. */
    final void ensurePresenter() {
        if (presenter == null) {
            presenter = new PlayerFragment();
            getChildFragmentManager().beginTransaction().add(R.id.series_player_container, presenter, "PlayerFragment").commitNow();
        }
    }

    /** Plays the episode at the grid position. */
    final void playEpisodeAt(int position) {
        if (position < 0 || position >= episodes.size()) {
            return;
        }
        ProgramBean child = episodes.get(position);
        ensurePresenter();
        isPlayerShown = true;
        playerContainer.setVisibility(View.VISIBLE);
        selectEpisode(position + 1);
        presenter.setPlayInfo("14", child.getProgramCode(), child.getProgramName(), columnCode);
        DataChangedEvent event = new DataChangedEvent();
        event.setContentCode(child.getProgramCode());
        event.setContentType("2");
        presenter.onDataChanged(event);
    }

    final void closePlayer() {
        if (presenter != null) {
            presenter.stopPlay();
        }
    }

    final void restoreDetailLayout() {
        coverView.setVisibility(View.VISIBLE);
    }

    final void doLogin() {
        AlertDialogs.showLoginDialog(activity, false);
    }
}
