/*
 * On a double tap reported by DoubleTapDetector, calls the fragment's switchWindowSize. That one
 * event is all this callback handles.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.player.DoubleTapDetector;

class PlayerActionCallback implements DoubleTapDetector.OnDoubleTapListener
{
    final SinglePlayerFragment singlePlayerFragment;

    PlayerActionCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onDoubleTap()
    {
        singlePlayerFragment.switchWindowSize();
    }
}
