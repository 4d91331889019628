/*
 * Applies an audio-track choice from a panel to the SDK player, and only if the SDK accepts it,
 * highlights the entry and reports the track's name.
 */
package com.talletia.iptvclient.android.common.player;

import android.view.View;

import com.talletia.iptvclient.android.common.player.adapter.ProgramEditPanel;

class AudioTrackSelectListener implements ProgramEditPanel.ViewSelectListener {
	final PlayerController player;

	AudioTrackSelectListener(PlayerController player) {
		this.player = player;
	}

	@Override
	public void onViewSelected(int audioindex, View v) {
				if (player.sdkPlayer != null) {

					// The index is stored before the SDK call, so it keeps the new value even when
					// selection fails.
					player.audioIndex = audioindex;

					if (player.sdkPlayer.selectAudioByIndex(player.audioIndex)) {
						player.audioPanel.setSelectedIndex(player.audioIndex);

						// 	report audio select
						player.audioTrackReporter.reportAudioSelected((String) player.audioTrackNames.get(player.audioIndex));
					}

				}

	}
}
