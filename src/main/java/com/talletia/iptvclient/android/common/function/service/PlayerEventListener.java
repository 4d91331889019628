/*
 * Bridges player callbacks to PlayBackService. Time ticks refresh the play state, store the
 * current position and redraw progress and time. State codes drive seeking once the stream opens,
 * buffering indicators, completion handling for each play mode and revealing the video container
 * on first render. Errors are only logged and buffering percentages are ignored.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.view.View;

import com.video.androidsdk.common.ServerDate;
import com.video.androidsdk.log.LogEx;
import com.video.androidsdk.player.IBasePlayer;

class PlayerEventListener implements IBasePlayer.OnEventListener {
	final PlayBackService service;

	PlayerEventListener(PlayBackService service) {
		this.service = service;
	}

	@Override
	public void onTime(long position) {
		service.refreshPlayState();
		// The position is read back from the player rather than taken from the callback argument.
		service.currentPosition = service.player.getCurrentPosition();
		LogEx.d("FloatingService", " mCurrentPosition = " +service.currentPosition);
		service.updateProgress();
		service.updateTimeDisplay();
	}

	@Override
	public void onStateChanged(int status) {
		LogEx.d("FloatingService", "status is " + status);
		switch (status) {
			case 2:
				LogEx.d("FloatingService", "STATE_OPENED");

				// A pending time-shift seek targets shiftEndTime minus shiftOffset together with
				// the current EPG server time; for example an end of 1000 and an offset of 300
				// seeks to 700.
				if (service.needShiftSeek) {
					service.player.seek(service.shiftEndTime -service.shiftOffset, ServerDate.getEpgTime(). getTime());
				} else {
					// 从记录的位置继续播放
					if (!service.watchType.equals("2") && (service.playMode != service.modeLive)) {
						// Only non-live playback with a watchType other than "2" resumes from the
						// saved position.
						service.player.seek(service.resumePosition);
						LogEx.d("FloatingService", "seek = " + service.resumePosition);
					}
				}
				// isOpening is cleared before start whichever seek branch ran, marking the open
				// sequence as finished.
				service.isOpening = false;
				service.player.start();
				break;
			case 6:
				LogEx.d("FloatingService", "STATE_STOPED");
				break;
			case 7:
				LogEx.d("FloatingService", "STATE_BUFFERING_START");
				service.showBuffering();
				// bufferingEnded stays false between buffering start (7) and buffering end (9).
				service.bufferingEnded = false;
				break;
			case 9:
				LogEx.d("FloatingService", "STATE_BUFFERING_END");
				service.hideBuffering();
				service.bufferingEnded = true;
				break;
			case 5:
				LogEx.d("FloatingService", "STATE_PLAYBACK_COMPLETED");
				// Completion is routed by play mode; a mode matching none of the three is ignored.
				if (service.playMode == service.modeTvod) {
					service.onTvodCompleted();
				} else if (service.playMode == service.modeVod) {
					service.onVodCompleted();
				}else if(service.playMode == service.modeLive) {
					service.onLiveCompleted();
				}
				break;
			case 10:
				LogEx.d("FloatingService", "STATE_SEEKING");
				break;
			case 12:
				LogEx.d("FloatingService", "STATE_RENDER_START");
				service.videoContainer.setVisibility(View.VISIBLE);
				break;
			// Seek completion shows the buffering indicator, which is hidden again only when state
			// 9 arrives.
			case 11:
				service.showBuffering();
				LogEx.d("FloatingService", "STATE_SEEK_COMPLETED");
				break;
			case 13:
				LogEx.d("FloatingService", "media player event: EnterTSProtectWindow");
				break;
		default:
				break;
		}

	}

	@Override
	public void onError(String errorCode, String errorMsg) {
		LogEx.w("FloatingService", "onError, " + errorMsg + " is error, errorcode is " + errorCode);
	}

	@Override
	public void onBufferingUpdate(int percent) {

	}
}
