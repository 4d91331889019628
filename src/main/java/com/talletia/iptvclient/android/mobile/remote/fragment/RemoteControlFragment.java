/*
 * onCreateView inflates the page, wires the tap listeners and puts the direction, number and
 * play-control pads into the pager in that order. Its fields are package-visible because the
 * listener classes read and write them. The bind flow runs showBindDialog, then
 * BindConfirmClickListener, then confirmBind, whose confirm dialog reports to
 * FragmentCallbackListener; connectIptv posts the bind request and BindAccountResultListener
 * receives the reply. startPlayback and stopPlayback turn background polling on and off through
 * RemotePageHelper, whose task calls back into refreshAutoPlay to show the box's state as the
 * hint.
 */
package com.talletia.iptvclient.android.mobile.remote.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.DeviceSelectDialog;
import com.talletia.iptvclient.android.common.function.session.CookieHelper;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.remote.listeners.RemoteDirectionLayout;
import com.talletia.iptvclient.android.mobile.remote.listeners.RemotePlayControlLayout;
import com.talletia.iptvclient.android.mobile.remote.numpad.NumPadView;
import com.video.androidsdk.cast.bean.Device;
import com.video.androidsdk.common.http.SDKNetHTTPRequest;
import com.video.androidsdk.log.LogEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote control of the set-top box (REMOTE tab, side menu, quick menu, HostActivity "remote"):
 * a pager of three pads (direction keys / gesture disk with voice, number keys, playback control),
 * the chosen box's name (tap to choose another), and binding the phone to an IPTV account.
 */
public class RemoteControlFragment extends SupportFragment {
    /**
     * Shared with the listener classes, such as BoxLinkListener, so their log lines carry this
     * tag.
     */
    static final String TAG = "RemoteControlFragment";

    /**
     * RemotePageHelper.isEnabled reads the switch setting from here and treats a null manager as
     * switched off.
     */
    RemoteManager remoteManager;
    RemotePageHelper pageHelper;
    /**
     * Final and cleared before refilling in onCreateView, so a recreated view holds exactly the
     * three new pads and no stale ones.
     */
    final List<View> pages = new ArrayList<View>();
    /**
     * Index of the shown page in the order the pads are added; startPlayback skips background
     * polling when it is 2, the play-control page.
     */
    int currentPage;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    TextView deviceNameView;
    TextView connectView;
    TextView hintView;
    View titleBar;
    ViewPager pager;
    Dialog bindDialog;
    String iptvAccount;
    /**
     * bindAccount and bindPassword keep the typed values after the bind dialog is dismissed, for
     * use once the user confirms.
     */
    String bindAccount;
    String bindPassword;
    boolean userSwitched;
    /**
     * Local belief only: pausePlayback and resumePlayback flip it as soon as the command is sent,
     * without waiting for the box to answer.
     */
    boolean playing;
    RemoteDirectionLayout directionLayout;
    NumPadView numPadView;
    RemotePlayControlLayout playControlLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.remote_control_fragment, container, false);
        remoteManager = new RemoteManager(getActivity());
        pageHelper = new RemotePageHelper(this);
        titleBar = root.findViewById(R.id.remote_title);
        deviceNameView = (TextView) root.findViewById(R.id.remote_device_name);
        connectView = (TextView) root.findViewById(R.id.remote_connect);
        hintView = (TextView) root.findViewById(R.id.remote_hint);
        dot1 = (ImageView) root.findViewById(R.id.remote_dot1);
        dot2 = (ImageView) root.findViewById(R.id.remote_dot2);
        dot3 = (ImageView) root.findViewById(R.id.remote_dot3);
        pager = (ViewPager) root.findViewById(R.id.remote_pager);
        View switchView = root.findViewById(R.id.remote_switch);
        Bundle args = getArguments();
        // Without arguments, or without this flag, the switch stays visible.
        if (args != null && args.getBoolean("IsHidePlayBackBtn", false)) {
            switchView.setVisibility(View.GONE);
        }
        switchView.setOnClickListener(new PlayPauseClickListener(this));
        deviceNameView.setOnClickListener(new ControlClickListener(this));
        connectView.setOnClickListener(new ConnectClickListener(this));
        root.findViewById(R.id.remote_bind).setOnClickListener(new BindClickListener(this));

        directionLayout = new RemoteDirectionLayout(getActivity(), this);
        numPadView = new NumPadView(getActivity(), this);
        playControlLayout = new RemotePlayControlLayout(getActivity(), this);
        pages.clear();
        pages.add(directionLayout);
        pages.add(numPadView);
        pages.add(playControlLayout);
        pager.setAdapter(new RemotePagerAdapter(pages));
        pager.addOnPageChangeListener(new PageChangeListener(this));
        // Calling the selection listener directly runs the same code as after the picker closes,
        // once, for whichever box is already selected.
        new DeviceNameListener(this).onDeviceSelected();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Polling stops first, so the handler no longer reposts AutoPlayTask once the pads are
        // released.
        pageHelper.stopAutoPlay();
        directionLayout.release();
        playControlLayout.release();
        super.onDestroyView();
    }

    /** The box picker; the chosen box's name is shown when the dialog closes. */
    public void showDeviceDialog() {
        DeviceSelectDialog dialog = new DeviceSelectDialog(getActivity());
        dialog.setDeviceSelectListener(new DeviceNameListener(this));
        dialog.show();
    }

    void showConnected() {
        Device device = DlnaManager.getInstance().getCurrentDevice();
        // With no current box the label reads disconnected and no port is queried.
        if (device == null) {
            showDisconnected();
            return;
        }
        connectView.setText(StringResolver.getString(R.string.remote_connected));
        // BoxLinkListener takes the box's "tcpport" value and opens the remote-client TCP link on
        // it.
        DlnaManager.getInstance().queryKeyValue("tcpport", new BoxLinkListener(device));
    }

    void showDisconnected() {
        connectView.setText(StringResolver.getString(R.string.remote_disconnected));
    }

    // ---- IPTV account binding ----

    void showBindDialog() {
        // Each call builds a new dialog; the field keeps only the latest one, for confirmBind to
        // dismiss.
        bindDialog = new Dialog(getActivity());
        bindDialog.setContentView(R.layout.remote_bind_dialog);
        final EditText account = (EditText) bindDialog.findViewById(R.id.remote_bind_account);
        final EditText password = (EditText) bindDialog.findViewById(R.id.remote_bind_password);
        bindDialog.findViewById(R.id.remote_bind_scan).setOnClickListener(new ScanClickListener(this));
        bindDialog.findViewById(R.id.remote_bind_cancel).setOnClickListener(new DismissClickListener(this));
        bindDialog.findViewById(R.id.remote_bind_ok).setOnClickListener(new BindConfirmClickListener(this, account, password));
        bindDialog.show();
    }

    /** Asks to confirm, then binds with what was typed into the bind dialog. */
    void confirmBind(String account, String password) {
        bindAccount = account;
        bindPassword = password;
        if (bindDialog != null) {
            // The bind dialog is closed before the confirm dialog opens, so the two never stack.
            bindDialog.dismiss();
        }
        AlertDialogs.showConfirmDialog(getActivity(),
                StringResolver.getString(R.string.remote_bind_confirm), new FragmentCallbackListener(this));
    }

    /** Binds the IPTV account to the logged-in user ({server}/ottuserbind). */
    void connectIptv(String account, String password) {
        // An empty or null account gives a toast and sends nothing; iptvAccount keeps its old
        // value.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.connect_iptv_account_not_exsit));
            return;
        }
        iptvAccount = account;
        activity.showLoading();
        SDKNetHTTPRequest request = new SDKNetHTTPRequest();
        // The bind request carries the current session cookie; a null password is sent as "", and
        // bindtype is always "1".
        request.setHeader("Cookie", "JSESSIONID=" + CookieHelper.getSessionId());
        request.setParam("stbid", account);
        request.setParam("password", password == null ? "" : password);
        request.setParam("bindtype", "1");
        // The URL is the server address with "/ottuserbind" appended; BindAccountResultListener
        // receives the reply.
        request.startRequest(CookieHelper.getServerAddress() + "/ottuserbind", "POST", new BindAccountResultListener(this));
    }

    /** The account is bound: it is the one the remote works for now. */
    void bindIptvAccount(String account, String password) {
        // The password is not used here; showConnected refreshes the label and queries the box's
        // port again.
        LogEx.d(TAG, "bound iptv account " + account);
        ToastHelper.getInstance().show(StringResolver.getString(R.string.remote_bind_ok) + " " + account);
        showConnected();
    }

    // ---- playback on the box ----

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * The choice rests on the local playing flag, not on a fresh query of the box.
     */
    public void togglePlayPause() {
        if (isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    void pausePlayback() {
        DlnaManager.getInstance().pause();
        playing = false;
    }

    void resumePlayback() {
        DlnaManager.getInstance().play();
        playing = true;
    }

    /** The switch is on: the box's playback is followed on the play-control page. */
    void startPlayback() {
        playControlLayout.startFollowing();
        // The play-control page follows playback itself, so polling only starts on other pages;
        // with the switch off, startAutoPlay leaves running false and posts nothing.
        if (currentPage != 2) {
            pageHelper.startAutoPlay();
        }
    }

    void stopPlayback() {
        // Polling stops before the hint is hidden, so a late poll cannot show it again.
        pageHelper.stopAutoPlay();
        playControlLayout.stopFollowing();
        refreshAutoPlay(false, null);
    }

    /** Shows (or hides) what the box is doing as the page hint. */
    void refreshAutoPlay(boolean shown, String state) {
        // Example: state "PLAYING" gives the remote_tv_state text, a space, then "PLAYING"; a null
        // state gives empty text.
        setHint(shown, state == null ? "" : StringResolver.getString(R.string.remote_tv_state) + " " + state);
    }

    public void setHint(boolean shown, String text) {
        // hintView is null before onCreateView has run, yet polling callbacks may arrive.
        if (hintView == null) {
            return;
        }
        hintView.setText(text);
        hintView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public int getTitleHeight() {
        // Gives 0 before the view is inflated, and also before layout, since getHeight is 0 until
        // then.
        return titleBar == null ? 0 : titleBar.getHeight();
    }

    // ---- number keys ----

    /** Keys are held back while the direction page asks for a box. */
    public boolean isKeyInputBlocked() {
        // False before onCreateView, when there is no direction layout yet.
        return directionLayout != null && directionLayout.isStateShowing();
    }

    public void handleBlockedKeyInput() {
        // Requires onCreateView to have run; hiding the panel lets key input through again.
        directionLayout.hideState();
    }
}
