/*
 * Handles clicks on the guide image: when the layout's adUrl passes the checks below, it ends the
 * guide screen through enterHome and then starts a VIEW intent from the host activity.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.video.androidsdk.common.util.StringUtil;

class AdClickListener implements View.OnClickListener {
    AdClickListener(GuideLayout guideLayout) {
        this.guideLayout = guideLayout;
    }

    final GuideLayout guideLayout;

    @Override
    public void onClick(View v) {
        // Empty values and non-http schemes make the click do nothing; https also passes the
        // prefix test.
        if (!StringUtil.isEmptyString(guideLayout.adUrl) && guideLayout.adUrl.startsWith("http")) {
            guideLayout.enterHome();
            Uri uri = Uri.parse(guideLayout.adUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            guideLayout.activity.startActivity(intent);
        }
    }
}
