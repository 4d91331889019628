/*
 * Closes the subscription screen by calling the fragment's pop on any click this listener
 * receives.
 */
package com.talletia.iptvclient.android.mobile.vod.fragment;

import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
    final NewVodSubscribeFragment fragment;

    SubscribeClickListener(NewVodSubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}
