/*
 * Plays one channel in one window of the multi-play page. The controller creates it with
 * newInstance and later passes the channel detail to setChannel. startPlay opens the URL once both
 * the URL and the view exist, but first asks for the parental password when the channel is
 * protected. Player events arrive in onStateChanged, where a prepared player starts at full volume
 * if this window is selected and muted otherwise. Ordering, rate change, the channel list and
 * pushing to a TV through DLNA all lead back to startPlay, pause or resume.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.google.android.gms.cast.framework.CastSession;
import com.talletia.iptvclient.android.common.function.session.OrderHelper;
import com.talletia.iptvclient.android.common.googlecast.GoogleCastManager;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.player.DoubleTapDetector;
import com.talletia.iptvclient.android.common.player.VideoSelectPopup;
import com.talletia.iptvclient.android.common.player.fragment.BasePlayerFragment;
import com.talletia.iptvclient.android.common.player.fragment.PlayerChannelAdapter;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.IBasePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One live window of the "Xing" multi-channel page: plays its channel muted unless it is the
 * selected window, shows the channel name, and offers rate choice, push to the TV, the channel
 * list and the parental and order dialogs. Created by XingMultiPlayController.addPlayer.
 */
public class XingSinglePlayerFragment extends BasePlayerFragment implements IBasePlayer.OnEventListener {
    static final String TAG = "XingSinglePlayerFragment";

    /** Told when the parental lock was passed. */
    public interface LockCallback {
        void onUnlocked();
    }

    View rootView;
    TextView nameTextView;
    TextView titleTextView;
    TextView deviceNameText;
    ProgressBar loadingView;
    ListView channelListView;
    ViewPager bannerPager;
    Dialog tipsDialog;
    Dialog promptDialog;
    Dialog noticeDialog;
    DeviceSelectDialog deviceDialog;
    VideoSelectPopup ratePopup;

    /**
     * Runs delayed UI messages; showChannelList posts message 3 here and hideChannelList removes
     * it.
     */
    final Handler uiHandler = new PlayerMessageHandler(this);
    /**
     * Set by the page; each touch-down sends it message 1, and nothing is sent while it is null.
     */
    Handler multiWindowHandler;
    Handler orderHandler = new Handler();
    final Runnable bannerRunnable = new AutoSwitchRunnable(this);
    DoubleTapDetector doubleTapDetector;
    LockCallback lockCallback;
    OrderHelper orderHelper;
    UserProfile userInfo;
    PlayerChannelAdapter channelAdapter;
    CastSession castSession;
    /**
     * Added on every resume and removed on every pause, so cast session changes reach this window
     * only while it is resumed.
     */
    private final CastSessionListener castSessionListener = new CastSessionListener(this);

    DetailBean detailBean;
    final List<ChannelBean> channelBeans = new ArrayList<>();
    List<Channel> channelList = new ArrayList<>();
    List<View> bannerList = new ArrayList<>();
    final Map<String, String> rateUrls = new HashMap<>();
    int[] loadedPages = new int[1];
    int currentPage;
    int lastVisibleItem;
    int viewIdInMultiWindow;
    String playUrl;
    /**
     * Play type used until something changes it; it is also passed to the DLNA cast, and the
     * unlock confirm listener compares it with "1", "10" and "14".
     */
    String playType = "2";
    public String channelId;
    String channelCode;
    String contentCode;
    String contentId;
    String contentName;
    String columnCode;
    String programCode;
    String programName;
    String prevueCode;
    String beginTime;
    String endTime;
    String currentRate = "";
    String previousRate = "";
    Bitmap posterBitmap;
    Bitmap programBitmap;
    Bitmap shareBitmap;

    boolean selected;
    boolean locked;
    boolean pushing;
    /**
     * Set on the first state-2 event and never cleared in this class.
     */
    boolean playerPrepared;
    /**
     * Set when startPlay stops at the lock, so that unlockPlay starts playback once the lock is
     * lifted.
     */
    boolean resumeAfterUnlock;
    boolean resumeFlag = true;
    boolean rateSwitchPending;
    boolean pendingDeviceConnect;
    boolean inMultiWindow = true;
    boolean gravityChecked;
    boolean rotateEnabled = true;
    boolean sensorEnabled = true;
    /**
     * Set by stop and cleared by startPlay; while it is set, resume does nothing.
     */
    boolean stopped;

    public static XingSinglePlayerFragment newInstance(DetailBean bean, int viewId) {
        XingSinglePlayerFragment fragment = new XingSinglePlayerFragment();
        fragment.detailBean = bean;
        fragment.viewIdInMultiWindow = viewId;
        if (bean != null) {
            // Code and id both take the channel code. With a null bean they stay null, along with
            // the name fields.
            fragment.channelCode = bean.getChannelCode();
            fragment.channelId = bean.getChannelCode();
            fragment.contentName = bean.getChannelName();
            fragment.programName = bean.getTitle();
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The unlock dialog's confirm listener compares the typed password with this profile's
        // password.
        userInfo = new UserProfile(context.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_xing_single_player, container, false);
        // videoContainer belongs to the base player fragment; startPlay does nothing until it is
        // set here.
        videoContainer = (ViewGroup) rootView.findViewById(R.id.xing_video_container);
        nameTextView = (TextView) rootView.findViewById(R.id.xing_channel_name);
        titleTextView = (TextView) rootView.findViewById(R.id.xing_program_name);
        deviceNameText = (TextView) rootView.findViewById(R.id.xing_device_name);
        loadingView = (ProgressBar) rootView.findViewById(R.id.xing_loading);
        channelListView = (ListView) rootView.findViewById(R.id.xing_channel_list);
        bannerPager = (ViewPager) rootView.findViewById(R.id.xing_banner);
        nameTextView.setText(contentName);
        titleTextView.setText(programName);
        doubleTapDetector = new DoubleTapDetector(new PlayerStateCallback(this));
        rootView.setOnTouchListener(new PlayerTouchListener(this));
        rootView.findViewById(R.id.xing_back).setOnClickListener(new BackButtonListener(this));
        channelAdapter = new PlayerChannelAdapter(channelList);
        channelListView.setAdapter(channelAdapter);
        channelListView.setOnItemClickListener(new ChannelItemClickListener(this));
        channelListView.setOnScrollListener(new ChannelScrollListener(this));
        // setChannel may have answered before the view existed; in that case its URL is played
        // now.
        if (playUrl != null) {
            startPlay();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleCastManager.getInstance().addSessionListener(castSessionListener);
        // Picks up a cast session that began while this window was paused.
        castSession = GoogleCastManager.getInstance().getCurrentSession();
    }

    @Override
    public void onPause() {
        GoogleCastManager.getInstance().removeSessionListener(castSessionListener);
        super.onPause();
    }

    public DetailBean getDetailBean() {
        return detailBean;
    }

    public void setMultiWindowHandler(Handler handler) {
        this.multiWindowHandler = handler;
    }

    public void setLockCallback(LockCallback callback) {
        this.lockCallback = callback;
    }

    /** The channel's detail answered: its URL, rates and lock flag; the window starts playing. */
    public void setChannel(ChannelBean bean) {
        // The list only ever holds the latest channel.
        channelBeans.clear();
        channelBeans.add(bean);
        // An empty name from the server keeps the name given by newInstance.
        if (!TextUtils.isEmpty(bean.getChannelName())) {
            contentName = bean.getChannelName();
        }
        contentCode = bean.getContentCode();
        contentId = bean.getContentId();
        columnCode = bean.getColumnCode();
        // Only the text "1" marks the channel protected; any other value, null included, plays
        // without a password.
        locked = "1".equals(bean.getIsProtection());
        playUrl = bean.getUrl();
        // nameTextView doubles as the check that the view exists; without the view, playback waits
        // for onCreateView.
        if (nameTextView != null) {
            nameTextView.setText(contentName);
            startPlay();
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    // ---- playback ----

    void startPlay() {
        // Both a URL and the video container are needed; otherwise the call is dropped, not
        // deferred.
        if (TextUtils.isEmpty(playUrl) || videoContainer == null) {
            return;
        }
        // A protected channel stops here and remembers to play once the password is accepted.
        if (locked) {
            resumeAfterUnlock = true;
            showPasswordDialog();
            return;
        }
        stopped = false;
        loadingView.setVisibility(View.VISIBLE);
        // This fragment is the event listener, so the outcome comes back through onStateChanged
        // and onError.
        openUrl(playUrl, this);
    }

    void unlockPlay() {
        locked = false;
        // Restarts only when a start was blocked by the lock; otherwise unlocking just clears the
        // flag.
        if (resumeAfterUnlock) {
            resumeAfterUnlock = false;
            startPlay();
        }
    }

    void playChannel(String code) {
        // The channel's tvCode serves as its play URL, and a channel without one only updates the
        // name. With no match nothing changes except that the list is hidden.
        for (Channel channel : channelList) {
            if (TextUtils.equals(code, channel.getChannelcode())) {
                channelCode = code;
                contentName = channel.getChannelname();
                nameTextView.setText(contentName);
                if (!TextUtils.isEmpty(channel.getTvCode())) {
                    playUrl = channel.getTvCode();
                    startPlay();
                }
            }
        }
        hideChannelList();
    }

    void switchRate(String rate) {
        // A rate with no entry in rateUrls, or with an empty URL, leaves playback unchanged.
        String url = rateUrls.get(rate);
        if (!TextUtils.isEmpty(url)) {
            playUrl = url;
            startPlay();
        }
    }

    void showSelectedRate(String rate) {
        if (titleTextView != null) {
            titleTextView.setText(rate);
        }
    }

    boolean isPushing() {
        return pushing;
    }

    void stopPush(boolean resume) {
        pushing = false;
        // With resume false, the window stays idle after the push ends.
        if (resume) {
            startPlay();
        }
    }

    /** Selected: this window plays with sound and gets the controls. */
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (rootView != null) {
            rootView.setSelected(selected);
        }
        // Before the player exists, only the flag is kept; onStateChanged applies the volume once
        // the player is prepared.
        if (videoPlayer != null) {
            videoPlayer.setVolume(selected ? 1f : 0f);
        }
    }

    public void pause() {
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }

    public void resume() {
        // A stopped window stays stopped; only startPlay, which sets stopped back to false, brings
        // it back.
        if (videoPlayer != null && !stopped) {
            videoPlayer.start();
        }
    }

    public void stop() {
        stopped = true;
        releasePlayer();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTime(long time) {
    }

    @Override
    public void onStateChanged(int state) {
        // State 2 is the only state that starts playback. The volume is applied here too, covering
        // a player that did not exist when setSelected ran.
        if (state == 2) {
            playerPrepared = true;
            loadingView.setVisibility(View.GONE);
            videoPlayer.setVolume(selected ? 1f : 0f);
            videoPlayer.start();
        } else if (state == 7) {
            // State 7 shows the spinner and states 9 and 12 hide it; any other state leaves it as
            // it is.
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == 9 || state == 12) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String code, String message) {
        LogEx.w(TAG, "error " + code + " " + message);
        // Errors are only logged; the window shows no message and does not retry.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    // ---- touch, window, orientation ----

    void onPlayerTouchDown() {
        if (multiWindowHandler != null) {
            multiWindowHandler.sendEmptyMessage(1);
        }
    }

    boolean handlePlayerTouch(MotionEvent event) {
        // Every touch goes to the double-tap detector, and false is returned whatever the detector
        // found.
        if (doubleTapDetector != null) {
            doubleTapDetector.onTouch(rootView, event);
        }
        return false;
    }

    void switchWindow(boolean full) {
        // full true means leaving the multi-window layout: the channel list opens on the way in
        // and closes on the way back.
        inMultiWindow = !full;
        if (full) {
            showChannelList();
        } else {
            hideChannelList();
        }
    }

    void onBackClicked() {
        switchWindow(false);
    }

    void showChannelList() {
        // An empty channel list is never shown; otherwise message 3 is queued for ten seconds (10
        // * 1000 ms) later.
        if (channelListView != null && !channelList.isEmpty()) {
            channelListView.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(3, 10 * 1000);
        }
    }

    void hideChannelList() {
        // A message 3 still pending from showChannelList is dropped, so the next showing starts
        // its own ten seconds.
        uiHandler.removeMessages(3);
        if (channelListView != null) {
            channelListView.setVisibility(View.GONE);
        }
    }

    void loadCurrentPage() {
        // loadedPages has a single slot, so currentPage 0 is marked 1 and any higher page is
        // ignored.
        if (currentPage < loadedPages.length) {
            loadedPages[currentPage] = 1;
        }
    }

    void lockOrientation() {
        if (getActivity() != null) {
            // LOCKED keeps the current orientation; refreshOrientation hands it back to the
            // sensor.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    void refreshOrientation() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    int getBannerInterval() {
        return 5;
    }

    // ---- dialogs: parental lock, order, push ----

    void showPasswordDialog() {
        InputDialog dialog = new InputDialog(getActivity());
        dialog.setTitle(R.string.player_limit_password_title);
        // Both button listeners get the dialog and its password field.
        dialog.setPositiveButton(R.string.player_ok, new PasswordConfirmListener(this, dialog.getPasswordInput(), getActivity(), dialog));
        dialog.setNegativeButton(R.string.player_cancel, new PasswordDialogCancelListener(this, dialog, dialog.getPasswordInput(), getActivity()));
        dialog.show();
    }

    void hideSoftInput(EditText input, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * Static form of hideSoftInput for callers that hold only the fragment.
     */
    static void hideSoftInput(XingSinglePlayerFragment fragment, EditText input, Context context) {
        fragment.hideSoftInput(input, context);
    }

    void prepareOrder() {
        // Playback pauses while an order is made; onOrderCancelled and handleOrderResult then
        // resume or restart it.
        pause();
    }

    void onOrderCancelled() {
        resume();
    }

    void handleOrderResult(int result) {
        LogEx.d(TAG, "order result " + result);
        // Result 0 clears the lock and opens the stream again; any other result resumes the paused
        // player.
        if (result == 0) {
            locked = false;
            startPlay();
        } else {
            resume();
        }
    }

    public void handlePayResult(int result) {
        handleOrderResult(result);
    }

    void handleDialogConfirm() {
        connectSelectedDevice();
    }

    void handleDialogCancel() {
        // Cancelling the device dialog drops the pending push.
        pendingDeviceConnect = false;
    }

    /** Pushes this window's channel to the TV picked in the device dialog. */
    void connectSelectedDevice() {
        // Without a current DLNA device, the picker is shown and pendingDeviceConnect is set;
        // nothing is pushed on this call.
        if (DlnaManager.getInstance().getCurrentDevice() == null) {
            pendingDeviceConnect = true;
            deviceDialog = new DeviceSelectDialog(getActivity());
            deviceDialog.setDeviceSelectListener(new DeviceNameUpdater(this));
            deviceDialog.show();
            return;
        }
        pushing = true;
        // The TV starts at offset 0 with this window's URL, name and codes, and the local player
        // then pauses.
        DlnaManager.getInstance().cast(playUrl, contentName, channelCode, columnCode, playType, 0);
        pause();
    }
}
