/*
 * Sends logged-in users to the movie list screen in a new HostActivity, chosen by the
 * "fragmenttype" extra. Guests get a login dialog instead, unless NetworkUtil reports the click as
 * too frequent, in which case nothing happens.
 */
package com.talletia.iptvclient.android.mobile.home.ui.layout.linearLayout;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talletia.iptvclient.android.common.util.AlertDialogs;
import com.talletia.iptvclient.android.common.util.NetworkUtil;
import com.talletia.iptvclient.android.mobile.HostActivity;
import com.talletia.iptvclient.android.mobile.login.impl.LoginManager;

class MagazineMovieClickListener implements View.OnClickListener {
	final MagazineAndPlayView magazineView;

	MagazineMovieClickListener(MagazineAndPlayView view) {
		this.magazineView = view;
	}

	@Override
	public void onClick(View v) {
		if (!LoginManager.isLoggedIn()) {
			if (!NetworkUtil.isOperateTooFrequent()) {
				AlertDialogs.showLoginDialog(magazineView.context, false);
			}
		} else {
			// The activity is started from the magazine view's context, with the screen type
			// carried in the extras bundle.
			Intent intent = new Intent(magazineView.context, HostActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("fragmenttype", "movielist");
			intent.putExtras(bundle);
			magazineView.context.startActivity(intent);
		}

	}
}
