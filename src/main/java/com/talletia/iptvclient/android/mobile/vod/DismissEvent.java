/*
 * Boolean message posted on EventBus; RatingPopupWindow closes itself only when the flag is true.
 */
package com.talletia.iptvclient.android.mobile.vod;

public class DismissEvent {
    private boolean dismissed;

    public DismissEvent(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
