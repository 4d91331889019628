/*
 * Delayed task that hides the control bar; the activity posts it five seconds after each touch,
 * and INVISIBLE keeps the bar's layout space.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import android.view.View;

class  HideControlsTask implements Runnable
{
	final XingMultiPlayActivity activity;
	
	HideControlsTask(XingMultiPlayActivity act)
	{
		activity = act;
	}

	@Override
	public void run()
	{
		if(activity.controlBar != null)
		{
			activity.controlBar.setVisibility(View.INVISIBLE);
		}
	}	
}
