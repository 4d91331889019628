/*
 * Shows a series' information page under its player. onCreate builds a VoD from the SeriesHeadBean
 * argument and splits the series' episode count into page ranges. onCreateView inflates the layout
 * and gives every button its own listener object, and onActivityCreated then selects the first
 * tab, queries the rating, starts the poster load and may show the child-lock dialog. Episode data
 * is read from the parent DetailSeriesFragment (host) for the grid, playback and downloads, and
 * several methods skip their work when there is no host. Favourite and rating changes go to the
 * EPG home over HTTP, and separate listener classes handle the replies.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.ProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.SeriesHeadBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.download.fragment.SeriesDetailDownloadFragment;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.common.video.VoD;

import org.json.JSONObject;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import skin.loader.base.core.manager.ThemeManager;

/**
 * The information page of a series' detail, under its player (a child of DetailSeriesFragment):
 * name, description, rating, the episode numbers, and the play, favourite, comment, share,
 * download, episode-list, information and multi-screen buttons.
 */
public class DetailSeriesInfoFragment extends SupportFragment implements SeriesEpisodeAdapter.Selection {

    static final String TAG = "DetailSeriesInfoFragment";
    /** Episode numbers on one page of the episode list. */
    static final int PAGE_SIZE = 30;

    /** Hands the episode list page, once opened, to the series page. */
    public interface EpisodeCallback {
        void attachEpisodeFragment(DetailSeriesEposideFragment fragment);
    }

    /** Hears the episode chosen in the grid (its page, its content code). */
    public interface ClickCallback {
        void onEpisodeSelected(int navIndex, String mediaCode);
    }

    public interface MultiScreenCallback {
        void onMultiScreenOpened();
    }

    /** The tab row (introduction / episodes / related) with the favourite mark. */
    static class TabBar {
        /**
         * The fragment whose pages, VoD and parent this bar reads and changes.
         */
        final DetailSeriesInfoFragment owner;
        final TextView[] tabs;
        final View favoriteMark;

        TabBar(DetailSeriesInfoFragment owner, TextView[] tabs, View favoriteMark) {
            this.owner = owner;
            this.tabs = tabs;
            this.favoriteMark = favoriteMark;
        }

        /**
         * Delegates to the owner, so tab visibility is kept in one place, switchTab.
         */
        void selectTab(int index) {
            owner.switchTab(index);
        }

        /**
         * Writes the flag into the owner's vodBean, so it needs vodBean to be set, which happens
         * only when the arguments held a SeriesHeadBean; the flag is also copied to the parent
         * DetailSeriesFragment's expanded field.
         */
        void setFavorite(boolean favorite) {
            owner.vodBean.favorited = favorite;
            favoriteMark.setSelected(favorite);
            if (owner.getParentFragment() instanceof DetailSeriesFragment) {
                ((DetailSeriesFragment) owner.getParentFragment()).expanded = favorite;
            }
        }
    }

    /**
     * The parent fragment when it is a DetailSeriesFragment, else null; it holds the loaded
     * episodes and the related-titles adapter.
     */
    DetailSeriesFragment host;
    /**
     * Read from the arguments in onCreate; null when no arguments were given, in which case
     * vodBean, programInfo and the page ranges are never set.
     */
    SeriesHeadBean seriesBean;
    /** The series as a VoD (favourite, rating). */
    VoD vodBean;
    /** The title being watched: the series, then the chosen episode. */
    VoD videoInfo;
    /**
     * Supplies the user id for shareSender and for the favourite cache key.
     */
    UserProfile user;
    SeriesProgramInfo programInfo;
    /**
     * Stays empty without a SeriesHeadBean, and then no poster thread is started.
     */
    String posterUrl = "";
    Bitmap posterBitmap;
    String shareSender = "";
    /**
     * Both switches start on; SeriesDownloadClickListener shows a tip instead of downloading when
     * downloadEnabled is false.
     */
    boolean shareEnabled = true;
    boolean downloadEnabled = true;

    /**
     * Holds "1".."n", one entry per loaded episode, and is cleared and refilled by
     * refreshEpisodes.
     */
    final ArrayList<String> episodeNumbers = new ArrayList<String>();
    /**
     * Refers to the same list object as episodeNumbers, so every refill shows through both names.
     */
    ArrayList<String> seriesChildList = episodeNumbers;
    /**
     * Page ranges built in onCreate, such as "1-30", "31-60", "61-65".
     */
    final ArrayList<String> episodeNavList = new ArrayList<String>();
    /**
     * Set by playEpisode to the zero-based index of the episode played.
     */
    int navIndex;
    int curNavPosition;
    /**
     * Stays -1 until an episode is played; the adapter reads it through getSelectedCell to mark a
     * cell.
     */
    int currentPosition = -1;
    int currentNavFlag;
    int firstVisible;
    int visibleCount;
    int totalCount = PAGE_SIZE;

    EpisodeCallback episodeCallback;
    ClickCallback clickCallback;
    MultiScreenCallback multiScreenCallback;
    SeriesEpisodeAdapter navAdapter;
    TabBar tabBar;
    /**
     * The host seen as a plain Fragment; null when there is no host.
     */
    Fragment pageLayout;

    View anchorView;
    TextView titleView;
    View favoriteButton;
    private TextView ratingView;
    private TextView descriptionView;
    private View[] tabPages;
    /**
     * The fragment last opened through openFragment; isBusy checks whether it is still added.
     */
    private SupportFragment childFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserProfile(getActivity());
        // Any other parent leaves host null.
        if (getParentFragment() instanceof DetailSeriesFragment) {
            host = (DetailSeriesFragment) getParentFragment();
            pageLayout = host;
        }
        Bundle args = getArguments();
        // With no arguments everything below is skipped and vodBean stays null, which favourite,
        // rating and child-lock code checks for.
        seriesBean = args == null ? null : (SeriesHeadBean) args.getSerializable("SeriesHeadBean");
        if (seriesBean != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("programcode", seriesBean.getProgramcode());
            map.put("contentcode", seriesBean.getContentcode());
            map.put("programname", seriesBean.getProgramname());
            // Type "14" marks a series, the same value RecommendItemClickListener uses to open the
            // series page.
            map.put("programtype", "14");
            map.put("columncode", args.getString("columncode", ""));
            map.put("posterfilelist", seriesBean.getPosterfilelist());
            vodBean = new VoD(map);
            videoInfo = vodBean;
            programInfo = new SeriesProgramInfo(seriesBean.getContentcode(), "14", args.getString("columncode", ""));
            posterUrl = DensityUtils.getPosterUrl(3, seriesBean.getPosterfilelist());
            shareSender = user.getUserId();
            // A missing or non-numeric series count gives 0, and then no page ranges are added.
            int total = parseCount(seriesBean.getSeriesnum());
            // Example with 65 episodes: pages 0, 1 and 2 give "1-30", "31-60" and "61-65" (the
            // last end is min(65, 90)).
            for (int page = 0; page * PAGE_SIZE < total; page++) {
                episodeNavList.add((page * PAGE_SIZE + 1) + "-" + Math.min(total, (page + 1) * PAGE_SIZE));
            }
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well, so null also yields 0.
     */
    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view.
        View layout = inflater.inflate(R.layout.detail_series_info_fragment, container, false);
        anchorView = layout;
        titleView = (TextView) layout.findViewById(R.id.series_info_name);
        descriptionView = (TextView) layout.findViewById(R.id.series_info_description);
        ratingView = (TextView) layout.findViewById(R.id.series_info_rating);
        favoriteButton = layout.findViewById(R.id.series_info_favorite);
        TextView[] tabs = {(TextView) layout.findViewById(R.id.series_info_tab_intro),
                (TextView) layout.findViewById(R.id.series_info_tab_episodes),
                (TextView) layout.findViewById(R.id.series_info_tab_related)};
        // Kept in the same order as tabs, because switchTab pairs page i with tab i.
        tabPages = new View[]{descriptionView, layout.findViewById(R.id.series_info_episode_list),
                layout.findViewById(R.id.series_info_related)};
        RecyclerView related = (RecyclerView) layout.findViewById(R.id.series_info_related);
        related.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // Without a host the related grid has no adapter and stays empty.
        related.setAdapter(host == null ? null : host.recommendAdapter);
        // The favourite mark is the same view as the collect button wired below.
        tabBar = new TabBar(this, tabs, layout.findViewById(R.id.series_info_collect));
        tabs[0].setOnClickListener(new TabFirstClickListener(this));
        tabs[1].setOnClickListener(new ViewSwitchClickListener(this));
        tabs[2].setOnClickListener(new TabSecondClickListener(this));
        layout.findViewById(R.id.series_info_collect).setOnClickListener(new ToggleClickListener(this));
        layout.findViewById(R.id.series_info_play_first).setOnClickListener(new PlayFirstClickListener(this));
        layout.findViewById(R.id.series_info_play).setOnClickListener(new PlayerClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        ratingView.setOnClickListener(new RatingClickListener(this));
        layout.findViewById(R.id.series_info_rate).setOnClickListener(new PopupClickListener(this));
        layout.findViewById(R.id.series_info_comment).setOnClickListener(new CommentClickListener(this));
        layout.findViewById(R.id.series_info_share).setOnClickListener(new SeriesShareClickListener(this));
        layout.findViewById(R.id.series_info_download).setOnClickListener(new SeriesDownloadClickListener(this));
        layout.findViewById(R.id.series_info_all_episodes).setOnClickListener(new EpisodeListClickListener(this));
        layout.findViewById(R.id.series_info_programs).setOnClickListener(new ProgramsClickListener(this));
        layout.findViewById(R.id.series_info_multiscreen).setOnClickListener(new MultiScreenClickListener(this));
        HListView episodeList = (HListView) layout.findViewById(R.id.series_info_episode_list);
        navAdapter = new SeriesEpisodeAdapter(inflater.getContext(), this);
        episodeList.setAdapter(navAdapter);
        episodeList.setOnItemClickListener(new SeriesItemClickListener(this));
        episodeList.setOnScrollListener(new EpisodeScrollListener(this));
        // Title and description stay as in the layout when no SeriesHeadBean was given.
        if (seriesBean != null) {
            titleView.setText(seriesBean.getProgramname());
            descriptionView.setText(seriesBean.getDescription());
        }
        // Must run after navAdapter, favoriteButton and tabBar exist, since both calls use them.
        refreshEpisodes();
        updateFavoriteView();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs tabPages from onCreateView; shows the introduction first.
        tabBar.selectTab(0);
        queryRating();
        // The poster is fetched on its own thread, off the main thread, and only when a URL was
        // derived.
        if (!TextUtils.isEmpty(posterUrl)) {
            new Thread(new PosterLoadRunnable(this), "series-poster").start();
        }
        // Warns only when the child lock blocks this series and the host activity is a
        // MainActivity; the positive button runs ExitDialogConfirmListener and the negative one
        // just dismisses.
        if (isBlocked() && activity instanceof MainActivity) {
            new AlertDialog.Builder(activity).setMessage(R.string.vod_series_blocked)
                    .setPositiveButton(R.string.vod_back, new ExitDialogConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, new SeriesDialogDismissListener(this)).show();
        }
    }

    /** The numbers of the loaded episodes, in the grid. */
    final void refreshEpisodes() {
        // Cleared before refilling, so with 12 loaded episodes the list is exactly "1".."12";
        // before onCreateView navAdapter is null and only the list changes.
        episodeNumbers.clear();
        if (host != null) {
            for (int i = 0; i < host.episodes.size(); i++) {
                episodeNumbers.add(String.valueOf(i + 1));
            }
        }
        if (navAdapter != null) {
            navAdapter.setItems(episodeNumbers);
        }
    }

    @Override
    public int getSelectedCell(SeriesEpisodeAdapter adapter) {
        // -1 when nothing has been played.
        return currentPosition;
    }

    /** Shows page index of the tabs: the introduction, the episodes, the related titles. */
    final void switchTab(int index) {
        // An index outside 0..2 hides every page and deselects every tab.
        for (int i = 0; i < tabPages.length; i++) {
            tabPages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabBar.tabs[i].setSelected(i == index);
        }
    }

    final boolean isBusy() {
        // False when nothing was opened or the last opened fragment has been removed.
        return childFragment != null && childFragment.isAdded();
    }

    final void openFragment(SupportFragment fragment) {
        // Remembered before start so isBusy reflects it at once.
        childFragment = fragment;
        start(fragment);
    }

    /** Whether the child lock hides this series. */
    final boolean isBlocked() {
        // False whenever vodBean is null.
        return vodBean != null && ChildLockHelper.isBlocked(vodBean.getRatingId(), activity);
    }

    // ---- episodes ----

    /** The page of numbers that episode (from 1) is on. */
    final int getScreenPage(int episode) {
        // Episode 30 gives page 0 and 31 gives page 1; 0 or less gives page 0.
        return episode <= 0 ? 0 : (episode - 1) / PAGE_SIZE;
    }

    /** The cell of episode index (from 0) within its page. */
    final int getGridPosition(int index) {
        // Takes a zero-based index, unlike getScreenPage: index 45 gives cell 15, any negative
        // index gives -1.
        return index < 0 ? -1 : index % PAGE_SIZE;
    }

    /**
     * Same result as getScreenPage, so it expects a one-based episode number.
     */
    final int getNavIndexBySeriesIndex(int episode) {
        return getScreenPage(episode);
    }

    final String getMediaCodeByIndex(int index) {
        // Without a host, or for an index outside the loaded episodes, the code is "".
        if (host == null || index < 0 || index >= host.episodes.size()) {
            return "";
        }
        return host.episodes.get(index).getProgramCode();
    }

    /** Whether episode (from 1) is not loaded yet. */
    final boolean needsLoad(int episode) {
        // With 30 loaded and 65 in the series, episodes 31..65 return true; seriesBean is read
        // only when host is set and the episode lies past the loaded ones.
        return host != null && episode > host.episodes.size() && episode <= parseCount(seriesBean.getSeriesnum());
    }

    final void loadPage(int page) {
        // Pages are loaded by the host; nothing happens without one.
        if (host != null) {
            host.loadPage(page);
        }
    }

    /** Plays episode n (from 1); guests are asked to log in first. */
    final void playEpisode(int n) {
        // Guests only see the login dialog; its PlayerPanelListener takes over after that.
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialogWithCallback(activity, new PlayerPanelListener(this));
            return;
        }
        // Numbers outside 1..loaded count are ignored without any message.
        if (host != null && n >= 1 && n <= host.episodes.size()) {
            navIndex = n - 1;
            currentPosition = n - 1;
            ProgramBean episode = host.episodes.get(n - 1);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("programcode", episode.getProgramCode());
            map.put("programname", episode.getProgramName());
            map.put("programtype", episode.getProgramType());
            // Only videoInfo moves to the episode; vodBean stays the series, so favourites and
            // ratings still apply to the series.
            videoInfo = new VoD(map);
            // The adapter redraws first so the new currentPosition is marked, then the host
            // switches playback and asks for the episode's play URLs.
            navAdapter.refresh();
            host.playEpisodeAt(n - 1);
            host.requestPlayUrls(episode);
        }
    }

    // ---- favourite ----

    final void addFavorite() {
        // Goes through the SDK favourite manager, while toggleCollect posts to the portal pages
        // directly.
        new SDKFavoriteMgr().addFavorite(favoriteParams(), new AddFavoriteListener(this));
    }

    final void removeFavorite() {
        new SDKFavoriteMgr().delFavorite(favoriteParams(), new DelFavoriteListener(this));
    }

    /**
     * Needs vodBean to be set; the same four fields identify the series for both add and delete.
     */
    private HashMap<String, String> favoriteParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", vodBean.getProgramType());
        params.put("contentcode", vodBean.getProgramCode());
        params.put("columncode", vodBean.getColumnCode());
        params.put("programname", vodBean.getProgramName());
        return params;
    }

    /** Adds ("1") or removes ("0") the series through the portal's favourite pages. */
    final void toggleCollect(String action) {
        if (vodBean == null) {
            return;
        }
        SDKNetHTTPRequest request = httpRequest();
        request.setParam("contentcode", vodBean.getProgramCode());
        request.setParam("columncode", vodBean.getColumnCode());
        request.setParam("favoritetype", vodBean.getProgramType());
        // Only "1" adds; any other action value removes.
        String page = "1".equals(action) ? "sdk_addfavorite.jsp" : "sdk_delfavorite.jsp";
        // FavoriteUpdateListener is given the action so the reply can be told apart.
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + page, "POST", new FavoriteUpdateListener(this, action));
    }

    final void updateFavoriteView() {
        // A null vodBean is shown as not favourite.
        boolean favorite = vodBean != null && vodBean.favorited;
        int drawable = favorite ? R.drawable.function_fav_selected : R.drawable.function_fav_normal;
        // The drawable is looked up through ThemeManager so the current skin applies.
        favoriteButton.setBackground(ThemeManager.getInstance().getDrawable(drawable));
        tabBar.favoriteMark.setSelected(favorite);
    }

    /** Takes the series out of the cached favourite list. */
    final void deleleCacheInfo(String programCode) {
        // The key ends in the user id, so every user has their own cached favourite list.
        @SuppressWarnings("unchecked")
        ArrayList<VoDBean> list = (ArrayList<VoDBean>) SDKCacheMgr.getAsObject(AppKeys.favoriteListKey + user.getUserId());
        // Nothing cached means nothing to remove and nothing written back.
        if (list == null) {
            return;
        }
        Iterator<VoDBean> iterator = list.iterator();
        // Removing through the iterator drops every matching entry, not only the first, without a
        // ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getProgramcode(), programCode)) {
                iterator.remove();
            }
        }
        // The list is written back even when no entry matched.
        SDKCacheMgr.put(AppKeys.favoriteListKey + user.getUserId(), list);
    }

    /** The series as an entry of the cached favourite list. */
    final VoDBean toVoDBean() {
        JSONObject json = new JSONObject();
        try {
            json.put("programcode", vodBean.getProgramCode());
            json.put("programname", vodBean.getProgramName());
            json.put("programtype", vodBean.getProgramType());
            json.put("columncode", vodBean.getColumnCode());
            json.put("contentcode", vodBean.getContentCode());
            json.put("posterfilelist", seriesBean == null ? "" : seriesBean.getPosterfilelist());
        } catch (Exception e) {
            LogEx.e(TAG, e.getMessage());
        }
        return VoDBean.getVoDBeanFromJSon(json);
    }

    // ---- rating ----

    final void addWatchLog(View view) {
        // Only writes a debug log with the programme code, or "" without a VoD.
        LogEx.d(TAG, "rating asked for " + (vodBean == null ? "" : vodBean.getProgramCode()));
    }

    final void startClickAnimation(View view) {
        // Scales to 1.2 times around the view's centre for 150 ms, then the one reversed repeat
        // shrinks it back, about 300 ms in all.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Forwards the score unchanged to submitRating.
     */
    final void onRatingSelected(int score) {
        submitRating(score);
    }

    /** Sends the chosen score (1..10, two per star); the average is read again on success. */
    final void submitRating(int score) {
        if (vodBean == null) {
            return;
        }
        SDKNetHTTPRequest request = httpRequest();
        request.setParam("contentcode", vodBean.getProgramCode());
        // The score is sent as given, with no range check here.
        request.setParam("starlevel", String.valueOf(score));
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_dostarrating.jsp", "POST",
                new SeriesRatingSubmitListener(this));
    }

    /**
     * Nothing is queried when vodBean is null; the reply goes to StarRatingQueryListener.
     */
    final void queryRating() {
        if (vodBean == null) {
            return;
        }
        SDKNetHTTPRequest request = httpRequest();
        request.setParam("contentcode", vodBean.getProgramCode());
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_querystarrating.jsp", "POST",
                new StarRatingQueryListener(this));
    }

    final void updateRatingView() {
        // Fills the resource format with the VoD's average and vote count, so vodBean must be set.
        ratingView.setText(String.format(StringResolver.getString(R.string.vod_detail_rating),
                vodBean.getRatingAverage(), vodBean.getRatingNum()));
    }

    private static SDKNetHTTPRequest httpRequest() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String session = SDKLoginMgr.getInstance().getHTTPSessionID();
        // The session cookie is added only when a session id exists; otherwise the request goes
        // without one.
        if (!TextUtils.isEmpty(session)) {
            request.setHeader("Cookie", "JSESSIONID=" + session);
        }
        return request;
    }

    // ---- download, multi-screen, information ----

    /** Opens the series' download page with its loaded episodes. */
    final void startDownload() {
        // Needs both the host's episodes and the series' codes; otherwise nothing opens.
        if (host == null || seriesBean == null) {
            return;
        }
        ArrayList<String> codes = new ArrayList<String>();
        ArrayList<String> names = new ArrayList<String>();
        // Codes and names are added together, so index i of both lists describes the same episode.
        for (ProgramBean episode : host.episodes) {
            codes.add(episode.getProgramCode());
            names.add(episode.getProgramName());
        }
        Bundle bundle = new Bundle();
        bundle.putString("programcode", seriesBean.getProgramcode());
        bundle.putString("programname", seriesBean.getProgramname());
        // The series code goes under both "programcode" and "seriesprogramcode".
        bundle.putString("seriesprogramcode", seriesBean.getProgramcode());
        bundle.putStringArrayList("episodecodes", codes);
        bundle.putStringArrayList("episodenames", names);
        SeriesDetailDownloadFragment fragment = new SeriesDetailDownloadFragment();
        fragment.setArguments(bundle);
        // Opened through openFragment so isBusy sees the download page.
        openFragment(fragment);
    }

    /** Downloading goes to the box: its storage must be chosen first. */
    final void showDownloadOptions() {
        // A plain OK dialog with no listener, so confirming does nothing further.
        AlertDialogs.showOkDialog(activity, StringResolver.getString(R.string.vod_series_storage_tip), null);
    }

    final void startNetworkDownload(NetworkInfo networkInfo, View view) {
        // The network type is only logged before the download page opens.
        LogEx.d(TAG, "download over " + networkInfo.getTypeName());
        startDownload();
    }

    /** The series as an entry of the multi-screen play list. */
    final DetailBean getDetailBean() {
        if (seriesBean == null) {
            // Without a SeriesHeadBean there is no entry to add.
            return null;
        }
        DetailBean bean = new DetailBean();
        bean.setTitle(seriesBean.getProgramname());
        bean.setTelecomCode(seriesBean.getContentcode());
        bean.setMixNo(seriesBean.getProgramcode());
        bean.setCoverUrl(seriesBean.getProgramname()); // the name the programme lists show
        bean.setSummary(seriesBean.getDescription());
        return bean;
    }

    /** The detail handed to the information page. */
    final VideoDetailBean genDetailBeanFromSDKBean(VoD vod) {
        // Code and name come from the VoD passed in, which may be an episode, while the poster
        // list always comes from the series.
        VideoDetailBean bean = new VideoDetailBean();
        bean.setProgramcode(vod.getProgramCode());
        bean.setProgramname(vod.getProgramName());
        bean.setPosterfilelist(seriesBean == null ? "" : seriesBean.getPosterfilelist());
        return bean;
    }
}
