/*
 * Opens the QR-code scan guide screen for binding a set-top box when the view is clicked.
 */
package com.talletia.iptvclient.android.mobile.dlna.stb.fragment;

import android.content.Intent;
import android.view.View;

import com.talletia.iptvclient.android.common.QRCodeScanGuideActivity;

/**
 * 绑定机顶盒点击监听器
 */
 class BindStbClickListener implements View.OnClickListener {
    private final STBMgrFragment fragment;

    BindStbClickListener(STBMgrFragment stbMgrFragment) {
        this.fragment = stbMgrFragment;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(fragment.getActivity(), QRCodeScanGuideActivity.class);
        intent.putExtra("purpose", "bindstb");
        // Started from the fragment so the result returns to its onActivityResult with request
        // code 2.
        fragment.startActivityForResult(intent, 2);
    }
}
