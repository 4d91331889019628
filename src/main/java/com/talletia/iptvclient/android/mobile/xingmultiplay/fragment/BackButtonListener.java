/*
 * Click listener that hands a back-button click to the fragment's onBackClicked; it does not read
 * the clicked view.
 */
package com.talletia.iptvclient.android.mobile.xingmultiplay.fragment;

import android.view.View;

class BackButtonListener implements android.view.View.OnClickListener {

    BackButtonListener(XingSinglePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    	fragment.onBackClicked();
    }
    final XingSinglePlayerFragment fragment;
}
