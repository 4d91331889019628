/*
 * On a download tap, either starts the download at once or first asks for the child lock password
 * in an InputDialog whose buttons are handled by ChildLockPasswordConfirmListener and
 * ChildLockPasswordCancelListener; those listeners reach the fragment through this object's
 * fragment field.
 */
package com.talletia.iptvclient.android.mobile.download.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.common.InputDialog;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

class ChildLockClickListener implements View.OnClickListener {
    final VideoDetailDownloadFragment fragment;

    ChildLockClickListener(VideoDetailDownloadFragment videoDetailDownloadFragment) {
        this.fragment = videoDetailDownloadFragment;
    }

    @Override
    public void onClick(View view) {
        // Without video info or a download button the tap does nothing.
        if (this.fragment.videoInfo != null && this.fragment.downloadButton != null) {
            // Locked content needs the child lock password before the download starts
            if (TextUtils.equals("1", ConfigMgr.readPropertie("IsShowChildLock")) && this.fragment.userInfo != null && this.fragment.userInfo.needsPassword() && ChildLockHelper.isBlocked(this.fragment.videoInfo.getRatingid(), this.fragment.activity)) {
                // Reached only when all four checks pass: the IsShowChildLock property is "1",
                // userInfo is present and needs a password, and the video's rating id is blocked.
                InputDialog dialog = new InputDialog(this.fragment.activity);
                dialog.setTitle(R.string.enter_passsword_check);
                EditText passwordInput = dialog.getPasswordInput();
                dialog.setPositiveButton(R.string.common_ok, new ChildLockPasswordConfirmListener(this, passwordInput, dialog));
                dialog.setNegativeButton(R.string.common_cancel_lower, new ChildLockPasswordCancelListener(this, dialog));
                dialog.setCancelable(true);
                // The dialog can be cancelled with back, but a tap outside it does not close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                // Returns so the download waits for the confirm listener to start it after a
                // correct password.
                return;
            }
            // If any check fails the dialog is skipped and the download starts at once.
            this.fragment.startDownload();
        }
    }
}
