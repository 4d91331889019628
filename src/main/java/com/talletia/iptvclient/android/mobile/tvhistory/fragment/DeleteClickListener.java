/*
 * Handles the delete button: when both privacy properties read "1" it shows the privacy dialog for
 * the "lastwatch" page instead of deleting, otherwise it opens the confirm dialog.
 */
package com.talletia.iptvclient.android.mobile.tvhistory.fragment;

import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.mobile.setting.fragment.PrivacyDialogs;

class DeleteClickListener implements View.OnClickListener {

    final LastWatchFragment fragment;

    DeleteClickListener(LastWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any other value, null included, fails equals and leads to the delete path.
        if ("1".equals(ConfigMgr.readPropertie("isOpenPrivacyProtection"))
                && "1".equals(ConfigMgr.readPropertie("isPrivacyProtection"))) {
            PrivacyDialogs.showPrivacyDialog(fragment.context,
                    "lastwatch");
        } else // 弹窗确认删除
        {
            // With nothing selected the click is ignored and no dialog opens.
            if (fragment.getSelectedCount() != 0) {
                fragment.showDeleteDialog();
            }
        }
    }
}
