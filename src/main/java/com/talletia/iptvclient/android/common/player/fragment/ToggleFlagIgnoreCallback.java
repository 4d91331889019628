/*
 * Satisfies OrderHelper's result callback for a SinglePlayerFragment with an onFlagChanged that
 * ignores the flag, whether it is true or false.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.common.function.session.OrderHelper;

class ToggleFlagIgnoreCallback implements OrderHelper.OrderResultCallback
{
    final SinglePlayerFragment singlePlayerFragment;

    ToggleFlagIgnoreCallback(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onFlagChanged(boolean flag)
    {
        // do not care
    }
}
