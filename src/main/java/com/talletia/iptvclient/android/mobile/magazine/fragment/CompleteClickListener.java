/*
 * Finish button of the magazine edit-complete screen. Both branches map isPublic to a tab index, 0
 * for public and 1 otherwise, and close this activity as well as any listener for
 * CloseActivityEvent.
 */
package com.talletia.iptvclient.android.mobile.magazine.fragment;

import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.CloseActivityEvent;
import com.talletia.iptvclient.android.common.eventbus.magazine.MagazineIndexEvent;
import com.talletia.iptvclient.android.common.manager.ForegroundTracker;

import org.greenrobot.eventbus.EventBus;

class CompleteClickListener
		implements View.OnClickListener
{
	final MagazineEditCompleteFragment fragment;

	CompleteClickListener(MagazineEditCompleteFragment fragment) {this.fragment = fragment;}

	@Override
	public void onClick(View view)
	{
		// While ForegroundTracker reports running, the index goes out as a MagazineIndexEvent for
		// a listener that already exists.
		if (ForegroundTracker.getInstance().isRunning())
		{
			MagazineIndexEvent event = new MagazineIndexEvent();
			int index = 0;
			if (!fragment.isPublic)
			{
				index = 1;
			}
			event.setIndex(index);
			EventBus.getDefault().post(event);
			EventBus.getDefault().post(new CloseActivityEvent());
			if (null != fragment.getActivity())
			{
				fragment.getActivity().finish();
			}
		}
		else
		{
			EventBus.getDefault().post(new CloseActivityEvent());
			if (null != fragment.getActivity())
			{
				fragment.getActivity().finish();
			}
			// If the tracker does not report running, the magazine host page is started fresh,
			// with the index in its bundle.
			Bundle bundle = new Bundle();
			int index = 0;
			if (!fragment.isPublic)
			{
				index = 1;
			}
			bundle.putInt("index", index);
			fragment.startHostActivity("magzine", bundle);
		}
	}
}
