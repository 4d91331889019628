/*
 * Pulls what a paired set-top box is playing onto the phone. show() checks login, STB binding and
 * a selected DLNA device, and opens the login, bind or device select dialog as needed. Once a
 * device exists, it shows the static receive dialog and sends a currentscene request;
 * DlnaActionCallback routes the reply into handleMultiPlay or handleSceneData. A single
 * process-wide instance follows the latest activity, and the listener classes in this package
 * reach back into its activity, bindDialog and receivePlayerDialog.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.cast.SDKCastMgr;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.config.ConfigMgr;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.common.eventbus.dlna.DlnaDeviceEvent;
import com.talletia.iptvclient.android.common.eventbus.navigation.FragmentOpenEvent;
import com.talletia.iptvclient.android.common.javabean.DetailBean;
import com.talletia.iptvclient.android.common.javabean.models.Channel;
import com.talletia.iptvclient.android.common.javabean.models.VideoDetailBean;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.android.mobile.sowinglist.fragment.MinePlayListFragment;
import com.talletia.iptvclient.android.mobile.xingmultiplay.activity.XingMultiPlayActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMenuHelper {
    private static HomeMenuHelper instance;
    /**
     * Package-visible so the listener classes can launch from it and read preferences. getInstance
     * replaces it when called from another activity.
     */
    Activity activity;
    /**
     * Rebuilt on each showBindDialog call. CloseBindDialogListener and ScanBindClickListener
     * dismiss it.
     */
    AlertDialog bindDialog;
    private UserProfile userProfile;
    private DeviceSelectDialog deviceSelectDialog;
    /**
     * Static and recreated on every show() call, so DlnaActionCallback and the scene handlers
     * dismiss the dialog built by the latest show().
     */
    static Dialog receivePlayerDialog;
    private static DeviceSelectDialog.DeviceSelectListener deviceSelectListener = null;
    /**
     * True while the device select dialog is known to be closed. showDeviceSelect clears it, and
     * onEventMainThread sets it again after dismissing the dialog.
     */
    private boolean selectDialogHidden = false;
    /**
     * Incremented once per currentscene request by nextSceneId.
     */
    private int sceneCounter;
    private TextView titleText;
    private TextView scanBindText;
    private TextView scanText;
    private TextView stepTipText;
    private TextView step1Text;
    private TextView step2Text;

    public HomeMenuHelper(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * Returns one helper per process. A later call with a different activity moves the helper
     * onto that activity and rebuilds its dialogs.
     */
    public static HomeMenuHelper getInstance(Activity activity) {
        // The class lock makes concurrent first calls create only one instance.
        synchronized (HomeMenuHelper.class) {
            if (instance == null) {
                instance = new HomeMenuHelper(activity);
            } else if (instance.activity != activity) {
                instance.activity = activity;
                instance.init();
            }
            return instance;
        }
    }

    public void show() {
        // The receive dialog is built on every call but is shown only in the last branch below,
        // when a device is already selected.
        receivePlayerDialog = new Dialog(activity, R.style.MyProgressDialog);
        LayoutInflater layoutInflater = LayoutInflater
                .from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_receive_player, null);
        receivePlayerDialog.setContentView(view);
        TextView tvHint = (TextView) view.findViewById(R.id.txt_hint);
        tvHint.setText(StringResolver.getString(R.string.mutil_link_tv));
        ViewUtils.adaptView(tvHint);
        ViewUtils.adaptView(view.findViewById(R.id.img_link));
        ViewUtils.adaptView(view.findViewById(R.id.img_link_tv));
        Window dlg = receivePlayerDialog.getWindow();
        WindowManager.LayoutParams lp = dlg.getAttributes();
        dlg.setGravity(Gravity.CENTER);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlg.setAttributes(lp);
        receivePlayerDialog.setCanceledOnTouchOutside(true);

        if (!LoginManager.isLoggedIn()) {
            // Logged-out users get the login prompt, which is skipped while NetworkUtil reports
            // that the action is too frequent.
            if (!NetworkUtil.isOperateTooFrequent()) {
                AlertDialogs.showLoginDialog(activity, false);
            }
        } else {
            if (needsBinding()) {
                showBindDialog();
            } else {
                // With no current DLNA device the user must pick one first. DeviceSelectHandler
                // only refreshes the connection state and sends no scene request, so show() has to
                // run again afterwards.
                if (DlnaManager.getInstance().getCurrentDevice() == null) {
                    this.showDeviceSelect();
                } else {
                    // The dialog is shown before the request so the callback always has a visible
                    // dialog to dismiss.
                    receivePlayerDialog.show();
                    requestCurrentScene();
                }
            }
        }
    }

    public void requestCurrentScene() {
        // Each request carries a fresh id from nextSceneId, and its reply goes to a new
        // DlnaActionCallback bound to this helper.
        SDKCastMgr.getInstance().getSTBConfig(nextSceneId(), "currentscene",
                new DlnaActionCallback(this));
    }

    /**
     * Runs from the constructor, and again when getInstance moves the helper to another activity.
     * The select dialog starts flagged as hidden, and onEventMainThread only dismisses it while the
     * flag is false.
     */
    private void init() {
        userProfile = new UserProfile(activity);
        deviceSelectDialog = new DeviceSelectDialog(activity, true);
        selectDialogHidden = true;
        // The listener sits in a static field and is set on the dialog again in showDeviceSelect
        // before each show.
        deviceSelectListener = new DeviceSelectHandler(this);
        deviceSelectDialog.setDeviceSelectListener(deviceSelectListener);
    }

    /**
     * Opens the playlist screen at the position the box reports. currentplayIndex holds the group
     * and the item separated by a comma: "2,5" gives index 2 and childIndex 5. Elapsed time and
     * breakpoint pass through as strings, and the fragment is handed off through a
     * FragmentOpenEvent on the default EventBus.
     */
    void handleSceneData(JSONObject sceneData) {
        VideoDetailBean detailbean = new VideoDetailBean();
        detailbean.setCurrentplayIndex(sceneData.optString("currentplayIndex"));
        detailbean.setVideoelapsedtime(sceneData.optString("videoelapsedtime"));
        detailbean.setBreakpoint(sceneData.optString("breakpoint"));

        // With an empty index nothing opens and the receive dialog stays up.
        if (!TextUtils.isEmpty(detailbean.getCurrentplayIndex())) {
            String[] indexinfo = detailbean.getCurrentplayIndex().split(",");
            // Both parts must be present and numeric for parseInt to succeed.
            int mGroupNum = Integer.parseInt(indexinfo[0]);
            int mIndex = Integer.parseInt(indexinfo[1]);

            Bundle bundle = new Bundle();
            bundle.putInt("index", mGroupNum);
            bundle.putInt("childIndex", mIndex);
            bundle.putString("videoelapsedtime", detailbean.getVideoelapsedtime());
            bundle.putString("breakpoint", detailbean.getBreakpoint());
            MinePlayListFragment fragment = new MinePlayListFragment();
            fragment.setArguments(bundle);
            FragmentOpenEvent openEvent = new FragmentOpenEvent();
            openEvent.setFragment(fragment);
            EventBus.getDefault().post(openEvent);
            receivePlayerDialog.dismiss();
        }
    }

    /**
     * Builds one DetailBean per channel from three comma-separated strings. It starts
     * XingMultiPlayActivity only when at least three channels result. A JSONException for a
     * missing key propagates to DlnaActionCallback, which shows the no-info toast.
     */
    final void handleMultiPlay(JSONObject sceneData) throws JSONException {
        ArrayList<DetailBean> playList = new ArrayList<DetailBean>();
        String mixnoArr = sceneData.getString("mixno");
        String[] mixnoarr = mixnoArr.split(",");

        String channelcodeArr = sceneData.getString("channelcode");
        // The limit caps the code count at the mixno count. With mixno "1,2,3", the codes
        // "a,b,c,d" become "a", "b" and "c,d", and trailing empty codes are kept.
        String[] channelcodearr = channelcodeArr.split(",", mixnoarr.length);

        String channelnameArr = sceneData.getString("channelname");
        // A limit of -1 keeps trailing empty names, so "A,," splits into "A", "" and "".
        String[] channelnamearr = channelnameArr.split(",", -1);

        // channels without a code get a generated one
        if (channelcodearr != null && channelcodearr.length > 0) {
            int length = channelcodearr.length;
            for (int i = 0; i < length; i++) {
                if (TextUtils.isEmpty(channelcodearr[i])) {
                    // The generated code is the index followed by 00001, so an empty code at index
                    // 2 becomes "200001".
                    channelcodearr[i] = (i) + "00001";
                }
            }
        }
        if (channelcodearr == null || channelcodearr.length == 0 || mixnoarr.length == 0
                || channelnamearr.length == 0) {
        } else {
            // Entries are matched by position across the three arrays, and the code array sets the
            // count.
            for (int i = 0; i < channelcodearr.length; i++) {
                Channel channel = new Channel();
                channel.setChannelcode(channelcodearr[i]);
                channel.setMixno(mixnoarr[i]);
                channel.setChannelname(channelnamearr[i]);
                DetailBean detail = MultiPlayManager.toDetailBean(channel);
                playList.add(detail);
            }
        }
        // Fewer than three channels start nothing, but the receive dialog is still closed below.
        if (playList.size() >= 3) {
            MultiPlayManager.getInstance().setPlayList(playList);
            Intent intent = new Intent(activity, XingMultiPlayActivity.class);
            activity.startActivity(intent);
        }
        receivePlayerDialog.dismiss();
    }

    /**
     * Binding is required only when the DlnaFlag property is "0" and the user profile has no STB
     * id. Any other flag value skips the check.
     */
    public boolean needsBinding() {
        if (ConfigMgr.readPropertie("DlnaFlag").equals("0")
                && (userProfile == null || TextUtils.isEmpty(userProfile.getStbId()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the QR-scan binding prompt. Tapping the scan area launches CaptureActivity through
     * ScanBindClickListener, and the close image dismisses the prompt.
     */
    public void showBindDialog() {
        bindDialog = new AlertDialog.Builder(activity).create();
        View view = View.inflate(activity, R.layout.remote_bind_iptv_dialog, null);
        ImageView closeImg = (ImageView) view.findViewById(R.id.img_close);
        titleText = (TextView) view.findViewById(R.id.text_title);
        scanBindText = (TextView) view.findViewById(R.id.text_scan_bind);
        FrameLayout scanFrameLayout = (FrameLayout) view.findViewById(R.id.fl_scan);
        scanText = (TextView) view.findViewById(R.id.txt_scan);
        stepTipText = (TextView) view.findViewById(R.id.text_step_tip);
        step1Text = (TextView) view.findViewById(R.id.txt_step1_content);
        step2Text = (TextView) view.findViewById(R.id.txt_step2_content);

        ViewUtils.adaptView(view.findViewById(R.id.rl_dialog));
        ViewUtils.adaptView(closeImg);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(scanBindText);
        ViewUtils.adaptView(scanFrameLayout);
        ViewUtils.adaptView(view.findViewById(R.id.rl_scan));
        ViewUtils.adaptView(view.findViewById(R.id.img_scan));
        ViewUtils.adaptView(scanText);
        ViewUtils.adaptView(stepTipText);
        ViewUtils.adaptView(step1Text);
        ViewUtils.adaptView(step2Text);

        titleText.setText(StringResolver.getString(R.string.not_bind_stb));
        scanBindText.setText(StringResolver.getString(R.string.scan_to_bind));
        scanText.setText(StringResolver.getString(R.string.common_hint_btn_sacn));
        stepTipText.setText(StringResolver.getString(R.string.scan_stb_step));
        step1Text.setText(StringResolver.getString(R.string.remote_scan_step1));
        step2Text.setText(StringResolver.getString(R.string.remote_scan_step2));

        closeImg.setOnClickListener(new CloseBindDialogListener(this));
        scanFrameLayout.setOnClickListener(new ScanBindClickListener(this));
        bindDialog.show();

        // The content view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        bindDialog.setContentView(view);
        bindDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams alertdialog = bindDialog.getWindow().getAttributes();
        // The width is 75% of the display width, for example 810 px on a 1080 px screen.
        alertdialog.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth()
                * 0.75);
        alertdialog.height = WindowManager.LayoutParams.WRAP_CONTENT;
        bindDialog.getWindow().setAttributes(alertdialog);
    }

    /**
     * Clears selectDialogHidden so the next matching device event closes the dialog, then starts a
     * device search.
     */
    private void showDeviceSelect() {
        deviceSelectDialog.setDeviceSelectListener(deviceSelectListener);
        deviceSelectDialog.show();
        selectDialogHidden = false;
        deviceSelectDialog.searchDevices();
    }

    /**
     * EventBus delivers DlnaDeviceEvent here on the main thread. For online or offline events it
     * looks for the current device in DlnaManager's list by UDN. On the first match it derives a
     * display name the same way DeviceSelectHandler does, refreshes the connection state, closes
     * the select dialog if it is open, and stops. Other event types, or no current device, change
     * nothing.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DlnaDeviceEvent event) {
        if (event != null) {
            LogEx.d("ReceivePlayerDialog", "dlna event [" + event.getType() + "]");
            String type = event.getType();
            if ("dlna.device.online".equals(type)
                    || "dlna.device.offline".equals(type)) {
                Device conDevice = DlnaManager.getInstance().getCurrentDevice();
                if (conDevice != null) {
                    List<Device> deviceList = DlnaManager.getInstance().getDeviceList();
                    for (Device device : deviceList) {
                        if (device != null && device.getUDN().equals(conDevice.getUDN())) {
                            String stbName = device.getMacAddress();
                            String deviceFriendlyName = device.getFriendlyName();
                            if (deviceFriendlyName != null) {
                                stbName = deviceFriendlyName;
                            }
                            String uniqueDeviceName = device.getUDN();
                            if (stbName != null) {
                                SharedPreferences sharedpreferences = activity.getSharedPreferences(
                                        "stbcachefile", Context.MODE_PRIVATE);
                                String ReceiverName = sharedpreferences.getString(uniqueDeviceName,
                                        stbName);
                            }
                            DlnaManager.getInstance().refreshConnectState(activity);
                            if (!selectDialogHidden) {
                                deviceSelectDialog.dismiss();
                                selectDialogHidden = true;
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Synchronized so that concurrent requests get distinct ids. Returns the incremented counter
     * as a plain decimal string, for example "1" and then "2".
     */
    private synchronized String nextSceneId() {
        int id = ++sceneCounter;
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMinimumIntegerDigits(8);
        numberFormat.setGroupingUsed(false);
        return String.valueOf(id);
    }
}
