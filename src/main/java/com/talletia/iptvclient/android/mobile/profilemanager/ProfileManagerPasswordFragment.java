/*
 * Shows a change-password form with old, new and confirmation fields and a confirm button that
 * starts disabled. onCreate reads a code and the old password from the fragment arguments and
 * creates a UserProfile from the activity. initViews sets labels, hints, numeric input and
 * masking. onActivityCreated attaches click listeners to the layout, the back image and the
 * button, plus a separate text watcher on each field, all built with this fragment. The pending
 * old, new and confirm strings are not written anywhere in this class. onDestroy drops anything
 * still queued on the result handler.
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

public class ProfileManagerPasswordFragment extends SupportFragment {
	ProfileNicknameEdittext oldPasswordEdit;
	ProfileNicknameEdittext newPasswordEdit;
	ProfileNicknameEdittext confirmPwdEdit;
	String oldPassword;
	private TextView titleText;
	private ImageView backImage;
	Handler handler = new PasswordResultHandler(this);
	String pwdCode;
	UserProfile pwdHelper;
	Button confirmButton;
	LinearLayout pwdLayout;
	String pendingOld;
	String pendingNew;
	String pendingConfirm;
	TextView passwordHint;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		pwdCode = bundle.getString("pwdcc", "");
		// No default is given here, unlike pwdCode, so oldPassword is null when the key is
		// missing.
		oldPassword = bundle.getString("oldpassword");
		pwdHelper = new UserProfile(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contianer,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_password, contianer,
				false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// 获取状态栏高度
		TextView topView = (TextView) view.findViewById(android.support.design.R.id.top);
		int statusBarHeight = StatusBarUtil.getStatusBarHeight();
		// A zero or negative reported height falls back to 60 pixels, so the top spacer never
		// collapses.
		if (statusBarHeight <= 0) {
			statusBarHeight = 60;
		}
		topView.setHeight(statusBarHeight);

		TextView top_left = (TextView) view.findViewById(R.id.top_left);
		top_left.setText(StringResolver
				.getString(R.string.common_old_password));
		titleText = (TextView) view.findViewById(R.id.txt_profile_title);
		titleText.setText(R.string.common_change_password);
		backImage = (ImageView) view.findViewById(R.id.img_profile_back);

		TextView newtextView = (TextView) view.findViewById(R.id.middle_txt);
		newtextView.setText(StringResolver
				.getString(R.string.common_new_password));

		oldPasswordEdit = (ProfileNicknameEdittext) view
				.findViewById(R.id.profile_old_password);
		oldPasswordEdit.setHint(StringResolver
				.getString(R.string.profile_pw_oldhint));
		newPasswordEdit = (ProfileNicknameEdittext) view
				.findViewById(R.id.profile_new_password);
		newPasswordEdit.setHint(StringResolver
				.getString(R.string.profile_cp_newhint));
		confirmPwdEdit = (ProfileNicknameEdittext) view
				.findViewById(R.id.profile_confirm_pwd);
		confirmPwdEdit.setHint(StringResolver
				.getString(R.string.profile_cp_confirmhint));
		pwdLayout = (LinearLayout) view.findViewById(R.id.profile_pwd_ll);
		TextView bottom_text = (TextView) view
				.findViewById(R.id.bottom_txt);
		bottom_text.setText(StringResolver
				.getString(R.string.common_confirm_password));
		confirmButton = (Button) view.findViewById(R.id.profile_pwd_btn);
		confirmButton.setText(StringResolver
				.getString(R.string.common_confirm));

		passwordHint = (TextView) view
				.findViewById(R.id.user_pwd_password_hint);
		passwordHint.setText(StringResolver
				.getString(R.string.profile_empty_password_always_hint));

		// Only the new and confirmation fields get a numeric keyboard; the old password field
		// keeps whatever input type the layout declares.
		newPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		confirmPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);

		PasswordTransformationMethod passward = PasswordTransformationMethod
				.getInstance();
		// Masking is applied after setInputType, so it is the last transformation set on each
		// field; all three fields share the one PasswordTransformationMethod instance.
		oldPasswordEdit.setTransformationMethod(passward);
		confirmPwdEdit.setTransformationMethod(passward);
		newPasswordEdit.setTransformationMethod(passward);

		ViewUtils.adaptView(titleText);
		ViewUtils.adaptView(backImage);

		ViewUtils.adaptView(oldPasswordEdit);
		ViewUtils.adaptView(newPasswordEdit);
		ViewUtils.adaptView(confirmPwdEdit);
		ViewUtils.adaptView(pwdLayout);
		ViewUtils.adaptView(confirmButton);
		ViewUtils.adaptView(passwordHint);

		// Starts disabled; no other line in this class changes that state.
		confirmButton.setEnabled(false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, whose initViews assigns every view these listeners are attached
		// to.
		setListeners();
	}

	private void setListeners() {
		pwdLayout.setOnClickListener(new PasswordFieldClickListener(this));
		backImage.setOnClickListener(new PasswordCloseClickListener(this));
		confirmButton.setOnClickListener(new PasswordSaveClickListener(this));
		// Each of the three fields gets a different watcher class, and each watcher holds a
		// reference to this fragment.
		oldPasswordEdit.addTextChangedListener(new PasswordEmptyHintWatcher(
				this));
		newPasswordEdit.addTextChangedListener(new PasswordEmptyHintWatcherSecond(
				this));
		confirmPwdEdit.addTextChangedListener(new PasswordEnableWatcher(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The null token removes every pending callback and message on the handler.
		handler.removeCallbacksAndMessages(null);
	}
}
