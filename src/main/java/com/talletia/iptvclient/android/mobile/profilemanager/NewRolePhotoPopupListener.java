/*
 * Applies the avatar chosen in the head popup. It closes the popup, restores full window opacity,
 * and has Glide load the roleCode URL into the back icon, cropped to a circle. The default profile
 * picture shows while the image loads and if loading fails.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;

class NewRolePhotoPopupListener implements View.OnClickListener {
    final ProfileManagerNewRoleFragment fragment;

    NewRolePhotoPopupListener(ProfileManagerNewRoleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Window window = fragment.getActivity().getWindow();
        // When the activity has no window nothing happens, so the popup stays open.
        if (window != null) {
            fragment.headPopup.dismiss();
            // restore full opacity, then show the chosen photo
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.alpha = 1.0f;
            window.setAttributes(layoutParams);
            com.bumptech.glide.Glide.with(fragment.activity).load(fragment.roleCode)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(fragment.activity)})
                    .placeholder(R.drawable.profile_userpic).error(R.drawable.profile_userpic).into(fragment.backIcon);
        }
    }
}
