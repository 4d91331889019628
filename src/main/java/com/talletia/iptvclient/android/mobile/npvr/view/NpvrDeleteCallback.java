/*
 * Passes only the return code of a delete request to the fragment's onDeleted, which toasts on any
 * code other than "0" and then reloads.
 */
package com.talletia.iptvclient.android.mobile.npvr.view;

import com.video.androidsdk.service.comm.ServiceRequest;

class NpvrDeleteCallback implements ServiceRequest.Callback {
    final NpvrRecordingsFragment fragment;

    NpvrDeleteCallback(NpvrRecordingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReturn(String returncode, String errormsg, String data) {
        fragment.onDeleted(returncode);
    }
}
