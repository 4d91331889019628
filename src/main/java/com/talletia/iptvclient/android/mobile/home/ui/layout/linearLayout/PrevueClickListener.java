/*
 * On a click on one prevue item, posts a play event carrying that item and then a switch to the TV
 * tab, both on the default EventBus. Clicks that NetworkUtil judges too frequent are dropped.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.view.View;

import com.talletia.iptvclient.android.common.eventbus.tab.TabSwitchEvent;
import com.talletia.iptvclient.android.common.javabean.models.PrevueBean;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.home.tab.helper.TabHostManager;

import org.greenrobot.eventbus.EventBus;

class PrevueClickListener implements View.OnClickListener {
	final HomeRecommendTvodColumnView columnView;
	/**
	 * Captured at construction and sent unchanged in the play event.
	 */
	final PrevueBean prevue;

	PrevueClickListener(HomeRecommendTvodColumnView columnView, PrevueBean prevue) {
		this.columnView = columnView;
		this.prevue = prevue;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtil.isOperateTooFrequent()) {
			EventBus.getDefault()
					.post(new com.talletia.iptvclient.android.common.eventbus.play.PlayPrevueEvent(this.prevue));
			EventBus.getDefault().post(new TabSwitchEvent(TabHostManager.TabName.TV));
		}
	}
}
