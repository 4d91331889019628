/*
 * From the bind prompt, launches CaptureActivity with purpose "bindaccount" for a result, then
 * closes the prompt. The result is delivered to the host activity's onActivityResult with request
 * code 4.
 */
package com.talletia.iptvclient.android.mobile.home.cast;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.CaptureActivity;

class ScanClickListener implements View.OnClickListener {

    final MenuPopupWindow owner;

    ScanClickListener(MenuPopupWindow menu){
        this.owner = menu;
    }

    @Override
    public void onClick(View v) {
        Intent scanIntent = new Intent(owner.activity, CaptureActivity.class);
        scanIntent.putExtra("purpose", "bindaccount");
        owner.activity.startActivityForResult(scanIntent, 4);
        owner.bindDialog.dismiss();
    }
}
