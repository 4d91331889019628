package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.login.SDKLoginMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.vod.detailinfo.comment.ui.DetailCommentLayout;
import com.talletia.iptvclient.common.video.VoD;

import java.util.HashMap;

/**
 * The information page of a movie's detail: name, description, cast, and the play, favourite,
 * rating and comment buttons.
 */
public class DetailMovieInfoFragment extends SupportFragment {

    VideoDetailBean videoDetail;
    VoD vodBean;
    VoD favoriteInfo;
    boolean canOperate = true;
    View anchorView;
    View ratingAnchor;
    TextView titleView;
    private TextView favoriteButton;
    private TextView ratingView;
    private SupportFragment childFragment;
    private DetailCommentLayout commentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        videoDetail = args == null ? null : (VideoDetailBean) args.getSerializable("VodDetailBean");
        if (videoDetail != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("programcode", videoDetail.getProgramcode());
            map.put("contentcode", videoDetail.getProgramcode());
            map.put("programname", videoDetail.getProgramname());
            map.put("programtype", "1");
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
        ratingAnchor = ratingView;
        if (videoDetail != null) {
            titleView.setText(videoDetail.getProgramname());
            description.setText(videoDetail.getDescription());
            cast.setText(StringResolver.getString(R.string.vod_detail_director) + " " + videoDetail.getDirector()
                    + "  " + StringResolver.getString(R.string.vod_detail_actor) + " " + videoDetail.getActor());
        }
        layout.findViewById(R.id.movie_info_play).setOnClickListener(new DetailMovieInfoPlayClickListener(this));
        favoriteButton.setOnClickListener(new DetailMovieInfoFavoriteClickListener(this));
        layout.findViewById(R.id.movie_info_comment).setOnClickListener(new DetailMovieInfoCommentClickListener(this));
        commentLayout = (DetailCommentLayout) layout.findViewById(R.id.movie_info_comments);
        commentLayout.setSupportFragment(this);
        ratingView.setOnClickListener(new ShowRatingDialogListener(this));
        refreshFavouriteView();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshRating();
        if (videoDetail != null) {
            commentLayout.loadCommentList(videoDetail.getProgramcode());
        }
    }

    /** Adds ("1") or removes ("0") the movie from the user's favourites; guests are asked to log in. */
    static void setFavorite(DetailMovieInfoFragment fragment, String operation) {
        if (!LoginManager.isLoggedIn()) {
            AlertDialogs.showLoginDialog(fragment.activity, false);
            return;
        }
        DetailMovieInfoFavoriteResultListener listener = new DetailMovieInfoFavoriteResultListener(fragment);
        if ("1".equals(operation)) {
            fragment.favoriteInfo.addFavorite(listener);
        } else {
            fragment.favoriteInfo.delFavorite(listener);
        }
    }

    final void refreshFavouriteView() {
        if (favoriteButton != null && favoriteInfo != null) {
            favoriteButton.setText(favoriteInfo.favorited ? R.string.vod_detail_favorited : R.string.vod_detail_favorite);
            favoriteButton.setSelected(favoriteInfo.favorited);
        }
    }

    final void onRatingViewClick(View view) {
    }

    /** Sends the chosen score (1..10, two per star) and reads the average again. */
    final void submitRating(int score) {
        SDKNetHTTPRequest request = ratingRequest();
        request.setParam("starlevel", String.valueOf(score));
        request.startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_dostarrating.jsp", "POST",
                new RatingSubmitListener(this));
    }

    final void refreshRating() {
        if (vodBean == null) {
            return;
        }
        ratingRequest().startRequest(SDKLoginMgr.getInstance().getEPGHome() + "sdk_querystarrating.jsp", "POST",
                new RatingQueryListener(this));
    }

    private SDKNetHTTPRequest ratingRequest() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        String session = SDKLoginMgr.getInstance().getHTTPSessionID();
        if (!TextUtils.isEmpty(session)) {
            request.setHeader("Cookie", "JSESSIONID=" + session);
        }
        request.setParam("contentcode", vodBean.getProgramCode());
        return request;
    }

    /** Shows the average score, out of 10, and how many rated. */
    final void updateRatingView(VoD vod) {
        ratingView.setText(String.format(StringResolver.getString(R.string.vod_detail_rating),
                vod.getRatingAverage(), vod.getRatingNum()));
    }

    final boolean isBusy() {
        return childFragment != null && childFragment.isAdded();
    }

    final void showChildFragment(SupportFragment fragment) {
        childFragment = fragment;
        start(fragment);
    }
}
