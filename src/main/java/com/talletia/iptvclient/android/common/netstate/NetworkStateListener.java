/*
 * Callback base class whose network-lost and network-changed hooks do nothing until a subclass
 * overrides them.
 */
package com.talletia.iptvclient.android.common.netstate;

public class NetworkStateListener
{
    public void onNetworkLost()
    {
    }

    public void onNetworkChanged(NetWorkUtil.netType type)
    {

    }
}
