/*
 * One-shot layout listener that stores the bottom edge of the fragment's bottom view into bottomY
 * once the view has been laid out; the player listeners later use that value to position the
 * player.
 */
package com.talletia.iptvclient.android.mobile.tv.fragment;

import android.view.ViewTreeObserver;

import com.video.androidsdk.log.LogEx;

class BottomLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TvFragmentHD fragment;

    BottomLayoutListener(TvFragmentHD fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps this from firing again on later layout passes.
        this.fragment.bottomView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.fragment.bottomY = this.fragment.bottomView.getBottom();
        LogEx.d(this.fragment.tag, "onGlobalLayout=" + this.fragment.bottomY);
    }
}
