/*
 * Holds the first registration form: it reads the account, password, confirmation and phone fields
 * and the terms box. Each field is validated into one shared error text, and the submit button is
 * enabled only when the account, password and confirmation are non-empty and the box is ticked.
 * The listener objects built in onCreateView call back into its package-level methods.
 * loginAfterRegister stores the credentials, starts LoginManager's login and sets loginPending, so
 * the next LoginReturnEvent closes the page on success or shows an error.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginStateEvent;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First register step: account, password and its confirmation, optional phone, code and e-mail,
 * and the terms check box. The account is registered on the IMP server (or, with
 * Innovative_Service_Flag 2, through the face service) and then logged in.
 */
public class RegisterNewAccountFirstFragment extends SupportFragment {
    final String tag = "RegisterNewAccountFirstFragment";
    Context context;
    long lastClickTime;
    /**
     * Last values read by updateButtonState, checkAccount and checkPassword; the account is
     * trimmed, the password is kept as typed.
     */
    String account = "";
    String password = "";
    EditText accountEdit;
    EditText passwordEdit;
    EditText confirmEdit;
    EditText phoneEdit;
    EditText verifyCodeEdit;
    EditText emailEdit;
    View accountClearButton;
    View passwordClearButton;
    View nameClearButton;
    View phoneClearView;
    View codeClearButton;
    View emailClearButton;
    TextView nameHint;
    TextView emailHint;
    TextView errorText;
    CheckBox agreeCheckBox;
    Button registerButton;
    /**
     * Set only by loginAfterRegister and cleared by the first LoginReturnEvent after it, so
     * answers to logins this page did not start are ignored.
     */
    private boolean loginPending;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so loginAfterRegister can build a UserProfile after the view exists.
        context = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life rather than its view's; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_first, container, false);
        accountEdit = (EditText) view.findViewById(R.id.register_account_edit);
        passwordEdit = (EditText) view.findViewById(R.id.register_password_edit);
        confirmEdit = (EditText) view.findViewById(R.id.register_confirm_edit);
        phoneEdit = (EditText) view.findViewById(R.id.register_phone_edit);
        verifyCodeEdit = (EditText) view.findViewById(R.id.register_code_edit);
        emailEdit = (EditText) view.findViewById(R.id.register_email_edit);
        accountClearButton = view.findViewById(R.id.register_account_clear);
        passwordClearButton = view.findViewById(R.id.register_password_clear);
        nameClearButton = view.findViewById(R.id.register_confirm_clear);
        phoneClearView = view.findViewById(R.id.register_phone_clear);
        codeClearButton = view.findViewById(R.id.register_code_clear);
        emailClearButton = view.findViewById(R.id.register_email_clear);
        nameHint = (TextView) view.findViewById(R.id.register_confirm_hint);
        emailHint = (TextView) view.findViewById(R.id.register_email_hint);
        errorText = (TextView) view.findViewById(R.id.register_error_txt);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.register_agree_cb);
        registerButton = (Button) view.findViewById(R.id.register_submit_btn);

        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        accountClearButton.setOnClickListener(new ClearSecondInputListener(this));
        passwordEdit.setOnFocusChangeListener(new FirstFormFocusListener(this));
        passwordClearButton.setOnClickListener(new ClearFirstInputListener(this));
        confirmEdit.addTextChangedListener(new NameTextWatcher(this));
        confirmEdit.setOnFocusChangeListener(new NameFocusListener(this));
        phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        codeClearButton.setOnClickListener(new ClearRegisterFieldClickListener(this));
        emailEdit.addTextChangedListener(new EmailTextWatcher(this));
        agreeCheckBox.setOnClickListener(new FirstFormSubmitListener(this));
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        view.findViewById(R.id.register_back_btn).setOnClickListener(new RegisterBackListener(this));
        view.findViewById(R.id.register_form).setOnClickListener(new FirstFormHideKeyboardListener(this));
        // Run once here so the button matches the form as inflated before any watcher or click
        // fires.
        updateButtonState();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    final void updateButtonState() {
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString();
        // Only the account is trimmed: an account of "  " counts as empty, but a password or
        // confirmation of a single space counts as filled.
        boolean ready = account.length() > 0 && password.length() > 0
                && confirmEdit.getText().length() > 0 && agreeCheckBox.isChecked();
        registerButton.setEnabled(ready);
    }

    final void onFormClick() {
        // Clearing focus fires the focus listener of whichever field held it, so its check runs
        // before the button state is recomputed.
        accountEdit.clearFocus();
        passwordEdit.clearFocus();
        confirmEdit.clearFocus();
        updateButtonState();
    }

    /**
     * Returns false so a check can end with return showError(...) as its failed result. All checks
     * share errorText, so a later passing check hides an earlier check's message.
     */
    private boolean showError(int resId) {
        errorText.setText(StringResolver.getString(resId));
        errorText.setVisibility(View.VISIBLE);
        return false;
    }

    final boolean checkAccount() {
        account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            return showError(R.string.register_enter_account_hint);
        }
        errorText.setVisibility(View.GONE);
        return true;
    }

    /** 6 to 16 letters or digits. */
    final boolean checkPassword() {
        password = passwordEdit.getText().toString();
        // Length is tested before characters: "abc!" (4 chars) reports too short, while "abcdefg!"
        // (8 chars) passes both length tests and then fails the character test, because matches
        // needs the whole string to fit the pattern.
        if (password.length() < 6) {
            return showError(R.string.register_pwd_leng_short);
        }
        if (password.length() > 16) {
            return showError(R.string.register_pwd_leng_long);
        }
        if (!password.matches("[A-Za-z0-9]+")) {
            return showError(R.string.register_pwd_char);
        }
        errorText.setVisibility(View.GONE);
        return true;
    }

    final boolean checkConfirmPassword() {
        // Compares the current text of both fields, not the cached password; two empty fields
        // count as equal.
        if (!TextUtils.equals(confirmEdit.getText().toString(), passwordEdit.getText().toString())) {
            // The hint beside the confirmation field stays visible until a later check finds a
            // match.
            nameHint.setVisibility(View.VISIBLE);
            return showError(R.string.register_add_confirm_pwd_hint);
        }
        nameHint.setVisibility(View.GONE);
        return true;
    }

    final void handlePhoneFocusLost() {
        phoneClearView.setVisibility(View.GONE);
        String phone = phoneEdit.getText().toString().trim();
        // An empty phone is accepted because the field is optional; otherwise the trimmed text
        // must be 6 to 15 digits, so "12345" and "+123456" both fail.
        if (phone.length() > 0 && !phone.matches("\\d{6,15}")) {
            showError(R.string.register_phone);
        }
    }

    /** The new account logs in; the page closes on the login's answer. */
    final void loginAfterRegister(String account, String password) {
        // Saved to the profile before the login answers, so the credentials stay stored even if
        // that login is refused.
        UserProfile profile = new UserProfile(context);
        profile.setAccount(account);
        profile.setPassword(password);
        // Set before the login call so its answer can never arrive while the flag is still false.
        loginPending = true;
        // The loading indicator is shown only when the inherited activity reference is set; the
        // same check guards hideLoading.
        if (activity != null) {
            activity.showLoading();
        }
        LoginManager.getInstance().login(account, password);
    }

    /**
     * "Yes" to registering the face: the face picture is taken by the face service's own capture
     * page, which this app does not hold, so the new account logs in as with "No".
     */
    final void registerFace(String account, String password) {
        loginAfterRegister(account, password);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event) {
        if (!loginPending) {
            return;
        }
        // Cleared first, so each started login is answered here once even if further events
        // follow.
        loginPending = false;
        if (activity != null) {
            activity.hideLoading();
        }
        // Only the result code "0" counts as success; a null or any other code falls to the error
        // branch.
        if ("0".equals(event.getResultCode())) {
            EventBus.getDefault().post(new LoginStateEvent());
            // Inside MainActivity the page is popped from its fragment stack; in any other host
            // the whole activity is finished.
            if (getActivity() instanceof MainActivity) {
                pop();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // The page stays open with the message, and with loginPending now false, a new answer
            // is handled only after another loginAfterRegister.
            showError(R.string.login_failed);
        }
    }
}
