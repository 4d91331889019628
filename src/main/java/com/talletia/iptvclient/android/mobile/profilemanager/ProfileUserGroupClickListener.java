/*
 * Click handler on the profile detail fragment that opens the host activity on a "usergroup" page.
 * It passes the team name and id buffers, the profile code, the current user group and result code
 * 1006, and ignores clicks before a profile code is known.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class ProfileUserGroupClickListener  implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;

    ProfileUserGroupClickListener(ProfileManagerDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.profileCode != null) {
            Bundle args = new Bundle();
            // Both buffers are captured with toString, so edits made after this click do not reach
            // the opened page.
            args.putString("ugnamearray", this.fragment.teamNameBuffer.toString());
            args.putString("ugidarray", this.fragment.teamIdBuffer.toString());
            args.putString("profilecode", this.fragment.profileCode);
            args.putString("usergroup", this.fragment.userGroup);
            args.putInt("resultcode", 1006);
            args.putString("resultflag", "RETURN_RESULT_CODE");
            args.putString("fragmenttype", "usergroup");
            this.fragment.openHostActivity(args);
        }
    }
}
