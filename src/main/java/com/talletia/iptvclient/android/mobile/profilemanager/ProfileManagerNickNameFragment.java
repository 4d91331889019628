/*
 * Shows a single-field form for editing a profile nickname. onCreate copies the profile number,
 * role id, a code and the current nickname out of the fragment arguments. onCreateView inflates
 * the layout, and initViews fills the views and prefills the edit field. onActivityCreated then
 * attaches click listeners to the cancel label, the surrounding layout and the done label, each
 * built with this fragment. goBack closes the screen in a way that depends on the host activity.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.MainActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import org.greenrobot.eventbus.EventBus;

public class ProfileManagerNickNameFragment extends SupportFragment {
	private TextView titleText;
	private ImageView backImage;
	private TextView cancelText;
	private TextView doneText;
	String nicknameCode;
	private LinearLayout nicknameLayout;
	String nicknameValue;
	ProfileNicknameEdittext nicknameEdit;
	String currentNickname;
	String profileRoleId;

	/**
	 * Built with this fragment; onDestroy removes everything it still has queued, so no message
	 * runs after the fragment is destroyed.
	 */
	Handler handler = new NickNameResultHandler(this);
	int profileNum;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Absent keys fall back to 0 or an empty string, so currentNickname is never null after
		// this point; getArguments must be non-null, since it is dereferenced directly.
		profileNum = bundle.getInt("num2", 0);
		profileRoleId = bundle.getString("profileroleid", "");
		nicknameCode = bundle.getString("nicknamecc", "");
		currentNickname = bundle.getString("nickname", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup contianer,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.profile_nickname, contianer,
				false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		// 获取状态栏高度
		TextView topView = (TextView) view.findViewById(android.support.design.R.id.top);
		int statusBarHeight = StatusBarUtil.getStatusBarHeight();
		// A zero or negative reported height is replaced by 60 pixels, so the top spacer still
		// reserves room for the status bar.
		if (statusBarHeight <= 0) {
			statusBarHeight = 60;
		}

		topView.setHeight(statusBarHeight);

		titleText = (TextView) view.findViewById(R.id.txt_profile_title);
		titleText.setVisibility(View.GONE);
		backImage = (ImageView) view.findViewById(R.id.img_profile_back);
		cancelText = (TextView) view.findViewById(R.id.profile_nickname_back);
		cancelText.setText(StringResolver
				.getString(R.string.common_cancel_lower));

		doneText = (TextView) view.findViewById(R.id.profile_nickname_done);
		doneText.setText(StringResolver
				.getString(R.string.common_submit));
		nicknameEdit = (ProfileNicknameEdittext) view
				.findViewById(R.id.profile_edittext);
		nicknameLayout = (LinearLayout) view
				.findViewById(R.id.profile_nickname_ll);
		TextView middleText = (TextView) view
				.findViewById(R.id.profile_nickname_middle);
		middleText.setText(StringResolver
				.getString(R.string.common_nickname));

		ViewUtils.adaptView(middleText);

		ViewUtils.adaptView(titleText);
		ViewUtils.adaptView(backImage);
		ViewUtils.adaptView(cancelText);
		ViewUtils.adaptView(doneText);
		ViewUtils.adaptView(nicknameEdit);
		ViewUtils.adaptView(nicknameLayout);

		backImage.setVisibility(View.GONE);

		// With no nickname the field stays empty and shows the generic label as its hint;
		// otherwise the current nickname is both the prefilled text and the hint, so it stays
		// visible greyed out if the user clears the field.
		if (currentNickname == null || currentNickname.length() == 0) {
			nicknameEdit.setHint(R.string.common_nickname);
		} else {
			nicknameEdit.setHint(currentNickname);
			nicknameEdit.setText(currentNickname);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Must run after onCreateView, because initViews is what assigns cancelText,
		// nicknameLayout and doneText.
		setListeners();
	}

	private void setListeners() {
		cancelText.setOnClickListener(new NickNameHideKeyboardSaveClickListener(
				this));
		nicknameLayout
				.setOnClickListener(new NickNameHideKeyboardClickListener(this));
		doneText.setOnClickListener(new NickNameSaveClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// The null token removes every pending callback and message on this handler.
		handler.removeCallbacksAndMessages(null);
	}

	final void goBack() {
		// A MainActivity host pops this fragment, a HostActivity host finishes the whole activity,
		// and any other host is left as it is.
		if (this.getActivity() instanceof MainActivity) {
			this.pop();
		} else if (this.getActivity() instanceof HostActivity) {
			this.getActivity().finish();
		}
	}
}
