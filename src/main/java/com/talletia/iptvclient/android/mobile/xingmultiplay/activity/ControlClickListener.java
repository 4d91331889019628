/*
 * Routes clicks on the three control-bar buttons to the activity: close ends the session, the list
 * button toggles the channel panel, and the push button sends the current channels on through
 * pushToDlna.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.view.View;

import com.ahmobile.android.tvclient.R;
import com.talletia.iptvclient.android.common.player.multiplay.MultiPlayManager;

class  ControlClickListener implements View.OnClickListener
{
	final  XingMultiPlayActivity activity;
	
	ControlClickListener(XingMultiPlayActivity act)
	{
		activity = act;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.img_close :
				// The shared MultiPlayManager list is emptied before finishing, so nothing from
				// this session is left in it.
				MultiPlayManager.getInstance().getChannels().clear();
				activity.finish();
				break;
			case R.id.img_show_tv_list :
				if(activity.managerContainer.getVisibility()==View.VISIBLE){
					activity.managerContainer.setVisibility(View.GONE);
				}else{
					activity.showTvList();
				}
				break;
			case R.id.img_push_sokt:
				activity.pushToDlna();
				break;
		}
	}
}
