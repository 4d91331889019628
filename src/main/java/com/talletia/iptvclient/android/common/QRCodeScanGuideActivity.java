/*
 * Guide screen whose scan button gets a QrScanClickListener and whose back button closes it. When
 * request 1 comes back with RESULT_OK, the returned intent is copied, tagged with this activity's
 * own "purpose" extra, set as this activity's result, and the guide finishes.
 */
package com.talletia.iptvclient.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.fragmentlib.SupportActivity;

/**
 * Explains the QR binding and starts the scanner; the scanned result goes back to the page that
 * opened this guide (its "purpose" extra is kept in the result).
 */
public class QRCodeScanGuideActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan_guide);
        findViewById(R.id.btn_qr_guide_scan).setOnClickListener(new QrScanClickListener(this));
        findViewById(R.id.btn_qr_guide_back).setOnClickListener(new GuideBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as a cancel, leaves the guide open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Copying data passes the scanner's extras on; with null data, an empty intent still
            // carries the purpose back.
            Intent result = data == null ? new Intent() : new Intent(data);
            // If the opener set no purpose, the value written is null.
            result.putExtra("purpose", getIntent().getStringExtra("purpose"));
            setResult(RESULT_OK, result);
            finish();
        }
    }

    static class GuideBackListener implements View.OnClickListener {
        final QRCodeScanGuideActivity activity;

        GuideBackListener(QRCodeScanGuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.finish();
        }
    }
}
