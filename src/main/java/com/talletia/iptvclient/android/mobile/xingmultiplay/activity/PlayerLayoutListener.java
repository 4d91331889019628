/*
 * Connects the grid's slot events to the controller. Picking up a window clears the current
 * selection, releasing it selects and activates that window's player, and removing a window
 * removes its player.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.activity;

import com.talletia.iptvclient.android.mobile.xingmultiplay.MultiPlayerLayout;
import com.talletia.iptvclient.android.mobile.xingmultiplay.fragment.XingSinglePlayerFragment;

class  PlayerLayoutListener implements MultiPlayerLayout.SlotListener
{
	final XingMultiPlayActivity activity;
	
	PlayerLayoutListener(XingMultiPlayActivity act)
	{
		activity = act;
	}

	@Override
	public void onPlayerSelected(XingSinglePlayerFragment fragment)
	{
		// The fragment argument is not used here; the new selection is only set on release.
		activity.playerController.resetSelection();
		
	}

	@Override
	public void onPlayerReleased(XingSinglePlayerFragment fragment)
	{
		activity.playerController.selectPlayer(fragment);
		activity.playerController.activatePlayer(fragment);
		
	}

	@Override
	public void onPlayerRemoved(XingSinglePlayerFragment fragment) {
		activity.playerController.removePlayer(fragment);
	}	
}
