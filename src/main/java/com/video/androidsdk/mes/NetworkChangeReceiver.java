/*
 * Restarts the native MES client on each received broadcast, passing a network type code derived
 * from current connectivity. Connection settings are read from the static SDKCloudMsgMgr.instance,
 * which must be populated before the receiver fires.
 */
package com.video.androidsdk.mes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.video.androidsdk.common.ClientNetworkInfo;
import com.video.androidsdk.log.LogEx;

class NetworkChangeReceiver extends BroadcastReceiver {

	final SDKCloudMsgMgr cloudMsgMgr;

	NetworkChangeReceiver(SDKCloudMsgMgr cloudMsgMgr) {
		this.cloudMsgMgr = cloudMsgMgr;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String networkType = null;
		
		if(context != null )
		{
			ClientNetworkInfo client = new  ClientNetworkInfo();
			int serState = client.checkNetworkInfo((ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE ));
			// State 1 gives "2", states 0 and 2 to 5 give "1", and anything else gives "0"; for
			// example, state 7 sends "0".
			switch (serState) {
			case 0:
				networkType = "1";
				break;
			case 1:
				networkType = "2";
				break;
			case 2:
				networkType = "1";
				break;
			case 3:
				networkType = "1";
				break;
			case 4:
				networkType = "1";
				break;
			case 5:
				networkType = "1";
				break;
			default:
				networkType = "0";
				break;
			}
		}
		
		// This stays null only when the context is null, so no restart happens then.
		if(null != networkType)
		{
			LogEx.d(SDKCloudMsgMgr.LOG_TAG,"restart mes_client");
			int ret = MesMsgNativeSDK.InitMESClient(SDKCloudMsgMgr.instance.ip_addr, SDKCloudMsgMgr.instance.port, SDKCloudMsgMgr.instance.deviceid,
					SDKCloudMsgMgr.instance.userid, SDKCloudMsgMgr.instance.usertoken, SDKCloudMsgMgr.instance.terminalflag, networkType);
            
			LogEx.d(SDKCloudMsgMgr.LOG_TAG,"ret: "+ret);   
		}
	}
}
