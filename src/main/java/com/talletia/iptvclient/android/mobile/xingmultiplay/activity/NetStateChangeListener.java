/*
 * Keeps the activity's two dialogs and its players in step with network changes. Wifi dismisses
 * the offline dialog and, except on the first wifi report, also the data prompt, then resumes the
 * players. Mobile data pauses the players behind a prompt that cannot be cancelled, unless mobile
 * play was already allowed. No network, or a lost one, shows the offline dialog and drops the
 * prompt.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.talletia.iptvclient.android.common.BaseApp;
import com.talletia.iptvclient.android.common.netstate.NetWorkUtil;
import com.talletia.iptvclient.android.common.netstate.NetworkStateListener;

class  NetStateChangeListener extends NetworkStateListener
{
	final XingMultiPlayActivity activity;
	
	NetStateChangeListener(XingMultiPlayActivity act)
	{
		activity = act;
	}	
	
	@Override
	public void onNetworkChanged(NetWorkUtil.netType netType) {
		super.onNetworkChanged(netType);
		if(netType.equals(NetWorkUtil.netType.wifi)) {
			activity.networkErrorDialog.dismiss();
			// firstNetworkEvent starts true, so only the first wifi report skips resuming; the
			// mobile branch also clears it, so wifi after a prompt always resumes.
			if(activity.firstNetworkEvent){
				activity.firstNetworkEvent = false;
			}else{
				activity.confirmDialog.dismiss();
				if(activity.playerController != null) {
					activity.playerController.resumeAll(true);
				}
			}
		}else if(netType.equals(NetWorkUtil.netType.CMNET) || netType.equals(NetWorkUtil.netType.CMWAP)){
			activity.networkErrorDialog.dismiss();
			if(!BaseApp.getInstance().isMobilePlayAllowed() && activity.playerController != null){
				activity.playerController.pauseAll(false);
				activity.confirmDialog.show();
				// The prompt can only be left through its buttons, which ExitDialogListener
				// handles.
				activity.confirmDialog.setCancelable(false);
				activity.confirmDialog.setCanceledOnTouchOutside(false);
				activity.firstNetworkEvent = false;
			}
		}else if (netType.equals(NetWorkUtil.netType.noneNet))
		{
			activity.networkErrorDialog.show();
			activity.confirmDialog.dismiss();
		}
	}

	@Override
	public void onNetworkLost() {
		activity.networkErrorDialog.show();
		activity.confirmDialog.dismiss();
		super.onNetworkLost();
	}
}
