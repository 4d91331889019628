/*
 * When the scan area of the bind dialog is tapped, opens CaptureActivity with purpose bindaccount
 * and request code 4 on the helper's current activity, then closes that dialog.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.CaptureActivity;

class ScanBindClickListener implements View.OnClickListener {

    final HomeMenuHelper owner;

    ScanBindClickListener(HomeMenuHelper helper) {
        owner = helper;
    }

    @Override
    public void onClick(View arg0) {

        Intent intent = new Intent(owner.activity, CaptureActivity.class);
        intent.putExtra("purpose", "bindaccount");
        owner.activity.startActivityForResult(intent, 4);
        owner.bindDialog.dismiss();
    }
}
