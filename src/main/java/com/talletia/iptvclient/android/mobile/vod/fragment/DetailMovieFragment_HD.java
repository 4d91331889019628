/*
 * Tablet movie detail page. onCreate reads the program code and recommendation type from the
 * arguments, registers on the default EventBus and tells the host activity the fragment was
 * created; onCreateView inflates the layout and requests the VOD detail, handing the result to
 * DetailMovieHdVodDetailListener. HideDetailEvent and ShowDetailEvent toggle the status-bar
 * spacer, title bar and right container together. Back presses are always consumed: each is
 * broadcast as a BackPressedEvent, ignored while the movie player is full screen, and otherwise
 * pops the page or finishes the host activity. onDestroy undoes the EventBus registration and the
 * creation notice.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.detail.HideDetailEvent;
import com.talletia.iptvclient.android.common.eventbus.detail.ShowDetailEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.BackPressedEvent;
import com.talletia.iptvclient.android.common.javabean.models.MovieDetailBundleBean;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电影详情页
 */
public class DetailMovieFragment_HD extends SupportFragment {

    private Button backButton;
    private TextView topView;

    private RelativeLayout titleLayout;

    TextView programNameView;

    /**
     * Empty by default and stays empty when there are no arguments; Bundle.getString sets it to
     * null if the key is missing.
     */
    private String programCode = "";
    private String recommendType = "";

    Bundle arguments;

    /**
     * Checked for null in onBackPressed before its player's full-screen state is read.
     */
    DetailMovieFragment movieFragment;

    DetailRecommendFragment_HD recommendFragment;

    private FrameLayout rightContainer;

    /**
     * Cleared at the start of each loadDetail call.
     */
    ArrayList<VideoDetailBean> videoList = new ArrayList<VideoDetailBean>(); //存储视频信息

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogEx.d("DetailMovieFragment_HD", "onCreate");

        arguments = getArguments();

        if (null != arguments) {
            programCode = arguments.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAMS_PROGRAMCODE);
            // Falls back to "0" when the key is absent.
            recommendType = arguments.getString(MovieDetailBundleBean.MOVIE_BUNDLEPARAM_RECOMMENDTYPE, "0");
        }
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Paired with onFragmentDestroyed in onDestroy.
        activity.onFragmentCreated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.detail_movie_fragment_hd, container, false);

        initViews(layout);

        // Requesting here means the detail is fetched again whenever the view is recreated.
        loadDetail();

        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Listeners are bound after onCreateView, by which point initViews has found backButton.
        bindListeners();
    }

    private void initViews(View layout) {

        topView = (TextView) layout.findViewById(R.id.movie_detail_top_hd);
        titleLayout = (RelativeLayout) layout.findViewById(R.id.movie_detail_title_hd);

        //标题
        backButton = (Button) layout.findViewById(R.id.movie_detail_back_hd);
        programNameView = (TextView) layout.findViewById(R.id.movie_detail_program_name_hd);
        rightContainer = (FrameLayout) layout.findViewById(R.id.movie_right_fragment_container_hd);


        //重新设置view高度，防止view高度出现异常
        int topHeight = StatusBarUtil.getStatusBarHeight();
        // A status bar height that is not positive falls back to 60, which setHeight takes as
        // pixels.
        if (topHeight <= 0) {
            topHeight = 60;
        }

        topView.setHeight(topHeight);


        ViewUtils.adaptView(layout.findViewById(R.id.movie_detail_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_detail_top_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_detail_program_name_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_detail_title_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_detail_back_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_title_bottom_line_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_detail_fragment_container));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_left_fragment_container_hd));
        ViewUtils.adaptView(layout.findViewById(R.id.movie_right_fragment_container_hd));

    }

    /**
     * 加载电影的详情信息
     */
    private void loadDetail() {

        videoList.clear();

        HashMap<String, String> paraMap = new HashMap<>();
        // Both values come from the arguments; an empty or null code is sent as it is.
        paraMap.put("programcode", programCode);
        paraMap.put("recommendtype", recommendType);
        paraMap.put("isquerybookmark", "1");
        SDKVodMgr sdkVodMgr = new SDKVodMgr();
        sdkVodMgr.getVodDetailWithUrl(paraMap, new DetailMovieHdVodDetailListener(DetailMovieFragment_HD.this));
    }

    /**
     * 设置事件监听
     */
    private void bindListeners() {
        backButton.setOnClickListener(new DetailMovieHdBackClickListener(DetailMovieFragment_HD.this));
    }


    /** Back inside MainActivity: leaves the detail page. */
    final void backToHome() {
        pop();
    }

    @Override
    public boolean onBackPressed() {
        // Posted before the full-screen check, so subscribers hear about every back press.
        EventBus.getDefault().post(new BackPressedEvent());
        //判断播放器 是否已经 全屏
        if (movieFragment != null && movieFragment.player != null && movieFragment.player.isFullScreen()) {
            // While the player is full screen nothing else is done here, and the press is still
            // consumed.
            return true;
        } else {
            // Inside MainActivity the page is popped and inside HostActivity the activity
            // finishes; under any other activity the press is consumed with no action.
            if (getActivity() instanceof MainActivity) {
                pop();
            } else if (getActivity() instanceof HostActivity) {
                getActivity().finish();
            }
        }
        return true;

    }

    @Subscribe
    public void onEventMainThread(HideDetailEvent hideDetailEvent) {

        // ShowDetailEvent restores these same three views.
        topView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);

    }

    @Subscribe
    public void onEventMainThread(ShowDetailEvent showDetailEvent) {
        topView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.VISIBLE);
        rightContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
        activity.onFragmentDestroyed();
    }
}
