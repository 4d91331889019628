/*
 * Closes the detail page's overlay on click. It runs the fragment's close routine, clears
 * overlayShowing, hides mask and panel, then notifies the player.
 */
package com.talletia.iptvclient.android.mobile.playlist.fragment;

import android.view.View;

class PlayDetailCloseClickListener implements android.view.View.OnClickListener {
    final PlayDetailFragment fragment;

    PlayDetailCloseClickListener(PlayDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeOverlay();
        fragment.overlayShowing = false;
        // Only overlayPanel is null-checked, and overlayMask is hidden under that same condition.
        if (fragment.overlayPanel != null) {
            fragment.overlayMask.setVisibility(View.GONE);
            fragment.overlayPanel.setVisibility(View.GONE);
        }
        if (fragment.player != null)
            fragment.player.onOverlayClosed();
    }
}
