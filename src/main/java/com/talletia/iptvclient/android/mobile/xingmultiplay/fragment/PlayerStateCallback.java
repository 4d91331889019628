/*
 * Double-tap listener bound to the fragment; onDoubleTap has an empty body, so double taps change
 * nothing here.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import com.talletia.iptvclient.android.common.player.DoubleTapDetector;

class PlayerStateCallback implements DoubleTapDetector.OnDoubleTapListener {

    PlayerStateCallback(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDoubleTap() {
    }
    final XingSinglePlayerFragment  fragment;
}
