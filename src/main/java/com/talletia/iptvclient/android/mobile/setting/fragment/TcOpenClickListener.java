/*
 * Replaces the TCFragment's content with a new TCWebFragment through replaceFragment on every tap.
 */
package com.talletia.iptvclient.android.mobile.setting.fragment;

import android.view.View;

class TcOpenClickListener implements android.view.View.OnClickListener   {
    final TCFragment tcFragment;

    TcOpenClickListener(TCFragment tCFragment) {
        this.tcFragment = tCFragment;

    }

    @Override
    public void onClick(View view) {

    	tcFragment.replaceFragment(new TCWebFragment());
    }
}
