/*
 * Full-screen start-up ad view that sits over MainActivity and hands off to the home screen.
 * showAd turns on fullscreen, loads the image and sends message 1 to SkipCountdownHandler, which
 * ticks once per second by reading and decrementing totalTime and skipCountdown on this layout.
 * enterHome ends the screen and is reached from the end of the countdown, from a click on the
 * countdown area or from a click on the image. It stops the handler, hides the view, drops
 * fullscreen and then either initialises the app or loads home, depending on appInitialized.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.common.util.StringUtil;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.eventbus.history.LaterlyWatchEvent;
import com.talletia.iptvclient.android.common.function.session.AppInitializer;
import com.talletia.iptvclient.android.common.javabean.RecordEntity;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class GuideLayout extends RelativeLayout {
    private ImageView guideImage;
    LinearLayout timeLayout;
    TextView timeText;
    //点击广告要跳转到的url
    String adUrl = "";
    // 倒计时handler，用于展现倒计时的视图更新
    @SuppressLint("HandlerLeak")
    Handler skipHandler = new SkipCountdownHandler(this);
    // 整个广告页面显示的时间限制
    int totalTime = 3;
    // 允许跳过广告的时间
    int skipCountdown = 0;
    private RecordEntity recordEntity;
    MainActivity activity;
    private OnEnterHomeListener enterHomeListener;
    private Bitmap bitmap;

    private TextView skipText;
    /**
     * Becomes true once showAd runs or an initialisation path has run; after that, enterHome only
     * loads home when it is not loaded yet.
     */
    private boolean appInitialized = false;

    public interface OnEnterHomeListener {
        void onEnterHome();
    }

    public GuideLayout(Context context,
                       @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GuideLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The host context must be a MainActivity, otherwise this cast throws ClassCastException.
        activity = (MainActivity) context;
        LayoutInflater.from(context).inflate(R.layout.guide_activity, this);
        findViews();
        bindListeners();
        String time = UiFrameConfig.getValue("Splash_Advertise_Forbidden_Skip_Time");
        try {
            // Failures here are only logged, leaving recordEntity null.
            recordEntity = BaseApp.getInstance().getDbManager().getRecord();
        } catch (Exception e) {
            LogEx.d("Exception", "" + e);
        }
        // 获取配置项 跳过广告时间
        if (!StringUtil.isEmptyString(time)) {
            // A non-numeric config value throws NumberFormatException here, outside the try; a
            // value of 3 or more keeps the countdown text hidden for the whole 3-second ad.
            skipCountdown = Integer.parseInt(time);
        }
    }

    private void findViews() {
        // 背景图片
        guideImage = (ImageView) findViewById(R.id.img_guide);
        // 显示时间的整体布局
        timeLayout = (LinearLayout) findViewById(R.id.llayout_time);
        skipText = (TextView) findViewById(R.id.tv_skip);
        skipText.setText(StringResolver.getString(R.string.common_skip));
        // 显示时间的文本
        timeText = (TextView) findViewById(R.id.tv_time);
        ViewUtils.adaptView(guideImage);
        ViewUtils.adaptView(timeLayout);
        ViewUtils.adaptView(skipText);
        ViewUtils.adaptView(timeText);
    }

    private void bindListeners() {
        // 点击倒计时布局提前进入主页
        timeLayout.setOnClickListener(new EnterHomeClickListener(this));
        // 点击图片进入链接
        guideImage.setOnClickListener(new AdClickListener(this));
    }

    /**
     * 进入应用主页
     */
    final void enterHome() {
        LogEx.d("GuideLayout", "enterHome");
        // Cancelling first removes any pending tick, so an exit triggered by a click is not
        // followed by another enterHome from the countdown.
        cancelCountdown();
        this.setVisibility(View.GONE);
        if(bitmap != null){
            bitmap.recycle();
        }
        adUrl = null;
         //把window的flag由fullscreen改为非fullscreen
        if (activity != null) {
            Window window = activity.getWindow();
            if (window == null) {
                // A null window returns here, which also skips the event, the app initialisation
                // and the listener callback below.
                return;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            // ANDing with the complement clears only the fullscreen bit and keeps every other
            // window flag.
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉Flag
            window.setAttributes(lp);//清除全屏
            StatusBarUtil.showStatusBar(activity);
        }
        //如果是疾速入口，不发送该事件
        if (!"1".equals(ConfigMgr.readPropertie("isFastWay"))) {
            EventBus.getDefault().post(new LaterlyWatchEvent());
        }
        // 开启应用
        if (!appInitialized) {
            // Launch type 1 runs initPrimary and 2 runs initSecondary; any other type leaves
            // appInitialized false, so a later enterHome tries again.
            if (BaseApp.getInstance().getLaunchType() == 1) {
                appInitialized = true;
                AppInitializer.getInstance().initPrimary(activity);
            } else if (BaseApp.getInstance().getLaunchType() == 2) {
                appInitialized = true;
                AppInitializer.getInstance().initSecondary(activity);
            }
        } else {
            // Reached when showAd or an earlier enterHome already set appInitialized; home is
            // loaded only if MainActivity has not loaded it yet.
            if (activity != null && !activity.isHomeLoaded()) {
                activity.loadHome();
            }
        }
        if (enterHomeListener != null) {
            enterHomeListener.onEnterHome();
        }
    }


    /**
     * Shows the start-up ad full screen over the main screen, which was started under it; the
     * countdown (or Skip) then enters home.
     */
    public void showAd(String imageUrl) {
        // Marking the app initialised here makes the later enterHome take the loadHome branch
        // rather than an initialisation path.
        appInitialized = true;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Glide.with(activity).load(imageUrl).into(guideImage);
        // The first tick runs at once and later ticks follow at 1000 ms intervals; skipHandler is
        // null after any enterHome, so showAd must come before the first exit.
        skipHandler.sendEmptyMessage(1);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        if (skipHandler != null) {
            if (skipHandler.hasMessages(1)) {
                skipHandler.removeMessages(1);
            }
            // Clearing the reference turns later calls into no-ops; this class never recreates the
            // handler.
            skipHandler = null;
        }
    }
}
