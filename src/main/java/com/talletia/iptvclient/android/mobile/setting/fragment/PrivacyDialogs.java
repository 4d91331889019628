/*
 * Builds the privacy-protection confirm dialog from the common custom layout. It binds the title,
 * content and two button IDs and uses a listener that does nothing.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.customview.alert.dialogs.confirm.ConfirmDialog;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

public class PrivacyDialogs {
    public static void showPrivacyDialog(Context context, String message) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.FullScreenDialog, R.layout.common_custome_dialog, 0, R.id.common_confirm_dlg_title, R.id.common_confirm_dlg_content, R.id.more_logout_dialog_ok, R.id.more_logout_dialog_cancel, new NoopDialogCallback());
        confirmDialog.setMessage(StringResolver.getString(R.string.private_protect_dialog_normal));
        confirmDialog.setPositiveText(StringResolver.getString(R.string.common_ok));
        // The positive button gets the common OK text in the setting-dialog color. Setting the
        // negative text to an empty string leaves that button without a label.
        confirmDialog.setPositiveTextColor(ContextCompat.getColor(context, R.color.mine_setting_clear_dialog_cancel));
        confirmDialog.setNegativeText("");
    }
}
