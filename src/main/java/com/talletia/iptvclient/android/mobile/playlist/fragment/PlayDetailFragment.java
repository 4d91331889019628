/*
 * Plays the programme picked on the movie-list pages and shows its title, details and download
 * state. A PlayProgramEvent from the EventBus resets the page, asks SDKVodMgr for the programme's
 * detail and asks SDKDownloadMgr for its finished and unfinished download tasks. Once the detail
 * arrives through onDetailLoaded, startPlay builds a PlayerPlayInfo and passes it with the event's
 * bundle to FeatureConfig's blackout check through PlayDetailPlayerCallback. PlayHelper turns such
 * play info into a DetailPlayer.play call that resumes from the bundle's elapsed seconds. The
 * click listeners and the layout listener only call back into this fragment's package-private
 * methods, so those methods are the entry points for the page's controls.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.EventBusMessage;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.player.model.PlayerPlayInfo;
import com.video.androidsdk.download.SDKDownloadMgr;
import com.video.androidsdk.download.bean.DownloadTask;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.vod.SDKVodMgr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @brief 歌单播放详情: the third page of my movie lists; plays the programme picked in a list and
 * shows its details.
 */
public class PlayDetailFragment extends SupportFragment {
    private static final String TAG = "PlayDetailFragment";

    /** Told when the programme's detail has been loaded (null first, to clear). */
    public interface PlayDetailDataCallback {
        void bindDetail(VideoDetailBean detail);
    }

    /**
     * Cleared on every new programme so details of the previous one never mix with the new one.
     */
    final ArrayList<VideoDetailBean> videoDetailList = new ArrayList<>();
    /**
     * Set through setDataCallback, which binds the current detail at once if one is already
     * loaded.
     */
    PlayDetailDataCallback detailCallback;
    DetailPlayer player;
    PlayHelper playHelper = new PlayHelper();
    View playerLayout;
    View videoContainer;
    int videoContainerHeight;
    int videoContainerWidth;
    View overlayMask;
    View overlayPanel;
    /**
     * Set when the info overlay is opened in onInfoClicked.
     */
    boolean overlayShowing;
    /**
     * Both flags are reset before each pair of download queries, one per query.
     */
    boolean downloadStatesLoaded;
    boolean downloadTasksLoaded;
    private TextView titleView;
    private TextView downloadView;
    private PlayInfoFragment infoFragment;
    private VideoDetailBean currentDetail;
    /**
     * Starts as an empty Bundle so that startPlay and showPlayList can read from it before any
     * event has arrived without a null check.
     */
    private Bundle playBundle = new Bundle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play_detail, container, false);
        videoContainer = view.findViewById(R.id.rl_video_play_detail);
        playerLayout = videoContainer;
        player = new DetailPlayer(view);
        titleView = (TextView) view.findViewById(R.id.tv_title_play_detail);
        downloadView = (TextView) view.findViewById(R.id.tv_download_play_detail);
        overlayMask = view.findViewById(R.id.v_mask_play_detail);
        overlayPanel = view.findViewById(R.id.fl_overlay_play_detail);
        videoContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PlayDetailLayoutListener(this));
        view.findViewById(R.id.tv_info_play_detail).setOnClickListener(new PlayDetailInfoClickListener(this));
        view.findViewById(R.id.btn_play_play_detail).setOnClickListener(new PlayDetailPlayClickListener(this));
        view.findViewById(R.id.iv_start_play_detail).setOnClickListener(new PlayDetailStartPlayClickListener(this));
        view.findViewById(R.id.iv_close_overlay_play_detail).setOnClickListener(new PlayDetailCloseClickListener(this));
        view.findViewById(R.id.tv_list_play_detail).setOnClickListener(new PlayDetailListClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters first so that no PlayProgramEvent reaches the fragment after its views are
        // gone, then releases the video.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.stopPlayback();
        }
        super.onDestroy();
    }

    /** A programme picked in a list (PlayingListItemClickListener): load its detail and play it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessage.PlayProgramEvent event) {
        // A missing bundle becomes an empty one, so the field is never null.
        playBundle = event.getBundle() == null ? new Bundle() : event.getBundle();
        String programCode = playBundle.getString("programcode");
        // Without a programme code the event is ignored, and whatever is playing keeps playing.
        if (TextUtils.isEmpty(programCode)) {
            return;
        }
        // The old detail is dropped before the new request so that startPlay and onPlayClicked
        // cannot replay the previous programme while the new detail loads.
        videoDetailList.clear();
        currentDetail = null;
        if (player != null) {
            // stopPlayback also clears the player's source, so until the new detail arrives a tap
            // on play goes to startPlay instead of resuming the old stream.
            player.stopPlayback();
            player.showLoading();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("programcode", programCode);
        // When the event does not give a recommendType, "0" is sent.
        params.put("recommendtype", playBundle.getString("recommendType", "0"));
        new SDKVodMgr().getVodDetailWithUrl(params, new PlayDetailVodDetailCallback(this));
        // The label is hidden and the flags reset so the two answers below decide the new
        // programme's download state from scratch.
        downloadStatesLoaded = false;
        downloadTasksLoaded = false;
        if (downloadView != null) {
            downloadView.setVisibility(View.GONE);
        }
        // The two queries answer independently. updateDownloadStates always sets "downloaded",
        // while updateDownloadTasks only writes "downloading" when the label is still hidden.
        // "Downloaded" therefore wins whichever answer comes first.
        SDKDownloadMgr.getInstance().getDownloadList("", SDKDownloadMgr.LIST_FINISHED, programCode, new PlayDetailDownloadStateListener(this));
        SDKDownloadMgr.getInstance().getDownloadList("", SDKDownloadMgr.LIST_UNFINISHED, programCode, new PlayDetailDownloadTaskListener(this));
    }

    final void setDataCallback(PlayDetailDataCallback callback) {
        detailCallback = callback;
        // A callback registered after the detail loaded still receives it.
        if (callback != null && currentDetail != null) {
            callback.bindDetail(currentDetail);
        }
    }

    /** The first detail answered: show it and start playing. */
    final void onDetailLoaded(VideoDetailBean detail) {
        currentDetail = detail;
        if (titleView != null) {
            titleView.setText(detail.getProgramname());
        }
        // Playback starts as soon as the detail is shown, without waiting for a tap.
        startPlay();
    }

    final void startPlay() {
        // Nothing happens before a detail exists or before onCreateView has created the player.
        if (currentDetail == null || player == null) {
            return;
        }
        player.showLoading();
        PlayerPlayInfo playInfo = new PlayerPlayInfo(currentDetail.getProgramcode(), currentDetail.getProgramname(), currentDetail.getPlayurl());
        // Nothing plays at this point; the blackout check's callback receives the play info and
        // the event's bundle and decides what happens next.
        FeatureConfig.getInstance().checkBlackout(currentDetail.getProgramcode(), new PlayDetailPlayerCallback(this, playInfo, playBundle));
    }

    final void onPlayClicked() {
        // A tap toggles playback: playing pauses; a paused or stopped player that still has a
        // source resumes; a player with no source, as after a new programme event, starts over
        // through startPlay.
        if (player != null && player.isPlaying()) {
            player.pause();
        } else if (player != null && player.hasSource()) {
            player.resume();
        } else {
            startPlay();
        }
    }

    /** Shows the programme's details over the page. */
    final void onInfoClicked() {
        // overlayPanel is null until onCreateView has run.
        if (overlayPanel == null) {
            return;
        }
        // The info fragment is created and added once and then reused. commitAllowingStateLoss
        // lets the add go through even after the activity's state has been saved.
        if (infoFragment == null) {
            infoFragment = new PlayInfoFragment();
            infoFragment.setDetailFragment(this);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.fl_overlay_play_detail, infoFragment);
            transaction.commitAllowingStateLoss();
        }
        overlayShowing = true;
        overlayMask.setVisibility(View.VISIBLE);
        overlayPanel.setVisibility(View.VISIBLE);
        if (player != null) {
            player.hideControls();
        }
    }

    /**
     * The play list panel over the player: the programmes of the list being played, the playing
     * one marked; a tap there plays another (PlayProgramEvent).
     */
    final void showPlayList() {
        // The tag check keeps repeated taps from stacking several play list panels.
        if (currentDetail == null || getChildFragmentManager().findFragmentByTag("FullScreenPlayList") != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("ProgramCode", currentDetail.getProgramcode());
        // getInt returns 0 when the event's bundle has no index or position.
        args.putInt("index", playBundle.getInt("index"));
        args.putInt("position", playBundle.getInt("position"));
        FullScreenPlayListFragment panel = new FullScreenPlayListFragment();
        panel.setArguments(args);
        panel.show(getChildFragmentManager(), "FullScreenPlayList");
    }

    final void closeOverlay() {
        LogEx.d(TAG, "close overlay");
    }

    /** After ordering/paying: 0 plays the programme. */
    final void handlePayResult(int status) {
        // Any status other than 0 only hides the loading spinner and leaves the player stopped.
        if (status == 0) {
            startPlay();
        } else if (player != null) {
            player.hideLoading();
        }
    }

    /** Downloaded copies of the programme (finished tasks). */
    final void updateDownloadStates(List<DownloadTask> tasks) {
        // Only a non-empty list of finished tasks changes the label. An empty or null answer
        // leaves it as it is.
        if (downloadView != null && tasks != null && !tasks.isEmpty()) {
            downloadView.setVisibility(View.VISIBLE);
            downloadView.setText(R.string.playlist_downloaded);
        }
    }

    /** Copies of the programme still downloading. */
    final void updateDownloadTasks(List<DownloadTask> tasks) {
        // The visibility check keeps "downloading" from replacing an earlier "downloaded".
        if (downloadView != null && tasks != null && !tasks.isEmpty() && downloadView.getVisibility() != View.VISIBLE) {
            downloadView.setVisibility(View.VISIBLE);
            downloadView.setText(R.string.playlist_downloading);
        }
    }

    /** Plays the given content in the detail player. */
    static class PlayHelper {
        void play(PlayerPlayInfo playInfo, Bundle bundle, android.app.Activity activity, View playerLayout, DetailPlayer player) {
            // A finishing activity or an empty play URL shows the error tip with an empty code
            // instead of playing.
            if (activity == null || activity.isFinishing() || TextUtils.isEmpty(playInfo.getPlayUrl())) {
                player.showErrorTip("");
                return;
            }
            int resumeAt = 0;
            if (bundle != null) {
                try {
                    // The bundle holds seconds as a string, and the player takes milliseconds. For
                    // example, "90" becomes 90000. Text that is not a number, or a missing bundle,
                    // starts from 0.
                    resumeAt = Integer.parseInt(bundle.getString("videoelapsedtime", "0")) * 1000;
                } catch (NumberFormatException e) {
                    resumeAt = 0;
                }
            }
            player.play(playInfo.getPlayUrl(), resumeAt);
        }
    }

    /** The small player of the page: a VideoView with loading, tip and control views. */
    static class DetailPlayer {
        private final VideoView videoView;
        private final View loadingView;
        private final View tipLayout;
        private final TextView tipView;
        private final View controls;
        private String source;

        DetailPlayer(View root) {
            videoView = (VideoView) root.findViewById(R.id.vv_play_detail);
            loadingView = root.findViewById(R.id.pb_loading_play_detail);
            tipLayout = root.findViewById(R.id.ll_tip_play_detail);
            tipView = (TextView) root.findViewById(R.id.tv_tip_play_detail);
            controls = root.findViewById(R.id.ll_controls_play_detail);
        }

        void play(String url, int position) {
            // The URL is remembered so hasSource can tell a paused stream from an empty player.
            source = url;
            videoView.setVideoURI(Uri.parse(url));
            // A position of 0 or less starts from the beginning without seeking.
            if (position > 0) {
                videoView.seekTo(position);
            }
            videoView.start();
        }

        boolean hasSource() {
            return source != null;
        }

        boolean isPlaying() {
            return videoView.isPlaying();
        }

        void pause() {
            videoView.pause();
        }

        void resume() {
            videoView.start();
        }

        /**
         * Unlike stopPlayback, this keeps source, so hasSource still reports true afterwards and
         * onPlayClicked would call resume rather than startPlay.
         */
        void preparePlayback() {
            videoView.stopPlayback();
        }

        void stopPlayback() {
            // Clearing source here is what sends the next play tap to startPlay.
            source = null;
            videoView.stopPlayback();
        }

        void showLoading() {
            loadingView.setVisibility(View.VISIBLE);
        }

        void hideLoading() {
            loadingView.setVisibility(View.GONE);
        }

        void showTipLayout() {
            tipLayout.setVisibility(View.VISIBLE);
        }

        void hideTipLayout() {
            tipLayout.setVisibility(View.GONE);
        }

        /**
         * Only sets the text. The tip layout has to be shown separately with showTipLayout, which
         * showErrorTip does itself.
         */
        void showRestrictTip(String code) {
            tipView.setText(tipView.getContext().getString(R.string.playlist_play_restricted, code));
        }

        void showErrorTip(String code) {
            tipView.setText(tipView.getContext().getString(R.string.playlist_play_error, code));
            tipLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Like showRestrictTip, this leaves the tip layout's visibility unchanged.
         */
        void showBlackoutTip() {
            tipView.setText(R.string.playlist_play_blackout);
        }

        void showControls() {
            controls.setVisibility(View.VISIBLE);
        }

        void hideControls() {
            controls.setVisibility(View.GONE);
        }

        void onOverlayClosed() {
            // Brings back the controls that onInfoClicked hid.
            controls.setVisibility(View.VISIBLE);
        }
    }
}
