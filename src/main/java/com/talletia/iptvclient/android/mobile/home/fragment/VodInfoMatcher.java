/*
 * Runnable that copies the director of each matching ProgramDetail onto the remark of vodItems
 * entries, then sends message 0 to the home fragment's handler for a redraw. An item matches when
 * the detail's program code equals the item's content type.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.text.TextUtils;

import com.video.androidsdk.log.LogEx;
import com.talletia.iptvclient.android.common.javabean.ProgramDetail;

class VodInfoMatcher implements Runnable {
    final HomeTrendingNowFragment owner;

    VodInfoMatcher(HomeTrendingNowFragment fragment) {
        this.owner = fragment;
    }

    public void run() {
        // Until both lists exist, it neither merges nor sends the refresh message.
        if ((this.owner.programDetails == null) || (this.owner.vodItems == null)) {
            return;
        }
        for (int i = 0; i < this.owner.vodItems.size(); i++) {
            for (ProgramDetail detail : this.owner.programDetails) {
                // The first matching detail is used, and items with no match keep their existing
                // remark.
                if (TextUtils.equals(detail.getProgramCode(), this.owner.vodItems.get(i).getContentType())) {
                    this.owner.vodItems.get(i).setRemark(detail.getDirector());
                    break;
                }
            }
        }
        LogEx.d("HomeTrendingNowFragment", "VODInfoMatch complied to refresh");
        this.owner.handler.sendEmptyMessage(0);
    }
}
