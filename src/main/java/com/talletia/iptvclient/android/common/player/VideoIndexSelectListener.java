/*
 * Applies a video-track choice from a panel to the SDK player and marks the panel entry only if
 * the SDK accepts the index; unlike audio selection, nothing is reported.
 */
package com.talletia.iptvclient.android.common.player;

import android.view.View;

import com.talletia.iptvclient.android.common.player.adapter.ProgramEditPanel;

class VideoIndexSelectListener implements ProgramEditPanel.ViewSelectListener {
	final PlayerController player;

	VideoIndexSelectListener(PlayerController player) {
		this.player = player;
	}

	@Override
	public void onViewSelected(int videoindex, View v) {
				if (player.sdkPlayer != null) {
					player.videoIndex = videoindex;
					if (player.sdkPlayer.selectVideoByIndex(player.videoIndex)) {
						player.videoPanel.setSelectedIndex(player.videoIndex);
					}
				}

	}
}
