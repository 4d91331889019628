package com.talletia.iptvclient.android.common.function.session;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import com.ahmobile.android.tvclient.R;

import com.video.androidsdk.SDKMgr;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.update.UpdateDialog;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

/**
 * Start-up work that follows the SDK initialisation: the version check against the server
 * (update types 1 optional, 2 forced, 3 silent) and, once the main screen is up, the session
 * (initPrimary) or only the home page (initSecondary).
 */
public class AppInitializer {

    static final String TAG = "AppInitializer";
    public static final String VERSION_PATH = "/iptvepg/datasource/checkversion.jsp";

    private static AppInitializer instance;

    /** Address of the new version: an .apk is downloaded in the app, anything else opens a browser. */
    public static String downloadUrl = "";

    Context context;
    /** 0 nothing pending, 1 version check running, 2 update offered or downloading. */
    int updateState = 0;
    String updateType = "0";
    String versionName = "";
    String description = "";
    Activity activity;
    /** The version page that asked for the last manual check, held only while it lives. */
    private WeakReference<Activity> pageActivityRef;
    boolean manualCheck;
    /** The start-up check is made once; the version page asks again on demand. */
    boolean checked;

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    /** Asks the server for a newer version, once per start unless an earlier offer was declined. */
    public static void init(Context context) {
        AppInitializer initializer = getInstance();
        if (!initializer.checked) {
            initializer.checkVersion(context);
        }
    }

    void checkVersion(Context ctx) {
        if (ctx == null) {
            return;
        }
        this.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (this.updateState != 0 || TextUtils.isEmpty(SDKMgr.getServerAddress())) {
            return;
        }
        this.updateState = 1;
        this.checked = true;
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        request.setParam("versioncode", String.valueOf(getVersionCode(this.context)));
        request.setParam("packagename", this.context.getPackageName());
        request.startRequest(SDKMgr.getServerAddress() + VERSION_PATH, "GET", new VersionCheckListener(this));
    }

    static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Starts the session for the main screen and shows a pending update offer there. */
    public void initPrimary(MainActivity mainActivity) {
        this.activity = mainActivity;
        LoginManager.getInstance().init(mainActivity);
        if (!mainActivity.isHomeLoaded()) {
            mainActivity.loadHome();
        }
        showPendingUpdate();
    }

    /** The session already runs (fast start): only the home page is loaded. */
    public void initSecondary(MainActivity mainActivity) {
        this.activity = mainActivity;
        if (!mainActivity.isHomeLoaded()) {
            mainActivity.loadHome();
        }
        showPendingUpdate();
    }

    /** The version page's check: an offer shows at once, no offer is told with a toast. */
    public void checkManually(Activity pageActivity) {
        this.pageActivityRef = new WeakReference<>(pageActivity);
        this.manualCheck = true;
        if (this.updateState == 2) {
            this.updateType = "1".equals(this.updateType) || "2".equals(this.updateType) ? this.updateType : "1";
            showPendingUpdate();
            return;
        }
        this.updateState = 0;
        checkVersion(pageActivity);
    }

    void onVersionResult(String type, String url, String name, String desc) {
        LogEx.d(TAG, "version check type=" + type + " url=" + url);
        if (TextUtils.isEmpty(url) || !("1".equals(type) || "2".equals(type) || "3".equals(type))) {
            this.updateState = 0;
            Activity page = this.pageActivityRef != null ? this.pageActivityRef.get() : null;
            if (this.manualCheck && page != null) {
                Toast.makeText(page, R.string.version_is_latest, Toast.LENGTH_SHORT).show();
            }
            this.pageActivityRef = null;
            this.manualCheck = false;
            return;
        }
        this.manualCheck = false;
        downloadUrl = url;
        this.updateType = type;
        this.versionName = name;
        this.description = desc;
        this.updateState = 2;
        if ("3".equals(type)) {
            // Silent updates download without asking.
            new SilentUpdateListener(this).onConfirm();
            this.updateType = "0";
            return;
        }
        showPendingUpdate();
    }

    void showPendingUpdate() {
        Activity page = this.pageActivityRef != null ? this.pageActivityRef.get() : null;
        Activity target = page != null && !page.isFinishing() ? page : this.activity;
        if (target == null || target.isFinishing() || this.updateState != 2) {
            return;
        }
        this.pageActivityRef = null;
        if ("2".equals(this.updateType)) {
            this.updateType = "0";
            new UpdateDialog(target, this.versionName, this.description, downloadUrl, true,
                    new ForceUpdateListener(this, target)).show();
        } else if ("1".equals(this.updateType)) {
            this.updateType = "0";
            new UpdateDialog(target, this.versionName, this.description, downloadUrl, false,
                    new OptionalUpdateListener(this, target)).show();
        }
    }
}
