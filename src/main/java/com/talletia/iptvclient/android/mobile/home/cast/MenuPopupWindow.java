/*
 * Bottom-up popup menu whose multi-screen, play-list and remote items, plus its close image, are
 * each wired to a small listener class that holds a reference back to this window. The constructor
 * inflates the layout, then registers with EventBus and builds the device picker, then attaches
 * listeners. bindListeners must follow initComponents because it uses dlnaMenuDialog. Listeners
 * reach back through package-private members: activity, bindDialog, showBindDialog, showDlnaMenu,
 * postFragment and nextSequence. The EventBus registration made at construction lasts until
 * dismiss, and during that time DLNA device events are handled here.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.eventbus.dlna.DlnaDeviceEvent;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.NumberFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放菜单
 */
public class MenuPopupWindow extends PopupWindow {

    /**
     * Created in initComponents; isDlnaBindRequired reads its STB id.
     */
    private UserProfile userInfo;

    /**
     * Replaced on every showBindDialog call; ScanClickListener and BindDialogCloseListener dismiss
     * it, so they rely on showBindDialog having run first.
     */
    AlertDialog bindDialog;
    /**
     * One picker per menu, reused by every showDlnaMenu call and possibly dismissed by the DLNA
     * event handler.
     */
    private DeviceSelectDialog dlnaMenuDialog;
    /**
     * Static, so it is shared by every instance and overwritten by the most recently constructed
     * menu; showDlnaMenu reattaches it before showing the picker.
     */
    private static DeviceSelectDialog.DeviceSelectListener dialogCallback = null;
    /**
     * Host activity, used by the listeners to start activities, show login dialogs and open
     * preferences.
     */
    Activity activity;
    /**
     * Counter behind nextSequence; it starts at 0, so the first value handed out is "1".
     */
    private int sequence;
    /**
     * Becomes true at the end of initComponents; the event handler dismisses the picker only while
     * it is false, then sets it.
     */
    private boolean ready = false;

    private TextView bindTitleText, bindScanText, scanButtonText;
    private TextView stepTipText, step1Text, step2Text;

    /**
     * Any message this handler processes dismisses the menu.
     */
    private Handler dismissHandler = new DismissHandler(this);
    private TextView moreScreenText, remoteText, playListText,
            shortcutText, monitoringText, remoteAssistText;
    private ImageView closeImage;

    public MenuPopupWindow(Activity activity) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.popwindow_menu_movies, null);
        setContentView(contentView);
        bindViews(contentView);
        initComponents();
        bindListeners();
    }

    /**
     * Looks up each menu view, gives it a localized label and runs it through ViewUtils.adaptView,
     * then configures the window itself: full width, content height, resize for the soft keyboard,
     * and a slide-up animation.
     */
    private void bindViews(View view) {
        moreScreenText = (TextView) view.findViewById(R.id.txt_more_screen);
        moreScreenText.setText(StringResolver.getString(R.string.common_multi_screen));
        playListText = (TextView) view.findViewById(R.id.txt_movie_list);
        playListText.setText(StringResolver.getString(R.string.common_play_list));
        remoteText = (TextView) view.findViewById(R.id.txt_remote);
        remoteText.setText(StringResolver.getString(R.string.common_remote));
        closeImage = (ImageView) view.findViewById(R.id.img_close);

        shortcutText = (TextView) view.findViewById(R.id.txt_shortcut_text);
        shortcutText.setText(StringResolver.getString(R.string.home_menu_quick_import));
        monitoringText = (TextView) view.findViewById(R.id.txt_monitoring);
        monitoringText.setText(StringResolver.getString(R.string.home_menu_remote_control));
        remoteAssistText = (TextView) view.findViewById(R.id.txt_remote_assistance);
        remoteAssistText.setText(StringResolver.getString(R.string.home_menu_remote_assist));

        ViewUtils.adaptView(view.findViewById(R.id.ll_layout));

        ViewUtils.adaptView(view.findViewById(R.id.ll_layout_t));
        ViewUtils.adaptView(view.findViewById(R.id.ll_layout_s));


        ViewUtils.adaptView(moreScreenText);
        ViewUtils.adaptView(playListText);
        ViewUtils.adaptView(remoteText);
        ViewUtils.adaptView(shortcutText);
        ViewUtils.adaptView(monitoringText);
        ViewUtils.adaptView(remoteAssistText);
        ViewUtils.adaptView(closeImage);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setAnimationStyle(R.style.mypopwindow_anim_bottom_up);
        // Focusable plus outside-touchable lets a touch outside the menu dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // ARGB 0x30000000 is black at alpha 0x30 of 0xFF, a light dim behind the menu.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
    }

    private void initComponents() {
        EventBus.getDefault().register(this);
        userInfo = new UserProfile(activity);

        dlnaMenuDialog = new DeviceSelectDialog(activity, true);

        ready = true;
    }

    /**
     * Attaches the shared DlnaDeviceCallback to the picker and gives each actionable view its own
     * listener holding this window.
     */
    private void bindListeners() {

        dialogCallback = new DlnaDeviceCallback(this);
        dlnaMenuDialog.setDeviceSelectListener(dialogCallback);

        moreScreenText.setOnClickListener(new MultiScreenClickListener(this));
        playListText.setOnClickListener(new PlayListClickListener(this));
        remoteText.setOnClickListener(new RemoteClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Opens nothing itself; it posts a FragmentOpenEvent on the default EventBus for whichever
     * subscriber handles navigation.
     */
    void postFragment(SupportFragment fragment) {
        FragmentOpenEvent event = new FragmentOpenEvent();
        event.setFragment(fragment);
        EventBus.getDefault().post(event);
    }

    /**
     * True when the DlnaFlag property is "0" and there is no profile or its STB id is empty. For
     * example, DlnaFlag "0" with stbId "" gives true, while DlnaFlag "1" gives false whatever the
     * profile holds.
     */
    public boolean isDlnaBindRequired() {// 必须绑定机顶盒
        return ConfigMgr.readPropertie("DlnaFlag").equals("0") && (userInfo == null || TextUtils.isEmpty(userInfo.getStbId()));
    }

    /**
     * Builds and shows a fresh bind prompt on each call, replacing any earlier bindDialog
     * reference.
     */
    public void showBindDialog() {
        bindDialog = new AlertDialog.Builder(activity).create();

        View mView = View.inflate(activity, R.layout.remote_bind_iptv_dialog, null);

        ImageView dialogCloseBtn = (ImageView) mView.findViewById(R.id.img_close);

        bindTitleText = (TextView) mView.findViewById(R.id.text_title);
        bindScanText = (TextView) mView.findViewById(R.id.text_scan_bind);

        FrameLayout scanBtnLayout = (FrameLayout) mView.findViewById(R.id.fl_scan);
        scanButtonText = (TextView) mView.findViewById(R.id.txt_scan);
        stepTipText = (TextView) mView.findViewById(R.id.text_step_tip);
        step1Text = (TextView) mView.findViewById(R.id.txt_step1_content);
        step2Text = (TextView) mView.findViewById(R.id.txt_step2_content);

        ViewUtils.adaptView(mView.findViewById(R.id.rl_dialog));
        ViewUtils.adaptView(mView.findViewById(R.id.img_close));
        ViewUtils.adaptView(bindTitleText);
        ViewUtils.adaptView(bindScanText);
        ViewUtils.adaptView(mView.findViewById(R.id.fl_scan));
        ViewUtils.adaptView(mView.findViewById(R.id.rl_scan));
        ViewUtils.adaptView(mView.findViewById(R.id.img_scan));
        ViewUtils.adaptView(scanButtonText);
        ViewUtils.adaptView(stepTipText);
        ViewUtils.adaptView(step1Text);
        ViewUtils.adaptView(step2Text);


        bindTitleText.setText(StringResolver.getString(R.string.not_bind_stb));
        bindScanText.setText(StringResolver.getString(R.string.scan_to_bind));
        scanButtonText.setText(StringResolver.getString(R.string.common_hint_btn_sacn));
        stepTipText.setText(StringResolver.getString(R.string.scan_stb_step));
        step1Text.setText(StringResolver.getString(R.string.remote_scan_step1));
        step2Text.setText(StringResolver.getString(R.string.remote_scan_step2));

        // Both handlers read bindDialog through this window, which now points at this dialog.
        dialogCloseBtn.setOnClickListener(new BindDialogCloseListener(this));
        scanBtnLayout.setOnClickListener(new ScanClickListener(this));

        // The custom view is set after show() because an AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        bindDialog.show();
        bindDialog.setContentView(mView);
        // Outside touches leave the prompt open; the close icon and the scan button dismiss it.
        bindDialog.setCanceledOnTouchOutside(false);

        // Window attributes are changed after show(), once the window exists. Width is 75% of the
        // display width, so a 1080-pixel display gives 810; height follows the content.
        WindowManager.LayoutParams layoutParams = bindDialog.getWindow().getAttributes();
        layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        bindDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Reattaches the static callback in case a newer menu replaced it, then shows the picker and
     * starts a device search.
     */
    final void showDlnaMenu() {
        dlnaMenuDialog.setDeviceSelectListener(dialogCallback);
        dlnaMenuDialog.show();
        dlnaMenuDialog.searchDevices();
    }

    /**
     * Runs on the main thread for each DlnaDeviceEvent, and ignores all names except device online
     * and offline. When a current device is set, it finds the first list entry with the same UDN,
     * forms its label as DlnaDeviceCallback does, asks DlnaManager to save the current device, and
     * stops.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DlnaDeviceEvent event) {
        if (event != null) {
            LogEx.d("MenuPopupWindow", "dlna event [" + event.getEventName() + "]");
            String eventName = event.getEventName();
            if ("dlna.device.online".equals(eventName) ||
                    "dlna.device.offline".equals(eventName)) {
                Device device = DlnaManager.getInstance().getCurrentDevice();
                if (device != null) {
                    for (Device iter : DlnaManager.getInstance().getDeviceList()) {
                        // Null entries in the device list are skipped; matching is by UDN alone.
                        if ((iter != null) && (iter.getUDN().equals(device.getUDN()))) {
                            String label = iter.getMacAddress();
                            String name = iter.getFriendlyName();
                            if (name != null) {
                                label = name;
                            }
                            String uid = iter.getUDN();
                            if (label != null) {
                                SharedPreferences lastDevice = activity.getSharedPreferences("stbcachefile", 0);
                                lastDevice.getString(uid, label);
                            }
                            DlnaManager.getInstance().saveCurrentDevice(activity);
                            if (ready == false) {
                                dlnaMenuDialog.dismiss();
                                ready = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized, so concurrent callers get distinct values. The pre-increment yields "1", "2",
     * "3" and so on as plain decimal strings; past Integer.MAX_VALUE the int wraps and the strings
     * turn negative.
     */
    final synchronized String nextSequence() {
        String number = String.valueOf(++sequence);
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(8);
        format.setGroupingUsed(false);
        return number;
    }

    /**
     * Also removes the EventBus registration made in initComponents, so device events stop
     * reaching this window once it closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
