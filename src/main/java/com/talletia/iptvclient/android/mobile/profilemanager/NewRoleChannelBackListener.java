/*
 * Opens the host activity on the "channelback" screen, passing the fixed profilecode "-1" rather
 * than a code from the add-profile reply.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class NewRoleChannelBackListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRoleChannelBackListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle setting = new Bundle();
        setting.putString("profilecode", "-1");
        setting.putString("fragmenttype", "channelback");
        fragment.startHostActivity(setting);
    }
}
