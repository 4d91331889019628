/*
 * Click handler that saves the chosen photo. It closes the photo popup, restores full window
 * opacity and shows pendingPhotoUrl as the circular avatar at once. It then sends a modify request
 * for the stored profile with the URL's path part, and ModifyPhotoReturnListener confirms the
 * result through message 8.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.WindowManager;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class UserPhotoSaveClickListener implements View.OnClickListener {
    ProfileManagerUserFragment fragment;

    UserPhotoSaveClickListener(ProfileManagerUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.posterPopup.dismiss();
        WindowManager.LayoutParams lp = fragment.window.getAttributes();
        lp.alpha = 1f;
        fragment.window.setAttributes(lp);
        // The avatar is updated before the server replies, so a failed save still shows the new
        // image.
        Glide.with(fragment.activity).load(fragment.pendingPhotoUrl).transform(new BitmapTransformation[]{new CircleCropTransformation(fragment.activity)}).placeholder(R.drawable.profile_userpic).error(R.drawable.profile_userpic).into(fragment.headImg);

        ModifyProfileReq mReq = new ModifyProfileReq();
        SDKProfileMgr profileMgr = new SDKProfileMgr();
        mReq.profilecode = fragment.storedId;
        // the server expects the photo path without the EPG resource prefix
        if (fragment.pendingPhotoUrl == null) {
            // With no pending URL, an empty photo string is sent.
            fragment.pendingPhotoPath = "";
        } else {
            // The EPG home plus the Frame_Resource value and a slash is removed, e.g. prefix H/R/
            // turns H/R/a.png into a.png. replaceAll reads that prefix as a regular expression, so
            // a dot in it matches any character.
            fragment.pendingPhotoPath = fragment.pendingPhotoUrl.replaceAll(SDKLoginMgr.getInstance().getEPGHome()
                    + UiFrameConfig.getValue("Frame_Resource") + "/", "");
        }

        mReq.photo = fragment.pendingPhotoPath;
        profileMgr.modifyProfile(mReq, new ModifyPhotoReturnListener(this));
    }
}
