/*
 * Turns a playback position reported over DLNA into a seek on the helper. It resumes at the
 * reported second only when the time is a plain number and the program matches the helper's
 * programCode.
 */
package com.talletia.iptvclient.android.common.player.multiplay;

import android.util.Log;

import com.talletia.iptvclient.android.mobile.dlna.bean.BackplayPositionInfoBean;
import com.talletia.iptvclient.android.mobile.dlna.control.DlnaManager;

class BackplayPositionCallback implements DlnaManager.BackplayPositionListener {
    final MultiScreenInteractionHelper helper;

    BackplayPositionCallback(MultiScreenInteractionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onBackplayPosition(BackplayPositionInfoBean bean) {
        Log.e("----bean-----------", bean.toString());
        Log.e("-----programCode---", helper.programCode);
        // Any relTime containing a colon is not parsed, and the seek falls back to seekTo(-1, "").
        if (bean.getRelTime().contains(":")) {
            helper.seekTo(-1, "");
        } else {
            if (helper.programCode.equals(bean.getProgramid())) {
                // Converts seconds to milliseconds, so a relTime of "90" becomes a seek to 90000.
                helper.seekTo(Long.parseLong(bean.getRelTime()) * 1000, "");
            } else {
                helper.seekTo(-1, "");
            }
        }
    }
}
