/*
 * Forwards every click on the view it is attached to to pop() on the owning trending-now more
 * fragment.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

class MoreFragmentClickListener implements View.OnClickListener {
    final HomeTrendingNowMoreFragment owner;

    MoreFragmentClickListener(HomeTrendingNowMoreFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        this.owner.pop();
    }
}
