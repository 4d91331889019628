/*
 * Runs the selection fragment's UI steps on the handler's thread, keyed by message.what. Code 1
 * builds and shows a blocking set-password dialog for the profile code in message.obj. Codes 2 and
 * 3 report the outcome of that change. A code equal to fragment.gridColumns loads a skin chosen
 * from the stored theme.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.prefs.UserProfile;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

class SelectMessageHandler extends Handler {
	final ProfileSeletectFragment fragment;

	SelectMessageHandler(ProfileSeletectFragment seletectFragment) {
		fragment = seletectFragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Codes are tested in order, so if gridColumns were 1, 2 or 3, that earlier branch would
		// handle the message instead.
		if (message.what == 1) {
			// Profile without a password: ask the user to set one
			final String code = (String) message.obj;
			View view = View.inflate(fragment.activity, R.layout.profile_dialog_fixpwd, null);
			// The dialog's views are stored in fragment fields, which FixPwdConfirmClickListener
			// reads on confirm; a later code 1 replaces them.
			fragment.firstEdit = (EditText) view.findViewById(R.id.profile_dialog_pwd);
			fragment.firstEdit.setHint(StringResolver.getString(R.string.profile_dialog_fixpwd));
			TextView text = (TextView) view.findViewById(R.id.top_txt);
			text.setText(StringResolver.getString(R.string.profile_please_set_the_password));
			fragment.secondEdit = (EditText) view.findViewById(R.id.profile_dialog_confirmpwd);
			fragment.secondEdit.setHint(StringResolver.getString(R.string.profile_dialog_fixpwd));
			fragment.secondButton = (Button) view.findViewById(R.id.profile_dialog_btnconfirm);
			fragment.secondButton.setText(StringResolver.getString(R.string.common_confirm));
			ViewUtils.adaptView(fragment.secondButton);
			ViewUtils.adaptView(fragment.firstEdit);
			ViewUtils.adaptView(fragment.secondEdit);
			// Input type 2 is the number class, so both fields open a numeric keyboard; the
			// transformation masks what is typed.
			fragment.firstEdit.setInputType(2);
			fragment.secondEdit.setInputType(2);
			PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
			fragment.firstEdit.setTransformationMethod(method);
			fragment.secondEdit.setTransformationMethod(method);
			fragment.dialog = new AlertDialog.Builder(fragment.activity, AlertDialog.THEME_HOLO_LIGHT).setView(view).create();
			fragment.dialog.show();
			WindowManager.LayoutParams layoutParams = fragment.dialog.getWindow().getAttributes();
			// Width is 800 pixels, and gravity 16 centres the dialog vertically.
			layoutParams.width = 800;
			layoutParams.gravity = 16;
			fragment.dialog.getWindow().setAttributes(layoutParams);
			// The dialog cannot be closed by touch or back. FixPwdReturnListener dismisses it
			// after the SDK replies, while failed input checks leave it open.
			fragment.dialog.setCanceledOnTouchOutside(false);
			fragment.dialog.setCancelable(false);
			fragment.secondButton.setOnClickListener(new FixPwdConfirmClickListener(this, code));
		} else if (message.what == 2) {
			Toast.makeText(fragment.activity, R.string.profile_select_setpwd, 0).show();
			fragment.adapter.notifyDataSetChanged();
		} else if (message.what == 3) {
			Toast.makeText(fragment.activity, R.string.profile_select_setfail, 0).show();
		} else if (message.what == fragment.gridColumns) {
			UserProfile sp = new UserProfile(fragment.activity);
			LogEx.d("ProfileSeletectFragment", "skin======" + sp.getThemeType());
			// Theme "1" selects the white skin; any other value, including null, selects the black
			// one.
			if (TextUtils.equals(sp.getThemeType(), "1")) {
				LogEx.d("ProfileSeletectFragment", "white");
				fragment.loadSkin("white.skin");
			} else {
				LogEx.d("ProfileSeletectFragment", "black");
				fragment.loadSkin("black.skin");
			}
		}
	}
}
