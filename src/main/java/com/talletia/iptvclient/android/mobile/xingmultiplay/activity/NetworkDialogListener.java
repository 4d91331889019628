/*
 * Retry on the offline dialog closes it and registers the network state receiver again for this
 * activity, so the network is checked once more.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.talletia.iptvclient.android.common.customview.alert.dialogs.network.NetOffHintDialog;
import com.talletia.iptvclient.android.common.netstate.NetworkStateReceiver;

class  NetworkDialogListener implements NetOffHintDialog.NetOffRetryListener
{
	final XingMultiPlayActivity activity;
	
	NetworkDialogListener(XingMultiPlayActivity act)
	{
		activity = act;
	}

	@Override
	public void onRetry() {
		activity.networkErrorDialog.dismiss();
		NetworkStateReceiver.registerNetworkStateReceiver(activity);
	}	
}
