/*
 * Click handler for the QR scan guide screen that opens CaptureActivity for a result, so the
 * outcome comes back to that activity's onActivityResult with request code 1.
 */
package com.talletia.iptvclient.android.common;

import android.content.Intent;
import android.view.View;

class QrScanClickListener implements View.OnClickListener {

    final QRCodeScanGuideActivity activity;

    QrScanClickListener(QRCodeScanGuideActivity qRCodeScanGuideActivity) {
        this.activity = qRCodeScanGuideActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, (Class<?>) CaptureActivity.class);
        this.activity.startActivityForResult(intent, 1);
    }
}
