/*
 * Saves a newly chosen profile photo when the save control in the photo popup is clicked. The
 * click closes the photo popup and restores full window opacity. It then shows the pending photo
 * circle-cropped in the detail fragment. Finally it sends the photo's relative path to the server
 * through SDKProfileMgr.modifyProfile, and ProfileModifyForwardListener receives the result.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.video.androidsdk.login.SDKLoginMgr;
import com.video.androidsdk.service.profile.ModifyProfileReq;
import com.video.androidsdk.service.profile.SDKProfileMgr;
import com.talletia.iptvclient.android.mobile.profilemanager.circle.CircleCropTransformation;
import com.talletia.iptvclient.common.uiframe.UiFrameConfig;

class PhotoSaveClickListener implements View.OnClickListener {
    final ProfileManagerDetailFragment fragment;

    PhotoSaveClickListener(ProfileManagerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without the host activity's window: the popup stays open and no request
        // is sent.
        Window window = fragment.getActivity().getWindow();
        if (null != window) {
            fragment.photoPopup.dismiss();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Alpha 1.0 undoes the dimming applied while the popup was shown;
            // DetailDismissListener restores the same value when the popup is dismissed.
            lp.alpha = 1.0f;
            window.setAttributes(lp);
            // profile_userpic serves as both placeholder and error image, so a null or failing
            // pendingPhotoUrl still shows the default picture.
            Glide.with(fragment.activity)
                    .load(fragment.pendingPhotoUrl)
                    .transform(new BitmapTransformation[]{new CircleCropTransformation(fragment.activity)})
                    .placeholder(R.drawable.profile_userpic)
                    .error(R.drawable.profile_userpic)
                    .into(fragment.photoView);
            ModifyProfileReq mdmr = new ModifyProfileReq();
            SDKProfileMgr profileMgrs = new SDKProfileMgr();
            mdmr.profilecode = fragment.profileCode;
            // 去掉服务器前缀，只保存相对路径
            if (fragment.pendingPhotoUrl == null) {
                fragment.pendingPhotoPath = "";
            } else {
                // A null URL is stored as an empty path. Otherwise the EPG home plus
                // Frame_Resource plus "/" is removed, which reverses
                // ProfileSeletectFragment.buildImageUrl, so "HR/a.png" with home "H" and resource
                // "R" becomes "a.png".
                fragment.pendingPhotoPath = fragment.pendingPhotoUrl.replaceAll(SDKLoginMgr.getInstance().getEPGHome()
                        + UiFrameConfig.getValue("Frame_Resource") + "/", "");
            }
            mdmr.photo = fragment.pendingPhotoPath;
            profileMgrs.modifyProfile(mdmr, new ProfileModifyForwardListener(this));
        }
    }
}
