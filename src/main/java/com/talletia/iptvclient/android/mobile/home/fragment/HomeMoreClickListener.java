/*
 * Click listener that calls pop on HomeDefaultMoreFragment for every click and does nothing else
 * with the view.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class HomeMoreClickListener implements View.OnClickListener {
    final HomeDefaultMoreFragment fragment;

    HomeMoreClickListener(HomeDefaultMoreFragment homeDefaultMoreFragment) {
        this.fragment = homeDefaultMoreFragment;
    }

    public void onClick(View v) {
        this.fragment.pop();
    }
}
