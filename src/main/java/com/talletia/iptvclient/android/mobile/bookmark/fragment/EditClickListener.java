/*
 * Handles the delete button, which is blocked while privacy protection is active.
 */
package com.talletia.iptvclient.android.mobile.bookmark.fragment;

import android.view.View;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.mobile.setting.fragment.PrivacyDialogs;

/** Bookmark page EditClickListener  */
class EditClickListener implements View.OnClickListener{
    final BookMarkNewFragment fragment;
    EditClickListener(BookMarkNewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // When privacy protection is both enabled and switched on in the config, a privacy dialog
        // for "lastwatch" is shown instead and nothing is deleted.
        if("1".equals(ConfigMgr.readPropertie("isOpenPrivacyProtection")) && "1".equals(ConfigMgr.readPropertie("isPrivacyProtection"))){
            PrivacyDialogs.showPrivacyDialog(fragment.context, "lastwatch");
        }else{
            // The confirm dialog appears only with at least one selected item; a null adapter or
            // an empty selection makes the click do nothing.
            if(fragment.adapter != null && fragment.adapter.getSelectedItems().size() != 0)
                fragment.showDeleteConfirm();
        }
    }
}
