package com.talletia.iptvclient.android.common.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.common.player.ad.AdUrlCallback;
import com.talletia.iptvclient.android.common.player.fragment.PlayerFragment;
import com.talletia.iptvclient.android.common.player.model.AdsResult;
import com.talletia.iptvclient.android.common.player.model.MiddleAdCallback;
import com.talletia.iptvclient.android.common.player.model.PlayInfo;
import com.talletia.iptvclient.android.common.player.model.PlayItem;
import com.talletia.iptvclient.android.common.player.param.PlayerParam;
import com.talletia.iptvclient.android.common.player.param.PlayerParamTvod;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.BitmapCompressor;
import com.talletia.iptvclient.android.common.util.FaceUtil;
import com.talletia.iptvclient.android.mobile.user.activity.FaceCaptureActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.video.androidsdk.ad.SDKAdAPI;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.mes.SDKPushMsgMgr;
import com.video.androidsdk.service.comm.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Play controller (not an Android activity): takes what a page wants to play, runs the checks
 * before playback (parental rating password, face check, devices playing at once), fetches the
 * adverts and the play URL, the resume point, and hands the URLs to the page's PlayerFragment.
 * playType: "2" live, "4" catch-up (TVOD), "1" VOD.
 */
public class PlayerActivity {
    public static final String TAG = "PlayerActivity";
    static final String PLAY_URL_PAGE = "sdk_getplayurl.jsp";
    static final String BOOKMARK_PAGE = "sdk_querybookmark.jsp";
    public static final String AD_URL_PAGE = "sdk_queryadurl.jsp";

    final Handler handler = new PlayerHandler(this);
    Bundle extras = new Bundle();
    final Bundle playParams = new Bundle();
    String playType = "2";
    String channelCode;
    String columnCode;
    String bookmarkBreakPoint = "0";
    boolean adChecked;
    boolean passwordVerified;
    boolean isReleased;
    boolean timeShiftEnabled;
    boolean bookmarkEnabled;
    int middleAdResponseCount;
    int pendingUrlRequests;
    AdsResult adState = new AdsResult();
    UserProfile userInfo;
    PlayerFragment playerFragment;
    Activity activity;
    PlayerFragment.PlayerFragmentListener listener;
    private String facePhotoPath;
    private String faceUserName;

    public void setListener(PlayerFragment.PlayerFragmentListener listener) {
        this.listener = listener;
    }

    public void setTimeShiftEnabled(boolean enabled) {
        this.timeShiftEnabled = enabled;
    }

    public void setBookmarkEnabled(boolean enabled) {
        this.bookmarkEnabled = enabled;
    }

    /** A face picture to check before playback (only where the portal asks for it). */
    public void setFaceInfo(String photoPath, String userName) {
        this.facePhotoPath = photoPath;
        this.faceUserName = userName;
        // the face was taken for the play that waits in playItem: its check runs now
        if (!isReleased && activity != null) {
            playItem(0, null, extras, activity);
        }
    }

    /** Live channel in the page's player. */
    public void startPlay(PlayerParam param, Bundle bundle, Activity activity, FragmentManager manager, int containerId,
                          PlayerFragment fragment) {
        playType = "2";
        begin(param, bundle, activity, fragment);
    }

    /** Catch-up programme in the page's player. */
    public void launch(PlayerParamTvod param, Bundle bundle, Activity activity, FragmentManager manager, int containerId,
                       PlayerFragment fragment) {
        playType = "4";
        begin(param, bundle, activity, fragment);
        if (!TextUtils.isEmpty(param.getChannelCode())) {
            channelCode = param.getChannelCode();
        }
    }

    /** A VOD whose detail (URL in "URL") is known, in the page's player, from its resume point. */
    public void startVod(PlayerParam param, Bundle bundle, Activity activity, PlayerFragment fragment) {
        playType = "1";
        bookmarkBreakPoint = bundle != null ? bundle.getString("bookmark_breakpoint", "0") : "0";
        begin(param, bundle, activity, fragment);
    }

    /** A VOD URL already known (e.g. from a detail page): plays it in a new full-screen player. */
    public void startPlay(String url, int type, Context context, String name) {
        playType = String.valueOf(type);
        extras.putString("URL", url);
        extras.putString("prevue_name", name);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        com.talletia.iptvclient.android.common.player.activity.VOPlayerActivity.start(context, url, playType, name);
    }

    private void begin(PlayerParam param, Bundle bundle, Activity activity, PlayerFragment fragment) {
        this.extras = bundle != null ? bundle : new Bundle();
        this.activity = activity;
        this.playerFragment = fragment;
        this.channelCode = param instanceof PlayerParamTvod && !TextUtils.isEmpty(((PlayerParamTvod) param).getChannelCode())
                ? ((PlayerParamTvod) param).getChannelCode() : param.getContentCode();
        this.columnCode = param.getColumnCode();
        this.isReleased = false;
        this.adChecked = false;
        this.passwordVerified = false;
        this.middleAdResponseCount = 0;
        this.pendingUrlRequests = 0;
        if (userInfo == null && activity != null) {
            userInfo = new UserProfile(activity.getApplicationContext());
        }
        if (fragment != null) {
            fragment.prepare();
            fragment.setPlayInfo(playType, channelCode, extras.getString("tv_name", extras.getString("prevue_name")), columnCode);
        }
        if (extras.getInt("authid", 0) == -1 && fragment != null) {
            // Not ordered: the order dialog opens in the player; a paid order plays the item.
            fragment.hideLoading();
            fragment.showOrderFor(this, channelCode, columnCode, extras.getString("prevuecode"));
            return;
        }
        PlayItem item = new PlayItem(channelCode, playType, extras.getString("isprotection"));
        if (needsPassword(item)) {
            showPasswordDialog(0, item, extras, activity);
        } else {
            playItem(0, item, extras, activity);
        }
    }

    /** A protected item needs the parental password. */
    boolean needsPassword(PlayItem item) {
        if (passwordVerified || userInfo == null) {
            return false;
        }
        return "1".equals(extras.getString("isprotection")) || item.isProtected();
    }

    void showPasswordDialog(int index, PlayItem item, Bundle bundle, Context context) {
        InputDialog dialog = new InputDialog(context);
        dialog.setTitle(R.string.player_limit_password_title);
        dialog.setPositiveButton(R.string.player_ok,
                new LimitPasswordClickListener(this, dialog.getPasswordInput(), context, dialog, index, item, bundle));
        dialog.setNegativeButton(R.string.player_cancel,
                new PasswordConfirmClickListener(this, dialog, dialog.getPasswordInput(), context));
        dialog.show();
    }

    void savePassword(EditText input, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** Checks (face, devices at once) and then plays item. */
    void playItem(int index, PlayItem item, Bundle bundle, Context context) {
        passwordVerified = true;
        if (TextUtils.isEmpty(facePhotoPath) && "2".equals(UiFrameConfig.getValue("Innovative_Service_Flag"))
                && listener instanceof Fragment) {
            // the page has the face taken first (request 200; result 300 brings "facepath" to setFaceInfo)
            ((Fragment) listener).startActivityForResult(new Intent(context, FaceCaptureActivity.class), 200);
            return;
        }
        if (!TextUtils.isEmpty(facePhotoPath)) {
            FaceUtil.getInstance().uploadPicture(faceUserName,
                    BitmapCompressor.compressToSize(BitmapFactory.decodeFile(facePhotoPath), 100), facePhotoPath,
                    channelCode, new PlayCheckResultListener(this));
            return;
        }
        checkTerminals(index, bundle, context);
    }

    private void checkTerminals(int index, Bundle bundle, Context context) {
        PlayInfo playInfo = new PlayInfo(channelCode, playType);
        SDKPushMsgMgr.getInstance().getTerminalPlayStatus(
                new TerminalPlayStatusListener(this, index, playInfo, bundle, context));
    }

    void onPlayCheckSuccess() {
        checkTerminals(0, extras, activity);
    }

    void onPlayCheckFailed() {
        facePhotoPath = null; // the next play takes the face again
        onPlayUrlFailed();
    }

    void onDeviceLimitReached(Context context) {
        LogEx.w(TAG, "too many devices playing");
        if (playerFragment != null) {
            playerFragment.hideLoading();
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.player_device_limit)
                .setPositiveButton(R.string.player_ok, new DismissClickListener(this))
                .show();
    }

    /** The checks passed: the play URL (unless the page gave one), then the adverts. */
    void progressPlay(int index, PlayInfo playInfo, Bundle bundle, Context context) {
        if (isReleased) {
            return;
        }
        if (TextUtils.isEmpty(extras.getString("URL"))) {
            requestPlayUrl();
        } else {
            startPlay();
        }
    }

    /** Queries the adverts of the item once; their answer comes back to handleAdsResult or startPlay. */
    private void queryAds() {
        adChecked = true;
        if ("4".equals(playType)) {
            SDKAdAPI.queryRChannelAds(channelCode, extras.getString("prevuecode"), new TvodAdsReturnListener(this));
        } else if ("1".equals(playType)) {
            SDKAdAPI.queryVoDAds(channelCode, new VodAdsReturnListener(this));
        } else {
            SDKAdAPI.queryChannelAds(channelCode, new ChannelAdsReturnListener(this));
        }
    }

    /**
     * The adverts are known: the forward ones are resolved to URLs and play first; with only mid-roll
     * ones, the programme starts once their URLs are known.
     */
    void handleAdsResult(AdsResult result) {
        adState = result != null ? result : new AdsResult();
        List<MiddleAdCallback> forward = adState.getForwardAds();
        List<MiddleAdCallback> middle = adState.getMiddleAds();
        if (forward.isEmpty() && middle.isEmpty()) {
            startPlay();
            return;
        }
        pendingUrlRequests = 0;
        middleAdResponseCount = 0;
        List<MiddleAdCallback> urls = new ArrayList<>(forward);
        for (MiddleAdCallback ad : urls) {
            SDKNetHTTPRequest request = new SDKNetHTTPRequest();
            request.setHeader("Cookie", CookieHelper.getCookie());
            request.setParam("adid", ad.getAdId());
            request.startRequest(ServiceRequest.getPageUrl(AD_URL_PAGE), "GET", new UrlQueryListener(this, ad, urls));
        }
        for (MiddleAdCallback ad : middle) {
            SDKNetHTTPRequest request = new SDKNetHTTPRequest();
            request.setHeader("Cookie", CookieHelper.getCookie());
            request.setParam("adid", ad.getAdId());
            request.startRequest(ServiceRequest.getPageUrl(AD_URL_PAGE), "GET",
                    new MiddleAdUrlListener(this, new MiddleAdTarget(ad), middle));
        }
    }

    void onUrlQueryDone() {
        pendingUrlRequests++;
    }

    void onMiddleAdResponse() {
        middleAdResponseCount++;
    }

    /** The URL is known: the adverts once (where the portal has them), then playback. */
    void startPlay() {
        if (isReleased) {
            return;
        }
        if (!adChecked && "1".equals(ConfigMgr.readPropertie("IsSupportAds", "1"))) {
            queryAds();
        } else {
            adChecked = true;
            startPlayback();
        }
    }

    void startMainProgram() {
        startPlayback();
    }

    void requestPlayUrl() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setParam("contentcode", channelCode);
        request.setParam("columncode", columnCode);
        request.setParam("playtype", playType);
        request.setParam("prevuecode", extras.getString("prevuecode"));
        request.startRequest(ServiceRequest.getPageUrl(PLAY_URL_PAGE), "GET", new PlayUrlRequestListener(this));
    }

    /** Live with time shift: the time-shift URL is fetched beside the live one. */
    void startTimeShift() {
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setHeader("Cookie", CookieHelper.getCookie());
        request.setParam("contentcode", channelCode);
        request.setParam("columncode", columnCode);
        request.setParam("playtype", "5");
        request.startRequest(ServiceRequest.getPageUrl(PLAY_URL_PAGE), "GET", new PlayUrlCallback(this));
        startPlay();
    }

    /** Plays: resume point first where bookmarks are kept. */
    void startPlayback() {
        if (isReleased) {
            return;
        }
        if (bookmarkEnabled && TextUtils.isEmpty(extras.getString("bookmark_checked"))) {
            extras.putString("bookmark_checked", "1");
            SDKNetHTTPRequest request = new SDKNetHTTPRequest();
            request.setHeader("Cookie", CookieHelper.getCookie());
            request.setParam("contentcode", channelCode);
            request.setParam("columncode", columnCode);
            request.startRequest(ServiceRequest.getPageUrl(BOOKMARK_PAGE), "GET", new BookmarkQueryListener(this));
            return;
        }
        String url = extras.getString("URL");
        if (TextUtils.isEmpty(url) || playerFragment == null) {
            return;
        }
        List<String> ads = new ArrayList<>();
        for (MiddleAdCallback ad : adState.getForwardAds()) {
            if (TextUtils.isEmpty(ad.getUrl())) {
                continue;
            }
            if ("image".equals(ad.getType())) {
                playerFragment.showImageAd(ad); // over the player, for its duration
            } else {
                ads.add(ad.getUrl());
            }
        }
        long resumeAt = 0;
        try {
            resumeAt = Long.parseLong(bookmarkBreakPoint) * 1000L;
        } catch (NumberFormatException e) {
            LogEx.w(TAG, "bad breakpoint " + bookmarkBreakPoint);
        }
        playerFragment.setAdQueue(ads, resumeAt);
        playerFragment.setMiddleAds(adState.getMiddleAds());
        playerFragment.startUrlPlay(url, ads.isEmpty() ? url : ads.get(0));
        // The watch history row is (user, channel, column), as WatchHistoryItem takes it; it is the TV
        // history, so films (play type 1) stay out of it.
        if (!"1".equals(playType)) {
            new ReportThread(this, com.video.androidsdk.login.SDKLoginMgr.getInstance().getUserID(), channelCode, columnCode).start();
        }
    }

    /** The order made in the player was paid: the item plays now. */
    public void playAfterOrder() {
        extras.remove("authid");
        PlayerParam param = new PlayerParam();
        param.setContentCode(channelCode);
        param.setColumnCode(columnCode);
        begin(param, extras, activity, playerFragment);
    }

    void onBookmarkLoaded() {
        startPlayback();
    }

    void hideLoading() {
        if (playerFragment != null) {
            playerFragment.hideLoading();
        }
    }

    void onPlayUrlFailed() {
        hideLoading();
        if (playerFragment != null) {
            playerFragment.showPromptTips(activity != null ? activity.getString(R.string.could_not_play) : "");
        }
    }

    void exitPlayer() {
        release();
        if (playerFragment != null) {
            playerFragment.stopPlayback();
        }
    }

    public void release() {
        isReleased = true;
        handler.removeCallbacksAndMessages(null);
    }

    /** Gives a mid-roll advert its URL when its query answers. */
    static class MiddleAdTarget implements AdUrlCallback {
        final MiddleAdCallback ad;

        MiddleAdTarget(MiddleAdCallback ad) {
            this.ad = ad;
        }

        @Override
        public void onAdUrl(String url) {
            ad.setUrl(url);
        }
    }
}
