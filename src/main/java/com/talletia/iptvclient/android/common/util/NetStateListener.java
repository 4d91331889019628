/*
 * Network listener bound to a DensityUtils owner, whose context is used to test whether the app is
 * in the background. Both callbacks run the base handling first and then only log. A change is
 * logged when a player exists, or when none exists and the app is backgrounded; a loss is logged
 * when backgrounded.
 */
package com.talletia.iptvclient.android.common.util;

import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.common.CommonFunc;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;

class NetStateListener extends NetworkStateListener
{
	final DensityUtils owner;

	NetStateListener(DensityUtils owner)
	{
		this.owner = owner;
	}

	@Override
	public void onNetworkChanged(NetWorkUtil.netType netType)
	{
		super.onNetworkChanged(netType);
		if(CommonFunc.getPlayer() == null)
		{
			if(DensityUtils.isBackground(owner.context))
			{
				LogEx.d("CommUtil", "application is background");
			}
		} else
		{
			LogEx.d("CommUtil", "null != CommonFunc.getPlayer()");
		}
	}

	@Override
	public void onNetworkLost()
	{
		super.onNetworkLost();
		if(DensityUtils.isBackground(owner.context))
		{
			LogEx.d("CommUtil", "application is background");
		}
	}
}
