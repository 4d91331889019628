/*
 * Builds the phone series page and drives its playback. onCreate takes the program and column
 * codes, onActivityCreated asks for the head information, and showHeadInfo attaches the
 * information page, sets the title and loads the poster. Episodes are requested in pages of 50
 * through requestEpisodes, guarded by the loading flag. refreshEpisodes pushes their names to the
 * grid and the information page. Playing an episode creates the embedded PlayerFragment on demand
 * and sends it the episode's codes; per-definition addresses turn into selectable rates through
 * refreshDefinitions, with download lists, early-viewing addresses and pay results feeding the
 * same state.
 */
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
import com.video.androidsdk.download.Linstener.DownloadListReturnListener;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.service.play.SDKPlayMgr;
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
import com.talletia.iptvclient.android.mobile.vod.adapter.RecommendTabAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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

        /** The definition the user last chose was read back from the server. */
        void onDefinitionRestored();

        void onTabListLoaded(ArrayList<ProgramBean> list, int tab);
    }

    public interface SeriesChildListener {
        void onSeriesChildListLoaded(ArrayList<String> navTitles);
    }

    public interface PlayerListener {
        void onPlayerClosed();
    }

    /**
     * Episodes per request; requestEpisodes sends this value as numperpage.
     */
    private static final int PAGE_SIZE = 50;

    String programCode = "";
    private String columnCode = "";
    SeriesHeadBean headInfo;
    /**
     * Raised just before the head request and lowered only in showHeadInfo.
     */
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
    /**
     * Chosen episode counted from 1, with 0 meaning none. handlePayResult reads it as episodes
     * index selectedEpisode - 1.
     */
    int selectedEpisode = 0;

    PlayerFragment presenter;

    // ---- the chosen episode's play addresses by definition (1, 2, 4, 8, 16, 32) ----
    String url1 = "", url2 = "", url4 = "", url8 = "", url16 = "", url32 = "";
    String extra1 = "", extra2 = "", extra4 = "", extra8 = "", extra16 = "", extra32 = "";
    String lastItemKey = "";
    /**
     * Definition code picked by the user, or -1 for none. When positive, refreshDefinitions uses
     * it ahead of defaultDefinition.
     */
    int selectedDefinition = -1;
    /** The definition to start with ("" plays 2). */
    String defaultDefinition = "";
    int multiDefinitionReturnCode = -1;
    String definition1Url = "", definition2Url = "", definition4Url = "", definition8Url = "", definition16Url = "",
            definition32Url = "";
    String definition1Bitrate = "", definition2Bitrate = "", definition4Bitrate = "", definition8Bitrate = "",
            definition16Bitrate = "", definition32Bitrate = "";
    String contentCode = "";
    int authResultCode = -1;
    SeriesProgramInfo programInfo;
    String dlnaPlayUrl = "";
    View loadingView;
    // ---- downloaded / cached episodes (download marks) ----
    boolean downloadListReturned;
    boolean cacheListReturned;
    final ArrayList<DownloadTask> downloadTasks = new ArrayList<DownloadTask>();
    final ArrayList<DownloadTask> cacheTasks = new ArrayList<DownloadTask>();
    final DownloadListReturnListener downloadListListener = new SeriesDownloadListListener(this);
    final DownloadListReturnListener cacheListListener = new SeriesDownloadBackgroundListener(this);
    int sdkTaskType = 1;
    // ---- early-viewing (grab hike) addresses ----
    int grabHikeResultCode = -1;
    /**
     * Maps a definition code to its early-viewing address; showGrabHike hands each pair to the
     * player.
     */
    final HashMap<String, String> grabHikeUrlMap = new HashMap<String, String>();
    String grabHikeEndTime = "";
    boolean grabHikeUrlReturned;
    // ---- recommendations and the information page ----
    RecommendTabAdapter recommendAdapter;
    final ArrayList<String> recommendProgramIds = new ArrayList<String>(Arrays.asList("", ""));
    /** Whether the series is among the favourites (the information page's mark). */
    boolean expanded;
    DetailSeriesInfoFragment infoFragment;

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
        // Each code falls back from the bundle key, to the lowercase key, then to the empty
        // string, so a missing code is sent as an empty programcode rather than null.
        if (args != null) {
            // the home Coming soon row and Mine's list hand the codes as "programcode" / "columncode"
            programCode = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, args.getString("programcode", ""));
            columnCode = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, args.getString("columncode", ""));
            // A head passed in is kept, but onActivityCreated still asks the server for one.
            headInfo = (SeriesHeadBean) args.getSerializable("SeriesHeadBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_series_fragment, container, false);
        titleView = (TextView) layout.findViewById(R.id.series_title);
        descriptionView = (TextView) layout.findViewById(R.id.series_description);
        coverView = (ImageView) layout.findViewById(R.id.series_cover);
        // The cover also serves as the player cover and the loading view, so all three fields
        // point at one ImageView.
        playerCover = coverView;
        playerContainer = layout.findViewById(R.id.series_player_container);
        loadingView = coverView;
        episodeGrid = (GridView) layout.findViewById(R.id.series_episode_grid);
        // ArrayAdapter keeps the episodeNames list it is given, so refreshEpisodes can refill that
        // list and call notifyDataSetChanged instead of building a new adapter.
        episodeAdapter = new ArrayAdapter<String>(inflater.getContext(), R.layout.series_episode_item, R.id.series_episode_txt, episodeNames);
        episodeGrid.setAdapter(episodeAdapter);
        episodeGrid.setOnItemClickListener(new SeriesEpisodeGridClickListener(this));
        // the information page's Related tab shows the portal's recommendations (tab 2, EpgRecommendResultListener)
        recommendAdapter = new RecommendTabAdapter(activity);
        recommendAdapter.selectTab(2);
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new SeriesLayoutListener(this));
        layout.findViewById(R.id.series_back).setOnClickListener(new SeriesClickListener(this));
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Raised before the request goes out and lowered only in showHeadInfo.
        headInfoLoading = true;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        new SDKVodMgr().getSeriesHeadInfo(params, new SeriesHeadInfoListener(this));
    }

    final void showHeadInfo(SeriesHeadBean bean) {
        // The information page is attached before the activity check, so it appears even when the
        // poster load below is skipped.
        headInfoLoading = false;
        showInfoPage(bean);
        titleView.setText(bean.getProgramname());
        // Glide.with refuses a destroyed activity, so the poster is loaded only while the activity
        // is not finishing.
        if (activity != null && !activity.isFinishing()) {
            // Takes one entry of the semicolon-separated poster file list, as getSplitedString
            // picks it for 3. An empty entry gives an empty URL, leaving Glide on the default
            // poster drawable.
            String poster = StringUtil.getSplitedString(bean.getPosterfilelist(), ";", 3);
            String url = TextUtils.isEmpty(poster) ? "" : CookieHelper.getImageServerUrl() + "/images/poster/" + poster;
            Glide.with(activity).load(url).placeholder(R.drawable.default_poster_thumb)
                    .error(R.drawable.default_poster_thumb).into(coverView);
        }
    }

    /** Asks for the first page of episodes. */
    final void initSeriesViews() {
        // Everything from a previous load is dropped first. If a request is still in flight,
        // requestEpisodes returns at once and these lists stay empty until another call.
        seriesChildList.clear();
        episodes.clear();
        navTitles.clear();
        loadedPages.clear();
        currentPage = 0;
        // Page 1 is requested in mode 1. Later pages go through loadPage in mode 2, and the
        // listener receives the mode.
        requestEpisodes(1, 1);
    }

    final void loadPage(int page) {
        currentPage = page;
        // Pages count from 0 here and from 1 on the server, so loadPage(2) asks for pageno 3.
        requestEpisodes(page + 1, 2);
    }

    private void requestEpisodes(int pageNo, int mode) {
        // Only one episode request runs at a time. A call made while loading is dropped, not
        // queued, and nothing in this method lowers the flag again.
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
        // A missing head gives an empty description rather than a NullPointerException.
        descriptionView.setText(headInfo == null ? "" : headInfo.getDescription());
    }

    /** Shows the loaded episodes in the grid. */
    final void refreshEpisodes() {
        // The grid names are rebuilt from episodes each time, so both lists keep the same order
        // and length.
        episodeNames.clear();
        for (ProgramBean episode : episodes) {
            episodeNames.add(episode.getProgramName());
        }
        episodeAdapter.notifyDataSetChanged();
        // The information page is told only while it is attached.
        if (infoFragment != null && infoFragment.isAdded()) {
            infoFragment.refreshEpisodes();
        }
    }

    /** Marks episode n (from 1) as the one to play first. */
    final void selectEpisode(int n) {
        selectedEpisode = n;
    }

    /** The portal's other titles, as recommendations (the Related tab). */
    final void loadRecommendations() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        params.put("pageno", "1");
        // Asks for a single page of 12 titles for this program; EpgRecommendResultListener
        // receives them.
        params.put("numperpage", "12");
        new SDKVodMgr().getVodList(params, new EpgRecommendResultListener(this));
    }

    /** The embedded player, created on first use. */
    final void ensurePresenter() {
        if (presenter == null) {
            // If the child manager already holds a PlayerFragment under this tag, as after a
            // recreation, it is reused instead of adding a second one.
            presenter = (PlayerFragment) getChildFragmentManager().findFragmentByTag("PlayerFragment");
        }
        if (presenter == null) {
            presenter = new PlayerFragment();
            // commitNow attaches the player before the method returns, so callers can use
            // presenter straight away.
            getChildFragmentManager().beginTransaction().add(R.id.series_player_container, presenter, "PlayerFragment").commitNow();
        }
    }

    /** Plays the episode at the grid position. */
    final void playEpisodeAt(int position) {
        // Out-of-range positions do nothing, including every position while episodes is empty.
        if (position < 0 || position >= episodes.size()) {
            return;
        }
        ProgramBean child = episodes.get(position);
        ensurePresenter();
        isPlayerShown = true;
        playerContainer.setVisibility(View.VISIBLE);
        // Grid positions are 0-based and selectedEpisode is 1-based, so position 0 marks episode
        // 1.
        selectEpisode(position + 1);
        presenter.setPlayInfo("14", child.getProgramCode(), child.getProgramName(), columnCode);
        DataChangedEvent event = new DataChangedEvent();
        event.setContentCode(child.getProgramCode());
        // The event carries the same program code that setPlayInfo was given just above.
        event.setContentType("2");
        presenter.onDataChanged(event);
    }

    final void closePlayer() {
        // There is nothing to stop when no player has been created.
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

    /** The series' information page (DetailSeriesInfoFragment) below the player, once the head is known. */
    private void showInfoPage(SeriesHeadBean bean) {
        // The information page is built once per fragment and never while this fragment is
        // detached; later heads do not replace it.
        if (infoFragment != null || !isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("SeriesHeadBean", bean);
        bundle.putString("columncode", columnCode);
        infoFragment = new DetailSeriesInfoFragment();
        infoFragment.setArguments(bundle);
        // One callback object serves as the information page's episode, click and multi-screen
        // callback.
        SeriesInfoCallback callback = new SeriesInfoCallback(this, infoFragment);
        infoFragment.episodeCallback = callback;
        infoFragment.clickCallback = callback;
        infoFragment.multiScreenCallback = callback;
        // commitAllowingStateLoss lets the replace go through even when the head arrives after the
        // activity has saved its state. The cost is that this transaction is not restored.
        getChildFragmentManager().beginTransaction().replace(R.id.series_info_container, infoFragment)
                .commitAllowingStateLoss();
    }

    /** Asks for the play addresses of an episode in every definition (SeriesPlayUrlListener keeps them). */
    final void requestPlayUrls(ProgramBean episode) {
        // programInfo is replaced before the request, so it already describes the requested
        // episode before any address comes back.
        programInfo = new SeriesProgramInfo(episode.getProgramCode(), episode.getProgramType(), columnCode);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", episode.getProgramCode());
        params.put("programcode", episode.getProgramCode());
        params.put("columncode", columnCode);
        new SDKPlayMgr().getMultiDefinitionUrl(params, new SeriesPlayUrlListener(this));
    }

    /** The definitions the chosen episode has, as the player's rates. */
    final void refreshDefinitions() {
        ensurePresenter();
        String[] codes = {"1", "2", "4", "8", "16", "32"};
        // For each definition, the url field wins and the definition field fills in when it is
        // empty. For example, with url4 empty and definition4Url set, rate 4 uses definition4Url.
        String[] urls = {either(url1, definition1Url), either(url2, definition2Url), either(url4, definition4Url),
                either(url8, definition8Url), either(url16, definition16Url), either(url32, definition32Url)};
        ArrayList<String> rates = new ArrayList<String>();
        for (int i = 0; i < codes.length; i++) {
            // Definitions with no address at all are left out of the rate list and get no URL on
            // the player.
            if (!TextUtils.isEmpty(urls[i])) {
                rates.add(codes[i]);
                presenter.setRateUrl(codes[i], urls[i]);
            }
        }
        // A user choice beats the default. If the result is not among the rates, the first rate is
        // used: with rates 4 and 8 and nothing chosen, 4 is picked. With no rates at all, current
        // is passed unchanged.
        String current = selectedDefinition > 0 ? String.valueOf(selectedDefinition) : defaultDefinition;
        presenter.setRates(rates, rates.contains(current) || rates.isEmpty() ? current : rates.get(0));
    }

    private static String either(String first, String second) {
        return TextUtils.isEmpty(first) ? second : first;
    }

    /** Plays url, with the addresses of the other definitions as the player's rates. */
    final void playWithDefinitions(String url, String u4, String u1, String u2, String u8, String u16, String u32, int type) {
        ensurePresenter();
        isPlayerShown = true;
        // The player container is shown before url starts.
        playerContainer.setVisibility(View.VISIBLE);
        LogEx.d(TAG, "playWithDefinitions type=" + type + " " + url);
        presenter.playUrl(url);
    }

    final void updateProgramInfo(SeriesProgramInfo info) {
        // The information page gets the same object, even when it is not attached.
        programInfo = info;
        if (infoFragment != null) {
            infoFragment.programInfo = info;
        }
        LogEx.d(TAG, "dlna play url " + dlnaPlayUrl);
    }

    /** The series' downloads (SDKDownloadMgr list type 1). */
    final void updateDownloadList(ArrayList<DownloadTask> tasks) {
        // The flag is raised even for a null list, which is stored as empty.
        downloadListReturned = true;
        downloadTasks.clear();
        if (tasks != null) {
            downloadTasks.addAll(tasks);
        }
    }

    /** The series' cached episodes (list type 2). */
    final void updateCacheList(ArrayList<DownloadTask> tasks) {
        // As with downloads, a null list becomes an empty one and still counts as returned.
        cacheListReturned = true;
        cacheTasks.clear();
        if (tasks != null) {
            cacheTasks.addAll(tasks);
        }
    }

    final void QueryDownloadingFinished(ArrayList<DownloadTask> tasks) {
        updateDownloadList(tasks);
    }

    /** The finished downloads, newest first. */
    final void QueryDownloadingFinishedReversed(ArrayList<DownloadTask> tasks) {
        // Reverses a copy so the caller's list keeps its order; for example, a, b, c is stored as
        // c, b, a.
        ArrayList<DownloadTask> reversed = tasks == null ? null : new ArrayList<DownloadTask>(tasks);
        if (reversed != null) {
            Collections.reverse(reversed);
        }
        updateDownloadList(reversed);
    }

    /** The early-viewing addresses, once known, become the player's rates. */
    final void showGrabHike() {
        // Only a result code of 0 with at least one address reaches the player; otherwise nothing
        // changes.
        if (grabHikeResultCode != 0 || grabHikeUrlMap.isEmpty()) {
            return;
        }
        ensurePresenter();
        // Each definition key becomes a rate URL on the player; the rate list itself is not reset
        // here.
        for (String definition : grabHikeUrlMap.keySet()) {
            presenter.setRateUrl(definition, grabHikeUrlMap.get(definition));
        }
        LogEx.d(TAG, "early viewing until " + grabHikeEndTime);
    }

    /** After ordering or paying: 0 fetches the chosen episode's addresses and plays it. */
    final void handlePayResult(int code) {
        // Any nonzero code, or no valid chosen episode, stops playback instead. For example,
        // chosen episode 3 fetches the addresses of episodes index 2.
        if (code != 0 || selectedEpisode < 1 || selectedEpisode > episodes.size()) {
            closePlayer();
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("contentcode", episodes.get(selectedEpisode - 1).getProgramCode());
        params.put("columncode", columnCode);
        // The request carries only the content code and column; MultiDefinitionUrlCallback
        // receives the answer.
        new SDKPlayMgr().getMultiDefinitionUrl(params, new MultiDefinitionUrlCallback(this));
    }

    /** Recommendations of the EPG: the "data" titles, in the third recommendation tab. */
    final void parseRecommendByEpg(JSONObject json) {
        ArrayList<ProgramBean> list = new ArrayList<ProgramBean>();
        JSONArray data = json.optJSONArray("data");
        // A missing data array gives an empty list, which still replaces the contents of tab 2.
        for (int i = 0; data != null && i < data.length(); i++) {
            list.add(ProgramBean.fromJson(data.optJSONObject(i)));
        }
        // If onCreateView has not run yet, an adapter is made here to hold the data.
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendTabAdapter(activity);
        }
        recommendAdapter.setTabData(2, list);
    }
}
