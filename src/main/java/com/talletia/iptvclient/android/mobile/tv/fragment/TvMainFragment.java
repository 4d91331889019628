/*
 * Runs the live TV tab: it puts a LiveTVFragment channel list into a container and uses the host
 * MainActivity's shared PlayerFragment for playback. EventBus events (channel switch, channel
 * query, prevue selection, player control, multi-screen) lead to channel or program detail
 * requests through the SDK managers. Those results fill channelList or programList, and
 * playTvChannel or playTvodProgram turns the first entry into a Bundle of play parameters. An
 * authorization step then runs on an io scheduler, and its result is delivered on the main thread.
 * The flags isInFullScreen and isMultiScreenShown, set by the player and multi-screen callbacks,
 * drive back handling, header visibility and tab-bar events.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.auth.TvodAuthChecker;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.ReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.ChannelEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabBarVisibilityEvent;
import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.player.ChannelDetailEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerControlEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayerVisibilityEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PrevueEvent;
import com.talletia.iptvclient.android.common.eventbus.multi.MultiScreenEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelQueryEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSelectEvent;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSwitchEvent;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.util.DensityUtils;
import com.talletia.iptvclient.android.common.util.DateUtil;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;
import com.talletia.iptvclient.android.common.player.PlayerActivity;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;
import com.talletia.iptvclient.android.common.player.fragment.BasePlayerFragment;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.blackout.BlackoutUpdater;
import com.talletia.iptvclient.android.mobile.blackout.DateParser;
import com.talletia.iptvclient.android.mobile.blackout.PlaybackTracker;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaUrlBuilder;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;
import com.talletia.iptvclient.android.mobile.remote.fragment.RemoteControlFragment;
import com.talletia.iptvclient.common.uiframe.ViewUtils;
import com.talletia.iptvclient.common.video.ContentType;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.loader.base.core.manager.ThemeManager;

public class TvMainFragment extends SupportFragment implements BasePlayerFragment.PlayerCallback, PlayerFragment.PlayerFragmentListener,LiveTVFragment.LiveTvCallback {
    /**
     * Static, so every instance shares it. onCreate resets it to empty, and it takes the channel
     * code of each prevue event, channel switch or channel event that carries a non-empty code.
     */
    public static String lastChannelCode = "";
    /**
     * Static and only ever set to true, when any instance is shown again through
     * onHiddenChanged(false); it then stays true for the life of the process.
     */
    private static boolean hasShownOnce = false;
    String logTag = "TvMainFragment";
    /**
     * Both modes start at 0 and are not reassigned here. When both are 0, initView and
     * onHiddenChanged attach a global layout listener to the mini player container.
     */
    int smallScreenMode = 0;
    int layoutMode = 0;
    /**
     * Replaced by a new PlayerActivity on each playTvChannel or playTvodProgram call and null
     * before the first one; onActivityResult reaches it through getPlayerController.
     */
    PlayerActivity playerController = null;
    private LiveTVFragment liveTvFragment = null;

    private UserProfile userSession;
    private View blankView = null;
    /**
     * Filled by the prevue detail request and cleared in loadPrevueDetail before each new request.
     * playTvodProgram reads element 0 as the program and scans every entry for per-quality URLs.
     */
    ChannelProgramBean currentProgram =new ChannelProgramBean();
    ArrayList<ChannelProgramBean> programList = new ArrayList<>();
    /**
     * Filled by the channel detail request. Element 0 is the channel that refreshChannel, the
     * ChannelDetailEvent handler and playTvChannel act on, and every entry contributes one quality
     * URL.
     */
    ArrayList<ChannelBean> channelList = new ArrayList<>();
    TextView topStatusBar;
    private FragmentManager fragmentManager;
    /**
     * Set by onEnterFullScreen and cleared by onExitFullScreen; while true, onBackPressed consumes
     * back and the play bundles carry isNotNeedToSwitch "2".
     */
    public boolean isInFullScreen = false;
    RelativeLayout multiScreenHead;
    private ImageView closeImage;
    private TextView closeText;
    private TextView titleText;
    /**
     * Set by onShowMultiScreen and cleared by hideMultiScreen. It decides whether leaving full
     * screen restores the header and savedOrientation or shows the tab bar.
     */
    private boolean isMultiScreenShown = false;
    /**
     * Set when a TabSwitchEvent names the TV tab and cleared when this fragment is hidden. When
     * the fragment is shown with this still false, the channel list is refreshed.
     */
    private boolean isHomeTab = false;
    RelativeLayout playerLayout;
    RelativeLayout miniPlayerContainer;
    /**
     * 0 means no orientation is stored: onShowMultiScreen only applies a non-zero value, while
     * onExitFullScreen in multi-screen mode passes it on as is.
     */
    int savedOrientation;
    /**
     * Breakpoint from the last PrevueEvent, passed as text under "bookmark_breakpoint" to the next
     * TVOD play.
     */
    private long bookmarkbreakpoint = 0;

    PlayerFragment playerFragment;
    FeatureConfig featureConfig = FeatureConfig.getInstance();

    private RelativeLayout smallScreenHintLayout;
    private TextView smallScreenHintText;
    private Button smallScreenHintButton;
    /**
     * True only when the "IsShowChildLock" property reads exactly "1"; a missing property leaves
     * it false.
     */
    private boolean isChildLockEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creates the user profile and registers this fragment on the default EventBus. It then
        // clears the static lastChannelCode so a new instance starts without a remembered channel.
        // The cast requires the host to be MainActivity, whose player fragment is prepared only if
        // one exists.
        super.onCreate(savedInstanceState);
        userSession = new UserProfile(activity);
        EventBus.getDefault().register(this);
        lastChannelCode = "";
        playerFragment = ((MainActivity) activity).getPlayerFragment();
        if (playerFragment != null) {
            playerFragment.prepare();
        }
        String readPropertie = ConfigMgr.readPropertie("IsShowChildLock");
        isChildLockEnabled = "1".equals(readPropertie);
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated and wired only once and reused when the view is recreated. The
        // LiveTVFragment, however, is created anew on every call and replaces whatever fl_channel
        // held.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tv_fragment_new, null);
            initView(rootView);
        }
        // Phones get a light status-bar font here; onHiddenChanged switches between dark and light
        // as the tab is hidden or shown.
        if(!BaseApp.isTablet(getContext())){
            com.gyf.barlibrary.ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // ADJUST_NOTHING keeps the soft keyboard from resizing or panning this layout;
                // onDestroy sets the window back to ADJUST_PAN.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        liveTvFragment = new LiveTVFragment();
        liveTvFragment.setCallback(this);
        replaceFragment(R.id.fl_channel, liveTvFragment);
        return rootView;
    }

    private void initView(View rootView) {
        topStatusBar = rootView.findViewById(R.id.top);
        // A status-bar height of 0 or below falls back to 60 px, so a util returning 0 yields a 60
        // px top bar. The bar stays GONE until multi-screen mode shows it.
        int height = StatusBarUtil.getStatusBarHeight();

        if (height <= 0) {
            height = 60;
        }
        topStatusBar.setHeight(height);
        topStatusBar.setVisibility(View.GONE);
        multiScreenHead = rootView.findViewById(R.id.rl_multiscreen_head);
        closeImage = multiScreenHead.findViewById(R.id.img_close);
        closeText=multiScreenHead.findViewById(R.id.tv_img_close);
        closeText.setText(StringResolver.getString(R.string.multi_back));
        titleText=multiScreenHead.findViewById(R.id.txt_head_title);
        titleText.setText(StringResolver.getString(R.string.common_multi_screen));
        topStatusBar.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.tv_main_topstatus_bg));
        // Registering the attribute lets a later skin change recolor the bar with the same color
        // resource; the header and title below follow the same pattern.
        activity.registerThemeAttr(topStatusBar,"background",R.color.tv_main_topstatus_bg);

        ViewUtils.adaptView(multiScreenHead);
        ViewUtils.adaptView(closeText);
        ViewUtils.adaptView(closeImage);
        ViewUtils.adaptView(titleText);
        // 播放器容器
        miniPlayerContainer = rootView.findViewById(R.id.tv_detail_miniplaye_container);
        ViewUtils.adaptView(miniPlayerContainer);
        miniPlayerContainer.setVisibility(View.VISIBLE);
        ViewUtils.adaptView(rootView.findViewById(R.id.gallery_title_rlayout));

        smallScreenHintLayout = rootView.findViewById(R.id.llayout_small_screen_order_hint);
        smallScreenHintText = rootView.findViewById(R.id.txtvew_small_screen_order_hint);
        smallScreenHintButton = rootView.findViewById(R.id.btn_small_screen_order_hint);
        ViewUtils.adaptView(smallScreenHintLayout);
        ViewUtils.adaptView(smallScreenHintText);
        ViewUtils.adaptView(smallScreenHintButton);

        // The multi-screen header starts hidden; onShowMultiScreen and onExitFullScreen make it
        // visible.
        multiScreenHead.setVisibility(View.GONE);

        multiScreenHead.setBackgroundColor(ThemeManager.getInstance().getColor(R.color.tv_multiplayer_headtitle_bg));
        activity.registerThemeAttr(multiScreenHead,"background",R.color.tv_multiplayer_headtitle_bg);
        titleText.setTextColor(ThemeManager.getInstance().getColor(R.color.tv_multiplayer_headtitle_textcolor));
        activity.registerThemeAttr(titleText,"textColor",R.color.tv_multiplayer_headtitle_textcolor);

        blankView = rootView.findViewById(R.id.blank_view);
        ViewUtils.adaptView(blankView);
        // Both the close icon and its text label share one listener, so either one leaves
        // multi-screen mode.
        closeImage.setOnClickListener(closeClickListener);
        closeText.setOnClickListener(closeClickListener);
        // With both modes at their initial 0, a layout listener on the mini player container
        // reacts once the view is laid out.
        if (smallScreenMode == 0 && layoutMode == 0) {
            miniPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this));
        }
     }

    /**
     * Routes taps on the close image or the close text to hideMultiScreen and ignores any other
     * view id.
     */
    View.OnClickListener closeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_close:
                case R.id.tv_img_close:
                    hideMultiScreen();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Does nothing without an intent or extras. A non-empty "result" extra is only shown as a
        // message. Otherwise, request 200 with result 300 hands the returned face photo path and
        // user name to the current player controller. Exceptions from that call are logged and
        // swallowed.
        if (null != intent) {
            Bundle extras = intent.getExtras();
            if (null == extras) {
                return;
            }
            String strResult = extras.getString("result");
            if (null != strResult && !TextUtils.isEmpty(strResult)) {
                DensityUtils.showMessage(activity, strResult);
            } else {
                switch (requestCode) {
                    case 200:
                        if (resultCode == 300) {
                            String photoPath = intent.getStringExtra("facepath");
                            String userName = intent.getStringExtra("username");
                            PlayerActivity playerActivity = getPlayerController();
                            if (playerActivity != null) {
                                try {
                                    playerActivity.setFaceInfo(photoPath, userName);
                                } catch (Exception e) {
                                    LogEx.e(logTag, e.getMessage());

                                    e.printStackTrace();
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fragmentManager and playerLayout stay null until this point, which is why onResume
        // checks playerLayout for null before using it.
        fragmentManager = activity.getSupportFragmentManager();
        playerLayout = ((MainActivity) activity).getPlayerLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MultiScreenEvent notifyEvent) {
        // Acts only while this fragment is visible. A null event, or one that does not ask to keep
        // multi-screen, closes multi-screen mode.
        if(!isHidden()) {
            if (notifyEvent == null || !notifyEvent.isKeepMultiScreen()) {
                hideMultiScreen();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent notifyEvent) {
        // Login result code "0" hides the small-screen hint. INVISIBLE keeps the hint's space in
        // the layout.
        if (notifyEvent.getCode().equals("0")) {
            if (smallScreenHintLayout != null) {
                smallScreenHintLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabSwitchEvent event) {
        // Only a switch to the TV tab is recorded; switches to other tabs leave isHomeTab
        // unchanged.
        if (event.getTabName().equals(TabHostManager.TabName.TV)) {
            isHomeTab = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelQueryEvent gotoChannelDetailEvent) {
        // Re-posts the query as a ChannelSelectEvent on the same bus. This happens only when the
        // code is non-empty, a player fragment exists and this fragment is visible.
        if (!TextUtils.isEmpty(gotoChannelDetailEvent.getChannelCode()) && playerFragment != null) {
            if(!isHidden()) {
                EventBus.getDefault().post(new ChannelSelectEvent(gotoChannelDetailEvent.getChannelCode()));
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // Full screen takes precedence over multi-screen. In full screen, back is consumed even
        // when the player is locked, so a locked player stays in full screen. Returning false lets
        // the host handle back.
        if (isInFullScreen && playerFragment != null) {
            if (!playerFragment.isLocked) {
                playerFragment.exitFullScreen();
            }
            return true;
        } else if (isMultiScreenShown) {
            hideMultiScreen();
            return true;
        }
        return false;
    }

    private void loadChannelDetail(String channelcode, boolean isneedbuy) {
        // Requests detail for one channel code. ChannelDetailWithPrevueCallback receives this
        // fragment, the code and the isneedbuy flag.
        SDKChannelMgr chMgr = new SDKChannelMgr();
        HashMap<String, String> purams = new HashMap<String, String>();
        purams.put("channelcode", channelcode);
        chMgr.getChannelDetailWithURl(purams, new ChannelDetailWithPrevueCallback(this, channelcode, isneedbuy));
    }

    /**
     * Uses element 0 of channelList as the current channel, gives it to the channel list and
     * starts playback; an empty list is only logged.
     */
    void refreshChannel(boolean isneedbuy){
        if (channelList == null || channelList.isEmpty()) {
            LogEx.e("TvMainFragment", "channel detail palyurl is null");
            return;
        }
        ChannelBean channel = channelList.get(0);
        if (liveTvFragment != null) {
            liveTvFragment.setChannel(channel);
        }
        playTvChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelDetailEvent event) {
        // Does the same as refreshChannel but only updates the list's current channel, without
        // starting playback.
        if (channelList == null || channelList.isEmpty()) {
            LogEx.e("TvMainFragment", "channel detail palyurl is null");
            return;
        }
        ChannelBean channel = channelList.get(0);
        if (liveTvFragment != null) {
            liveTvFragment.setChannel(channel);
        }
    }


    /**
     * Playback starts when the fragment is visible, or when it is hidden but the player reports
     * isPlaybackReady. Top-level fields come from element 0 of channelList, and each entry adds
     * its own quality-specific URL. After the authorization step, the bundle and player parameters
     * go to PlayAfterAuthConsumer.
     */
    private void playTvChannel() {
        if (channelList == null || channelList.isEmpty()) {
            LogEx.e(logTag, "channel detail playurl is null");
            return;
        }
        if(!isHidden() || (playerFragment != null && playerFragment.isPlaybackReady)) {
            playerController = new PlayerActivity();
            Bundle bundle = new Bundle();
            ChannelBean channel = channelList.get(0);
            bundle.putString("programname", channel.getProgramName());
            bundle.putString("tv_name", channel.getChannelName() + " " + channel.getMixNo());
            bundle.putString("isprotection", channel.getIsProtection());
            bundle.putString("supportTimeShift", channel.getSupportTimeShift());
            bundle.putString("tsavailable", channel.getTsAvailable());
            bundle.putString("playuri4dlna", DlnaUrlBuilder.build(channel.getMixNo(), channel.getTelecomCode(), channel.getChannelCode(), channel.getColumnCode()));
            bundle.putString("telecomcode", channel.getTelecomCode());
            bundle.putString("poster_image", channel.getPosterImage());
            int authid = -1;
            // authId must be empty or decimal text; -1 stands for no id.
            if (!TextUtils.isEmpty(channel.getAuthId())) {
                authid = Integer.valueOf(channel.getAuthId());
            }
            bundle.putInt("authid", authid);
            bundle.putString("contentcode", channel.getChannelCode());
            bundle.putString("ratingid", channel.getRatingId());
            bundle.putString("URL", channel.getUrl());
            bundle.putString("productVIP", channel.getProductVip());
            bundle.putString("channelcode", channel.getChannelCode());
            LogEx.d(logTag, "play tv contentcode is " + channel.getChannelCode() );
            // Each urlType code maps to a quality key: "1" to url_sd, "2" to url_sd_h, "4" to
            // url_hd, "8" to url_480p, "16" to url_720p and "32" to url_1280p. Each key is stored
            // with matching supportTimeShift and tsavailable keys. A null or empty URL is stored
            // as "". Later entries of the same type overwrite earlier ones, and an unknown type
            // writes an empty url_sd. For entries typed "4" then "1", both url_hd and url_sd are
            // set.
            for (ChannelBean item : channelList) {
                String url = item.getUrl();
                if (TextUtils.equals(item.getUrlType(), "1")) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    bundle.putString("url_sd", url);
                    bundle.putString("url_sdsupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_sdtsavailable", item.getTsAvailable());
                } else if (TextUtils.equals(item.getUrlType(), "2")) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    bundle.putString("url_sd_h", url);
                    bundle.putString("url_sd_hsupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_sd_htsavailable", item.getTsAvailable());
                } else if (TextUtils.equals(item.getUrlType(), "4")) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    bundle.putString("url_hd", url);
                    bundle.putString("url_hdsupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_hdtsavailable", item.getTsAvailable());
                } else if (TextUtils.equals(item.getUrlType(), "8")) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    bundle.putString("url_480p", url);
                    bundle.putString("url_480psupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_480ptsavailable", item.getTsAvailable());
                } else if (TextUtils.equals(item.getUrlType(), "16")) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    bundle.putString("url_720p", url);
                    bundle.putString("url_720psupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_720ptsavailable", item.getTsAvailable());
                } else if (TextUtils.equals(item.getUrlType(), "32")) {
                    if (TextUtils.isEmpty(url)) {
                        url = "";
                    }
                    bundle.putString("url_1280p", url);
                    bundle.putString("url_1280psupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_1280ptsavailable", item.getTsAvailable());
                } else {
                    bundle.putString("url_sd", "");
                    bundle.putString("url_sdsupportTimeShift", item.getSupportTimeShift());
                    bundle.putString("url_sdtsavailable", item.getTsAvailable());
                }
            }

            PlayerParam playerParam = new PlayerParam();
            playerParam.setContentCode(channel.getChannelCode());
            playerParam.setColumnCode(channel.getColumnCode());
            // An empty adFlag leaves the controller's time-shift setting untouched. Text that is
            // not a number turns time shift off. For example, "3" enables it, while "0" or "-1"
            // disable it.
            if (!TextUtils.isEmpty(channel.getAdFlag())) {
                try {
                    int adflag = Integer.valueOf(channel.getAdFlag());
                    // 现实adflag > 0就显示时移,等于0就不显示时移
                    if (adflag > 0)
                        playerController.setTimeShiftEnabled(true);
                    else
                        playerController.setTimeShiftEnabled(false);
                } catch (Exception e) {
                    playerController.setTimeShiftEnabled(false);
                }
            }
            // Registering this fragment on both the controller and the player fragment routes
            // full-screen and multi-screen callbacks here before playback starts.
            playerController.setListener(this);
            playerFragment.setFragmentListener(this);
            playerFragment.setPlayerCallback(this);

            LogEx.d(logTag, "beginPlayTVInSmallScreen");
            playerFragment.setVisibilityWatcher(new PlayerVisibilityWatcher(this));
            playerFragment.setEventListener(new ControlPlayerEventListener(this));

            // Marks the authorization content type as live TV, using the type's integer value as
            // text.
            bundle.putString("auth_contenttype", String.valueOf(ContentType.TYPE_CONTENT_TV.getIntValue()));
            bundle.putString("channelcode", channel.getChannelCode());
            //ratingid是否从当前频道拿
            if(liveTvFragment!=null){
                String ratingid=liveTvFragment.getCurrentChannel().getRatingid();
                if(ratingid!=null && !TextUtils.isEmpty(ratingid)){
                    bundle.putString("ratingid", ratingid);
                    LogEx.d(logTag, "ratingid is :" + ratingid );
                } else {
                    bundle.putString("ratingid", channel.getRatingId());
                    LogEx.d(logTag, "ratingid is :" + channel.getRatingId() );
                }
                LogEx.d(logTag, "ratingid is" + channel.getRatingId() );
                bundle.putString("columncode", channel.getColumnCode());
                // "2" marks playback that starts while the player is full screen or this fragment
                // is hidden.
                if (isInFullScreen || isHidden()) {
                    bundle.putString("isNotNeedToSwitch", "2");
                }
                // The authorization check runs on an io thread, and its result reaches
                // PlayAfterAuthConsumer on the main thread with the prepared bundle, channel and
                // player parameters.
                Observable.create(new PlayAuthOnSubscribe(this, channel))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new PlayAfterAuthConsumer(this, bundle, channel, playerParam));
            }
        } else {
            LogEx.e(logTag, "view is hidden");
        }
    }


    @Override
    public int getSmallScreenMode() {
        // Always 0 here, because smallScreenMode is never reassigned in this class.
        return smallScreenMode;
    }

    //全屏回调
    @Override
    public void onEnterFullScreen(int orientation) {
        // Applies the orientation the player asks for. FLAG_LAYOUT_NO_LIMITS lets the window
        // extend beyond the screen's usual bounds while in full screen.
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
            Window window = activity.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                window.setAttributes(lp);
            }
        }
        EventBus.getDefault().post(new PlayerVisibilityEvent(true));
        EventBus.getDefault().post(new TabBarVisibilityEvent(true));
        // The multi-screen header and status strip are hidden during full screen; onExitFullScreen
        // shows them again while multi-screen is still active.
        if (isMultiScreenShown) {
            topStatusBar.setVisibility(View.GONE);
            multiScreenHead.setVisibility(View.GONE);
        }
        isInFullScreen = true;
    }

    //退出全屏回调
    @Override
    public void onExitFullScreen(boolean isSmall) {
        LogEx.d(logTag, "onConfigurationChanged onSkipToSmallScreenCallBack");
        // Restores the player layout first, then the header, window flags and orientation. Tablets
        // return to landscape, phones to portrait.
        playerFragment.restoreLayout();
        if (isMultiScreenShown) {
            topStatusBar.setVisibility(View.VISIBLE);
            multiScreenHead.setVisibility(View.VISIBLE);
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                // With no window, the method returns here: isInFullScreen stays true and neither
                // the tab-bar nor the player visibility event is posted.
                return;
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            if (BaseApp.isTablet(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        isInFullScreen = false;
        // Outside multi-screen, a tab-bar event is posted. In multi-screen, the saved orientation
        // is restored instead.
        if (!isMultiScreenShown) {
            EventBus.getDefault().post(new TabBarVisibilityEvent(false));
        } else {
            if (activity != null) {
                ((MainActivity) activity).setMainOrientation(savedOrientation);
            }
        }
        EventBus.getDefault().post(new PlayerVisibilityEvent(false));
    }


    /**
     * Returns the top edge of the mini player container in window coordinates, read from the
     * second element of getLocationInWindow.
     */
    @Override
    public int getMiniPlayerY() {
        int[] loc = new int[2];
        miniPlayerContainer.getLocationInWindow(loc);
        return loc[1];
    }

    public PlayerActivity getPlayerController() {
        return playerController;
    }

    /**
     * Stops playback first, then hides the status strip and header and clears the multi-screen
     * flag. The blank view becomes INVISIBLE here, while onShowMultiScreen makes it GONE. The
     * channel list is reset and hidden. Callers are the close buttons, back presses and
     * MultiScreenEvent.
     */
    final void hideMultiScreen() {
        if (playerFragment != null)
            playerFragment.stopPlayback();
        topStatusBar.setVisibility(View.GONE);
        multiScreenHead.setVisibility(View.GONE);
        isMultiScreenShown = false;
        blankView.setVisibility(View.INVISIBLE);
        if (liveTvFragment != null) {
            liveTvFragment.resetChannelList();
            liveTvFragment.setChannelListVisible(false);
        }
        EventBus.getDefault().post(new TabBarVisibilityEvent(false));

    }

    private void loadPrevueDetail(String prevuecode, boolean isneedbuy) {
        // Old entries are cleared before the request, so a late or failed response cannot leave a
        // previous program in place. recommendtype is "1" only when isneedbuy is true, and the one
        // caller here passes false.
        if (programList.size() > 0) {
            programList.clear();
        }
        SDKPrevueMgr prevueMgr = new SDKPrevueMgr();
        HashMap<String, String> purams = new HashMap<String, String>();
        purams.put("prevuecode", prevuecode);
        purams.put("recommendtype", isneedbuy ? "1" : "0");
        prevueMgr.getPrevueDetailWithUrl(purams, new PrevueDetailCallback(this));
    }

    /**
     * Element 0 of programList is the program to play; an empty list shows a toast instead. The
     * channel's poster, name and time-shift support come from ChannelCache. Times are reformatted
     * for display and for the DLNA URI. The authorization check then hands everything to
     * MainPpvPlayConsumer.
     */
    final void playTvodProgram() {
        if (programList == null || programList.isEmpty()) {
            ToastHelper.getInstance().show(R.string.no_program_available);
            return;
        }
        ChannelProgramBean programDetail = programList.get(0);
        String channelAuthId = programDetail.getChannelAuthId();
        LogEx.d(logTag, "onDataReturn: channelAuthId=" + channelAuthId);
        playerController = new PlayerActivity();
        Bundle bundle = new Bundle();
        // Uses the same urlType-to-key mapping as live play, but stores the physical content id
        // next to each URL instead of the time-shift fields. An unknown type writes only an empty
        // url_sd.
        for (ChannelProgramBean item : programList) {
            String url = item.getUrl();
            if (TextUtils.equals(item.getUrlType(), "1")) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                bundle.putString("url_sd", url);
                bundle.putString("physicalcontentid_url_sd", item.getPhysicalContentId());
            } else if (TextUtils.equals(item.getUrlType(), "2")) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                bundle.putString("url_sd_h", url);
                bundle.putString("physicalcontentid_url_sd_h", item.getPhysicalContentId());
            } else if (TextUtils.equals(item.getUrlType(), "4")) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                bundle.putString("url_hd", url);
                bundle.putString("physicalcontentid_url_hd", item.getPhysicalContentId());
            } else if (TextUtils.equals(item.getUrlType(), "8")) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                bundle.putString("url_480p", url);
                bundle.putString("physicalcontentid_url_480p", item.getPhysicalContentId());
            } else if (TextUtils.equals(item.getUrlType(), "16")) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                bundle.putString("url_720p", url);
                bundle.putString("physicalcontentid_url_720p", item.getPhysicalContentId());
            } else if (TextUtils.equals(item.getUrlType(), "32")) {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                bundle.putString("url_1280p", url);
                bundle.putString("physicalcontentid_url_1280p", item.getPhysicalContentId());
            } else {
                bundle.putString("url_sd", "");
            }
        }

        bundle.putString("bookmark_breakpoint", String.valueOf(bookmarkbreakpoint));
        String channelcode = programDetail.getChannelCode();

        String telecomcode = "";
        String beginTime = "";
        String endTime = "";
        Channel channel = null;
        // The first cached channel whose channel code and column code both match the program's is
        // used. If none matches, channel stays null, and the poster, time-shift, name and later
        // channel overrides are skipped.
        ArrayList<Channel> channels = ChannelCache.getInstance().getChannels();
        if(channels!=null) {
            for (int i = 0; i < channels.size(); i++) {
                Channel item = channels.get(i);
                if (item.getChannelcode().equals(channelcode) && item.getColumncode().equals(programDetail.getColumnCode())) {
                    channel = item;
                    break;
                }
            }
        }
        if(channel!=null){
            bundle.putString("poster_image", channel.getPosterimage());
            bundle.putString("supportTimeShift", channel.getSupporttimeshift());
            bundle.putString("tv_name", channel.getChannelname() + " " + channel.getMixno());
        }
        bundle.putString("prevue_name", programDetail.getPrevueName());
        bundle.putString("tv_id", programDetail.getChannelCode());
        bundle.putString("URL", programDetail.getUrl());
        bundle.putString("isprotection", programDetail.getIsProtection());
        bundle.putString("contentcode", programDetail.getContentCode());
        bundle.putString("ratingid", programDetail.getRatingId());
        bundle.putString("productVIP", programDetail.getProductVip());
        LogEx.d(logTag, "play tvod contentcode is " + programDetail.getContentCode());
        bundle.putString("cmsid", programDetail.getCmsId());
        bundle.putString("physicalcontentid", programDetail.getPhysicalContentId());
        beginTime = programDetail.getBeginTime();
        bundle.putString("prevuebegintime", beginTime);
        endTime = programDetail.getEndTime();
        bundle.putString("prevueendtime", endTime);
        telecomcode = programDetail.getTelecomCode();
        // Shows only the clock part of each time: begin and end times at 20:00:00 and 21:30:00
        // give "20:00-21:30".
        String duration = DateUtil.convertDate(beginTime, "yyyy.MM.dd HH:mm:ss", "HH:mm", 1) + "-" + DateUtil.convertDate(endTime, "yyyy.MM.dd HH:mm:ss", "HH:mm", 1);
        bundle.putString("duration", duration);
        bundle.putString("channelcode", channelcode);
        // The DLNA URI takes both times as compact yyyyMMddHHmmss text.
        String begintime4dlna = DateUtil.convertDate(beginTime, "yyyy.MM.dd HH:mm:ss", "yyyyMMddHHmmss", 1);
        String endtime4dlna = DateUtil.convertDate(endTime, "yyyy.MM.dd HH:mm:ss", "yyyyMMddHHmmss", 1);
        bundle.putString("playuri4dlna", DlnaUrlBuilder.build(programDetail.getContentCode(), channelcode, telecomcode, begintime4dlna, endtime4dlna));
        bundle.putString("telecomcode", telecomcode);
        // Overwritten further down by the integer value of the same content type.
        bundle.putString("auth_contenttype", String.valueOf(ContentType.TYPE_CONTENT_TVOD));
        PlayerParamTvod playerParam = new PlayerParamTvod();
        playerParam.setChannelCode(programDetail.getChannelCode());
        playerParam.setColumnCode(programDetail.getColumnCode());
        playerParam.setAuthType("1");
        // Uses the same parsing rule as live play, read from the cached channel's ad content.
        // Above 0 enables time shift, other numbers or unparseable text disable it, and a missing
        // channel or empty value leaves the setting unchanged.
        if (channel !=null && ! TextUtils.isEmpty(channel.getAdContent())) {
            try {
                int adflag = Integer.valueOf(channel.getAdContent());
                if (adflag > 0) {
                    playerController.setTimeShiftEnabled(true);
                } else {
                    playerController.setTimeShiftEnabled(false);
                }
            } catch (Exception e) {
                playerController.setTimeShiftEnabled(false);
            }
        }
        // Bookmarking is on only when "SuportTvoDAddBookMark" is "1", with "0" as the default. The
        // same setting is applied again further down with the same result.
        String addMarkConfig = ConfigMgr.readPropertie("SuportTvoDAddBookMark", "0");
        if (TextUtils.equals("1", addMarkConfig)) {
            playerController.setBookmarkEnabled(true);
        } else {
            playerController.setBookmarkEnabled(false);
        }

        playerController.setListener(this);
        playerFragment.setFragmentListener(this);
        bundle.putBoolean("IsUesMutliWindowToPlay", false);
        LogEx.d(logTag, "beginPlayTVInSmallScreen");
        playerFragment.setVisibilityWatcher(new PlayerVisibilityChecker(this));
        bundle.putString("auth_contenttype", String.valueOf(ContentType.TYPE_CONTENT_TVOD.getIntValue()));
        // A cached channel replaces channelcode with its tv code and supplies the rating id and
        // column code. Unlike live play, isNotNeedToSwitch depends only on full screen, not on
        // whether the fragment is hidden.
        if (channel!=null) {
            bundle.putString("channelcode", channel.getTvCode());
            bundle.putString("ratingid", channel.getRatingid());
            bundle.putString("columncode", channel.getColumncode());
            if (isInFullScreen) {
                bundle.putString("isNotNeedToSwitch", "2");
            }
        }
        playerFragment.setEventListener(new ControlPlayerForwarder(this));
        String isAddBookMark = ConfigMgr.readPropertie("SuportTvoDAddBookMark", "0");
        if (TextUtils.equals("1", isAddBookMark)) {
            playerController.setBookmarkEnabled(true);
        } else {
            playerController.setBookmarkEnabled(false);
        }
        // Stripping ".", ":" and spaces compacts text shaped like yyyy.MM.dd HH:mm:ss into 14
        // digits in yyyyMMddHHmmss form. These are then parsed to build the playback window.
        if (FeatureConfig.getInstance().isEnabled()) {
            String endTimeStr = programDetail.getEndTimeText();
            String startTimeStr = programDetail.getBeginTimeText();
            String startTime = startTimeStr.replace(".", "").replace(":", "").replace(" ", "");
            String endTime1 = endTimeStr.replace(".", "").replace(":", "").replace(" ", "");
            Date mOption = DateParser.parse(startTime);
            Date option = DateParser.parse(endTime1);
            // Duration in milliseconds is end minus start; it stays 0 if either time fails to
            // parse. The int cast keeps exact values only up to 2147483647 ms, about 24.8 days.
            long playbackDuration = 0;
            if (mOption != null && option != null) {
                playbackDuration = option.getTime() - mOption.getTime();
            }
            BlackoutUpdater.update(channelcode, startTime, endTime1);
            featureConfig.setPlaybackWindow(mOption, option, (int) playbackDuration);
            PlaybackTracker instance = PlaybackTracker.getInstance();
            instance.setStartTime(mOption);
            instance.setDuration(playbackDuration);
        }
        // The paid-content authorization runs on an io thread. Its result reaches
        // MainPpvPlayConsumer on the main thread, together with the bundle, the program, the
        // channel auth id and the TVOD player parameters.
        Observable.create(new PpvAuthOnSubscribe(this, programDetail))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new MainPpvPlayConsumer(this, bundle, programDetail, channelAuthId, playerParam));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrevueEvent prevueEvent) {
        // The TVOD authorization check runs for every prevue event, even one without a prevue
        // code.
        TvodAuthChecker.getInstance().checkTvodAuth(playerFragment);

        final PrevueBean prevueBean = prevueEvent.getPrevueBean();
        // Only a non-empty prevue code stores the bookmark breakpoint, requests the program detail
        // and records the prevue's channel as the last channel.
        if (!TextUtils.isEmpty(prevueBean.getPrevuecode())) {
            bookmarkbreakpoint = prevueBean.getPrevuebreakpoint();
            loadPrevueDetail(prevueBean.getPrevuecode(), false);
            lastChannelCode = prevueBean.getChannelcode();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSwitchEvent chooseEvent) {
        // Controls are hidden first. When visible, the layout is reset and the activity's current
        // player fragment is shown. That lookup is a local variable, so the field keeps its
        // earlier value, which is the instance reset below.
        if (playerFragment != null) {
            playerFragment.hideControls();
        }
        if(!isHidden()){
            ((MainActivity) activity).resetLayout();
            PlayerFragment playerFragment = ((MainActivity) activity).getPlayerFragment();
            if (playerFragment != null) {
                playerFragment.showControls();
            }
        }
        if (playerFragment != null) {
            playerFragment.resetPlayer();
        }
        LogEx.d(logTag,userSession.getUserId() + "," + ChildLockHelper.isChannelLocked(chooseEvent.getChannelCode()) + "," + chooseEvent.getChannelCode());
        // An empty channel code stops after the player reset, without loading anything or changing
        // lastChannelCode.
        if (!TextUtils.isEmpty(chooseEvent.getChannelCode())) {
            loadChannelDetail(chooseEvent.getChannelCode(), false);
            lastChannelCode = chooseEvent.getChannelCode();
            LogEx.i(logTag, "event " + chooseEvent.getChannelCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelEvent channelEvent) {
        if (playerFragment != null) {
            playerFragment.setInteractive(true);
        }
        // Inside MainActivity the selection goes back out as a ChannelSelectEvent; any other host
        // loads the channel detail directly. Either way the player leaves full screen.
        if (!TextUtils.isEmpty(channelEvent.getChannelCode())) {
            if (activity instanceof MainActivity) {
                EventBus.getDefault().post(new ChannelSelectEvent(channelEvent.getChannelCode()));
            } else {
                loadChannelDetail(channelEvent.getChannelCode(), false);
            }
            if (playerFragment != null) {
                playerFragment.exitFullScreen();
            }
            lastChannelCode = channelEvent.getChannelCode();
            LogEx.i(logTag, "event " + channelEvent.getChannelCode());
        }
    }

    /**
     * Without a threadMode this uses the bus's default POSTING mode, so it runs on whatever thread
     * posted the event.
     */
    @Subscribe
    public void onEventMainThread(PlayerControlEvent event) {

        if (playerFragment != null && !isHidden()) {
            if ("play".equals(event.getAction())) {
                if (playerLayout != null) {
                    LogEx.d(logTag, "text Play showPlayerFragmentLayout");
                    playerLayout.setVisibility(View.VISIBLE);
                }
                // A "play" event that needs a refresh reloads the channel list instead of resuming
                // the paused player.
                if (!event.isNeedRefresh()) {
                    playerFragment.resumePlayback();
                } else {
                    if(liveTvFragment != null) {
                        liveTvFragment.refreshChannelList();
                    }
                }

            } else if ("pause".equals(event.getAction())) {
                if (playerLayout != null) {
                    LogEx.d(logTag, "text Play hidPlayerFragmentLayout");
                    playerLayout.setVisibility(View.GONE);
                }
                playerFragment.pausePlayback();
                // After pausing, the player is released only when it reports neither paused nor
                // released.
                if (!playerFragment.isPaused && !playerFragment.isReleased) {
                    playerFragment.releasePlayer();
                }
            }
        } else {
            LogEx.d(logTag, "text Play  isHidden return");
        }

    }

    @Override
    public void onShowMultiScreen() {
        // Everything but the final notification needs the header. The status strip gets the same
        // 60 px fallback height as in initView. The blank view goes GONE so the header takes its
        // place.
        if (multiScreenHead != null) {
            blankView.setVisibility(View.GONE);
            if (rootView != null) {
                TextView noTopTitle = rootView.findViewById(R.id.top);
                int height = StatusBarUtil.getStatusBarHeight();

                if (height <= 0) {
                    height = 60;
                }
                noTopTitle.setHeight(height);
                noTopTitle.setVisibility(View.VISIBLE);
            }
            topStatusBar.setVisibility(View.VISIBLE);
            multiScreenHead.setVisibility(View.VISIBLE);
            isMultiScreenShown = true;
            EventBus.getDefault().post(new TabBarVisibilityEvent(true));
            multiScreenHead.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
            // A saved orientation of 0 is treated as absent and not applied.
            if (savedOrientation != 0) {
                ((MainActivity) activity).setMainOrientation(savedOrientation);
            }
        }
        if (playerFragment != null) {
            // The player is notified whether or not the header exists.
            playerFragment.notifyShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only once onActivityCreated has set playerLayout, while visible and with a player.
        // If RemoteControlFragment is on top, the player is hidden and paused; otherwise it is
        // shown and the network-state receiver is registered.
        if (playerLayout != null && !isHidden()) {
            if(playerFragment != null) {
                if( activity instanceof MainActivity && ((MainActivity) activity).isTopFragment(RemoteControlFragment.class.getSimpleName())) {
                    LogEx.d(logTag, "text Play hidPlayerFragmentLayout");
                    playerLayout.setVisibility(View.GONE);
                    playerFragment.pausePlayback();
                } else {
                    LogEx.d(logTag, "text Play showPlayerFragmentLayout");
                    playerLayout.setVisibility(View.VISIBLE);
                    NetworkStateReceiver.registerNetworkStateReceiver(activity.getApplicationContext());
                }
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding releases a player not yet released, marks it invisible and refreshes its UI. It
        // also hides the tab bar, forgets the TV-tab switch and sets a dark status-bar font.
        if (hidden) {
            if (playerFragment != null) {
                playerFragment.hideControls();
                if (!playerFragment.isReleased) {
                    playerFragment.releasePlayer();
                    playerFragment.setVisible(false);
                    playerFragment.updateUi();
                }
            }
            ((MainActivity) activity).hideTabBar();
            isHomeTab = false;
            com.gyf.barlibrary.ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
        } else {
            hasShownOnce = true;
            if(!BaseApp.isTablet(getContext())){
                com.gyf.barlibrary.ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
            }
            LogEx.d(logTag, "text Play showPlayerFragmentLayout");
            playerLayout.setVisibility(View.VISIBLE);
            ((MainActivity) activity).resetLayout();
            // Re-reads the player fragment from the activity so that later calls in this class use
            // the activity's current instance.
            playerFragment = ((MainActivity) activity).getPlayerFragment();

            if (playerFragment != null) {
                playerFragment.showControls();
            }

            // The channel list is refreshed only if no TabSwitchEvent to the TV tab arrived since
            // the fragment was last hidden.
            if(!isHomeTab) {
                if(liveTvFragment!=null) {
                    liveTvFragment.refreshChannelList();
                }
            }

            if (smallScreenMode == 0 && layoutMode == 0)
                miniPlayerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeOnceListener(this));
        }
        super.onHiddenChanged(hidden);
    }

    void forwardChannelInfo(String channelCode, String channelName) {
        // liveTvFragment is set in onCreateView, so this must not be called before the view
        // exists.
        liveTvFragment.setChannelInfo(channelCode, channelName);
    }


    public PlayerFragment getPlayerFragment() {
        return playerFragment;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogEx.d(logTag, "onConfigurationChanged");
        // Only logs the change and the activity's current tab; no layout is adjusted here.
        super.onConfigurationChanged(newConfig);

        LogEx.d(logTag, "onConfigurationChanged  " + ((MainActivity) activity).getCurrentTab());
    }

    @Override
    public void onReturnEvent(ReturnEvent event) {
        // Any return event sends the app back to the home tab.
        EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.HOME));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try
        {
            // Sets the support Fragment's private mChildFragmentManager to null, so a later attach
            // does not reuse the previous child manager. If the field name does not exist, a
            // RuntimeException is thrown.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Restores ADJUST_PAN and main orientation 0. With no window, the method returns before
        // the player release, the EventBus unregister and super.onDestroy.
        if(activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                return;
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ((MainActivity) activity).setMainOrientation(0);
        }
        // The player is released here only if it is currently paused.
        if(playerFragment!=null && playerFragment.isPaused){
            playerFragment.releaseOnDestroy();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
