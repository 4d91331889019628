/*
 * Click listener bound to the fragment whose onClick takes no action for any click.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {

    NoOpClickListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }

    final XingSinglePlayerFragment fragment;
}
