/*
 * Tablet TV tab that keeps one inflated view and plays channels and catch-up programmes in
 * MainActivity's PlayerFragment. A channel event clears channelList and requests the channel
 * detail. Once the detail is in, onDetailLoaded syncs the schedule panel's selection, packs every
 * stream quality into a Bundle, and runs a pay-per-view check on an io thread; its result reaches
 * PpvAuthConsumer on the main thread. PrevueEvent takes the same path through
 * PrevueDetailListenerHD and playTvod. Events are acted on only while the tab is shown, and the
 * player is released when the tab is hidden.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.prevue.SDKPrevueMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.channel.ChannelSwitchEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PlayChannelEvent;
import com.talletia.iptvclient.android.common.eventbus.player.PrevueEvent;
import com.talletia.iptvclient.android.common.cache.ChannelCache;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.ChannelBean;
import com.talletia.iptvclient.android.common.javabean.models.ChannelProgramBean;
import com.talletia.iptvclient.android.common.player.PlayerActivity;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.tv.ui.TVScheduleFragment;
import com.talletia.iptvclient.common.video.ContentType;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TV tab of tablets: the player on the left and the channel panel (columns, channels, guide of
 * the selected channel) on the right. A channel chosen in the list (ChannelSwitchEvent) is loaded with its current
 * programme, authorised when it is pay-per-view, and played; a catch-up programme (PrevueEvent)
 * likewise.
 */
public class TvFragmentHD extends SupportFragment {
    final String tag = "TvFragmentHD";
    /** Key of each stream quality by urlType: 1 SD, 2 SD-H, 4 HD, 8 480p, 16 720p, 32 1080p. */
    static final String[][] URL_KEYS = {{"1", "url_sd"}, {"2", "url_sd_h"}, {"4", "url_hd"},
            {"8", "url_480p"}, {"16", "url_720p"}, {"32", "url_1280p"}};

    View playerView;
    View bottomView;
    int bottomY;
    int playerDefaultWidth;
    int playerDefaultHeight;
    RelativeLayout multiScreenHead;
    PlayerFragment playerFragment;
    /**
     * A new PlayerActivity object is assigned on each play, in both onDetailLoaded and playTvod.
     */
    PlayerActivity playerLauncher;
    FeatureConfig sessionManager = FeatureConfig.getInstance();
    /**
     * One ChannelBean per stream quality of the loaded channel. The first entry supplies the name,
     * the codes and the auth id.
     */
    final ArrayList<ChannelBean> channelList = new ArrayList<ChannelBean>();
    /**
     * Catch-up entries of the chosen programme, one per play URL, filled by
     * PrevueDetailListenerHD.
     */
    final ArrayList<ChannelProgramBean> programList = new ArrayList<ChannelProgramBean>();
    /** Programme now on air of the loaded channel. */
    ChannelProgramBean programInfo;
    private TVScheduleFragment scheduleFragment;
    private View rootView;
    private TextView playingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The hosting activity must be a MainActivity, or this cast throws ClassCastException.
        playerFragment = ((MainActivity) activity).getPlayerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and returned again on later calls, so the layout
        // listeners and the schedule fragment are added only the first time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tv_fragment_hd, container, false);
            playerView = rootView.findViewById(R.id.tv_hd_player);
            bottomView = rootView.findViewById(R.id.tv_hd_bottom);
            multiScreenHead = (RelativeLayout) rootView.findViewById(R.id.rl_multiscreen_head);
            playingView = (TextView) rootView.findViewById(R.id.tv_hd_playing);
            bottomView.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener(this));
            playerView.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerLayoutListener(this));
            scheduleFragment = new TVScheduleFragment();
            replaceFragment(R.id.fl_channel_hd, scheduleFragment);
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (playerFragment != null) {
                // Hiding the tab releases the player. Showing it again fetches the player fragment
                // anew and adds a size listener to the player view.
                playerFragment.releasePlayer();
            }
            return;
        }
        playerFragment = ((MainActivity) activity).getPlayerFragment();
        playerView.getViewTreeObserver().addOnGlobalLayoutListener(new PlayerSizeListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelSwitchEvent event) {
        loadChannelDetail(event.getChannelCode());
    }

    /** A channel chosen in the channel panel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayChannelEvent event) {
        // Only events marked to play load the channel; other events are ignored here.
        if (event.isPlay()) {
            loadChannelDetail(event.getChannelCode());
        }
    }

    private void loadChannelDetail(String channelCode) {
        // Nothing is requested while the tab is hidden or when no code is given.
        if (isHidden() || TextUtils.isEmpty(channelCode)) {
            return;
        }
        // The load starts from an empty channel list and a blank current programme. The answer
        // goes to ChannelDetailListener, together with the requested code.
        channelList.clear();
        programInfo = new ChannelProgramBean();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("channelcode", channelCode);
        new SDKChannelMgr().getChannelDetailWithURl(params, new ChannelDetailListener(this, channelCode));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrevueEvent event) {
        // A hidden tab, or an event without a programme, does nothing. Otherwise the programme
        // code is sent with recommendtype "0".
        if (isHidden() || event.getPrevueBean() == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("prevuecode", event.getPrevueBean().getPrevuecode());
        params.put("recommendtype", "0");
        new SDKPrevueMgr().getPrevueDetailWithUrl(params, new PrevueDetailListenerHD(this));
    }

    /** Channel detail and current programme are in: authorise (pay-per-view) and play. */
    void onDetailLoaded() {
        // Nothing plays without a detail entry or a player fragment; the case is only logged.
        if (channelList.isEmpty() || playerFragment == null) {
            LogEx.e(tag, "channel detail playurl is null");
            return;
        }
        ChannelBean channel = channelList.get(0);
        ArrayList<Channel> cached = ChannelCache.getInstance().getChannelList();
        // Each cached channel with the same code that is not already the schedule panel's selected
        // object becomes the selection. The check compares object identity, not codes.
        for (int i = 0; cached != null && i < cached.size(); i++) {
            if (TextUtils.equals(cached.get(i).getChannelcode(), channel.getChannelCode())
                    && scheduleFragment.getSelectedChannel() != cached.get(i)) {
                scheduleFragment.setChannel(cached.get(i));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("tv_name", channel.getChannelName() + " " + channel.getMixNo());
        bundle.putString("channelcode", channel.getChannelCode());
        bundle.putString("contentcode", channel.getChannelCode());
        bundle.putString("columncode", channel.getColumnCode());
        bundle.putString("ratingid", channel.getRatingId());
        bundle.putString("URL", channel.getUrl());
        bundle.putString("auth_contenttype", String.valueOf(ContentType.TYPE_CONTENT_TV.getIntValue()));
        // An empty auth id becomes -1; otherwise it is parsed as an integer, for example "105"
        // gives 105.
        bundle.putInt("authid", TextUtils.isEmpty(channel.getAuthId()) ? -1 : Integer.valueOf(channel.getAuthId()));
        // Each quality adds three keys built from urlKey. For urlType "4" they are url_hd,
        // url_hdsupportTimeShift and url_hdtsavailable. A later entry with the same key overwrites
        // an earlier one, and a null URL is stored as an empty string.
        for (ChannelBean item : channelList) {
            String key = urlKey(item.getUrlType());
            bundle.putString(key, item.getUrl() == null ? "" : item.getUrl());
            bundle.putString(key + "supportTimeShift", item.getSupportTimeShift());
            bundle.putString(key + "tsavailable", item.getTsAvailable());
        }
        PlayerParam playerParam = new PlayerParam();
        playerParam.setContentCode(channel.getChannelCode());
        playerParam.setColumnCode(channel.getColumnCode());
        playerLauncher = new PlayerActivity();
        playerFragment.setPlayerCallback(new PlayerVisibilityListener(this));
        playerFragment.setEventListener(new ControlCallback(this));
        // The pay-per-view check runs on an io thread. Its result is consumed on the main thread,
        // where PpvAuthConsumer gets the bundle and the player parameters built above.
        Observable.create(new PpvAuthSubscriber(this, channel))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PpvAuthConsumer(this, bundle, channel, playerParam));
    }

    /** Catch-up detail is in: authorise (pay-per-view) and play. */
    void playTvod() {
        // Returns silently when no catch-up entry was read or there is no player fragment.
        if (programList.isEmpty() || playerFragment == null) {
            return;
        }
        // The first entry supplies the programme name, codes and times. The other entries only add
        // their URL and physical content id.
        ChannelProgramBean program = programList.get(0);
        Bundle bundle = new Bundle();
        bundle.putString("prevue_name", program.getPrevueName());
        bundle.putString("channelcode", program.getChannelCode());
        bundle.putString("contentcode", program.getContentCode());
        bundle.putString("columncode", program.getColumnCode());
        bundle.putString("ratingid", program.getRatingId());
        bundle.putString("prevuebegintime", program.getBeginTime());
        bundle.putString("prevueendtime", program.getEndTime());
        bundle.putString("URL", program.getUrl());
        bundle.putString("auth_contenttype", String.valueOf(ContentType.TYPE_CONTENT_TVOD.getIntValue()));
        for (ChannelProgramBean item : programList) {
            String key = urlKey(item.getUrlType());
            bundle.putString(key, item.getUrl() == null ? "" : item.getUrl());
            // For urlType "16" this stores url_720p and physicalcontentid_url_720p.
            bundle.putString("physicalcontentid_" + key, item.getPhysicalContentId());
        }
        PlayerParamTvod playerParam = new PlayerParamTvod();
        playerParam.setChannelCode(program.getChannelCode());
        playerParam.setColumnCode(program.getColumnCode());
        // Catch-up playback uses auth type "1". The programme's channel auth id goes to
        // PpvPlayConsumer together with the bundle.
        playerParam.setAuthType("1");
        playerLauncher = new PlayerActivity();
        playerFragment.setPlayerCallback(new TvodPlayerVisibilityListener(this));
        playerFragment.setEventListener(new TvodControlCallback(this));
        Observable.create(new PpvAuthSubscriber2(this, program))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PpvPlayConsumer(this, bundle, program, program.getChannelAuthId(), playerParam));
    }

    static String urlKey(String urlType) {
        // Searches URL_KEYS in order for an exact string match. For example, "16" gives
        // "url_720p", while null or an unknown type falls back to "url_sd".
        for (String[] pair : URL_KEYS) {
            if (TextUtils.equals(pair[0], urlType)) {
                return pair[1];
            }
        }
        return "url_sd";
    }

    /** What the player reports as playing is shown above it. */
    void forwardChannelInfo(String programName, String channelCode) {
        LogEx.d(tag, "playing " + programName + " on " + channelCode);
        // An empty name keeps the previous text on screen; the channel code is only logged.
        if (!TextUtils.isEmpty(programName)) {
            playingView.setText(programName);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters what onCreate registered, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
