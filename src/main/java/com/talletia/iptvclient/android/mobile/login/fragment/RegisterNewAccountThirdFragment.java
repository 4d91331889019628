/*
 * Registration form screen. onCreateView inflates the layout, initViews looks up the field and
 * hint views, and bindListeners attaches the Third* listener classes, which receive this fragment.
 * Each checkX validator reads its field, trims the text, stores it in the matching String field,
 * and either shows an error hint and returns false or clears the hint and returns true. A
 * LoginReturnEvent received over EventBus closes the page once login has succeeded. Registration
 * with EventBus happens in onCreate and unregistration in onDestroy.
 */
package com.talletia.iptvclient.android.mobile.login.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.eventbus.login.LoginReturnEvent;
import com.talletia.iptvclient.android.common.eventbus.login.LoginStateEvent;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.android.mobile.login.activity.LoginActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterNewAccountThirdFragment extends SupportFragment
{
    /**
     * 用户名
     */
    EditText usernameEdit;

    /**
     * 密码
     */
    EditText passwordEdit;

    /**
     * 确认密码
     */
    private EditText confirmPasswordEdit;

    /**
     * 手机号码
     */
    EditText phoneEdit;

    /**
     * email
     */
    EditText emailEdit;

    /**
     * Back button; its click handler is ThirdNextListener.
     */
    private Button backButton;

    /**
     * title
     */
    private TextView titleText;

    /**
     * 用户名编辑框清除按钮
     */
    private ImageView clearUsernameButton;

    /**
     * 用户名提示信息
     */
    private TextView usernameHint;

    /**
     * 密码提示信息
     */
    private TextView passwordHint;

    /**
     * 确认密码提示信息
     */
    private TextView confirmPasswordHint;

    /**
     * 手机号码提示信息
     */
    private TextView phoneHint;

    /**
     * 邮箱提示信息
     */
    private TextView emailHint;

    /**
     * 手机号码验证码
     */
    private EditText validateCodeEdit;

    /**
     * 获取验证码
     */
    private TextView getValidateCodeText;

    /**
     * 注册按钮
     */
    private TextView signUpText;

    /**
     * 用户名
     */
    private String username = "";

    /**
     * 密码
     */
    private String password = "";

    /**
     * 确认密码
     */
    private String confirmPassword = "";

    /**
     * 手机号码
     */
    private String phone = "";

    /**
     * 邮箱mail
     */
    private String email = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If an activity is attached but has no window, the method returns before the EventBus
        // registration below.
        if (activity != null)
        {
            Window window = activity.getWindow();
            if (window == null)
            {
                return;
            }
            // ADJUST_PAN pans the window so that the focused field stays visible above the soft
            // keyboard, instead of resizing the layout.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Needed for onEventMainThread to receive LoginReturnEvent; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with a null parent, so the root's XML layout parameters are not
        // resolved against container. initViews must run before bindListeners, because
        // bindListeners uses the views that initViews looks up.
        View view = inflater.inflate(R.layout.register_new_account_third_fragment, null);

        initViews(view);
        bindListeners();
        return view;
    }

    /**
     * <控件初始化>
     *
     * @param view 根布局
     */
    private void initViews(View view)
    {
        TextView top = (TextView) view.findViewById(R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Falls back to 60 pixels when the reported status bar height is not positive, so the top
        // spacer never collapses.
        if (statusBarHeight <= 0)
        {
            statusBarHeight = 60;
        }
        top.setHeight(statusBarHeight);
        // 返回
        backButton = (Button) view.findViewById(R.id.btn_back);
        // 注册标题
        titleText = (TextView) view.findViewById(R.id.title_txt);
        titleText.setText(getResources().getText(R.string.login_sign_up));

        // 清除用户名按钮
        clearUsernameButton = (ImageView) view.findViewById(R.id.img_username_clear);

        // 用户名
        usernameEdit = (EditText) view.findViewById(R.id.edt_username);

        // 用户名提示
        usernameHint = (TextView) view.findViewById(R.id.txt_username_hint);

        // 输入密码
        passwordEdit = (EditText) view.findViewById(R.id.edt_password);
        // The field accepts at most 32 characters, while checkPassword rejects anything over 15.
        // For example, a 20-character entry can be typed but is then flagged as too long.
        passwordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
        passwordHint = (TextView) view.findViewById(R.id.txt_pwd_hint);

        // 确认密码
        confirmPasswordEdit = (EditText) view.findViewById(R.id.edt_confirm_password);
        // Same 32-character input cap as the password field; length is not checked separately
        // here.
        confirmPasswordEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(32)});
        confirmPasswordHint = (TextView) view.findViewById(R.id.txt_confirm_pwd_hint);

        // 手机号码
        phoneEdit = (EditText) view.findViewById(R.id.edt_phonenum);
        phoneHint = (TextView) view.findViewById(R.id.txt_phonenum_hint);

        // 验证码
        validateCodeEdit = (EditText) view.findViewById(R.id.edt_validate_code);

        // email
        emailEdit = (EditText) view.findViewById(R.id.edt_email);
        emailHint = (TextView) view.findViewById(R.id.txt_email_hint);

        // 获取验证码
        getValidateCodeText = (TextView) view.findViewById(R.id.txt_get_validate_code);
        // 注册按钮
        signUpText = (TextView)view.findViewById(R.id.txt_sign_up);

        ViewUtils.adaptView(backButton);
        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(usernameEdit);
        ViewUtils.adaptView(usernameHint);
        ViewUtils.adaptView(passwordEdit);
        ViewUtils.adaptView(passwordHint);
        ViewUtils.adaptView(confirmPasswordEdit);
        ViewUtils.adaptView(confirmPasswordHint);
        ViewUtils.adaptView(phoneEdit);
        ViewUtils.adaptView(phoneHint);
        ViewUtils.adaptView(validateCodeEdit);
        ViewUtils.adaptView(emailEdit);
        ViewUtils.adaptView(emailHint);
        ViewUtils.adaptView(getValidateCodeText);
        ViewUtils.adaptView(view.findViewById(R.id.title_rlayout));
        ViewUtils.adaptView(view.findViewById(R.id.account_edit_username_img));
        ViewUtils.adaptView(view.findViewById(R.id.account_edit_password_img));
        ViewUtils.adaptView(view.findViewById(R.id.account_edit_confirm_pwd_img));
        ViewUtils.adaptView(view.findViewById(R.id.account_edit_code_img));
        ViewUtils.adaptView(view.findViewById(R.id.account_edit_vericationcode_img));
        ViewUtils.adaptView(view.findViewById(R.id.account_edit_email_img));

    }

    /**
     * <绑定监听器>
     */
    private void bindListeners()
    {
        // 返回
        backButton.setOnClickListener(new ThirdNextListener(this));

        // 清除用户名按钮
        clearUsernameButton.setOnClickListener(new ThirdClearListener(this));
        // 用户名获取焦点监听
        usernameEdit.setOnFocusChangeListener(new ThirdEmptyFocusListener(this));
        // 输入密码获取焦点监听
        passwordEdit.setOnFocusChangeListener(new ThirdFieldOneFocusListener(this));
        // 确认密码获取焦点监听
        confirmPasswordEdit.setOnFocusChangeListener(new ThirdFieldTwoFocusListener(this));
        // 手机号码获取焦点监听
        phoneEdit.setOnFocusChangeListener(new ThirdFieldThreeFocusListener(this));
        // email获取焦点监听
        emailEdit.setOnFocusChangeListener(new ThirdFieldFourFocusListener(
                this));
        // 注册
        signUpText.setOnClickListener(new ThirdSubmitListener(this));
    }

    /**
     * <密码校验>
     *
     * @return 密码是否有效
     */
    final boolean checkPassword()
    {
        // The text is trimmed and stored in password, so surrounding spaces are neither counted
        // nor kept. The checks run in order (empty, shorter than 8, longer than 15, format) and
        // the first failure sets the hint. For example, "abc" stops at the length-below-8 message.
        password = passwordEdit.getText().toString().trim();
        // 密码为空
        if (TextUtils.isEmpty(password))
        {
            passwordHint.setVisibility(View.VISIBLE);
            passwordHint.setText(getResources().getString(R.string.register_enter_pwd_hint));
            return false;
        }
        // 密码长度小于8位
        if (password.length() < 8)
        {
            passwordHint.setVisibility(View.VISIBLE);
            passwordHint.setText(getResources().getString(R.string.register_pwd_leng_short));
            return false;
        }
        // 密码长度大于15位
        if (password.length() > 15)
        {
            passwordHint.setVisibility(View.VISIBLE);
            passwordHint.setText(getResources().getString(R.string.register_pwd_leng_long));
            return false;
        }
        // 密码格式不正确
        if (!isValidPassword(password))
        {
            passwordHint.setVisibility(View.VISIBLE);
            passwordHint.setText(getResources().getString(R.string.register_pwd_char));
            return false;
        }
        // INVISIBLE rather than GONE keeps the hint's space reserved, so the form does not shift
        // when an error appears or clears.
        passwordHint.setVisibility(View.INVISIBLE);
        passwordHint.setText("");
        return true;
    }

    /**
     * <确认密码校验>
     *
     * @return 确认密码是否有效
     */
    final boolean checkConfirmPassword()
    {
        // An empty value is reported before any comparison with the password.
        confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // 确认密码为空
        if (TextUtils.isEmpty(confirmPassword))
        {
            confirmPasswordHint.setVisibility(View.VISIBLE);
            confirmPasswordHint.setText(getResources().getString(R.string.register_enter_confirm_pwd_hint));
            return false;
        }
        // Re-reads the password field instead of relying on checkPassword having run, so the
        // comparison always uses the current trimmed text, whatever the call order.
        password = passwordEdit.getText().toString().trim();
        // 密码与确定密码不一致
        if (!password.equals(confirmPassword))
        {
            confirmPasswordHint.setVisibility(View.VISIBLE);
            confirmPasswordHint.setText(getResources().getString(R.string.register_add_confirm_pwd_hint));
            return false;
        }
        confirmPasswordHint.setVisibility(View.INVISIBLE);
        confirmPasswordHint.setText("");
        return true;
    }

    /**
     * <手机号码校验>
     *
     * @return 手机号码是否有效
     */
    final boolean checkPhone()
    {
        // Trimmed before the checks, so "  0123456789 " counts as 10 characters.
        phone = phoneEdit.getText().toString().trim();
        // 手机号码为空
        if (TextUtils.isEmpty(phone))
        {
            phoneHint.setVisibility(View.VISIBLE);
            phoneHint.setText(getResources().getString(R.string.register_enter_phome_hint));
            return false;
        }
        // 手机号码长度不是10位
        if (phone.length() != 10)
        {
            // Only the length is checked: exactly 10 characters, with no test for digits, so
            // "abcdefghij" also passes.
            phoneHint.setVisibility(View.VISIBLE);
            phoneHint.setText(getResources().getString(R.string.register_phone));
            return false;
        }
        phoneHint.setVisibility(View.INVISIBLE);
        phoneHint.setText("");
        return true;
    }

    /**
     * <邮箱校验>
     *
     * @return 邮箱是否有效
     */
    final boolean checkEmail()
    {
        // Trimmed before the emptiness and format checks.
        email = emailEdit.getText().toString().trim();
        // 邮箱为空
        if (TextUtils.isEmpty(email))
        {
            emailHint.setVisibility(View.VISIBLE);
            emailHint.setText(getResources().getString(R.string.register_enter_email_hint));
            return false;
        }
        // A non-empty value still fails here unless isValidEmail matches the whole string.
        if(!isValidEmail(email))
        {
            emailHint.setVisibility(View.VISIBLE);
            emailHint.setText(getResources().getString(R.string.register_add_email_hint));
            return false;
        }

        emailHint.setVisibility(View.INVISIBLE);
        emailHint.setText("");
        return true;
    }


    /**
     * Accepts only printable ASCII from 0x21 to 0x7e, so spaces are excluded. The string must
     * contain at least one letter directly beside a non-letter, in either order. The non-letter
     * class covers digits and punctuation but no letters. For example, "password1" matches through
     * "d1", while "abcdefgh" and "12345678" both fail.
     */
    private  boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // A non-letter followed by a letter.
        String regexm1 = "[\\x21-\\x40\\x5b-\\x60\\x7b-\\x7e][a-zA-Z]";
        // A letter followed by a non-letter.
        String regexm2 = "[a-zA-Z][\\x21-\\x40\\x5b-\\x60\\x7b-\\x7e]";
        // Pattern.matches requires the whole string to match, so the surrounding [\x21-\x7e]* runs
        // let the pair sit anywhere while still rejecting any character outside that range.
        String regex = "^[\\x21-\\x7e]*((" + regexm1 + ")|(" + regexm2 + "))[\\x21-\\x7e]*$";
        return Pattern.matches(regex, password);
    }


    private boolean isValidEmail(String email)
    {
        String rfc822Pattern = "^[a-zA-Z0-9_+-]+(\\.[a-zA-Z0-9_+-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
        return email.matches(rfc822Pattern);
    }

    /**
     * 登录返回结果
     *
     * @param event 登录结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginReturnEvent event)
    {
        // Any result code other than "0" leaves the page as it is.
        if (!event.getResultCode().equals("0"))
        {
            return;
        }

        // Even with code "0", the page closes only when LoginManager reports a logged-in state,
        // and LoginStateEvent is posted before leaving.
        if (LoginManager.isLoggedIn())
        {
            // 通知登录状态变化
            EventBus.getDefault().post(new LoginStateEvent());
            // 结束当前页面
            if (getActivity() instanceof MainActivity)
            {
                // Inside MainActivity the fragment is popped. Inside HostActivity the activity
                // finishes. Any other host stays on this page.
                pop();
            }
            else if (getActivity() instanceof HostActivity)
            {
                getActivity().finish();
            }
        }
    }

    /**
     * Starts HostActivity with the fragment name stored under "fragmenttype". A null args is
     * replaced by a new Bundle; a non-null one is changed in place by the put before its extras
     * are copied into the intent.
     */
    void startHostActivity(Bundle args, String fragmentName)
    {
        if (args == null)
        {
            args = new Bundle();
        }

        Intent intent = new Intent(getActivity(), HostActivity.class);
        args.putString("fragmenttype", fragmentName);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public boolean onBackPressed()
    {
        // Always returns true, so the back press is consumed; with no activity attached, nothing
        // else happens.
        if (getActivity() != null)
        {
            // MainActivity and LoginActivity hosts pop this fragment; any other host activity is
            // finished.
            if (getActivity() instanceof MainActivity || getActivity() instanceof LoginActivity)
            {
                pop();
            }
            else
            {
                getActivity().finish();
            }
        }
        return true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops event delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
