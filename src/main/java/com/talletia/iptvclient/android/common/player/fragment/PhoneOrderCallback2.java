/*
 * Relays the result code of a phone order to the fragment's handlePayResult, the same method the
 * payment callbacks use. The error message is dropped.
 */
package com.talletia.iptvclient.android.common.player.fragment;

import com.talletia.iptvclient.android.mobile.order.phone.OrderResultCallback;

class PhoneOrderCallback2 implements OrderResultCallback
{
    final SinglePlayerFragment singlePlayerFragment;

    PhoneOrderCallback2(SinglePlayerFragment _singlePlayerFragment)
    {
        singlePlayerFragment = _singlePlayerFragment;
    }

    @Override
    public void onResult(int result, String errorMessage)
    {
        singlePlayerFragment.handlePayResult(result);
    }
}
