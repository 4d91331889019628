/*
 * On each finger lift over the player grid, shows the control bar for five seconds and hides the
 * channel panel if it is open.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.view.MotionEvent;
import android.view.View;

class  ControlTouchListener  implements View.OnTouchListener{
	final XingMultiPlayActivity activity;
	
	ControlTouchListener(XingMultiPlayActivity act){
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP) {
			activity.showControlsTemporarily();
			if(activity.managerContainer.getVisibility()==View.VISIBLE){
				activity.managerContainer.setVisibility(View.GONE);
			}
		}
		// Returning false leaves the event to the layout's own touch handling.
		return false;
	}	
}
