/*
 * Delegates every click to GuideLayout.enterHome; GuideLayout attaches it to the countdown area,
 * so a tap there skips the remaining ad time.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout;

import android.view.View;

class EnterHomeClickListener implements View.OnClickListener {

    EnterHomeClickListener(GuideLayout guideLayout) {
        this.guideLayout = guideLayout;
    }

    final GuideLayout guideLayout;

    @Override
    public void onClick(View view) {
        guideLayout.enterHome();
    }
}
