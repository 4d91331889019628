/*
 * Click listener for the close control of HomeFragment's lately-watched layout; a click sets that
 * layout to GONE, the same state HomeHandler gives it for message 0.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class HomeLatelyWatchCloseListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeLatelyWatchCloseListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public void onClick(View view) {
        // Only hides the banner. latelyWatchVod stays set.
        this.fragment.latelyWatchLayout.setVisibility(View.GONE);
    }
}
