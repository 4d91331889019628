/*
 * Shows one movie's details and handles its actions. onCreate reads the detail from the
 * "VodDetailBean" argument, builds a VoD from it that serves both as vodBean and favoriteInfo, and
 * links to the parent DetailMovieFragment when there is one. onCreateView fills the texts, wires
 * each button to a helper listener class that gets this fragment, and starts a thread to load the
 * poster bitmap. onActivityCreated asks for the star rating, loads the comments and registers with
 * EventBus, which onDestroyView undoes. Ratings go to the EPG home server with the session cookie,
 * favourites go through SDKFavoriteMgr, and child pages such as the download page are opened with
 * start and tracked for isBusy.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.cache.SDKCacheMgr;
import com.video.androidsdk.service.favorite.SDKFavoriteMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.config.AppKeys;
import com.talletia.iptvclient.android.common.eventbus.vod.comment.CommentEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.VoDBean;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.download.fragment.VideoDetailDownloadFragment;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui.DetailCommentLayout;
import com.talletia.iptvclient.common.video.VoD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The information page of a movie's detail: name, description, cast, and the play, favourite,
 * rating and comment buttons.
 */
public class DetailMovieInfoFragment extends SupportFragment {

    VideoDetailBean videoDetail;
    VoD vodBean;
    /**
     * The same object as vodBean, set in onCreate, so a favourite flag written on either is seen
     * by both.
     */
    VoD favoriteInfo;
    boolean canOperate = true;
    View anchorView;
    View ratingAnchor;
    TextView titleView;
    private TextView favoriteButton;
    private TextView ratingView;
    private SupportFragment childFragment;
    private DetailCommentLayout commentLayout;

    /** Hears when the multi-screen view is opened from this page. */
    public interface DetailListener {
        void onMultiScreenOpened();
    }

    /** The page that hosts this one, with the player. */
    DetailMovieFragment playerView;
    DetailListener detailListener;
    UserProfile user;
    /** The poster, small, for clip sharing. */
    Bitmap bitmap;
    String shareSender = "";
    /**
     * Written by the parent's updateDownloadState from its download flags, and true until then.
     */
    boolean downloadEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments or no detail, vodBean and favoriteInfo stay null, and the rating,
        // favourite button text and comments are skipped.
        videoDetail = args == null ? null : (VideoDetailBean) args.getSerializable("VodDetailBean");
        user = new UserProfile(getActivity());
        shareSender = user.getUserId();
        // Outside a DetailMovieFragment playerView stays null, and switchTab then does nothing.
        if (getParentFragment() instanceof DetailMovieFragment) {
            playerView = (DetailMovieFragment) getParentFragment();
        }
        if (videoDetail != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("programcode", videoDetail.getProgramcode());
            // The programme code is used both as programcode and as contentcode.
            map.put("contentcode", videoDetail.getProgramcode());
            map.put("programname", videoDetail.getProgramname());
            map.put("programtype", "1");
            // args is non-null here, because videoDetail came from it. The column code falls back
            // to the argument when the detail has none.
            map.put("columncode", TextUtils.isEmpty(videoDetail.getColumncode())
                    ? args.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_COLUMNCODE, "") : videoDetail.getColumncode());
            map.put("posterfilelist", videoDetail.getPosterfilelist());
            vodBean = new VoD(map);
            favoriteInfo = vodBean;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_movie_info_fragment, container, false);
        anchorView = layout;
        titleView = (TextView) layout.findViewById(R.id.movie_info_name);
        TextView description = (TextView) layout.findViewById(R.id.movie_info_description);
        TextView cast = (TextView) layout.findViewById(R.id.movie_info_cast);
        favoriteButton = (TextView) layout.findViewById(R.id.movie_info_favorite);
        ratingView = (TextView) layout.findViewById(R.id.movie_info_rating);
        // The same view as ratingView.
        ratingAnchor = ratingView;
        if (videoDetail != null) {
            titleView.setText(videoDetail.getProgramname());
            description.setText(videoDetail.getDescription());
            cast.setText(StringResolver.getString(R.string.vod_detail_director) + " " + videoDetail.getDirector()
                    + "  " + StringResolver.getString(R.string.vod_detail_actor) + " " + videoDetail.getActor());
        }
        layout.findViewById(R.id.movie_info_play).setOnClickListener(new DetailMovieInfoPlayClickListener(this));
        layout.findViewById(R.id.movie_info_preview).setOnClickListener(new PreviewClickListener(this));
        favoriteButton.setOnClickListener(new FavouriteToggleClickListener(this));
        layout.findViewById(R.id.movie_info_comment).setOnClickListener(new DetailMovieInfoCommentClickListener(this));
        commentLayout = (DetailCommentLayout) layout.findViewById(R.id.movie_info_comments);
        commentLayout.setSupportFragment(this);
        ratingView.setOnClickListener(new ShowRatingDialogListener(this));
        layout.findViewById(R.id.movie_info_share).setOnClickListener(new ShareClickListener(this));
        layout.findViewById(R.id.movie_info_download).setOnClickListener(new DownloadClickListener(this));
        layout.findViewById(R.id.movie_info_programs).setOnClickListener(new DetailMovieInfoProgramsClickListener(this));
        layout.findViewById(R.id.movie_info_multiscreen).setOnClickListener(new MovieMultiScreenClickListener(this));
        layout.findViewById(R.id.movie_info_rate).setOnClickListener(new MoviePopupClickListener(this));
        layout.findViewById(R.id.movie_info_tab_first).setOnClickListener(new SwitchTabZeroClickListener(this));
        layout.findViewById(R.id.movie_info_tab_second).setOnClickListener(new DetailMovieInfoTabClickListener(this));
        layout.findViewById(R.id.movie_info_tab_third).setOnClickListener(new SwitchTabClickListener(this));
        if (videoDetail != null && !TextUtils.isEmpty(videoDetail.getPosterfilelist())) {
            // The poster is fetched on a separate thread named "movie-poster", and only when the
            // detail has a poster list.
            new Thread(new BitmapLoadTask(this, DensityUtils.getPosterUrl(3, videoDetail.getPosterfilelist())), "movie-poster").start();
        }
        // Sets the button from the favourite flag the VoD holds when it is built.
        refreshFavouriteView();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreate because the answer is written into ratingView, which
        // exists only after onCreateView.
        refreshRating();
        if (videoDetail != null) {
            commentLayout.loadCommentList(videoDetail.getProgramcode());
        }
        // Paired with the unregister in onDestroyView, so events are received only while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view goes, so no CommentEvent reaches a commentLayout that is
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** A comment or reply written on this title refreshes the comment block. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        commentLayout.notifyComment(event.isToComment(), event.getComment(), event.getReply());
    }

    /** Adds ("1") or removes ("0") the movie from the user's favourites; guests are asked to log in. */
    static void setFavorite(DetailMovieInfoFragment fragment, String operation) {
        // Guests get the login dialog and no request is sent. Any operation other than "1"
        // removes.
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialog(fragment.activity, false);
            return;
        }
        if ("1".equals(operation)) {
            fragment.addFavourite();
        } else {
            fragment.removeFavourite();
        }
    }

    final void refreshFavouriteView() {
        if (favoriteButton != null && favoriteInfo != null) {
            // The text and the selected state both follow the same favorited flag.
            favoriteButton.setText(favoriteInfo.favorited ? R.string.vod_detail_favorited : R.string.vod_detail_favorite);
            favoriteButton.setSelected(favoriteInfo.favorited);
        }
    }

    final void onRatingViewClick(View view) {
    }

    /** Sends the chosen score (1..10, two per star) and reads the average again. */
    final void submitRating(int score) {
        SDKNetHTTPRequest request = ratingRequest();
        // The score is sent as text, for example 8 becomes "8", next to the contentcode set by
        // ratingRequest.
        request.setParam("starlevel", String.valueOf(score));
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_dostarrating.jsp", "POST",
                new RatingSubmitListener(this));
    }

    final void refreshRating() {
        if (vodBean == null) {
            return;
        }
        // Sends the same request without a starlevel, so only the current average comes back.
        ratingRequest().startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_querystarrating.jsp", "POST",
                new RatingQueryListener(this));
    }

    private SDKNetHTTPRequest ratingRequest() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String session = SDKLoginMgr.getInstance().getHTTPSessionID();
        // The cookie is added only when a session id exists; otherwise the request goes without
        // one.
        if (!TextUtils.isEmpty(session)) {
            request.setHeader("Cookie", "JSESSIONID=" + session);
        }
        // Needs vodBean to be set. refreshRating checks this, so callers of submitRating must only
        // rate when a detail exists.
        request.setParam("contentcode", vodBean.getProgramCode());
        return request;
    }

    /** Shows the average score, out of 10, and how many rated. */
    final void updateRatingView(VoD vod) {
        // The format string gets the average first and the count second.
        ratingView.setText(String.format(StringResolver.getString(R.string.vod_detail_rating),
                vod.getRatingAverage(), vod.getRatingNum()));
    }

    final boolean isBusy() {
        // A child counts only while it is still added, so the reference kept after it closes no
        // longer makes the page busy.
        return childFragment != null && childFragment.isAdded();
    }

    final void showChildFragment(SupportFragment fragment) {
        // Stored before it is started. Only the most recently opened child is tracked.
        childFragment = fragment;
        start(fragment);
    }

    final void openFragment(SupportFragment fragment) {
        showChildFragment(fragment);
    }

    /** Shows recommendation tab index of the page (same cast, same director, you may like). */
    static void switchTab(DetailMovieInfoFragment fragment, int index) {
        // Needs both the hosting page and its tab adapter; without either, the tap is ignored.
        if (fragment.playerView != null && fragment.playerView.programAdapter != null) {
            fragment.playerView.programAdapter.selectTab(index);
        }
    }

    /** Whether the child lock hides this movie. */
    final boolean isRestricted() {
        // Without a VoD the movie is never treated as restricted.
        return vodBean != null && ChildLockHelper.isBlocked(vodBean.getRatingId(), activity);
    }

    final void addFavourite() {
        new SDKFavoriteMgr().addFavorite(favouriteParams(), new AddFavouriteListener(this));
    }

    final void removeFavourite() {
        new SDKFavoriteMgr().delFavorite(favouriteParams(), new DelFavouriteListener(this));
    }

    private HashMap<String, String> favouriteParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("favoritetype", vodBean.getProgramType());
        params.put("contentcode", vodBean.getProgramCode());
        params.put("columncode", vodBean.getColumnCode());
        params.put("programname", vodBean.getProgramName());
        return params;
    }

    /**
     * Both of these only redraw the button. favoriteInfo.favorited must already hold the new
     * state, for example set through DetailMovieFragment.setFavourite.
     */
    final void showFavouriteAdded() {
        refreshFavouriteView();
    }

    final void showFavouriteRemoved() {
        refreshFavouriteView();
    }

    /** The movie as an entry of the cached favourite list. */
    final VoDBean toVoDBean() {
        JSONObject json = new JSONObject();
        try {
            json.put("programcode", vodBean.getProgramCode());
            json.put("programname", vodBean.getProgramName());
            json.put("programtype", vodBean.getProgramType());
            json.put("columncode", vodBean.getColumnCode());
            json.put("contentcode", vodBean.getContentCode());
            // The poster list is taken from the detail rather than the VoD, and is empty when
            // there is no detail.
            json.put("posterfilelist", videoDetail == null ? "" : videoDetail.getPosterfilelist());
        } catch (Exception e) {
            // A failed put is only logged, and whatever was already put is still converted.
            LogEx.e("DetailMovieInfoFragment", e.getMessage());
        }
        return VoDBean.getVoDBeanFromJSon(json);
    }

    /** Takes the programme out of the user's cached favourite list. */
    static void removeFromFavouriteCache(DetailMovieInfoFragment fragment, String programCode) {
        // The cache is kept per user: the key is favoriteListKey followed by the user id.
        String key = AppKeys.favoriteListKey + fragment.user.getUserId();
        @SuppressWarnings("unchecked")
        ArrayList<VoDBean> list = (ArrayList<VoDBean>) SDKCacheMgr.getAsObject(key);
        if (list == null) {
            return;
        }
        // Removing through the iterator avoids a ConcurrentModificationException and drops every
        // entry with that code, duplicates included.
        Iterator<VoDBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().getProgramcode(), programCode)) {
                iterator.remove();
            }
        }
        // The list is written back even when nothing matched.
        SDKCacheMgr.put(key, list);
    }

    /** Opens the movie's download page. */
    final void startDownload() {
        if (videoDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("programcode", videoDetail.getProgramcode());
        bundle.putString("programname", videoDetail.getProgramname());
        bundle.putString("playurl", videoDetail.getPlayurl());
        // The rating id is empty when no VoD was built.
        bundle.putString("ratingid", vodBean == null ? "" : vodBean.getRatingId());
        VideoDetailDownloadFragment fragment = new VideoDetailDownloadFragment();
        fragment.setArguments(bundle);
        showChildFragment(fragment);
    }

    final void showDlnaTip() {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.vod_download_dlna_tip));
    }

    final void showStorageTip() {
        ToastHelper.getInstance().show(StringResolver.getString(R.string.vod_series_storage_tip));
    }

    /** The movie as an entry of the multi-screen play list. */
    final DetailBean getDetailBean() {
        // Callers must handle null when the page has no detail.
        if (videoDetail == null) {
            return null;
        }
        DetailBean bean = new DetailBean();
        bean.setTitle(videoDetail.getProgramname());
        bean.setMixNo(videoDetail.getProgramcode());
        bean.setCoverUrl(videoDetail.getProgramname()); // the name the programme lists show
        bean.setSummary(videoDetail.getDescription());
        return bean;
    }

    final void handleRatingClick(View view) {
        LogEx.d("DetailMovieInfoFragment", "rating asked for " + (vodBean == null ? "" : vodBean.getProgramCode()));
    }

    /**
     * Sends the chosen score the same way as submitRating.
     */
    final void onRatingSelected(int score) {
        submitRating(score);
    }
}
