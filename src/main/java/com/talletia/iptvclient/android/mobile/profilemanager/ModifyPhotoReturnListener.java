/*
 * Result listener for the photo change started by UserPhotoSaveClickListener. On result code "0"
 * it posts message 8 to the fragment's handler, which toasts success and broadcasts the new photo
 * URL.
 */
package com.talletia.iptvclient.android.mobile.profilemanager;

import com.video.androidsdk.service.profile.SDKProfileMgr;

class ModifyPhotoReturnListener implements SDKProfileMgr.OnModifyProfileReturnListener {
    UserPhotoSaveClickListener photoSaver;

    ModifyPhotoReturnListener(UserPhotoSaveClickListener photoSaver) {
        this.photoSaver = photoSaver;
    }

    @Override
    public void onModifyProfileReturn(String resultCode, String resultDesc) {

        if ("0".equals(resultCode)) {
            photoSaver.fragment.handler.sendEmptyMessage(8);
        }
    }
}
