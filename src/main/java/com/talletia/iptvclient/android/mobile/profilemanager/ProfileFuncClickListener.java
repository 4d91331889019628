/*
 * Click handler on the profile detail fragment that opens the host activity on a
 * "tvfunctionenable" page. It passes the role id, profile code, function flag and result code 1009
 * in a Bundle.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.os.Bundle;
import android.view.View;

class ProfileFuncClickListener implements View.OnClickListener{
    final ProfileManagerDetailFragment fragment;

    ProfileFuncClickListener(ProfileManagerDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until the fragment has a profile code.
        if (this.fragment.profileCode != null) {
            Bundle args = new Bundle();
            args.putString("profileroleid", this.fragment.familyId);
            args.putString("profilecode", this.fragment.profileCode);
            args.putString("funce", this.fragment.functionFlag);
            args.putInt("resultcode", 1009);
            args.putString("resultflag", "RETURN_RESULT_CODE");
            args.putString("fragmenttype", "tvfunctionenable");
            this.fragment.openHostActivity(args);
        }
    }
}
