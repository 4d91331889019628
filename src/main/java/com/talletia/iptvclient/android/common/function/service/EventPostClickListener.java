/*
 * Turns a click on whatever view it is attached to into a new PlaybackCommandEvent posted on the
 * default EventBus, so subscribers handle the command instead of this listener.
 */
package com.talletia.iptvclient.android.common.function.service;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.player.PlaybackCommandEvent;

import org.greenrobot.eventbus.EventBus;

class EventPostClickListener implements View.OnClickListener {
	final PlayBackService service;

	EventPostClickListener(PlayBackService service) {
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(new PlaybackCommandEvent());
	}
}
