/*
 * Drives the GuideLayout countdown through repeated message 1. Each tick decrements totalTime and
 * skipCountdown, shows the remaining time once skipCountdown reaches zero, and reschedules itself
 * after one second until totalTime reaches zero; it then calls enterHome.
 */
package com.talletia.iptvclient.android.common.customview.viewgroup.layout.relativelayout;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;

class SkipCountdownHandler  extends Handler {

    SkipCountdownHandler(GuideLayout guideLayout) {
        this.guideLayout = guideLayout;
    }

    final GuideLayout guideLayout;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            LogEx.d("GuideLayout", "MSG_TIME mTotalTime = " + guideLayout.totalTime);
            // With totalTime 3 and skipCountdown 2, the ticks at 0 s and 1 s show nothing, the 2 s
            // tick shows 1, and the 3 s tick enters home.
            if (guideLayout.totalTime > 0) {
                if (guideLayout.skipCountdown <= 0) {
                    if (guideLayout.timeLayout.getVisibility() == View.GONE) {
                        guideLayout.timeLayout.setVisibility(View.VISIBLE);
                    }
                    guideLayout.timeText.setText(String.format(StringResolver.getString(R.string.skip_time), guideLayout.totalTime));
                }
                guideLayout.skipCountdown--;
                guideLayout.totalTime--;
                this.sendEmptyMessageDelayed(1, 1000);
            } else {
                //进入首页
                guideLayout.enterHome();
            }
        }
    }
}
