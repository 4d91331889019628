/*
 * Grid item click on the profile select fragment. It marks the tapped position as selected in the
 * adapter. When that profile's code equals the fragment's profileCode, it shows the
 * profile_select_haslogined toast and does not log in.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class ProfileSelectItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileSeletectFragment fragment;

    ProfileSelectItemClickListener(ProfileSeletectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.adapter.setSelectedIndex(position);
        // TextUtils.equals treats two nulls as equal, so a profile with no code matches a null
        // profileCode.
        if (this.fragment.profileList != null && this.fragment.profileList.size() > 0 &&
                TextUtils.equals(this.fragment.profileList.get(position).getProfileCode(), this.fragment.profileCode)) {
            String message = StringResolver.getString(R.string.profile_select_haslogined);
            Toast.makeText(this.fragment.activity, message, 0).show();
        }
    }
}
