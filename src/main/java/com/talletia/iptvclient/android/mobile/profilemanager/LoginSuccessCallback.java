/*
 * Confirm callback for the login-success dialog. It reaches the select fragment through
 * SelectedProfileInfoListener and its parent login listener. It refreshes child-lock state, tags
 * the shared profileInfo bean by role and posts that bean on the default EventBus. It also
 * messages the fragment's handler when the isGeneralVersion property reads "1".
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.common.config.ConfigMgr;
import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.mobile.childlock.props.ChildLockHelper;

import org.greenrobot.eventbus.EventBus;

class LoginSuccessCallback implements AlertDialogs.ConfirmCallback {
    final SelectedProfileInfoListener infoListener;

    LoginSuccessCallback(SelectedProfileInfoListener infoListener){
        this.infoListener = infoListener;
    }

    @Override
    public void onConfirm() {
        ChildLockHelper.refresh(this.infoListener.parent.fragment.activity);
        // ProfileSelectLoginReturnListener stores the role id in the link URL. Role "0" therefore
        // gets title "1", and any other role, including null, gets "2".
        if ("0".equals(this.infoListener.parent.fragment.profileInfo.getLinkUrl())) {
            this.infoListener.parent.fragment.profileInfo.setTitle("1");
        } else {
            this.infoListener.parent.fragment.profileInfo.setTitle("2");
        }

        EventBus.getDefault().post(this.infoListener.parent.fragment.profileInfo);

        if ("1".equals(ConfigMgr.readPropertie("isGeneralVersion"))) {
            // The gridColumns field is used as the message code, so the handler receives whatever
            // integer that field holds at this moment.
            this.infoListener.parent.fragment.handler.sendEmptyMessage(this.infoListener.parent.fragment.gridColumns);
        }
    }

    /**
     * Cancelling the dialog changes nothing.
     */
    @Override
    public void onCancel() {
    }
}
