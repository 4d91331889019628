/*
 * Drives the movie detail page: the codes from the arguments pick the movie, and the detail either
 * arrives in the arguments or is loaded, then is bound to the title and cover. refreshDetail is
 * the hub that follows. It puts a new DetailMovieInfoFragment below, makes sure the embedded
 * PlayerFragment exists, and asks for the column's related programmes, three recommendation tabs
 * and the movie's unfinished and finished downloads. Helper listener classes receive this fragment
 * and call back into its package-private and static methods. The two download answers are combined
 * and pushed into the current info page. Playback takes videoList's first entry, hides the cover
 * and hands a PlayContentEvent to the player.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.player.PlayContentEvent;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.vod.adapter.RecommendTabAdapter;
import com.talletia.iptvclient.android.mobile.vod.adapter.VideoPosterAdapter;
import com.talletia.iptvclient.android.common.function.session.CollaborateRankManager;
import com.talletia.iptvclient.android.common.util.ServerAddress;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 电影详情页 (phone): the movie's cover and embedded player on top, its information page
 * (DetailMovieInfoFragment) below. The detail comes from SDKVodMgr.getVodDetailWithUrl.
 */
public class DetailMovieFragment extends SupportFragment {

    /** Hears the related programmes (type 2: the same column). */
    public interface RelatedListListener {
        void onListReturn(int type, ArrayList<ProgramBean> list);
    }

    /** Hears when the embedded panel is closed. */
    public interface PanelCallback {
        void onPanelClosed();
    }

    private String programCode = "";
    private String columnCode = "";
    private String recommendType = "0";

    /**
     * Only index 0 is used, by refreshDetail and startPlay; loadDetail empties it before each
     * request.
     */
    ArrayList<VideoDetailBean> videoList = new ArrayList<VideoDetailBean>();
    /**
     * Holds at most one bean, because bindVideoDetail adds only while it is empty.
     */
    ArrayList<VideoDetailBean> videoDetails = new ArrayList<VideoDetailBean>();
    RelatedListListener relatedListener;
    PanelCallback callback;
    /**
     * Padded to at least three entries by requestRecommendTabs, one per tab index 0 to 2.
     */
    ArrayList<String> tabNames = new ArrayList<String>();
    /** The recommendation tabs (same actor, same director, you may like), named by tabNames. */
    RecommendTabAdapter programAdapter;
    /** This movie is being downloaded / has been downloaded. */
    boolean downloading;
    boolean downloaded;

    ImageView coverView;
    int coverWidth;
    int coverHeight;
    View playerLayout;
    View infoLayout;
    boolean panelShown;
    private TextView titleView;
    private View playButton;
    PlayerFragment player;

    public PlayerFragment getPlayerFragment() {
        return player;
    }
    DetailMovieInfoFragment infoFragment;
    /**
     * Final because the same list object is handed to relatedAdapter. It must be changed in place,
     * not replaced, or the grid keeps showing the old object.
     */
    final ArrayList<ProgramBean> relatedList = new ArrayList<ProgramBean>();
    VideoPosterAdapter relatedAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to "" and "0". With no arguments at all, the field
            // initialisers stay.
            programCode = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE, "");
            columnCode = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, "");
            recommendType = args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_RECOMMENDTYPE, "0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_movie_fragment, container, false);
        titleView = (TextView) layout.findViewById(R.id.movie_detail_title);
        coverView = (ImageView) layout.findViewById(R.id.movie_detail_cover);
        playButton = layout.findViewById(R.id.imgvew_play);
        playerLayout = layout.findViewById(R.id.movie_player_container);
        infoLayout = layout.findViewById(R.id.movie_info_container);
        // MovieLayoutListener gets this fragment and runs on each global layout of the cover view.
        coverView.getViewTreeObserver().addOnGlobalLayoutListener(new MovieLayoutListener(this));
        DetailMovieClickListener clickListener = new DetailMovieClickListener(this);
        layout.findViewById(R.id.video_back).setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        RecyclerView relatedGrid = (RecyclerView) layout.findViewById(R.id.movie_related_grid);
        // Both grids lay their posters out three to a row.
        relatedGrid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        relatedAdapter = new VideoPosterAdapter(activity, relatedList);
        relatedAdapter.setClickListener(new RecommendItemClickListener(this));
        relatedGrid.setAdapter(relatedAdapter);
        RecyclerView recommendGrid = (RecyclerView) layout.findViewById(R.id.movie_recommend_grid);
        recommendGrid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        programAdapter = new RecommendTabAdapter(activity);
        recommendGrid.setAdapter(programAdapter);
        relatedListener = new DetailMovieRelatedListener(this);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Uses the same "VodDetailBean" key under which refreshDetail later passes the detail to
        // the info page.
        VideoDetailBean given = args == null ? null : (VideoDetailBean) args.getSerializable("VodDetailBean");
        if (given != null) {
            // Added first because refreshDetail reads videoList.get(0). showVideoDetail runs
            // before refreshDetail, so a column code from the bean is already in place for the
            // child bundle and the related list request.
            videoList.add(given);
            bindVideoDetail(given);
            applyVideoDetail(this, given);
            showVideoDetail(given);
            refreshDetail();
        } else {
            // The answer comes back through DetailMovieVodDetailListener, which is handed this
            // fragment.
            loadDetail();
        }
    }

    private void loadDetail() {
        // Cleared so that a reload does not leave an older detail at index 0.
        videoList.clear();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("programcode", programCode);
        params.put("recommendtype", recommendType);
        params.put("isquerybookmark", "1");
        new SDKVodMgr().getVodDetailWithUrl(params, new DetailMovieVodDetailListener(this));
    }

    /** Keeps the detail that the related list leaves out (the page's own programme). */
    final void bindVideoDetail(VideoDetailBean bean) {
        // Later calls are ignored, so the first bean bound stays.
        if (videoDetails.isEmpty()) {
            videoDetails.add(bean);
        }
    }

    /** The cover poster of the movie. */
    static void applyVideoDetail(DetailMovieFragment fragment, VideoDetailBean bean) {
        // No Glide load is started for an activity that is absent or finishing.
        if (fragment.activity == null || fragment.activity.isFinishing()) {
            return;
        }
        String poster = StringUtil.getSplitedString(bean.getPosterfilelist(), ";", 3);
        // For a poster a.jpg the URL is the image server followed by /images/poster/a.jpg. An
        // empty poster gives an empty URL rather than one ending in /images/poster/.
        String url = TextUtils.isEmpty(poster) ? "" : CookieHelper.getImageServerUrl() + "/images/poster/" + poster;
        Glide.with(fragment.activity).load(url).placeholder(R.drawable.default_poster_thumb)
                .error(R.drawable.default_poster_thumb).into(fragment.coverView);
    }

    final void showVideoDetail(VideoDetailBean bean) {
        titleView.setText(bean.getProgramname());
        // The argument's column code is kept unless the detail names a non-empty one.
        if (!TextUtils.isEmpty(bean.getColumncode())) {
            columnCode = bean.getColumncode();
        }
    }

    /** Shows the information page of the first detail and asks for the related programmes. */
    final void refreshDetail() {
        // Does nothing until a detail exists.
        if (videoList.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("VodDetailBean", videoList.get(0));
        bundle.putString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, columnCode);
        // Each call makes a fresh info page that replaces the previous one, and infoFragment is
        // pointed at it. updateDownloadState and setFavourite then act on the new page, whose
        // downloadEnabled starts true until the download answers below arrive.
        infoFragment = new DetailMovieInfoFragment();
        infoFragment.setArguments(bundle);
        // The player is created before the info page, so the tag lookup made by the info page's
        // play button can succeed.
        ensurePlayer();
        // commitAllowingStateLoss keeps this from throwing when it runs from an asynchronous
        // answer after the activity saved its state. The replacement is then not restored with
        // that state.
        getChildFragmentManager().beginTransaction().replace(R.id.movie_info_container, infoFragment).commitAllowingStateLoss();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", columnCode);
        params.put("programcode", programCode);
        params.put("pageno", "1");
        // Asks for the first page of at most 12 programmes in the movie's column.
        params.put("numperpage", "12");
        new SDKVodMgr().getVodList(params, new DetailMovieListListener(this));
        requestRecommendTabs(videoList.get(0));
        // Each download answer sets only its own flag and then recomputes. The two answers may
        // arrive in either order and still give the same result.
        SDKDownloadMgr.getInstance().getDownloadList("0", SDKDownloadMgr.LIST_UNFINISHED, programCode,
                new DetailMovieDownloadListListener(this));
        SDKDownloadMgr.getInstance().getDownloadList("0", SDKDownloadMgr.LIST_FINISHED, programCode,
                new DetailMovieDownloadStateListener(this));
    }

    /** The three recommendation tabs of the movie, from the recommend server. */
    private void requestRecommendTabs(VideoDetailBean bean) {
        // Existing names are kept; only missing slots are filled with "".
        while (tabNames.size() < 3) {
            tabNames.add("");
        }
        String server = ServerAddress.getInstance().getRecommendServer();
        // The three tab requests are independent, with indexes 0, 1 and 2, and their answers may
        // return in any order.
        new CollaborateRankManager(activity, server, bean, new DetailMovieFirstTabCallback(this)).requestRecommend(0);
        new CollaborateRankManager(activity, server, bean, new DetailMovieSecondTabCallback(this)).requestRecommend(1);
        new CollaborateRankManager(activity, server, bean, new DetailMovieThirdTabCallback(this)).requestRecommend(2);
    }

    /** The unfinished downloads of this movie. */
    static void handleDownloadTasks(DetailMovieFragment fragment, ArrayList<DownloadTask> tasks) {
        // A null or empty task list counts as not downloading.
        fragment.downloading = tasks != null && !tasks.isEmpty();
        fragment.updateDownloadState();
    }

    /** The finished downloads of this movie. */
    static void handleDownloadStates(DetailMovieFragment fragment, ArrayList<DownloadTask> tasks) {
        fragment.downloaded = tasks != null && !tasks.isEmpty();
        fragment.updateDownloadState();
    }

    /** A movie already downloaded, or downloading, is not downloaded again. */
    final void updateDownloadState() {
        if (infoFragment != null) {
            // For example, downloading false and downloaded true give downloadEnabled false; only
            // both false gives true. Nothing is stored when no info page exists yet.
            infoFragment.downloadEnabled = !downloading && !downloaded;
        }
    }

    /** The order was paid (0): the movie plays; otherwise the cover comes back. */
    final void payChange(int returnCode) {
        // Any non-zero code shows the cover and play button again.
        if (returnCode == 0) {
            startPlay();
        } else {
            refreshState();
        }
    }

    /** Plays the movie in the embedded player (created on first use, tagged "PlayerFragment"). */
    final void startPlay() {
        // Without a detail nothing plays, and the cover stays.
        if (videoList.isEmpty()) {
            return;
        }
        VideoDetailBean bean = videoList.get(0);
        ensurePlayer();
        player.setPlayInfo("1", bean.getProgramcode(), bean.getProgramname(), columnCode);
        PlayContentEvent event = new PlayContentEvent();
        event.setContentCode(bean.getProgramcode());
        event.setPlayType("1");
        // The cover and play button are hidden before the event reaches the player.
        onPlayStarted();
        player.handlePlayEvent(event);
        LogEx.d("DetailMovieFragment", "startPlay " + bean.getProgramcode());
    }

    /**
     * The embedded player, tagged "PlayerFragment" so that the information page's play button
     * finds it; the cover stays above it until it plays.
     */
    private void ensurePlayer() {
        if (player == null) {
            // Reuses a fragment the manager already holds under the tag, for example one restored
            // after recreation, so no second player is added.
            player = (PlayerFragment) getChildFragmentManager().findFragmentByTag("PlayerFragment");
        }
        if (player == null) {
            player = new PlayerFragment();
            // commitNow attaches the player at once, so setPlayInfo and handlePlayEvent in
            // startPlay, and the info page's tag lookup, find it in place.
            getChildFragmentManager().beginTransaction().add(R.id.movie_player_container, player, "PlayerFragment").commitNow();
        }
    }

    /** The player is about to play: the cover and its play button make way. */
    final void onPlayStarted() {
        coverView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    /**
     * Only stops playback of a player that exists; the cover is not brought back here.
     */
    final void hidePanel() {
        if (player != null) {
            player.stopPlay();
        }
    }

    final void refreshState() {
        coverView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
    }

    /** The movie's favourite state changed: the information page keeps it. */
    final void setFavourite(boolean favourite) {
        // The info page has no favoriteInfo when it was made without a detail, and then nothing is
        // stored.
        if (infoFragment != null && infoFragment.favoriteInfo != null) {
            infoFragment.favoriteInfo.favorited = favourite;
        }
    }

    final void startLogin() {
        AlertDialogs.showLoginDialog(activity, false);
    }

    final void onBackClicked() {
        onBackPressed();
    }

    /**
     * Unlike payChange, a non-zero code leaves the page as it is.
     */
    final void onOrderResult(int retCode) {
        if (retCode == 0) {
            startPlay();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Inside MainActivity the fragment is popped, and inside HostActivity the whole activity
        // finishes. Under any other activity nothing happens, yet true is still returned, so the
        // back press is consumed.
        if (getActivity() instanceof MainActivity) {
            pop();
        } else if (getActivity() instanceof HostActivity) {
            getActivity().finish();
        }
        return true;
    }
}
