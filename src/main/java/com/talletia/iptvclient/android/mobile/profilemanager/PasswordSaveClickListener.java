/*
 * Validates the old, new and confirm password fields in a fixed order. The first failing check
 * sets the hint text and stops. When every check passes, it sends a profile change and finishes
 * the activity. The three texts are stored on the fragment so the result handler can read
 * pendingNew later.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;

class PasswordSaveClickListener implements View.OnClickListener
{
    final ProfileManagerPasswordFragment fragment;

    PasswordSaveClickListener(ProfileManagerPasswordFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        // Captured before validation, so failed attempts also overwrite the pending fields.
        this.fragment.pendingOld = this.fragment.oldPasswordEdit.getText().toString();
        this.fragment.pendingNew = this.fragment.newPasswordEdit.getText().toString();
        this.fragment.pendingConfirm = this.fragment.confirmPwdEdit.getText().toString();

        // Comparing against the fragment's oldPassword is done locally, with no server call.
        if (!this.fragment.oldPassword.equals(this.fragment.pendingOld))
        {
            String hint = this.fragment.getString(R.string.profile_old_password_error_hint);
            this.fragment.passwordHint.setText(hint);
        }
        else if (!this.fragment.pendingNew.equals(this.fragment.pendingConfirm))
        {
            String hint = this.fragment.getString(R.string.profile_inconsistent_password_hint);
            this.fragment.passwordHint.setText(hint);
        }
        else if (this.fragment.pendingNew.equals(this.fragment.pendingConfirm) && this.fragment.pendingNew.length() == 0)
        {
            String hint = this.fragment.getString(R.string.profile_empty_password_hint);
            this.fragment.passwordHint.setText(hint);
        }
        else if (this.fragment.pendingNew.equals(this.fragment.pendingConfirm) && this.fragment.pendingNew.length() == 4 && this.fragment.pendingNew.equals(this.fragment.oldPassword))
        {
            String hint = this.fragment.getString(R.string.profile_pwd_diff);
            this.fragment.passwordHint.setText(hint);
        }
        else if (this.fragment.pendingNew.length() != 0 && this.fragment.pendingNew.length() != 4)
        {
            String hint = this.fragment.getString(R.string.profile_less_4_numbers_password_hint);
            this.fragment.passwordHint.setText(hint);
        }
        else
        {
            SDKProfileMgr profileMgr = new SDKProfileMgr();
            ModifyProfileReq request = new ModifyProfileReq();
            request.profilecode = this.fragment.pwdCode;
            // Sends the confirm text, which equals pendingNew at this point.
            request.loginpwd = this.fragment.pendingConfirm;
            profileMgr.modifyProfile(request, new PasswordModifyCallback(this));
            // Finishes right after sending. The outcome arrives through PasswordModifyCallback and
            // the handler.
            this.fragment.getActivity().finish();
        }
    }
}
