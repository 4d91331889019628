package com.talletia.iptvclient.android.mobile.login.impl;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.log.SDKLogMgr;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.SDKUserMgr;
import com.video.androidsdk.service.SDKUserMgr4CELLC;
import com.video.androidsdk.service.auth.SDKSubscribeMgr;
import com.video.androidsdk.service.channel.SDKChannelMgr;
import com.video.androidsdk.service.column.SDKColumnMgr;
import com.talletia.iptvclient.android.common.eventbus.account.AccountEvent;
import com.talletia.iptvclient.android.common.function.session.FeatureConfig;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.customization.util.UserIdHelper;
import com.talletia.iptvclient.common.uiframe.ActivityStack;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

/**
 * Session bootstrap and account login. init runs InitTask (configuration, player settings, child
 * lock, columns, channels, subscriptions, SDK connection, profile) and then logs in with the stored
 * account, or with the guest account of the settings ("GuestName"/"GuestPassword") when none is
 * stored. LoginHandler turns the results into LoginReturnEvent, LoginDoneEvent and ReadyEvent.
 */
public class LoginManager {

    private static final String TAG = "LoginImp";
    private static volatile LoginManager instance;

    final int MSG_LOGIN = 1;
    final int MSG_DATA = 2;
    final int MSG_READY = 3;
    /** 4 is the profile list message, which LoginHandler reads as a literal. */
    final int MSG_PROFILE_LIST = 4;
    final int MSG_LOGIN_IMP = 5;
    final int msgUserReady = 6;
    final int msgOrderList = 7;
    final int msgProfileLogin = 8;

    Activity activity;
    Context context;
    LoginHandler handler;
    UserProfile userStore;
    UserProfile sessionInfo;

    boolean channelsLoaded;
    boolean columnsLoaded;
    boolean subscribeLoaded;
    boolean languageReady;
    boolean mediaServicesReady;
    boolean profileLoggedIn;
    boolean loginImpReady;
    boolean needLoginReturn;
    boolean loginRequested;
    boolean isGuest = true;
    boolean loggedIn;
    boolean loginCancelled;
    int loginImpRetries = 1;
    int retryCount;
    private int dataRounds;
    String authType = "0";
    String account = "";
    String password = "";
    String loginResultCode = "";
    private String sessionAccount = "";
    private String sessionPassword = "";
    private boolean sessionGuest = true;
    String childLockPassword = "";
    String profileCode = "";
    File retainCrashFile;
    ArrayList<Channel> subscribedChannels = new ArrayList<Channel>();
    private NetworkChangeReceiver networkReceiver;
    private Timer backgroundTimer;
    private int state;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    LoginManager() {
        this.handler = new LoginHandler(this);
    }

    /** True once an account other than the guest account is logged in. */
    public static boolean isLoggedIn() {
        return instance != null && instance.loggedIn && !instance.sessionGuest;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isNetworkReady() {
        Context context = SDKMgr.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 0 when the network is up and a server address is set, -1 otherwise. */
    static int getNetInfo(LoginManager owner, Context context) {
        if (context == null || !isNetworkReady()) {
            return -1;
        }
        return TextUtils.isEmpty(SDKMgr.getServerAddress()) ? -1 : 0;
    }

    /** Stores the phone number and the bound user code that the mobile info answer carries. */
    static void parseMobileInfo(LoginManager owner, String content) throws Exception {
        JSONObject json = new JSONObject(content);
        if (!"0".equals(json.optString("returncode", "0"))) {
            return;
        }
        owner.userStore.setMobile(json.optString("mobile"));
        owner.userStore.setUserCode(json.optString("usercode"));
    }

    /**
     * Starts the session: keeps the activity, listens for connectivity changes and runs InitTask on
     * the main thread (the SDK calls it makes answer later on the main looper).
     */
    public void init(Activity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        if (this.networkReceiver == null) {
            this.networkReceiver = new NetworkChangeReceiver(this);
            this.context.registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        this.handler.post(new InitTask(this));
    }

    void prepareLogin() {
        this.userStore = new UserProfile(this.context);
        this.sessionInfo = this.userStore;
        this.channelsLoaded = false;
        this.columnsLoaded = false;
        this.subscribeLoaded = false;
        this.retryCount = 0;
        this.dataRounds = 0;
        this.subscribedChannels.clear();
        ActivityStack.getInstance().setLoginStatus(0);
    }

    void initConfig() {
        this.authType = ConfigMgr.readPropertie("AuthType", "0");
        this.childLockPassword = this.userStore.getProfilePassword();
    }

    void initPlayer() {
        FeatureConfig.getInstance().init(this.context);
    }

    void loadColumns() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", ConfigMgr.readPropertie("TvColumnCode", ""));
        params.put("columntype", "channel");
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKColumnMgr().getColumnList(params, new ColumnListListener(this));
    }

    /** Channels and subscriptions; from the second round on the columns are asked again too. */
    void requestData() {
        if (this.dataRounds > 0) {
            loadColumns();
        }
        this.dataRounds++;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("columncode", "");
        params.put("pageno", "1");
        params.put("numperpage", "1000");
        new SDKChannelMgr().getChannelList(params, new ChannelListListener(this));
        this.subscribedChannels.clear();
        new SDKSubscribeMgr().getSubscribeChannel(params, new SubscribeListener(this));
    }

    /** Logs in with the stored account, or with the guest account. */
    void connectSdk() {
        String name = this.userStore.getAccountName();
        String pwd = this.userStore.getPassword();
        if (TextUtils.isEmpty(name)) {
            name = ConfigMgr.readPropertie("GuestName", "");
            pwd = ConfigMgr.readPropertie("GuestPassword", "");
        }
        login(name, pwd);
    }

    /** Restores the profile of the last session; it is logged in again once the account is. */
    void loadProfile() {
        this.profileCode = this.userStore.getProfileCode();
        this.childLockPassword = this.userStore.getProfilePassword();
    }

    /**
     * Uploads the crash files an earlier run left: the newest replaces the retained one
     * (latestRetain_), older ones are marked delete_ once sent.
     */
    private void uploadCrashFiles() {
        File dir = new File(Environment.getExternalStorageDirectory(), "IPTV/crash");
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        File newest = null;
        for (File file : files) {
            if (file.getName().startsWith("latestRetain_")) {
                this.retainCrashFile = file;
            } else if (file.getName().startsWith("Crash_") && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        for (File file : files) {
            if (!file.getName().startsWith("Crash_")) {
                continue;
            }
            String name = file.getAbsolutePath();
            if (file == newest) {
                SDKLogMgr.getInstance().uploadCrashFile(name, new RetainCrashUploadCallback(this, file, name));
            } else {
                SDKLogMgr.getInstance().uploadCrashFile(name, new DeleteCrashUploadCallback(this, file, name));
            }
        }
    }

    void finishLogin() {
        if (this.backgroundTimer == null) {
            this.backgroundTimer = new Timer("blackout", true);
            this.backgroundTimer.schedule(new BackgroundTask(this), 60000L, 60000L);
        }
        uploadCrashFiles();
        this.handler.sendEmptyMessage(this.MSG_READY);
    }

    /** Checks that a session can be started (used when connectivity comes back). */
    boolean initLogin() {
        if (this.userStore == null) {
            prepareLogin();
            initConfig();
        }
        return !TextUtils.isEmpty(SDKMgr.getServerAddress());
    }

    /** Logs in again with the account of this session. */
    void login() {
        if (TextUtils.isEmpty(this.account)) {
            connectSdk();
        } else {
            login(this.account, this.password);
        }
    }

    /** Account login; the outcome comes back as a LoginReturnEvent. */
    public void login(String userName, String pwd) {
        this.account = userName == null ? "" : userName;
        this.password = pwd == null ? "" : pwd;
        this.isGuest = TextUtils.equals(this.account, ConfigMgr.readPropertie("GuestName", ""));
        this.loginCancelled = false;
        this.needLoginReturn = true;
        this.loginRequested = true;
        ActivityStack.getInstance().setLoginStatus(1);
        SDKLoginMgr.getInstance().startLogin(this.account, this.password, new AccountLoginCallback(this));
    }

    void requestLogin() {
        login();
    }

    void onLoginReturn(String returnCode, String errorMsg) {
        LogEx.d(TAG, "onLoginReturn " + returnCode + " " + errorMsg);
        if (this.loginCancelled) {
            ActivityStack.getInstance().setLoginStatus(0);
            return;
        }
        this.loginResultCode = returnCode;
        if ("0".equals(returnCode)) {
            this.loggedIn = true;
            this.sessionAccount = this.account;
            this.sessionPassword = this.password;
            this.sessionGuest = this.isGuest;
            // the customisation pages keep their choices per user (UserIdHelper: "Guest" until a user logs in)
            UserIdHelper.guestMode = this.isGuest;
            this.loginImpReady = true;
            ActivityStack.getInstance().setLoginStatus(2);
            this.sessionInfo.setUserId(SDKLoginMgr.getInstance().getUserID());
            this.sessionInfo.setToken(SDKLoginMgr.getInstance().getUserToken());
            if (!this.isGuest) {
                this.userStore.setAccount(this.account);
                this.userStore.setPassword(this.password);
            }
            this.userStore.setLoggedIn(!this.isGuest);
            afterLogin();
            this.handler.sendEmptyMessage(this.MSG_LOGIN);
            this.handler.sendEmptyMessage(this.MSG_LOGIN_IMP);
        } else {
            ActivityStack.getInstance().setLoginStatus(this.loggedIn ? 2 : 0);
            this.handler.sendEmptyMessage(this.MSG_LOGIN);
            this.handler.sendEmptyMessage(this.MSG_LOGIN_IMP);
            if (this.loggedIn) {
                // The session of the earlier login stays; only the new account was refused. The
                // refusal is reported with the refused account first.
                this.handler.post(new RestoreSessionTask(this));
            }
        }
    }

    void restoreSession() {
        this.account = this.sessionAccount;
        this.password = this.sessionPassword;
        this.isGuest = this.sessionGuest;
    }

    /** User settings and account details that follow a successful login. */
    private void afterLogin() {
        String language = Locale.getDefault().getLanguage();
        new SDKUserMgr().setUserLanguage(language, new LanguageReadyCallback(this));
        new SDKUserMgr().setUserMediaServices(ConfigMgr.readPropertie("MediaServices", "1,2,3"),
                new MediaServicesReadyCallback(this));
        refreshSubscription();
        // The subscribed channels are the account's: asked again now that the session is its.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        params.put("numperpage", "1000");
        this.subscribedChannels.clear();
        new SDKSubscribeMgr().getSubscribeChannel(params, new SubscribeListener(this));
        if (this.isGuest) {
            return;
        }
        String server = SDKMgr.getServerAddress();
        SDKNetHTTPRequest nick = new SDKNetHTTPRequest();
        nick.setParam("usercode", this.account);
        nick.startRequest(server + "/iptvepg/datasource/getnickname.jsp", "GET", new NickNameCallback(this));
        SDKNetHTTPRequest bind = new SDKNetHTTPRequest();
        bind.setParam("usercode", this.account);
        bind.startRequest(server + "/iptvepg/datasource/getbindinfo.jsp", "GET", new BindInfoCallback(this));
        SDKNetHTTPRequest mobile = new SDKNetHTTPRequest();
        mobile.setParam("usercode", this.account);
        mobile.startRequest(server + "/iptvepg/datasource/getmobileinfo.jsp", "GET", new MobileInfoCallback(this));
        if ("1".equals(ConfigMgr.readPropertie("IsBindTerminal"))) {
            HashMap<String, String> device = new HashMap<String, String>();
            device.put("usercode", this.account);
            new SDKUserMgr4CELLC().bindTerminalDevice(device, new BindTerminalCallback(this));
        }
        if (!TextUtils.isEmpty(this.profileCode)) {
            SDKLoginMgr.getInstance().startProfileLogin(this.profileCode, this.userStore.getProfilePassword(), "",
                    new ProfileLoginCallback(this));
        } else if ("1".equals(ConfigMgr.readPropertie("IsSupportMultiProfile"))) {
            this.handler.sendEmptyMessage(this.MSG_PROFILE_LIST);
        }
    }

    /** Reloads the user's orders into OrderManager. */
    public void refreshSubscription() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageno", "1");
        params.put("numperpage", "100");
        new SDKSubscribeMgr().getUserOrderList(params, new OrderListCallback(this, new ArrayList()));
    }

    /** Reloads the data of the session (channels, columns, subscriptions and orders). */
    public void refresh() {
        this.dataRounds = Math.max(this.dataRounds, 1);
        requestData();
        refreshSubscription();
    }

    public void cancelLogin() {
        this.loginCancelled = true;
        this.needLoginReturn = false;
        this.loginRequested = false;
    }

    public void setState(int state) {
        this.state = state;
        ActivityStack.getInstance().setLoginStatus(state);
    }

    /** Applies a profile chosen on the profile page: the session data is loaded again. */
    public void commit() {
        refresh();
        notifyStateChanged();
    }

    public void notifyStateChanged() {
        this.handler.sendEmptyMessage(this.MSG_READY);
    }

    /** Logs out on the server and forgets the stored account. */
    public void logout() {
        clearSession();
    }

    public void clearSession() {
        SDKLoginMgr.getInstance().logout(new LogoutCallback(this));
    }

    void onLogoutReturn(String returnCode) {
        this.loggedIn = false;
        this.isGuest = true;
        this.sessionGuest = true;
        UserIdHelper.guestMode = true;
        this.account = "";
        this.password = "";
        if (this.userStore != null) {
            this.userStore.setAccount("");
            this.userStore.setPassword("");
            this.userStore.setLoggedIn(false);
        }
        ActivityStack.getInstance().setLoginStatus(0);
        EventBus.getDefault().post(new AccountEvent());
    }

    /** Called when an STB was bound to this account: the orders may have changed. */
    public void onBindSuccess() {
        refreshSubscription();
    }
}
