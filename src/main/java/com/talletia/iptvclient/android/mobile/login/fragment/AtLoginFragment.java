package com.talletia.iptvclient.android.mobile.login.fragment;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.others.LoadingDialog;
import com.talletia.iptvclient.android.common.eventbus.loaddata.LoginDoneEvent;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Account login of the "isShow" = 1 variant: after the login it waits, under a loading dialog,
 * until the channel data is loaded (LoginDoneEvent) before closing.
 */
public class AtLoginFragment extends CommonLoginFragment {
    LoadingDialog loadingDialog;
    final AtLoginFragment loadingHelper = this;
    final AtLoginHandler handler = new AtLoginHandler(this);

    @Override
    void onLoginSuccess() {
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        handler.sendEmptyMessage(2);
        // the account's channels, columns and subscriptions are loaded under its session
        LoginManager.getInstance().refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginDoneEvent event) {
        handler.sendEmptyMessage(3);
    }

    /** Login accepted: the data of the account is being fetched. */
    final void onDownloadAd() {
        loadingDialog.setCancelable(false);
    }

    /** Channels are loaded: the page closes. */
    final void onGetChannels() {
        loadingDialog.dismiss();
        loadingDialog = null;
        super.onLoginSuccess();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
