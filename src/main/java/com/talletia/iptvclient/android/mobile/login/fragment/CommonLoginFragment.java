/*
 * Handles login with an account and a password. Text changes in the two fields run updateState;
 * the login button passes the trimmed account and the untrimmed password to LoginManager, and the
 * result returns as a LoginReturnEvent on the main thread. The loginPending flag links a result to
 * a click on this page. On success the fragment posts LoginStateEvent and calls onLoginSuccess,
 * which a subclass can override to add steps before the page closes.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginStateEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.download.helper.ui.toast.ToastHelper;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Account and password login page. The login button is enabled once both fields hold text;
 * LoginManager's LoginReturnEvent closes the page or tells the failure.
 */
public class CommonLoginFragment extends SupportFragment implements View.OnClickListener {
    EditText accountEdit;
    EditText passwordEdit;
    View clearButton;
    View passwordClearButton;
    Button loginButton;
    /**
     * A login click sets this flag, and the first LoginReturnEvent after that click clears it.
     */
    boolean loginPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription outlives a
        // recreated view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_login, container, false);
        accountEdit = (EditText) view.findViewById(R.id.common_login_account);
        passwordEdit = (EditText) view.findViewById(R.id.common_login_password);
        clearButton = view.findViewById(R.id.common_login_account_clear);
        passwordClearButton = view.findViewById(R.id.common_login_password_clear);
        loginButton = (Button) view.findViewById(R.id.common_login_btn);
        accountEdit.addTextChangedListener(new HintTextWatcher(this));
        accountEdit.setOnFocusChangeListener(new FieldFocusChangeListener(this));
        accountEdit.setOnTouchListener(new FocusOnTouchListener(this));
        passwordEdit.addTextChangedListener(new HintTextWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        passwordClearButton.setOnClickListener(new ClearFieldClickListener(this));
        loginButton.setOnClickListener(this);
        view.findViewById(R.id.common_login_back).setOnClickListener(this);
        view.findViewById(R.id.common_login_register).setOnClickListener(this);
        String saved = new UserProfile(getActivity()).getAccountName();
        // The saved account name fills the field only when no one is logged in.
        if (!TextUtils.isEmpty(saved) && !LoginManager.isLoggedIn()) {
            accountEdit.setText(saved);
        }
        // Runs once so the button and the clear icon start in the right state; for example, a
        // prefilled account with an empty password leaves login disabled.
        updateState();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void updateState() {
        // The account is trimmed but the password is not, so a password made only of spaces counts
        // as filled while an account of spaces does not.
        boolean ready = accountEdit.getText().toString().trim().length() > 0
                && passwordEdit.getText().length() > 0;
        loginButton.setEnabled(ready);
        passwordClearButton.setVisibility(passwordEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard for every button before any page change or request.
        hideSoftInput();
        if (v.getId() == R.id.common_login_register) {
            // The same isShow property that chooses the login fragment also chooses which register
            // page opens.
            startInHostActivity("1".equals(ConfigMgr.readPropertie("isShow")) ? "fragment_at_register" : "register_wj", null);
        } else if (v.getId() == R.id.common_login_btn) {
            loginPending = true;
            // The activity reference may be null; in that case the login still runs, just without
            // the loading view.
            if (activity != null) {
                activity.showLoading();
            }
            LoginManager.getInstance().login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString());
        } else {
            closePage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event) {
        // Only one event is accepted per click, so a second result arriving for the same login is
        // ignored.
        if (!loginPending) {
            return;
        }
        loginPending = false;
        if (activity != null) {
            activity.hideLoading();
        }
        // Only result code "0" counts as success. Any other code, for example "1003", shows the
        // failure text followed by (1003).
        if ("0".equals(event.getResultCode())) {
            EventBus.getDefault().post(new LoginStateEvent());
            onLoginSuccess();
        } else {
            ToastHelper.getInstance().show(StringResolver.getString(R.string.login_failed)
                    + "(" + event.getResultCode() + ")");
        }
    }

    /**
     * Closes the page in the way its host needs. MainActivity goes back, LoginActivity or
     * HostActivity is finished, and any other host pops this fragment.
     */
    void onLoginSuccess() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).goBack();
        } else if (getActivity() instanceof LoginActivity || getActivity() instanceof HostActivity) {
            getActivity().finish();
        } else {
            pop();
        }
    }

    void closePage() {
        pop();
    }
}
