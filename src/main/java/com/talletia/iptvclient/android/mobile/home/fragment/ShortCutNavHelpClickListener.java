/*
 * Opens HelpFeedBackFragment through ShortCutNavFragment.openFragment on each click. There is no
 * login or frequency check, and no arguments are set.
 */
package com.talletia.iptvclient.android.mobile.home.fragment;

import android.view.View;

import com.talletia.iptvclient.android.mobile.feedback.fragment.HelpFeedBackFragment;

class ShortCutNavHelpClickListener implements View.OnClickListener {
    final ShortCutNavFragment fragment;

    ShortCutNavHelpClickListener(ShortCutNavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HelpFeedBackFragment frag = new HelpFeedBackFragment();
        ShortCutNavFragment.openFragment(fragment, frag);
    }
}
