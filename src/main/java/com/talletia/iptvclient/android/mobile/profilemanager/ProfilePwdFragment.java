/*
 * Lets the user set a numeric profile password by typing it twice. The previous password code and
 * role id come from the fragment arguments. Both inputs accept only digits and mask what is typed.
 * The confirm button starts disabled. The listeners bound after the activity is created handle the
 * rest: one hides the keyboard, one acts on the back image, one saves the password, and a text
 * watcher follows the confirmation field. PwdResultHandler receives this fragment, and its queued
 * work is cleared on destroy.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @brief 档案密码.
 *
 */
public class ProfilePwdFragment extends SupportFragment {

    private TextView titleText = null;
    private LinearLayout pwdLayout = null;
    private ImageView backImage = null;
    // 设置密码
    ProfileNicknameEdittext newPasswordEdit = null;
    // 确认密码
    ProfileNicknameEdittext confirmPwdEdit = null;
    //密码提示文字
    TextView hintText = null;
    /**
     * These look up the same view ids as newPasswordEdit and confirmPwdEdit, so each pair refers
     * to the same widget.
     */
    private ProfileNicknameEdittext newPwdInput = null;
    private ProfileNicknameEdittext confirmPwdInput = null;
    Button confirmButton = null;
    String pwdCode;

    UserProfile settingsHelper;
    /**
     * newPwd and confirmPwd are not assigned in this class; other code that holds the fragment
     * fills them.
     */
    String newPwd;
    String confirmPwd;

    private String roleId;

    Handler handler = new PwdResultHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The "pwdcc" and "profileroleid" arguments default to empty strings when absent.
        pwdCode = bundle.getString("pwdcc", "");
        roleId = bundle.getString("profileroleid", "");
        settingsHelper = new UserProfile(activity);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_password_pwd, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView textView = (TextView) view.findViewById(android.support.design.R.id.top);
        int hight = StatusBarUtil.getStatusBarHeight();
        // Status bar spacer: the status bar height, or 60 pixels when that height is zero or
        // negative.
        textView.setHeight((hight > 0) ? hight : 60);
        TextView top = (TextView) view.findViewById(R.id.top_txt);
        top.setText(StringResolver.getString(R.string.common_new_password));
        TextView bottom = (TextView) view.findViewById(R.id.bottom_txt);
        bottom.setText(StringResolver.getString(R.string.common_confirm_password));
        titleText = (TextView) view.findViewById(R.id.txt_profile_title);
        titleText.setText(R.string.common_change_password);
        backImage = (ImageView) view.findViewById(R.id.img_profile_back);
        // 设置密码
        newPasswordEdit = (ProfileNicknameEdittext) view.findViewById(R.id.profile_new_password);
        // ProfileNicknameEdittext shows a clear icon while focused and non-empty, and tapping that
        // icon empties the field.
        newPasswordEdit.setHint(StringResolver.getString(R.string.profile_cp_newhint));
        // 确认密码
        confirmPwdEdit = (ProfileNicknameEdittext) view.findViewById(R.id.profile_confirm_pwd);
        confirmPwdEdit.setHint(StringResolver.getString(R.string.profile_cp_confirmhint));
        pwdLayout = (LinearLayout) view.findViewById(R.id.profile_pwd_ll);

        confirmButton = (Button) view.findViewById(R.id.profile_pwd_btn);
        confirmButton.setText(StringResolver.getString(R.string.common_confirm));
        // 密码提示语
        hintText = (TextView) view.findViewById(R.id.pwd_password_hint);
        hintText.setText(StringResolver.getString(R.string.profile_empty_password_always_hint));
        // 输入框
        newPwdInput = (ProfileNicknameEdittext) view.findViewById(R.id.profile_new_password);
        confirmPwdInput = (ProfileNicknameEdittext) view.findViewById(R.id.profile_confirm_pwd);
        // 限制输入数字
        newPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        confirmPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 密码变换方式
        PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
        newPasswordEdit.setTransformationMethod(method);
        confirmPwdEdit.setTransformationMethod(method);

        ViewUtils.adaptView(titleText);
        ViewUtils.adaptView(backImage);
        ViewUtils.adaptView(newPasswordEdit);
        ViewUtils.adaptView(confirmPwdEdit);
        ViewUtils.adaptView(pwdLayout);
        ViewUtils.adaptView(confirmButton);
        ViewUtils.adaptView(hintText);
        // The button starts disabled. The only text watcher bound here is PwdTextWatcher on the
        // confirmation field.
        confirmButton.setEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
    }

    /**
     * 事件绑定.
     */
    private void bindListeners() {
        // 关闭弹出的软键盘
        pwdLayout.setOnClickListener(new HideKeyboardClickListener(this));
        // The back image goes through EmptyPwdCancelClickListener rather than a plain pop.
        backImage.setOnClickListener(new EmptyPwdCancelClickListener(this));
        // 保存设置好的密码
        confirmButton.setOnClickListener(new PwdSaveClickListener(this));
        // Only the confirmation field is watched, so edits to the new-password field alone trigger
        // no watcher.
        confirmPwdInput.addTextChangedListener(new PwdTextWatcher(this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token clears every queued message and callback of PwdResultHandler.
        handler.removeCallbacksAndMessages(null);
    }

}
